/*
 * Brings the app's SQLite schema up to date on a background thread. For each of seven tables it
 * asks the helper whether the table exists. A missing table is created from its full CREATE
 * statement, while an existing one is checked column by column and each absent column is added
 * with its declared type. When the pass ends, a shared-preference flag records that the check ran
 * and the delegate is told. The four parallel arrays below are read with the same index, so they
 * must keep the same order and length.
 */
package com.belviTec.HimeshReshammiya.MyAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.CheckDatabaseResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;

public class DataBaseCheckTask extends AsyncTask<Void, Void, Void> {


    // TBL_SONG Column and DataType
    Object[] SongTableColumnName={MySQLiteHelper.ID, MySQLiteHelper.S_ID, MySQLiteHelper.S_M_ID, MySQLiteHelper.S_NAME, MySQLiteHelper.S_RELESE_DATE, MySQLiteHelper.S_ARTIST, MySQLiteHelper.S_LYRICS, MySQLiteHelper.S_MODIFIED_DATE, MySQLiteHelper.S_UPDATE_DATE, MySQLiteHelper.S_SONG_MODIFIED_DATE, MySQLiteHelper.S_MOVIE_NAME, MySQLiteHelper.S_LANGUAGE, MySQLiteHelper.S_MUSIC, MySQLiteHelper.S_ACTORS};
    /**
     * Each type lines up with the column name at the same index in SongTableColumnName. For
     * example, index 3 pairs S_NAME with _varchar, so a missing S_NAME column is added with that
     * type.
     */
    Object[] SongTableColumnType={MySQLiteHelper._int_primary, MySQLiteHelper._int_uniqe, MySQLiteHelper._int, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar};

    // TBL_FAVOURITE Column and Data Type
    Object[] FavouriteTableColumnName={MySQLiteHelper.F_ID, MySQLiteHelper.F_S_ID, MySQLiteHelper.F_S_M_ID, MySQLiteHelper.F_S_NAME, MySQLiteHelper.F_S_RELESE_DATE, MySQLiteHelper.F_S_ARTIST, MySQLiteHelper.F_S_LYRICS, MySQLiteHelper.F_S_MOVIE_NAME, MySQLiteHelper.F_S_LANGUAGE, MySQLiteHelper.F_S_MUSIC, MySQLiteHelper.F_S_ACTORS};
    /**
     * Eleven types for the eleven favourite columns; a length mismatch would misalign types or
     * throw in the column loop.
     */
    Object[] FavouriteTableColumnType= {MySQLiteHelper._int_primary, MySQLiteHelper._int_uniqe, MySQLiteHelper._int, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar};

    // Player Column Name
    Object[] PlayerTableColumnName={MySQLiteHelper.P_Id, MySQLiteHelper.P_S_Id, MySQLiteHelper.P_S_NAME, MySQLiteHelper.P_S_PATH, MySQLiteHelper.P_S_URL};
    Object[] PlayerTableColumnType={MySQLiteHelper._int_primary, MySQLiteHelper._int_uniqe, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar};

    // Recent_Search_Column_Name
    Object[] RecentSearchTableColumnName={MySQLiteHelper.RS_Id, MySQLiteHelper.RS_ItemName, MySQLiteHelper.RS_ItemType};
    Object[] RecentSearchTableColumnType={MySQLiteHelper._int_primary, MySQLiteHelper._varchar, MySQLiteHelper._varchar};

    // Setting_Table_Column_Name
    Object[] SettingTblColumnName={MySQLiteHelper.ST_ID, MySQLiteHelper.ST_LAST_CALL};
	Object[] SettingTblColumnType={MySQLiteHelper._int_primary, MySQLiteHelper._varchar};

    // Dialogues_Table_Column_Name
    Object[] DialoguesTblColumName = {MySQLiteHelper.D_Id, MySQLiteHelper.D_MOVIE_Id, MySQLiteHelper.D_MOVIE_NAME, MySQLiteHelper.D_HINDI, MySQLiteHelper.D_ENGLISH, MySQLiteHelper.D_STAR, MySQLiteHelper.D_CATEGORY, MySQLiteHelper.D_UPDATE_DATE};
    Object[] DialoguesTblColumType = {MySQLiteHelper._int_primary, MySQLiteHelper._int, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar, MySQLiteHelper._varchar};




    /**
     * Indexes 0 and 1 both use the song column list, so TABLE_OF_SEARCH_SONG is checked against
     * the same columns as TABLE_OF_SONG.
     */
    Object[][] tbl_name_object={SongTableColumnName, SongTableColumnName, SettingTblColumnName , FavouriteTableColumnName,PlayerTableColumnName,RecentSearchTableColumnName,DialoguesTblColumName};
    Object[][] tbl_type_object={SongTableColumnType, SongTableColumnType, SettingTblColumnType , FavouriteTableColumnType,PlayerTableColumnType,RecentSearchTableColumnType,DialoguesTblColumType};
    /**
     * Entry i names the table whose columns are tbl_name_object[i] and whose CREATE statement is
     * CreateTableQuery[i]. A new table has to be added at the same index in all four arrays.
     */
    String[] TableName={MySQLiteHelper.TABLE_OF_SONG, MySQLiteHelper.TABLE_OF_SEARCH_SONG, MySQLiteHelper.TABLE_OF_SETTING, MySQLiteHelper.TABLE_OF_FAVOURITE, MySQLiteHelper.TABLE_OF_PLAYER, MySQLiteHelper.TABLE_OF_RECENT_SEARCH, MySQLiteHelper.TABLE_OF_DIALOGUES};
    String[] CreateTableQuery={MySQLiteHelper.TBL_SONG_CREATE, MySQLiteHelper.TBL_SEARCH_SONG_CREATE, MySQLiteHelper.TBL_SETTING_CREATE,
            MySQLiteHelper.TBL_FAVOURITE_CREATE, MySQLiteHelper.TBL_PLAYER_CREATE, MySQLiteHelper.TBL_RECENT_SEARCH_CREATE, MySQLiteHelper.TBL_DIALOG_CREATE};

    MySQLiteHelper helper;

    public DataBaseCheckTask(Context context) {
        helper = new MySQLiteHelper(context);
        this.context = context;
    }

    /**
     * Starts null and must be assigned before the task finishes, since onPostExecute calls it
     * without a check.
     */
    public CheckDatabaseResponse delegate = null;
    Context context;

    @Override
    protected Void doInBackground(Void... params) {

        // Create missing tables, or add missing columns to existing ones
        for(int i=0;i<tbl_name_object.length;i++){
            // An existing table is only extended: columns are added, never dropped or retyped, so
            // rows already stored stay in place.
            if(helper.IsTableExists(TableName[i])){
                for(int j=0;j<tbl_name_object[i].length;j++){
                    // The column name and its type are taken from the same [i][j] slot, so columns
                    // are compared by name only.
                    if(!helper.IsFieldExist(TableName[i], tbl_name_object[i][j].toString())){
                        helper.CreateField(TableName[i], tbl_name_object[i][j].toString(), tbl_type_object[i][j].toString());
                    }
                }
            }else{
                // A table absent at check time is created whole from its CREATE statement, and its
                // columns are not checked in this pass.
                helper.CreateTable(CreateTableQuery[i]);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after the background pass; the flag is set before the delegate
        // is called, so the callback can already read it.
        SaveSharedPreference.SetIsCheckDb(context, true);
        delegate.OnTaskComplete();
    }
}
