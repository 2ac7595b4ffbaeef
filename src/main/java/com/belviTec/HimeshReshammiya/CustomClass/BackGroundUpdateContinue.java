/*
 * Keeps the local SQLite song table in step with a remote song service by fetching pages one
 * request at a time. The constructor stamps today's date, checks the four Utill gating conditions
 * and starts the chain with an UpdateSongTask of limit 40 at offset 0 tagged
 * LOAD_MATCH_DATA_METHOD, with this object as its delegate. Each reply comes back through
 * OnResult, which parses the JSON songs, inserts each one or falls back to updating it, and then
 * either starts the next UpdateSongTask or calls ExitTask. The chain goes from the first (match)
 * page to either one 10-song "un-match" page or the "more" pages. The "more" pages keep advancing
 * SongOffset until it reaches utill.GetSongLimit(). A "No Record Found" reply records today's date
 * in the settings table and in shared preferences. ExitTask clears the static
 * Constant.IsTaskRunning flag.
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

public class BackGroundUpdateContinue implements UpdateSongServiceResponse {

    Context context;
    DateFormat dateFormat;
    /**
     * Captured once in the constructor, so every date written during this run reflects when the
     * object was created, even if later pages arrive much later.
     */
    Date cur_day;
    String today;
    Calendar calendar;
    Utill utill;
    /**
     * Both JSON fields are reused by whichever response is being handled. Requests are chained one
     * after another, so only one reply is parsed at a time.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    MySQLiteHelper helper;
    /**
     * Song id read from index 30 of the local list before the first page is stored. It stays 0
     * when the list has 30 or fewer songs, and 0 is treated as "no marker" later on.
     */
    int lastRecordSongId = 0;

    /**
     * Offset for the next request. It stays 0 until OnResult sets it from limit + offset or from
     * the local song count.
     */
    int SongOffset = 0;
    String TAG = "BackGroundUpdateService";

    /**
     * Performs the whole setup and the first network call at once, so creating the object is what
     * starts a run. There is no separate start method.
     */
    public BackGroundUpdateContinue(Context context) {
        this.context = context;
        utill = new Utill(context);
        helper = new MySQLiteHelper(context);
        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        // This string is the value UpdateSettingTABLE stores whenever the service reports no
        // records.
        today = dateFormat.format(cur_day);
        // The same four conditions are re-evaluated before every later request too, so a run stops
        // as soon as any of them changes between pages.
        if (utill.isInternetConnection() && !utill.isScreenOn(context)
                && utill.isLowTraffic() && !utill.IsLowBattery()) {
            Log.d(TAG, "limit:40" + "offset:" + SongOffset);
            // SongOffset is still 0 here, so the first page always asks for the first 40 songs and
            // is tagged so that OnResult handles it in the LOAD_MATCH_DATA_METHOD branch.
            UpdateSongTask updateSongTask = new UpdateSongTask(40, SongOffset, Constant.LOAD_MATCH_DATA_METHOD);
            // The delegate must be assigned before execute(), or the finished task would have no
            // object to deliver OnResult to.
            updateSongTask.delegate = BackGroundUpdateContinue.this;
            updateSongTask.execute();
        }else {
            ExitTask();           //when any of the condition fail then its simply turn down Task
        }
    }

    /**
     * Dispatches on the tag given when the finished UpdateSongTask was built. The code treats
     * limit and offset as that request's values and adds them to get the next page. An unknown tag
     * returns without calling ExitTask, so IsTaskRunning is left as it was.
     */
    @Override
    public void OnResult(String response, int method_identifier, int limit, int offset) {
        switch (method_identifier) {
            case Constant.LOAD_MORE_DATA_METHOD:                //continue fetching bunches from the current offset
                try {
                    // The raw text is checked before any JSON parsing. Any reply containing this
                    // phrase ends the run as a normal completion, not as an error.
                    if (response.contains("No Record Found")) {
                        Log.d(TAG, "No Record Found");
                        helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);                                                                                                        //update date and also put day in sharedpreference to prevent continues service call
                        // Only the day of the month is stored in the preference. Comparing against
                        // it alone cannot tell the same day in different months apart.
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DAY_OF_MONTH));
                        ExitTask();
                    } else {
                        // A reply that is neither the no-record text nor a valid JSON array throws
                        // here and ends in the catch block below with ExitTask.
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();                                                                                                                                          //declare a Song object and parse this object
                                // optInt returns 0 for a missing or non-numeric field, so a
                                // malformed entry is stored with id 0 rather than being rejected.
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                // Html.fromHtml turns HTML entities and tags in the server text
                                // into plain characters before storage. Lyrics, dates, Language
                                // and Music are stored as received.
                                son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                // Song_modify_date is filled from the same ModifiedDate key as
                                // Modified_date, so the two columns always hold equal values in
                                // this code.
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae = jsonObject.optString("Language");
                                son.Music = jsonObject.optString("Music");
                                son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                // When AddSongList returns 0, the identical values are passed to
                                // UpdateSongList. This makes each entry an insert-or-update keyed
                                // by whatever AddSongList checks.
                                if (helper.AddSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors) == 0) {
                                    helper.UpdateSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                }
                            }
                        }
                        //advance offset value
                        SongOffset = limit + offset;
                        // Example: limit 20 at offset 40 gives SongOffset 60. If GetSongLimit()
                        // returns 100, the loop continues, and the run stops once SongOffset
                        // reaches 100.
                        if (SongOffset < utill.GetSongLimit()) {
                            Log.d(TAG, "offset:" + SongOffset);
                            if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                                // Follow-up pages use GetBunchDataLimit() rather than the fixed 40
                                // of the first request, and they keep the same tag so this branch
                                // handles them again.
                                UpdateSongTask updateSongTask = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                updateSongTask.delegate = BackGroundUpdateContinue.this;
                                updateSongTask.execute();                                                                                //service called Again But now contais Increased Offset
                            }else {
                                ExitTask();           //when any of the condition fail then its simply turn down Task
                            }
                        } else {
                            ExitTask();                 //when it arrive the end of Song avaliable list
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                return;
            case Constant.LOAD_MATCH_DATA_METHOD:               //first bunch of the update run
                try {
                    if (response.contains("No Record Found")) {
                        Log.d(TAG, "No Record Found");
                        helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);  //update date and also put day in sharedpreference to prevent continues service call
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DAY_OF_MONTH));
                        ExitTask();
                    } else {
                        //remember the song id at position 30, delete the first 30 songs and store the new bunch until that id is reached
                        jsonArray = new JSONArray(response);
                        boolean IsDuplicate = false;
                        // Index 30 is the 31st entry, which only exists when the list holds more
                        // than 30 songs. Any exception is printed and leaves lastRecordSongId
                        // unchanged.
                        if (helper.getAllSongList().size() > 30) {
                            try {
                                lastRecordSongId = helper.getAllSongList().get(30).getSId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The marker id is read before this call, so it survives the removal of
                        // the first 30 local rows. The call is made whatever the list size is.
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
                                // Stops at the first song whose id equals the marker, before
                                // storing it. Example: if the marker id is the 13th array entry,
                                // entries 0 to 11 are stored and the rest of the page is skipped.
                                if (son.SId == lastRecordSongId) {
                                    IsDuplicate = true;
                                    break;
                                }
                                if (helper.AddSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors) == 0) {
                                    helper.UpdateSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                }
                            }
                        }
                        //if constraints are positive then call service
                        if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                            Log.d(TAG, "limit:10" + "offset:" + 40);
                            if (!IsDuplicate) {
                                // The marker existed but never appeared in this page, so one extra
                                // page of 10 songs starting at offset 40 is requested. That is the
                                // slice directly after the first 40 songs.
                                if (lastRecordSongId != 0) {                              //last record id not reached: call again with limit:10 and offset:40
                                    UpdateSongTask updateSongTask = new UpdateSongTask(10, 40, Constant.LOAD_UN_MATCH_DATA_METHOD);
                                    updateSongTask.delegate = BackGroundUpdateContinue.this;
                                    updateSongTask.execute();
                                } else {                                               //no last record id: continue from the current song count
                                    // Without a marker, paging resumes from the current local row
                                    // count. Example: 70 stored songs gives a next request at
                                    // offset 70.
                                    SongOffset = helper.getAllSongList().size();
                                    UpdateSongTask updateSongTask = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                    updateSongTask.delegate = BackGroundUpdateContinue.this;
                                    updateSongTask.execute();
                                }
                            } else {
                                // The marker was found, so the local list is treated as caught up
                                // at its start, and paging continues from the local row count, the
                                // same way as the no-marker case.
                                SongOffset = helper.getAllSongList().size();
                                UpdateSongTask updateSongTask = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                updateSongTask.delegate = BackGroundUpdateContinue.this;
                                updateSongTask.execute();
                            }
                        } else {
                            ExitTask();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                return;
            // Reached only after the 10-at-40 request above. This branch stores the page and then
            // always switches to the LOAD_MORE_DATA_METHOD paging.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:                         //bunch with limit 10 and offset 40, then continue from the advanced offset
                try {
                    if (response.contains("No Record Found")) {
                        Log.d(TAG, "No Record Found");
                        helper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, today);  //update date and also put day in sharedpreference to prevent continues service call
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DAY_OF_MONTH));
                        ExitTask();
                    } else {
                        jsonArray = new JSONArray(response);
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
                                if (helper.AddSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors) == 0) {
                                    helper.UpdateSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                }
                            }
                        }
                        // With the request made above, limit 10 plus offset 40 gives a SongOffset
                        // of 50 for the first "more" page.
                        SongOffset = limit + offset;
                        Log.d(TAG, "offset:" + SongOffset);
                        // If GetSongLimit() is 50 or less, the run ends here without requesting
                        // any further pages.
                        if (SongOffset < utill.GetSongLimit()) {
                            if (utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()) {
                                UpdateSongTask updateSongTask = new UpdateSongTask(utill.GetBunchDataLimit(), SongOffset, Constant.LOAD_MORE_DATA_METHOD);
                                updateSongTask.delegate = BackGroundUpdateContinue.this;
                                updateSongTask.execute();
                            } else {
                                ExitTask();
                            }
                        } else {
                            ExitTask();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                return;
            default:
                return;
        }
    }

    /**
     * This is the only way a run ends: it just clears the shared flag. It does not cancel a
     * request already executing, and it does not write the settings date, which is stored only on
     * "No Record Found" replies.
     */
    public void ExitTask() {
        Log.d(TAG, "ExitTask");
        Constant.IsTaskRunning = false;
    }

}
