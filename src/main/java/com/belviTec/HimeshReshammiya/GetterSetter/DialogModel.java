package com.belviTec.HimeshReshammiya.GetterSetter;

/**
 * One dialogue, from a TBL_DIALOGUES row or a service JSON object. Fields are public and are
 * assigned directly.
 */
public class DialogModel {

	public int Dia_Id;
	public int MovieId;
	public String MovieName;
	public String MovieType;
	public String Dia_Hindi;
	public String Dia_English;
	public String Star;
	public String Category;
	public String ReleaseDate;
	public String DialogUpdateDate;

	public String getDia_Hindi() {
		return Dia_Hindi;
	}
	public String getDia_English() {
		return Dia_English;
	}
	public String getStar() {
		return Star;
	}
	public String getCategory() {
		return Category;
	}
	public String getMovieName() {
		return MovieName;
	}

	public DialogModel() {
	}
}
