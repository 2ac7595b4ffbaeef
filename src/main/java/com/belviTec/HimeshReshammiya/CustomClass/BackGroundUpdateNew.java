/*
 * Downloads song records from a web service page by page and merges them into the local song table
 * through MySQLiteHelper, but only while the device is online, the screen is off, traffic is low
 * and battery is not low. The constructor starts a 40-record match pass. Each UpdateSongTask
 * reports to OnResult, which stores the page and, if the conditions still hold, starts the next
 * task with this object as delegate, so the passes form a chain of callbacks. lastRecordSongId and
 * SongOffset carry state between callbacks. A "No Record Found" reply saves the run time and day,
 * and ExitTask clears Constant.IsTaskRunning when the chain stops.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.belviTec.HimeshReshammiya.CallBackInterface.UpdateSongServiceResponse;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.MyAsyncTask.UpdateSongTask;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackGroundUpdateNew implements UpdateSongServiceResponse {
    /**
     * jsonObject and jsonArray are fields reused by every callback, holding the latest page and
     * the record being read.
     */
    JSONObject jsonObject;
    JSONArray jsonArray;
    /**
     * lastRecordSongId is the id of the local song at index 30, read before the match pass deletes
     * 30 rows. It stays 0 when the table has 30 or fewer rows, which sends the chain straight to
     * load-more instead of the un-match pass. SongOffset is the offset the next load-more task
     * asks for.
     */
    int lastRecordSongId = 0, SongOffset = 0;
    Context context;
    Utill utill;
    MySQLiteHelper helper;
    Calendar calendar;
    Date cur_day;
    DateFormat dateFormat;
    /**
     * Formatted once at construction, so the time saved on a "No Record Found" reply is when this
     * object was built, not when that reply arrived.
     */
    String today;
    String TAG = "BackGroundUpdateService";

    public BackGroundUpdateNew(Context context) {
        this.context = context;
        utill = new Utill(context);
        helper = new MySQLiteHelper(context);
        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        today = dateFormat.format(cur_day);
        // The same four-part gate is checked before each task start, here and in OnResult. If any
        // part fails, the chain ends.
        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
            // The first request is always the match pass: 40 records from offset 0.
            UpdateSongTask task = new UpdateSongTask(40, 0, Constant.LOAD_MATCH_DATA_METHOD);
            // The delegate is set before execute so the result comes back to OnResult on this
            // object.
            task.delegate = BackGroundUpdateNew.this;
            task.execute();
        } else {
            // When the conditions are not met, no request is made and only the running flag is
            // cleared.
            ExitTask();
        }
    }

    /**
     * Called once per finished task. Method_Type names the pass that produced Result, and the
     * load-more case uses limit and offset to work out the next page.
     */
    @Override
    public void OnResult(String Result, int Method_Type, int limit, int offset) {
        switch (Method_Type) {
            // Load-more pass: stores a page, then moves the offset forward until the song cap is
            // reached.
            case Constant.LOAD_MORE_DATA_METHOD:

                try {
                    // The server marks an empty page with text containing "No Record Found". Any
                    // other reply is parsed as a JSON array, and a parse failure goes to the
                    // catch, which ends the run without saving an update date.
                    if (!Result.contains("No Record Found")) {
                        //get song data from web service with limit & offset
                        jsonArray = new JSONArray(Result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {

                                // optInt turns a missing id into 0 and optString turns missing
                                // text into an empty string. Names, artist, movie and actors pass
                                // through Html.fromHtml to become plain text, while lyrics are
                                // kept as received. ModifiedDate fills both modified-date fields.
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae = jsonObject.optString("Language");
                                son.Music = jsonObject.optString("Music");
                                son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();

                                // A return of 0 from AddSongList is taken to mean the insert added
                                // nothing, so the same values are then written with
                                // UpdateSongList. Together the two calls store a new song or
                                // refresh an existing one.
                                if (helper.AddSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                        son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date,
                                        son.Movie_name, son.Langugae, son.Music, son.Actors) == 0) {
                                    helper.UpdateSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                            son.Artist, son.Lyrics, son.Modified_date, son.Update_date,
                                            son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                }

                            }
                        }
                        // The next offset is the page just read plus its size; for example, offset
                        // 30 with limit 20 gives 50.
                        SongOffset = offset + limit;

                        // The gate is checked again after each page, so the chain stops once the
                        // screen turns on, the network drops, traffic rises or battery runs low.
                        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                            // With a cap of 100, offset 90 asks for another page and offset 110
                            // ends the run.
                            if (SongOffset < utill.GetSongLimit()) {
                                Log.d(TAG, "offset:" + SongOffset);
                                UpdateSongTask task = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                task.delegate = BackGroundUpdateNew.this;
                                task.execute();
                            } else {
                                ExitTask();
                            }
                        } else {
                            ExitTask();
                        }
                    } else {
                        // An empty reply means the server has nothing more to send, so the run is
                        // recorded as complete.
                        Log.d(TAG, "No Record Found");
                        //save current time
                        helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);
                        // Only the day of the month (1 to 31) is stored, taken from the calendar
                        // captured at construction.
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DAY_OF_MONTH));
                        ExitTask();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }

                break;

            // Un-match pass, reached when the match pass did not see the remembered song: one page
            // of 10 records from offset 40.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try {
                    if (!Result.contains("No Record Found")) {
                        //get next 10 records and store them until the remembered song is reached
                        jsonArray = new JSONArray(Result);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae = jsonObject.optString("Language");
                                son.Music = jsonObject.optString("Music");
                                son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();

                                // Reaching the remembered song stops the writing, so that song and
                                // any later records in this page are skipped. The break leaves
                                // only the for loop, so the follow-up below still runs.
                                if (son.SId == lastRecordSongId) {
                                    break;
                                }
                                if (helper.AddSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                        son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date,
                                        son.Movie_name, son.Langugae, son.Music, son.Actors) == 0) {
                                    //UpdateSongList -> if song exist
                                    helper.UpdateSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                            son.Artist, son.Lyrics, son.Modified_date, son.Update_date,
                                            son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                }

                            }
                        }

                        // Load-more always resumes at offset 30 here, whether or not the
                        // remembered song appeared in this page.
                        SongOffset = 30;
                        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                            Log.d(TAG, "offset:" + SongOffset);
                            UpdateSongTask task = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                            task.delegate = BackGroundUpdateNew.this;
                            task.execute();
                        } else {
                            ExitTask();
                        }

                    } else {
                        Log.d(TAG, "No Record Found");
                        //save current time
                        helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DAY_OF_MONTH));
                        ExitTask();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }

                break;

            // Match pass: deletes the first 30 local songs, then writes the newest server records
            // until the remembered song shows up.
            case Constant.LOAD_MATCH_DATA_METHOD:

                try {
                    // Set when the remembered song's id appears in this page.
                    boolean isMatc = false;
                    if (!Result.contains("No Record Found")) {
                        //get first 30 record and compare with all song table data
                        jsonArray = new JSONArray(Result);

                        //remember the id of the song at index 30 of the local table
                        if (helper.getAllSongList().size() > 30) {
                            // The size check above makes sure index 30 exists. If the lookup
                            // throws, lastRecordSongId keeps its earlier value, which is 0 on a
                            // new object.
                            try {
                                lastRecordSongId = helper.getAllSongList().get(30).getSId();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // The id must be read before this call changes the table, otherwise index
                        // 30 could name a different song.
                        helper.DeleteFirstNSong(30);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae = jsonObject.optString("Language");
                                son.Music = jsonObject.optString("Music");
                                son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();

                                // Finding the remembered id marks a match and stops the loop, so
                                // that record and later ones are not written.
                                if (son.SId == lastRecordSongId) {
                                    isMatc = true;
                                    break;
                                } else {
                                    if (helper.AddSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                            son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date,
                                            son.Movie_name, son.Langugae, son.Music, son.Actors) == 0) {
                                        //UpdateSongList -> if song exist
                                        helper.UpdateSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                                son.Artist, son.Lyrics, son.Modified_date, son.Update_date,
                                                son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                    }
                                }

                            }
                        }

                        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                            // Three routes follow. A match resumes load-more at offset 30. No
                            // match with a remembered id runs the un-match pass of 10 records at
                            // offset 40. No remembered id, for example with a table of 25 songs,
                            // goes straight to load-more at 30.
                            if (!isMatc) {
                                if (lastRecordSongId != 0) {
                                    UpdateSongTask task = new UpdateSongTask(10, 40, Constant.LOAD_UN_MATCH_DATA_METHOD);
                                    task.delegate = BackGroundUpdateNew.this;
                                    task.execute();

                                } else {
                                    SongOffset = 30;
                                    UpdateSongTask task = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                    task.delegate = BackGroundUpdateNew.this;
                                    task.execute();
                                }
                            } else {
                                SongOffset = 30;
                                UpdateSongTask task = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                task.delegate = BackGroundUpdateNew.this;
                                task.execute();
                            }
                        } else {
                            ExitTask();
                        }

                    } else {
                        Log.d(TAG, "No Record Found");
                        //save current time
                        helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DAY_OF_MONTH));
                        ExitTask();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }

                break;

            // Other method types are ignored and leave the running flag as it is.
            default:
                break;
        }

    }

    /**
     * Only resets the shared static flag Constant.IsTaskRunning; a task that has already started
     * is not cancelled.
     */
    public void ExitTask() {
        Constant.IsTaskRunning = false;
    }
}
