/*
 * Holds one movie record: an int id plus name, release date, cast and update and modification date
 * strings. Each field is public and also has a getter and setter, so callers may use either way.
 * The dates are kept as plain strings and are never parsed or checked here.
 */
package com.belviTec.HimeshReshammiya.GetterSetter;

public class Movie {
	
	public int MovieId;
	public String MovieName;
	public String Release_date;
	public String Actors_Actresses;
	public String Update_date;
	public String Modified_date;
	
	public int getMovieId() {
		return MovieId;
	}
	public void setMovieId(int movieId) {
		MovieId = movieId;
	}
	public String getMovieName() {
		return MovieName;
	}
	public void setMovieName(String movieName) {
		MovieName = movieName;
	}
	public String getRelease_date() {
		return Release_date;
	}
	public void setRelease_date(String release_date) {
		Release_date = release_date;
	}
	public String getActors_Actresses() {
		return Actors_Actresses;
	}
	public void setActors_Actresses(String actors_Actresses) {
		Actors_Actresses = actors_Actresses;
	}
	public String getUpdate_date() {
		return Update_date;
	}
	public void setUpdate_date(String update_date) {
		Update_date = update_date;
	}
	public String getModified_date() {
		return Modified_date;
	}
	public void setModified_date(String modified_date) {
		Modified_date = modified_date;
	}

}
