package com.belviTec.HimeshReshammiya.GetterSetter;

/**
 * One entry of a directory listing in the audio file picker.
 */
public class FileModel {

	private String name;
	private String path;
	private boolean isfolder;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public boolean isfolder() {
		return isfolder;
	}
	public void setIsfolder(boolean isfolder) {
		this.isfolder = isfolder;
	}

	public FileModel() {
	}
}
