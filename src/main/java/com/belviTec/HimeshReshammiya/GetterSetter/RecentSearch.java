package com.belviTec.HimeshReshammiya.GetterSetter;

/**
 * One TBL_RECENT_SEARCH row: a name and its type (Actor, Singer or Category).
 */
public class RecentSearch {

	public String ItemName;
	public String ItemType;

	public String getItemName() {
		return ItemName;
	}

	public RecentSearch() {
	}
}
