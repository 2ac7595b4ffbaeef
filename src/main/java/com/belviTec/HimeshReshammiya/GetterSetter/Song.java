/*
 * Holds one song record: the int ids SId and MId, name, release date, artist, lyrics, three
 * separate date strings, movie name, language, music and actors. It implements Serializable, so a
 * whole Song can be put into an Intent extra or Bundle. Each field is a String or an int, and
 * default serialization handles both. Fields are public and also have getters and setters.
 */
package com.belviTec.HimeshReshammiya.GetterSetter;

import java.io.Serializable;

public class Song  implements Serializable{
	public int SId;
	public int MId;
	public String SongName;
	public String Release_date;
	public String Artist;
	public String Lyrics;

	public String Update_date;
	public String Modified_date;
	/**
	 * A third date string, kept apart from Update_date and Modified_date; nothing here relates the
	 * three.
	 */
	public String Song_modify_date;
	public String Movie_name;
	/**
	 * The spelling Langugae is used by the field and both accessors, so callers must use it too.
	 */
	public String Langugae;
	public String Music;
	public String Actors;
	
	public String getLyrics() {
		return Lyrics;
	}
	public void setLyrics(String lyrics) {
		Lyrics = lyrics;
	}
	public String getSongName() {
		return SongName;
	}
	public void setSongName(String songName) {
		SongName = songName;
	}
	public String getRelease_date() {
		return Release_date;
	}
	public void setRelease_date(String release_date) {
		Release_date = release_date;
	}
	public String getArtist() {
		return Artist;
	}
	public void setArtist(String artist) {
		Artist = artist;
	}
	public int getSId() {
		return SId;
	}
	public void setSId(int sId) {
		SId = sId;
	}
	public int getMId() {
		return MId;
	}
	public void setMId(int mId) {
		MId = mId;
	}
	public String getModified_date() {
		return Modified_date;
	}
	public void setModified_date(String modified_date) {
		Modified_date = modified_date;
	}
	public String getUpdate_date() {
		return Update_date;
	}
	public void setUpdate_date(String update_date) {
		Update_date = update_date;
	}

    public String getSong_modify_date() {
        return Song_modify_date;
    }

	public String getMovie_name() {
		return Movie_name;
	}

	public void setMovie_name(String movie_name) {
		Movie_name = movie_name;
	}

	public void setSong_modify_date(String song_modify_date) {
        Song_modify_date = song_modify_date;
    }

	public String getLangugae() {
		return Langugae;
	}

	public void setLangugae(String langugae) {
		Langugae = langugae;
	}

	public String getMusic() {
		return Music;
	}

	public void setMusic(String music) {
		Music = music;
	}

	public String getActors() {
		return Actors;
	}

	public void setActors(String actors) {
		Actors = actors;
	}

}
