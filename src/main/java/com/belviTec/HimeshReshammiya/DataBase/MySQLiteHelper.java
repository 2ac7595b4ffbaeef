/*
 * Stores songs, search-result songs, timestamp settings, favourites, offline player entries,
 * dialogues and recent searches in one local SQLite database built on SQLiteOpenHelper. Each
 * public method gets the writable database, runs one insert, update, delete or raw query, copies
 * any cursor rows into Song, DialogModel, RecentSearch or SettingGetterSetter objects, and closes
 * the database in a finally block before returning. The db field is shared by all methods and
 * reassigned on every call. Exceptions are caught inside each method, so on failure callers get 0,
 * an empty list, an empty string or false rather than an exception. A few helpers let callers
 * inspect the schema and add tables or columns while the app runs.
 */
package com.belviTec.HimeshReshammiya.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.GetterSetter.SettingGetterSetter;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;

import java.util.ArrayList;

/**
 * Every method reopens and closes the database itself, so a caller cannot keep a cursor or
 * transaction open across two calls. Song and search-song rows share one set of column names,
 * while favourites, player, dialogues, settings and recent searches each use their own prefixed
 * names.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
 
	/**
	 * Passed to SQLiteOpenHelper as the database file name, so a different value opens a separate,
	 * empty database file rather than renaming the existing one.
	 */
	public static final String DATABASE_NAME = "SERVICE_DB";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already hold version 1,
	 * and onUpgrade drops the tables it lists and creates them again.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Reassigned at the start of every method and closed in its finally block.
	 */
	SQLiteDatabase db;
	/**
	 * Column type fragments spliced into the CREATE strings below, each with a space before it and
	 * a comma or closing bracket after it.
	 */
	public static final String _int = "integer";
	/**
	 * In SQLite an "integer primary key" column is an alias for the row id, so an insert that
	 * leaves it out gets a new id assigned automatically.
	 */
	public static final String _int_primary = "integer primary key";
	/**
	 * A second insert with a value already in such a column breaks the unique constraint, so
	 * SQLiteDatabase.insert returns -1 and the Add methods report 0.
	 */
	public static final String _int_uniqe = "integer unique";
	public static final String _varchar = "varchar";
 
	/**
	 * Row id column shared by the song and search-song tables. DeleteFirstNSong and
	 * DeleteFirstNSearchSong select rows by this column.
	 */
	public static final String ID = "id";
	public static final String TABLE_OF_MOVIE = "TBL_MOVIE";
	public static final String M_ID = "mid";
	public static final String M_RELESE_DATE = "mrelesedate";
	public static final String M_NAME = "mname";
	public static final String M_UPDATE_DATE = "mupdatedate";
	public static final String M_UID = "uid";
	public static final String M_MODIFIED_DATE = "mlocaldate";
	/**
	 * These S_ column names are reused unchanged by TABLE_OF_SEARCH_SONG, which is why
	 * GetSongObject can map rows from either table.
	 */
	public static final String TABLE_OF_SONG = "TBL_SONG";
	public static final String S_ID = "sid";
	public static final String S_M_ID = "smid";
	public static final String S_NAME = "sname";
	public static final String S_RELESE_DATE = "srelesedate";
	public static final String S_LYRICS = "slyrics";
	public static final String S_ARTIST = "sartist";
	public static final String S_MODIFIED_DATE = "slocaldate";
	public static final String S_UPDATE_DATE = "supdatedate";
	public static final String S_SONG_MODIFIED_DATE = "ssongmodifydate";
	public static final String S_MOVIE_NAME = "smoviename";
	public static final String S_LANGUAGE = "slanguage";
	public static final String S_MUSIC = "smusic";
	public static final String S_ACTORS = "sactors";
	/**
	 * Has the same columns as TABLE_OF_SONG, but its rows and its unique sid constraint are
	 * separate from that table.
	 */
	public static final String TABLE_OF_SEARCH_SONG = "TBL_SEARCH_SONG";
	/**
	 * One row per caller-chosen id, holding a time value as a string.
	 */
	public static final String TABLE_OF_SETTING = "TBL_SETTING";
	public static final String ST_ID = "STID";
	public static final String ST_LAST_CALL = "STTIME";
	/**
	 * Favourite columns carry their own fs prefixes, so rows from this table cannot go through
	 * GetSongObject and are mapped by hand in getAllFavouriteSongList.
	 */
	public static final String TABLE_OF_FAVOURITE = "TBL_FAVOURITE";
	public static final String F_ID = "fid";
	public static final String F_S_ID = "fsid";
	public static final String F_S_M_ID = "fsmid";
	public static final String F_S_NAME = "fsname";
	public static final String F_S_RELESE_DATE = "fsrelesedate";
	public static final String F_S_LYRICS = "fslyrics";
	public static final String F_S_ARTIST = "fsartist";
	public static final String F_S_MOVIE_NAME = "fsmoviename";
	public static final String F_S_LANGUAGE = "fslanguage";
	public static final String F_S_MUSIC = "fsmusic";
	public static final String F_S_ACTORS = "fsactors";
	/**
	 * Offline player entries. PSID is unique, so each song id has at most one stored name, path
	 * and URL.
	 */
	public static final String TABLE_OF_PLAYER = "TBL_PLAYER";
	public static final String P_Id = "PID";
	public static final String P_S_Id = "PSID";
	public static final String P_S_NAME = "PSNAME";
	public static final String P_S_PATH = "PSPATH";
	public static final String P_S_URL = "PSURL";
	/**
	 * Dialogue rows are keyed by a DID that the caller supplies, and many rows can share one DMID.
	 */
	public static final String TABLE_OF_DIALOGUES = "TBL_DIALOGUES";
	public static final String D_Id = "DID";
	public static final String D_MOVIE_Id = "DMID";
	public static final String D_MOVIE_NAME = "DMNAME";
	public static final String D_HINDI = "DHINDI";
	public static final String D_ENGLISH = "DENGLISH";
	public static final String D_STAR = "DSTAR";
	public static final String D_UPDATE_DATE = "DUPDATEDATE";
	public static final String D_CATEGORY = "DCATEGORY";
	/**
	 * Recent searches get an automatic RSID and have no unique constraint, so the same name and
	 * type pair can be stored more than once.
	 */
	public static final String TABLE_OF_RECENT_SEARCH = "TBL_RECENT_SEARCH";
	public static final String RS_Id = "RSID";
	public static final String RS_ItemName = "rsitemname";
	public static final String RS_ItemType = "rsitemtype";

	/**
	 * The constructor does not open the file. The first getWritableDatabase call creates the file
	 * if needed and runs onCreate or onUpgrade.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private static final String TBL_MOVIE_CREATE = "create table "
			+ TABLE_OF_MOVIE + "(" + M_ID + " " + _int_primary + ", "
			+ M_RELESE_DATE + " " + _varchar + ", " + M_NAME + " " + _varchar
			+ ", " + M_UPDATE_DATE + " " + _varchar + ", " + M_MODIFIED_DATE
			+ " " + _varchar + ");";

	/**
	 * The built string reads "create table TBL_SONG(id integer primary key,  sid integer unique,
	 * smid integer, sname varchar, ...". So id is the automatic row id, and sid may appear only
	 * once in the table.
	 */
	public static final String TBL_SONG_CREATE = "create table "
			+ TABLE_OF_SONG + "(" + ID + " " + _int_primary + ",  " + S_ID
			+ " " + _int_uniqe + ", " + S_M_ID + " " + _int + ", " + S_NAME
			+ " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar + ", "
			+ S_ARTIST + " " + _varchar + "," + S_LYRICS + " " + _varchar
			+ ", " + S_MODIFIED_DATE + " " + _varchar + ", " + S_UPDATE_DATE
			+ " " + _varchar + ", " + S_SONG_MODIFIED_DATE + " " + _varchar
			+ ", " + S_MOVIE_NAME + " " + _varchar + ", " + S_LANGUAGE + " "
			+ _varchar + ", " + S_MUSIC + " " + _varchar + ", " + S_ACTORS
			+ " " + _varchar + ");";

	/**
	 * The column list matches TBL_SONG_CREATE apart from spacing, so every S_ constant and
	 * GetSongObject also work against this table.
	 */
	public static final String TBL_SEARCH_SONG_CREATE = "create table "
			+ TABLE_OF_SEARCH_SONG + "(" + ID + " " + _int_primary + ",  "
			+ S_ID + " " + _int_uniqe + ", " + S_M_ID + " " + _int + ", "
			+ S_NAME + " " + _varchar + ", " + S_RELESE_DATE + " " + _varchar
			+ ", " + S_ARTIST + " " + _varchar + ", " + S_LYRICS + " "
			+ _varchar + ", " + S_MODIFIED_DATE + " " + _varchar + ", "
			+ S_UPDATE_DATE + " " + _varchar + ", " + S_SONG_MODIFIED_DATE
			+ " " + _varchar + ", " + S_MOVIE_NAME + " " + _varchar + ", "
			+ S_LANGUAGE + " " + _varchar + ", " + S_MUSIC + " " + _varchar
			+ ", " + S_ACTORS + " " + _varchar + ");";

	/**
	 * The built string reads "create table TBL_SETTING( STID integer primary key, STTIME varchar
	 * );". The caller supplies STID, so inserting an id that already exists fails and that row
	 * must be changed through UpdateSettingTABLE instead.
	 */
	public static final String TBL_SETTING_CREATE = "create table "
			+ TABLE_OF_SETTING + "( " + ST_ID + " " + _int_primary + ", "
			+ ST_LAST_CALL + " " + _varchar + "  );";

	/**
	 * fsid is unique, so adding the same song to favourites twice makes the second insert fail.
	 * The table has no modified or update date columns.
	 */
	public static final String TBL_FAVOURITE_CREATE = "create table "
			+ TABLE_OF_FAVOURITE + "(" + F_ID + " " + _int_primary + ",  "
			+ F_S_ID + " " + _int_uniqe + ", " + F_S_M_ID + " " + _int + ", "
			+ F_S_NAME + " " + _varchar + ", " + F_S_RELESE_DATE + " "
			+ _varchar + ", " + F_S_ARTIST + " " + _varchar + ", " + F_S_LYRICS
			+ " " + _varchar + ", " + F_S_MOVIE_NAME + " " + _varchar + ", "
			+ F_S_LANGUAGE + " " + _varchar + ", " + F_S_MUSIC + " "
			+ _varchar + ", " + F_S_ACTORS + " " + _varchar + ");";

	/**
	 * PSID is unique, so AddPlayerSong fails for a song id already present, and UpdatePlayerSong
	 * is the way to change that row.
	 */
	public static final String TBL_PLAYER_CREATE = "create table "
			+ TABLE_OF_PLAYER + "(" + P_Id + " " + _int_primary + ", "
			+ P_S_Id + " " + _int_uniqe + ", " + P_S_NAME + " " + _varchar
			+ ",  " + P_S_PATH + " " + _varchar + ", " + " " + P_S_URL + " "
			+ _varchar + " );";

	/**
	 * DMID has no constraint, which lets GetDialogByMovieId and DeleteDialoguesByMovieId act on
	 * many rows at once.
	 */
	public static final String TBL_DIALOG_CREATE = "create table "
			+ TABLE_OF_DIALOGUES + "(" + D_Id + " " + _int_primary + ", "
			+ D_MOVIE_Id + " " + _int + ", " + D_MOVIE_NAME + " " + _varchar
			+ ", " + D_HINDI + " " + _varchar + ", " + D_ENGLISH + " "
			+ _varchar + ", " + D_STAR + " " + _varchar + ", " + D_UPDATE_DATE
			+ " " + _varchar + ", " + D_CATEGORY + " " + _varchar + " " + ");";

	/**
	 * The built string reads "create table TBL_RECENT_SEARCH ( RSID integer primary key,
	 * rsitemname varchar , rsitemtype varchar );". Duplicates are not blocked here, so IsInPresent
	 * is the way to check for an entry before adding it.
	 */
	public static final String TBL_RECENT_SEARCH_CREATE = "create table "
			+ TABLE_OF_RECENT_SEARCH + " ( " + RS_Id + " " + _int_primary
			+ ", " + RS_ItemName + " " + _varchar + " , " + RS_ItemType + " "
			+ _varchar + " " + ");";

	/**
	 * Called by SQLiteOpenHelper only when the database file has no tables yet. It runs seven
	 * CREATE statements in this order, and if any one throws, opening the database fails.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TBL_SONG_CREATE);
		db.execSQL(TBL_SEARCH_SONG_CREATE);
		db.execSQL(TBL_SETTING_CREATE);
		db.execSQL(TBL_FAVOURITE_CREATE);
		db.execSQL(TBL_PLAYER_CREATE);
		db.execSQL(TBL_RECENT_SEARCH_CREATE);
		db.execSQL(TBL_DIALOG_CREATE);
	}

	/**
	 * Dropping and recreating means that every stored row is lost on a version change. Any column
	 * added at runtime through CreateField is also gone, because the tables are rebuilt from the
	 * fixed CREATE strings. IF EXISTS lets the drop run even when a table is absent.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_SONG);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_SEARCH_SONG);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_SETTING);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_FAVOURITE);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_PLAYER);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_RECENT_SEARCH);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_OF_DIALOGUES);
		onCreate(db);
	}

	/**
	 * Reads the cursor's current row without moving it, so the caller must position the cursor
	 * first. The row must come from a table with the S_ columns. Each text column is read twice,
	 * and a stored NULL becomes "". The methods that map rows by hand keep NULL as null, so the
	 * two paths can return different values for the same row.
	 */
	private Song GetSongObject(Cursor c){
		Song song = new Song();
		song.SId = c.getInt(c
				.getColumnIndex(S_ID));
		song.MId = c.getInt(c
				.getColumnIndex(S_M_ID));
		song.SongName = c.getString(c
				.getColumnIndex(S_NAME))!=null?c.getString(c
						.getColumnIndex(S_NAME)):"";
		song.Release_date = c
				.getString(
						c.getColumnIndex(S_RELESE_DATE))!=null?c
				.getString(
						c.getColumnIndex(S_RELESE_DATE)):"";
		song.Artist = c.getString(
				c.getColumnIndex(S_ARTIST))!=null? c.getString(
						c.getColumnIndex(S_ARTIST)):"";
		song.Lyrics = c
				.getString(c.getColumnIndex(S_LYRICS))!=null?c
				.getString(c.getColumnIndex(S_LYRICS)):"";
		song.Modified_date = c
				.getString(
						c.getColumnIndex(S_MODIFIED_DATE))!=null?c.getString(
								c.getColumnIndex(S_MODIFIED_DATE)):"";
		song.Update_date = c
				.getString(
						c.getColumnIndex(S_UPDATE_DATE))!=null?c.getString(
								c.getColumnIndex(S_UPDATE_DATE)):"";
		song.Song_modify_date = c.getString(c
				.getColumnIndex(S_SONG_MODIFIED_DATE))!=null?c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE)):"";
		song.Actors = c
				.getString(c.getColumnIndex(S_ACTORS))!=null?c
				.getString(c.getColumnIndex(S_ACTORS)):"";
		song.Movie_name = c
				.getString(c.getColumnIndex(S_MOVIE_NAME))!=null?c
				.getString(c.getColumnIndex(S_MOVIE_NAME)):"";
		song.Langugae = c
				.getString(c.getColumnIndex(S_LANGUAGE))!=null?c
				.getString(c.getColumnIndex(S_LANGUAGE)):"";
		song.Music = c
				.getString(c.getColumnIndex(S_MUSIC))!=null?c
				.getString(c.getColumnIndex(S_MUSIC)):"";
		return song;
	}

	/** TBL_SONG **/

	public int AddSongList(int sid, int smid, String sname,
			String relese_date, String artist, String lyrics,
			String modifieddate, String updatedate, String songmodifydate,
			String moviename, String language, String music, String actors) {
		// Returns 1 when the row was stored and 0 otherwise. insert returns the new row id or -1
		// on failure, for example a sid already in the table. Because id is an automatic row id
		// starting at 1, any success is greater than 0. Exceptions here are swallowed without
		// being printed.
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(S_ID, sid);
			cv.put(S_M_ID, smid);
			cv.put(S_NAME, sname);
			cv.put(S_RELESE_DATE, relese_date);
			cv.put(S_ARTIST, artist);
			cv.put(S_LYRICS, lyrics);
			cv.put(S_MODIFIED_DATE, modifieddate);
			cv.put(S_UPDATE_DATE, updatedate);
			cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
			cv.put(S_MOVIE_NAME, moviename);
			cv.put(S_LANGUAGE, language);
			cv.put(S_MUSIC, music);
			cv.put(S_ACTORS, actors);
			long iD = db.insert(TABLE_OF_SONG, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
		} finally {
			db.close();
		}
		return Success;
	}

	/**
	 * Overwrites every column of the row whose sid matches, including sid itself with the same
	 * value. When no row matches nothing happens and nothing is inserted. The return inside try
	 * still runs the finally block that closes the database.
	 */
	public void UpdateSongList(int sid, int smid, String sname,
			String relese_date, String artist, String lyrics,
			String localdate, String updatedate, String songmodifydate,
			String moviename, String language, String music, String actors) {
		
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(S_ID, sid);
			cv.put(S_M_ID, smid);
			cv.put(S_NAME, sname);
			cv.put(S_RELESE_DATE, relese_date);
			cv.put(S_ARTIST, artist);
			cv.put(S_LYRICS, lyrics);
			cv.put(S_MODIFIED_DATE, localdate);
			cv.put(S_UPDATE_DATE, updatedate);
			cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
			cv.put(S_MOVIE_NAME, moviename);
			cv.put(S_LANGUAGE, language);
			cv.put(S_MUSIC, music);
			cv.put(S_ACTORS, actors);
			// sid is an int joined straight into the where clause, for example "sid =42", so no
			// quoting is needed. The count of changed rows that update returns is dropped.
			db.update(TABLE_OF_SONG, cv, S_ID + " =" + sid, null);
			return;
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		finally{
			db.close();    
		}
	}
	
	/**
	 * Matches the artist column as a substring through LIKE, which is case-insensitive for ASCII
	 * letters in SQLite by default. A % or _ inside the name also acts as a wildcard. Release
	 * dates are text, so DESC sorts them as strings: "2015-03-01" comes before "2014-12-31" only
	 * because both share a fixed year-first layout.
	 */
	public ArrayList<Song> getSongByActor(String ActorsName) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_ARTIST + " like ?"+ " "+" ORDER BY "+S_RELESE_DATE+" DESC ", new String[] { "%" + ActorsName + "%" });
			// On an empty result moveToFirst returns false, the loop is skipped and the method
			// returns the empty list.
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);
			} while (c.moveToNext());

			c.close();
			
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Same query as getSongByActor, but rows go through GetSongObject, so NULL text columns come
	 * back as "" instead of null.
	 */
	public ArrayList<Song> getSongBySingerName(String SingerName) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_ARTIST + " like ?"+" " +" ORDER BY "+S_RELESE_DATE+" DESC ", new String[] { "%" + SingerName + "%" });
			if (c.moveToFirst()) do {
				Song song = GetSongObject(c);
				songList.add(song);
			} while (c.moveToNext());

			c.close();
			
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Substring match on the song name, newest release date string first, with NULL text mapped to
	 * "" by GetSongObject.
	 */
	public ArrayList<Song> GetSongBySongName(String SongName) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_NAME + " like ?"+" " +" ORDER BY "+S_RELESE_DATE+" DESC ", new String[] { "%" + SongName + "%" });
			if (c.moveToFirst()) do {
				Song song = GetSongObject(c);
				songList.add(song);
			} while (c.moveToNext());

			c.close();
			
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * sid is unique in the table, so this removes at most one row. An unknown sid removes nothing
	 * and raises no error.
	 */
	public void DeleteSongBySongId(int sid) {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SONG, S_ID+"="+sid, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * A null where clause deletes every row but keeps the table and its columns. The automatic id
	 * values are not reset by this.
	 */
	public void DeleteSongTable() {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SONG, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Filters on smid, not on sid. The int is wrapped in quotes, for example smid = '7', and
	 * SQLite converts that text to an integer because smid has integer affinity, so it still
	 * matches rows holding 7. There is no ORDER BY, so row order is whatever SQLite returns.
	 */
	public ArrayList<Song> getSongById(int mid) {
		ArrayList<Song> songList = new ArrayList<Song>();
		Cursor c = null;
		try {
			db = this.getWritableDatabase();
			songList.clear();
			c = db.rawQuery("select * from " + TABLE_OF_SONG
					+ " where " + S_M_ID + " = '" + mid + "'", null);
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);

			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Returns every song, greatest release-date string first, mapped by hand so NULL text stays
	 * null. Any exception is swallowed silently and yields the rows read so far or an empty list.
	 */
	public ArrayList<Song> getAllSongList() {
		Cursor c = null;
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			c = db.rawQuery("select * from " + TABLE_OF_SONG + " ORDER BY "+S_RELESE_DATE+" DESC ", null);
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);

			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {
		} finally {
			db.close();
		}
		return songList;
	}
	
	/**
	 * Deletes the limit rows that sort first by release date descending, which are the greatest
	 * date strings. For example, with dates 2010, 2012, 2015 and 2018 and limit 3, only the 2010
	 * row remains. A limit of 0 deletes nothing, and a negative limit means no bound in SQLite, so
	 * every row is deleted.
	 */
	public void DeleteFirstNSong(int limit) {

		try {
			db = this.getWritableDatabase();
			Cursor c = db.rawQuery("delete from "+TABLE_OF_SONG+" where "+ID+" in( select "+ID+" from "+TABLE_OF_SONG+" order by "+S_RELESE_DATE+" desc limit "+limit+" )", null);
			
			// reading the cursor makes the delete statement run
			c.getCount();
			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/** TBL_SEARCH_SONG **/

	public int AddSearchSongList(int sid, int smid, String sname,
			String relese_date, String artist, String lyrics,
			String modifieddate, String updatedate, String songmodifydate,
			String moviename, String language, String music, String actors) {
		// Same insert as AddSongList but into the search table, and here exceptions are printed.
		// The same sid can exist in both tables because each table has its own unique constraint.
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(S_ID, sid);
			cv.put(S_M_ID, smid);
			cv.put(S_NAME, sname);
			cv.put(S_RELESE_DATE, relese_date);
			cv.put(S_ARTIST, artist);
			cv.put(S_LYRICS, lyrics);
			cv.put(S_MODIFIED_DATE, modifieddate);
			cv.put(S_UPDATE_DATE, updatedate);
			cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
			cv.put(S_MOVIE_NAME, moviename);
			cv.put(S_LANGUAGE, language);
			cv.put(S_MUSIC, music);
			cv.put(S_ACTORS, actors);
			long iD = db.insert(TABLE_OF_SEARCH_SONG, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return Success;
	}

	/**
	 * Rewrites every column of the search-table row whose sid matches. When no row matches nothing
	 * is changed or inserted.
	 */
	public void UpdateSearchSongList(int sid, int smid, String sname,
			String relese_date, String artist, String lyrics,
			String localdate, String updatedate, String songmodifydate,
			String moviename, String language, String music, String actors) {
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(S_ID, sid);
			cv.put(S_M_ID, smid);
			cv.put(S_NAME, sname);
			cv.put(S_RELESE_DATE, relese_date);
			cv.put(S_ARTIST, artist);
			cv.put(S_LYRICS, lyrics);
			cv.put(S_MODIFIED_DATE, localdate);
			cv.put(S_UPDATE_DATE, updatedate);
			cv.put(S_SONG_MODIFIED_DATE, songmodifydate);
			cv.put(S_MOVIE_NAME, moviename);
			cv.put(S_LANGUAGE, language);
			cv.put(S_MUSIC, music);
			cv.put(S_ACTORS, actors);
			db.update(TABLE_OF_SEARCH_SONG, cv, S_ID + " =" + sid, null);
			return;
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		finally{
			db.close();
		}
	}

	/**
	 * Unlike getSongByActor, this one runs its LIKE substring match on the actors column. Rows are
	 * mapped by hand, so NULL text stays null.
	 */
	public ArrayList<Song> getSearchSongByActor(String ActorsName) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " where " + S_ACTORS + " like ?"+ " "+" ORDER BY "+S_RELESE_DATE+" DESC ", new String[] { "%" + ActorsName + "%" });
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);
			} while (c.moveToNext());

			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Substring match on the artist column of the search table, newest release date string first,
	 * with NULL text kept as null.
	 */
	public ArrayList<Song> getSearchSongBySinger(String SingerName) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " where " + S_ARTIST + " like ?"+" " +" ORDER BY "+S_RELESE_DATE+" DESC ", new String[] { "%" + SingerName + "%" });
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);

			} while (c.moveToNext());

			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Substring match on song name in the search table. Rows go through GetSongObject, so NULL
	 * text becomes "".
	 */
	public ArrayList<Song> GetSearchSongBySongName(String SongName) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " where " + S_NAME + " like ?"+" " +" ORDER BY "+S_RELESE_DATE+" DESC ", new String[] { "%" + SongName + "%" });
			if (c.moveToFirst()) do {
				Song song = GetSongObject(c);
				songList.add(song);
			} while (c.moveToNext());

			c.close();
			
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Removes the search-table row with this sid, so at most one row because sid is unique there.
	 */
	public void DeleteSearchSongBySongId(int sid) {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SEARCH_SONG, S_ID+"="+sid, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Empties the search table only. TABLE_OF_SONG is untouched.
	 */
	public void DeleteSearchSongTable() {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_SEARCH_SONG, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Filters on smid, with the quoted literal converted to an integer through column affinity,
	 * exactly as in getSongById. Row order is not fixed.
	 */
	public ArrayList<Song> getSerachSongById(int mid) {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG
					+ " where " + S_M_ID + " = '" + mid + "'", null);
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);

			} while (c.moveToNext());

			c.close();

		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Every search-table row, greatest release-date string first.
	 */
	public ArrayList<Song> getAllSearchSongList() {
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SEARCH_SONG + " ORDER BY "+S_RELESE_DATE+" DESC ", null);
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(S_NAME));
				song.Release_date = c
						.getString(
								c.getColumnIndex(S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(S_LYRICS));
				song.Modified_date = c
						.getString(
								c.getColumnIndex(S_MODIFIED_DATE));
				song.Update_date = c
						.getString(
								c.getColumnIndex(S_UPDATE_DATE));
				song.Song_modify_date = c.getString(c
						.getColumnIndex(S_SONG_MODIFIED_DATE));
				song.Movie_name = c
						.getString(c.getColumnIndex(S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(S_ACTORS));
				songList.add(song);

			} while (c.moveToNext());

			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}
	
	/**
	 * Same rule as DeleteFirstNSong, applied to the search table: the limit rows with the greatest
	 * release-date strings go, and a negative limit removes all of them.
	 */
	public void DeleteFirstNSearchSong(int limit) {

		try {
			db = this.getWritableDatabase();
			Cursor c = db.rawQuery("delete from "+TABLE_OF_SEARCH_SONG+" where "+ID+" in( select "+ID+" from "+TABLE_OF_SEARCH_SONG+" order by "+S_RELESE_DATE+" desc limit "+limit+" )", null);
			
			// reading the cursor makes the delete statement run
			c.getCount();
			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/** TBL_SETTING **/

	public int AddSettingValue(int id, String time) {
		// The caller's id becomes the row id. A duplicate id makes insert return -1, so the result
		// is 0. With id 0 the row is stored, but insert returns 0 as its row id, so this method
		// also reports 0.
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(ST_ID, id);
			cv.put(ST_LAST_CALL, time);
			long iD = db.insert(TABLE_OF_SETTING, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return Success;
	}

	/**
	 * Matches on STID and rewrites the time. When no row has that id, nothing is stored, so a
	 * first value must go through AddSettingValue.
	 */
	public void UpdateSettingTABLE(int id, String time) {
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(ST_ID, id);
			cv.put(ST_LAST_CALL, time);
			db.update(TABLE_OF_SETTING, cv, ST_ID + " =" + id, null);
			return;
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		finally{
			db.close();
		}
	}

	/**
	 * Reads columns by position 0 and 1, which relies on STID and STTIME being the first two
	 * columns in TBL_SETTING_CREATE. Columns added later with ALTER TABLE go at the end and do not
	 * shift these positions. Exceptions are swallowed silently.
	 */
	public ArrayList<SettingGetterSetter> getAllSetting() {
		Cursor c = null;
		ArrayList<SettingGetterSetter> setting = new ArrayList<SettingGetterSetter>();
		try {
			db = this.getWritableDatabase();
			setting.clear();
			c = db.rawQuery("select * from " + TABLE_OF_SETTING, null);
			if (c.moveToFirst()) do {
				SettingGetterSetter sett = new SettingGetterSetter();
				sett.Id = c.getInt(0);
				sett.Time = c.getString(1);
				setting.add(sett);

			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {

		} finally {
			db.close();
		}
		return setting;
	}

	/**
	 * STID is the primary key, so the list holds at most one entry and is empty when the id was
	 * never added.
	 */
	public ArrayList<SettingGetterSetter> getSettingByID(int id) {
		ArrayList<SettingGetterSetter> setting = new ArrayList<SettingGetterSetter>();
		try {
			db = this.getWritableDatabase();
			setting.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_SETTING
					+ " where " + ST_ID + " = " + id, null);
			if (c.moveToFirst()) do {
				SettingGetterSetter sett = new SettingGetterSetter();
				sett.Id = c.getInt(c.getColumnIndex(ST_ID));
				sett.Time = c.getString(c.getColumnIndex(ST_LAST_CALL));
				setting.add(sett);
			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return setting;
	}

	/** TABLE FAVOURITE **/

	public int AddFavouriteSongList(int fsid, int fsmid, String fsname,
			String frelese_date, String fartist, String flyrics,
			String fsmoviename, String flanguage, String fmusic, String factors) {
		// fsid is unique, so favouriting a song already present returns 0. There is no date
		// argument because the favourites table has no date columns.
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(F_S_ID, fsid);
			cv.put(F_S_M_ID, fsmid);
			cv.put(F_S_NAME, fsname);
			cv.put(F_S_RELESE_DATE, frelese_date);
			cv.put(F_S_ARTIST, fartist);
			cv.put(F_S_LYRICS, flyrics);
			cv.put(F_S_MOVIE_NAME, fsmoviename);
			cv.put(F_S_LANGUAGE, flanguage);
			cv.put(F_S_MUSIC, fmusic);
			cv.put(F_S_ACTORS, factors);
			long iD = db.insert(TABLE_OF_FAVOURITE, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return Success;
	}

	/**
	 * Maps the fs-prefixed columns into Song by hand. The date fields have no columns here and are
	 * not assigned, and NULL text stays null. There is no ORDER BY.
	 */
	public ArrayList<Song> getAllFavouriteSongList() {
		// An empty table gives an empty list.
		ArrayList<Song> songList = new ArrayList<Song>();
		try {
			db = this.getWritableDatabase();
			songList.clear();
			Cursor c = db.rawQuery("select * from " + TABLE_OF_FAVOURITE,
					null);
			if (c.moveToFirst()) do {
				Song song = new Song();
				song.SId = c.getInt(c
						.getColumnIndex(F_S_ID));
				song.MId = c.getInt(c
						.getColumnIndex(F_S_M_ID));
				song.SongName = c.getString(c
						.getColumnIndex(F_S_NAME));
				song.Release_date = c.getString(c
						.getColumnIndex(F_S_RELESE_DATE));
				song.Artist = c.getString(
						c.getColumnIndex(F_S_ARTIST));
				song.Lyrics = c
						.getString(c.getColumnIndex(F_S_LYRICS));
				song.Movie_name = c.getString(c
						.getColumnIndex(F_S_MOVIE_NAME));
				song.Langugae = c
						.getString(c.getColumnIndex(F_S_LANGUAGE));
				song.Music = c
						.getString(c.getColumnIndex(F_S_MUSIC));
				song.Actors = c
						.getString(c.getColumnIndex(F_S_ACTORS));
				songList.add(song);
			} while (c.moveToNext());
			
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return songList;
	}

	/**
	 * Deletes by fsid, which is unique, so at most one favourite is removed.
	 */
	public void DeleteFavouriteSongBySongId(int fsid) {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_FAVOURITE, F_S_ID+"="+fsid, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/** TABLE FOR OFFLINE SONG **/

	public int AddPlayerSong(int songId, String songName, String songPath,
			String url) {
		// Returns 1 on success and 0 when the song id already has a row, because PSID is unique,
		// or when an exception is thrown.
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(P_S_Id, songId);
			cv.put(P_S_NAME, songName);
			cv.put(P_S_PATH, songPath);
			cv.put(P_S_URL, url);
			long iD = db.insert(TABLE_OF_PLAYER, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return Success;
	}

	/**
	 * Rewrites the name, path and URL of the row for this song id. When no row exists nothing is
	 * stored, so AddPlayerSong must come first.
	 */
	public void UpdatePlayerSong(int songId, String songName, String songPath,
			String url) {
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(P_S_Id, songId);
			cv.put(P_S_NAME, songName);
			cv.put(P_S_PATH, songPath);
			cv.put(P_S_URL, url);

			db.update(TABLE_OF_PLAYER, cv, P_S_Id + " = " + songId, null);
			return;
		}

		catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	public String getPlayerSongPath(int songId) {
		// Returns "" when no row matches, because the loop is skipped on an empty cursor. A stored NULL path comes back as null. The loop keeps the last row, which is the
		// only one since the song id is unique.
		String path = "";
		Cursor c = null;
		// Any exception is swallowed silently here, so a failed query also gives "".
		try {
			db = this.getWritableDatabase();
			c = db.rawQuery("select " + P_S_PATH + " from "
					+ TABLE_OF_PLAYER + " where " + P_S_Id + " = " + songId,
					null);
			if (c.moveToFirst()) do {
				path = c.getString(c
						.getColumnIndex(P_S_PATH));
			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {
		} finally {
			db.close();
		}
		return path;
	}

	/**
	 * Same pattern as getPlayerSongPath for the name column: "" when no row matches, null when the
	 * stored name is NULL.
	 */
	public String getPlayerSongName(int songId) {
		String name = "";
		Cursor c = null;
		try {
			db = this.getWritableDatabase();
			c = db.rawQuery("select " + P_S_NAME + " from "
					+ TABLE_OF_PLAYER + " where " + P_S_Id + " = " + songId,
					null);
			if (c.moveToFirst()) do {
				name = c.getString(c
						.getColumnIndex(P_S_NAME));
			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return name;
	}

	/**
	 * Same pattern for the URL column: "" when the song id has no row, and the last matching row's
	 * value otherwise, which is the only one since PSID is unique.
	 */
	public String getPlayerSongUrl(int songId) {
		String url = "";
		Cursor c = null;
		try {
			db = this.getWritableDatabase();
			c = db.rawQuery("select " + P_S_URL + " from "
					+ TABLE_OF_PLAYER + " where " + P_S_Id + " = " + songId,
					null);
			if (c.moveToFirst()) do {
				url = c.getString(c
						.getColumnIndex(P_S_URL));
			} while (c.moveToNext());
			c.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			db.close();
		}
		return url;
	}
	
	/** TABLE DIALOGUES **/
	
	private DialogModel GetDialoguesObject(Cursor c){
		// Maps the cursor's current row from the dialogues table without moving the cursor. The
		// two id columns are read with getInt, and each text column is read twice so that a stored
		// NULL becomes "".
		DialogModel model = new DialogModel();
		model.Dia_Id = c.getInt(c
				.getColumnIndex(D_Id));
		model.MovieId = c.getInt(c
				.getColumnIndex(D_MOVIE_Id));
		model.MovieName = c.getString(c
				.getColumnIndex(D_MOVIE_NAME))!=null?c.getString(c
						.getColumnIndex(D_MOVIE_NAME)):"";
		model.Dia_Hindi = c
				.getString(
						c.getColumnIndex(D_HINDI))!=null?c
				.getString(
						c.getColumnIndex(D_HINDI)):"";
		model.Dia_English = c.getString(
				c.getColumnIndex(D_ENGLISH))!=null?c.getString(
						c.getColumnIndex(D_ENGLISH)):"";
		model.Star = c
				.getString(c.getColumnIndex(D_STAR))!=null?c
				.getString(c.getColumnIndex(D_STAR)):"";
		model.Category = c
				.getString(
						c.getColumnIndex(D_CATEGORY))!=null?c
				.getString(
						c.getColumnIndex(D_CATEGORY)):"";
		model.DialogUpdateDate = c
				.getString(
						c.getColumnIndex(D_UPDATE_DATE))!=null?c.getString(
								c.getColumnIndex(D_UPDATE_DATE)):"";
		return model;
	}
	
	/**
	 * The caller's dId becomes the row id, so reusing one returns 0. A dId of 0 is stored but also
	 * reported as 0, because insert returns the row id and the check needs it above 0.
	 */
	public int AddDialogues(int dId,int dMovieId,String dMovieName,String dHindi,String dEnglish,String dStar,String dCategory,String dUpdate_date) {
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(D_Id, dId);
			cv.put(D_MOVIE_Id, dMovieId);
			cv.put(D_MOVIE_NAME, dMovieName);
			cv.put(D_HINDI, dHindi);
			cv.put(D_ENGLISH, dEnglish);
			cv.put(D_STAR, dStar);
			cv.put(D_CATEGORY, dCategory);
			cv.put(D_UPDATE_DATE, dUpdate_date);
			long iD = db.insert(TABLE_OF_DIALOGUES, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return Success;
	}

	/**
	 * Rewrites every column of the row whose DID matches. When none matches nothing is inserted,
	 * so new dialogues must go through AddDialogues.
	 */
	public void UpdateDialogues(int dId,int dMovieId,String dMovieName,String dHindi,String dEnglish,String dStar,String dCategory,String dUpdate_date) {
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(D_Id, dId);
			cv.put(D_MOVIE_Id, dMovieId);
			cv.put(D_MOVIE_NAME, dMovieName);
			cv.put(D_HINDI, dHindi);
			cv.put(D_ENGLISH, dEnglish);
			cv.put(D_STAR, dStar);
			cv.put(D_CATEGORY, dCategory);
			cv.put(D_UPDATE_DATE, dUpdate_date);

			db.update(TABLE_OF_DIALOGUES, cv, D_Id + " = " + dId,
					null);
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Exact integer match on DMID with no ORDER BY, so dialogues come back in whatever order
	 * SQLite returns.
	 */
	public ArrayList<DialogModel> GetDialogByMovieId(int dMovieId) {
		ArrayList<DialogModel> dialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();
			dialogList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES
					+ " where " + D_MOVIE_Id + " = " + dMovieId, null);
			if (c.moveToFirst()) do {
				DialogModel model = GetDialoguesObject(c);
				dialogList.add(model);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		
		return dialogList;
	}

	/**
	 * Uses an exact = comparison, which SQLite does case-sensitively by default, unlike the LIKE
	 * searches elsewhere. String.valueOf turns a null name into the text "null", so a null
	 * argument searches for that word instead of failing.
	 */
	public ArrayList<DialogModel> GetDialoguesByActorName(String actor_name) {
		ArrayList<DialogModel> dialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();
			dialogList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES
					+ " where " + D_STAR + " = ?", new String[] { String.valueOf(actor_name) });
			if (c.moveToFirst()) do {
				DialogModel model = GetDialoguesObject(c);
				dialogList.add(model);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		
		return dialogList;
	}

	/**
	 * All dialogues, sorted by the update date as text with the greatest string first.
	 */
	public ArrayList<DialogModel> GetAllDialogues() {
		ArrayList<DialogModel> dialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();
			dialogList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES+" ORDER BY "+D_UPDATE_DATE+" DESC ", null);
			if (c.moveToFirst()) do {
				DialogModel model = GetDialoguesObject(c);
				dialogList.add(model);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return dialogList;
	}

	/**
	 * Substring LIKE on category, case-insensitive for ASCII, so "com" matches a stored "Comedy".
	 */
	public ArrayList<DialogModel> GetDialoguesByCategory(String category) {
		ArrayList<DialogModel> dialogList = new ArrayList<DialogModel>();
		try {
			db = this.getWritableDatabase();
			dialogList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_DIALOGUES
					+ " where " + D_CATEGORY + " like ?", new String[] { "%" + category + "%" });
			if (c.moveToFirst()) do {
				DialogModel model = GetDialoguesObject(c);
				dialogList.add(model);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return dialogList;
	}

	/**
	 * Removes every dialogue sharing this movie id, which can be many rows because DMID is not
	 * unique.
	 */
	public void DeleteDialoguesByMovieId(int movieId) {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_DIALOGUES, D_MOVIE_Id+"="+movieId, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}


	/** Recent Search **/
	
	public int AddRecentSearch(String item_name,String item_type) {
		// Always inserts a new row with an automatic RSID, so calling it twice with the same pair
		// stores two rows. Returns 1 on success.
		int Success = 0;
		try {
			db = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(RS_ItemName, item_name);
			cv.put(RS_ItemType, item_type);
			long iD = db.insert(TABLE_OF_RECENT_SEARCH, null, cv);
			if (iD > 0) {
				Success = 1;
			} else {
				Success = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return Success;
	}
	
	/**
	 * RSID is not copied into RecentSearch, and there is no ORDER BY, so entries come back in
	 * whatever order SQLite returns.
	 */
	public ArrayList<RecentSearch> GetAllRecentSearch() {
		ArrayList<RecentSearch> searchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			searchList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH, null);
			if (c.moveToFirst()) do {
				
				RecentSearch recentSearch = new RecentSearch();
				recentSearch.ItemName = c.getString(c
						.getColumnIndex(RS_ItemName));
				recentSearch.ItemType = c.getString(c
						.getColumnIndex(RS_ItemType));
				searchList.add(recentSearch);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return searchList;
	}
	
	/**
	 * The type filter is a substring LIKE, so any type containing "Actor" in any ASCII letter
	 * case, such as "actor" or "Actors", is included.
	 */
	public ArrayList<RecentSearch> GetRecentSearchActorName() {
		ArrayList<RecentSearch> searchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			searchList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH+" where "+RS_ItemType+" like '%Actor%' ", null);
			if (c.moveToFirst()) do {
				RecentSearch recentSearch = new RecentSearch();
				recentSearch.ItemName = c.getString(c
						.getColumnIndex(RS_ItemName));
				recentSearch.ItemType = c.getString(c
						.getColumnIndex(RS_ItemType));
				searchList.add(recentSearch);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return searchList;
	}
	
	/**
	 * LIKE is used without wildcards around the arguments, so this is close to equality but
	 * ignores ASCII case, and a % or _ in either argument acts as a wildcard. For example, ("abc",
	 * "actor") matches a stored ("ABC", "Actor"). Null arguments become the text "null".
	 */
	public boolean IsInPresent(String rs_name,String rs_type) {
		ArrayList<RecentSearch> searchList = new ArrayList<RecentSearch>();
		boolean b = false;
		try {
			db = this.getWritableDatabase();
			searchList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH+" where "+RS_ItemName+" like ? and "+RS_ItemType+" like ? ", new String[] { String.valueOf(rs_name), String.valueOf(rs_type) });
			if (c.moveToFirst()) do {
				RecentSearch recentSearch = new RecentSearch();
				recentSearch.ItemName = c.getString(c
						.getColumnIndex(RS_ItemName));
				recentSearch.ItemType = c.getString(c
						.getColumnIndex(RS_ItemType));
				searchList.add(recentSearch);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The finally block still closes the database before false is returned.
			return b;
		} finally {
			db.close();
		}
		// The matching rows are collected only so that their count can be tested, and one or more
		// rows makes the result true.
		if (searchList.size()>0) {
			b = true;
		}
		return b;
	}
	
	/**
	 * Deletes by exact, case-sensitive type, so "Actor" does not remove rows typed "Actors" even
	 * though GetRecentSearchActorName would list them.
	 */
	public void DeleteRecentSearchByType(String rs_type) {

		try {
			db = this.getWritableDatabase();
			db.delete(TABLE_OF_RECENT_SEARCH, RS_ItemType+"=?", new String[] { rs_type });
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * Lists entries whose type contains "Category", ignoring ASCII case.
	 */
	public ArrayList<RecentSearch> GetRecentSearchCategory() {
		ArrayList<RecentSearch> searchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			searchList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH+" where "+RS_ItemType+" like '%Category%' ", null);
			if (c.moveToFirst()) do {
				RecentSearch recentSearch = new RecentSearch();
				recentSearch.ItemName = c.getString(c
						.getColumnIndex(RS_ItemName));
				recentSearch.ItemType = c.getString(c
						.getColumnIndex(RS_ItemType));
				searchList.add(recentSearch);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return searchList;
	}
	
	/**
	 * Lists entries whose type contains "Singer", ignoring ASCII case.
	 */
	public ArrayList<RecentSearch> GetRecentSearchSingerName() {
		ArrayList<RecentSearch> searchList = new ArrayList<RecentSearch>();
		try {
			db = this.getWritableDatabase();
			searchList.clear();

			Cursor c = db.rawQuery("select * from " + TABLE_OF_RECENT_SEARCH+" where "+RS_ItemType+" like '%Singer%' ", null);
			if (c.moveToFirst()) do {
				RecentSearch recentSearch = new RecentSearch();
				recentSearch.ItemName = c.getString(c
						.getColumnIndex(RS_ItemName));
				recentSearch.ItemType = c.getString(c
						.getColumnIndex(RS_ItemType));
				searchList.add(recentSearch);
			} while (c.moveToNext());

			c.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
		return searchList;
	}
	
	
	
	/**
	 * Looks the name up in sqlite_master with an exact comparison. True when at least one table
	 * row is found. Both early returns still pass through the finally block that closes the
	 * database.
	 */
	public boolean IsTableExists(String table_name) {
		boolean bool = false;
		Cursor c = null;
		try{
			
			db = this.getWritableDatabase();
			c = db.rawQuery("select name from sqlite_master  where type = 'table' and name = ?", new String[] { String.valueOf(table_name) });
			
			if(c != null){
				if(c.getCount()>0){
					bool = true;
					c.close();
				}else{
					c.close();
					return false;
				}
			}else{
				return bool;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	return bool;
	}
	
	public boolean IsFieldExist(String tableName, String fieldName){
		boolean isExist = false;
		try{
			db = this.getWritableDatabase();

			Cursor res = db.rawQuery("PRAGMA table_info("+tableName+")",null);
		    if (res.moveToFirst()) {
		        do {
		    		
		            int value = res.getColumnIndex("name");
		            if (value != -1) {
		                // A null fieldName never equals a stored name, so the result stays false.
		                if (res.getString(value).equals(fieldName)) {
		                    isExist = true;
		                }
		            } 
		        } while (res.moveToNext());
		    res.close();
		    }   	
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.close();
		}
	    return isExist;
	}
	
	/**
	 * Runs the given statement exactly as passed, one statement per call through execSQL, and logs
	 * it. A failing statement, such as creating a table that already exists, is only printed.
	 */
	public void CreateTable(String query) {
		try {
			db = this.getWritableDatabase();
			db.execSQL(query);
			Log.e("______", ""+query);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Builds and runs for example "alter table TBL_SONG add column sgenre varchar". Adding a
	 * column that already exists throws, and the exception is only printed, so checking
	 * IsFieldExist first avoids that. Columns added here are not in the CREATE strings, so
	 * onUpgrade's rebuild drops them.
	 */
	public void CreateField(String table_name,String field_name,String field_type) {
		try {
			db = this.getWritableDatabase();
			db.execSQL("alter table "+table_name+" add column "+field_name+" "+field_type);
			Log.e("______", "alter table "+table_name+" add column "+field_name+" "+field_type);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.close();
		}
	}
	
}
