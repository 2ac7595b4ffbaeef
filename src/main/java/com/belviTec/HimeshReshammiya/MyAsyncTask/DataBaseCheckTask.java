package com.belviTec.HimeshReshammiya.MyAsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.CheckDatabaseResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;

/**
 * Brings the local SQLite schema up to date off the UI thread, then records that the check ran and
 * notifies delegate.
 */
public class DataBaseCheckTask extends AsyncTask<Void, Void, Void> {


    // TBL_SONG Column and DataType
    Object[] SongTableColumnName={"id","sid","smid","sname","srelesedate","sartist","slyrics","slocaldate","supdatedate","ssongmodifydate","smoviename","slanguage","smusic","sactors"};
    Object[] SongTableColumnType={"integer primary key","integer unique","integer","varchar","varchar","varchar","varchar","varchar","varchar","varchar","varchar","varchar","varchar","varchar"};

    // TBL_FAVOURITE Column and Data Type
    Object[] FavouriteTableColumnName={"fid","fsid","fsmid","fsname","fsrelesedate","fsartist","fslyrics","fsmoviename","fslanguage","fsmusic","fsactors"};
    Object[] FavouriteTableColumnType= {"integer primary key","integer unique","integer","varchar","varchar","varchar","varchar","varchar","varchar","varchar","varchar"};

    // Player Column Name
    Object[] PlayerTableColumnName={"PID","PSID","PSNAME","PSPATH","PSURL"};
    Object[] PlayerTableColumnType={"integer primary key","integer unique","varchar","varchar","varchar"};

    // Recent_Search_Column_Name
    Object[] RecentSearchTableColumnName={"RSID","rsitemname","rsitemtype"};
    Object[] RecentSearchTableColumnType={"integer primary key","varchar","varchar"};

    // Setting_Table_Column_Name
    Object[] SettingTblColumnName={"STID","STTIME"};
	Object[] SettingTblColumnType={"integer primary key", "varchar"};

    // Dialogues_Table_Column_Name
    Object[] DialoguesTblColumName = {"DID","DMID","DMNAME","DHINDI","DENGLISH","DSTAR","DCATEGORY","DUPDATEDATE"};
    Object[] DialoguesTblColumType = {"integer primary key", "integer", "varchar","varchar","varchar","varchar","varchar","varchar"};




    /**
     * These two arrays, TableName and CreateTableQuery must stay parallel: index i in each
     * describes the same table. TBL_SEARCH_SONG, at index 1, reuses the song column lists.
     */
    Object[][] tbl_name_object={SongTableColumnName, SongTableColumnName, SettingTblColumnName , FavouriteTableColumnName,PlayerTableColumnName,RecentSearchTableColumnName,DialoguesTblColumName};
    Object[][] tbl_type_object={SongTableColumnType, SongTableColumnType, SettingTblColumnType , FavouriteTableColumnType,PlayerTableColumnType,RecentSearchTableColumnType,DialoguesTblColumType};
    String[] TableName={ "TBL_SONG" , "TBL_SEARCH_SONG" , "TBL_SETTING", "TBL_FAVOURITE", "TBL_PLAYER","TBL_RECENT_SEARCH","TBL_DIALOGUES"};
    /**
     * Used only when a table is missing. An existing table is updated from the name and type
     * arrays instead, so a new column has to be added in both places.
     */
    String[] CreateTableQuery={
            "create table TBL_SONG(id integer primary key,  sid integer unique, smid integer, sname varchar, srelesedate varchar, sartist varchar," +
                    "slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, smoviename varchar, slanguage varchar, smusic varchar, sactors varchar);",
            "create table TBL_SEARCH_SONG(id integer primary key,  sid integer unique, smid integer, sname varchar, srelesedate varchar, sartist varchar, " +
                    "slyrics varchar, slocaldate varchar, supdatedate varchar, ssongmodifydate varchar, smoviename varchar, slanguage varchar, smusic varchar, sactors varchar);",
            "create table TBL_SETTING( STID integer primary key, STTIME varchar  );",
            "create table TBL_FAVOURITE(fid integer primary key,  fsid integer unique, fsmid integer, fsname varchar, fsrelesedate varchar, fsartist varchar, " +
                     "fslyrics varchar, fsmoviename varchar, fslanguage varchar, fsmusic varchar, fsactors varchar);",
            "create table TBL_PLAYER(PID integer primary key, PSID integer unique, PSNAME varchar,  PSPATH varchar,  PSURL varchar );",
            "create table TBL_RECENT_SEARCH ( RSID integer primary key, rsitemname varchar , rsitemtype varchar );",
            "create table TBL_DIALOGUES(DID integer primary key, DMID integer, DMNAME varchar, DHINDI varchar, DENGLISH varchar, DSTAR varchar, DUPDATEDATE varchar, DCATEGORY varchar );"
    };

    MySQLiteHelper helper;

    public DataBaseCheckTask(Context context) {
        helper = new MySQLiteHelper(context);
        this.context = context;
    }

    public CheckDatabaseResponse delegate = null;
    Context context;

    @Override
    protected Void doInBackground(Void... params) {

        // Create missing tables, or add missing columns to existing ones
        for(int i=0;i<tbl_name_object.length;i++){
            if(helper.IsTableExists(TableName[i])){
                // Column j of a name array pairs with column j of its type array, so each pair
                // must keep the same length and order.
                for(int j=0;j<tbl_name_object[i].length;j++){
                    if(!helper.IsFieldExist(TableName[i], tbl_name_object[i][j].toString())){
                        // Only missing columns are added. Existing columns keep their type, and
                        // columns no longer listed are left in place.
                        helper.CreateField(TableName[i], tbl_name_object[i][j].toString(), tbl_type_object[i][j].toString());
                    }
                }
            }else{
                helper.CreateTable(CreateTableQuery[i]);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The flag is saved before the callback runs. delegate must be assigned before execute, or
        // the callback throws after the flag is already set.
        SaveSharedPreference.SetIsCheckDb(context, true);
        delegate.OnTaskComplete();
    }
}
