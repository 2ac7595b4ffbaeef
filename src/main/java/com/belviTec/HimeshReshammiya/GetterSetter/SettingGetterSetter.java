/*
 * Holds one settings row's id and time string, with getters but no setters.
 */
package com.belviTec.HimeshReshammiya.GetterSetter;

public class SettingGetterSetter {
	
	public int Id;
	public String Time;
	
	public String getTime() {
		return Time;
	}
	public int getId() {
		return Id;
	}

	public SettingGetterSetter() {
	}
}
