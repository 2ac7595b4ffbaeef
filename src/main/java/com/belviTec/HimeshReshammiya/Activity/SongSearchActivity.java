/*
 * Searches songs by name, shows the results in a paged list, writes each fetched song to the local
 * SQLite cache, and falls back to that cache when offline or when the first request fails. A
 * search starts from the keyboard's search action or a suggestion tap, both through
 * CheckAndGetData, which either starts the first-page task or reads the cache. The tasks answer
 * through OnTrueResult or OnErrorOccur, and the method identifier separates a first page, which
 * replaces songList and rebuilds the adapter, from a later page, which appends to it. Offset,
 * isLoading, songList and search_word are shared by these paths, and isLoading gates the scroll
 * listener so one load-more request runs at a time.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.Adapter.SongListAdapter;
import com.belviTec.HimeshReshammiya.CallBackInterface.SongSearchServiceResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SendEmailTask;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.MyAsyncTask.SongSearchServiceCallTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongSearchActivity extends AppCompatActivity implements SongSearchServiceResponse {
    @Bind(R.id.llMovieListActivity)
    LinearLayout linearLayout;

    @Bind(R.id.ac_textview)
    AutoCompleteTextView ac_textview;


    @Bind(R.id.lv_movie_list)
    ListView listView;

    @Bind(R.id.swipe_refresh_movie_list)
    SwipeRefreshLayout swipeRefreshLayout;

    View footer;
    Utill utill;
    /**
     * Number of songs already held, sent to the server as the paging offset: reset to 0 for a new
     * search and set to songList.size() before and after each load-more, so with 20 songs shown
     * the next request starts at 20.
     */
    int Offset = 0;

    /**
     * True while a load-more request is running, and also after a "No Record Found" reply, so
     * reaching the list end sends nothing more until the next task response sets it back to false.
     */
    boolean isLoading = false;
    int lastRecordMovieId = 0;
    JSONArray jsonArray;
    JSONObject jsonObject;
    ArrayList<RecentSearch> movie_suggestion_list;
    ArrayList<String> suggestion_list;
    InputMethodManager im;
    View view;

    SongListAdapter songListAdapter;
    /**
     * The same list object the adapter displays, so appending to it and calling
     * notifyDataSetChanged updates the screen. It is null until the first search fills it.
     */
    ArrayList<Song> songList;
    ProgressDialog dialog;
    LayoutInflater inflater;

    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;

    @Bind(R.id.adView)
    AdView adView;

    /**
     * Text of the last accepted search with its spaces kept; load-more requests reuse it so later
     * pages match the first query.
     */
    String search_word = "";
    MySQLiteHelper helper;
    String TAG = "#############";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_search);
        // Must run before Declaration and Initialisation, which use the bound views; before it
        // they are null.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from Lollipop, so older devices keep the theme's status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Declaration() {
        // The pull-to-refresh gesture is turned off; the layout is used only as a container here.
        swipeRefreshLayout.setEnabled(false);
        utill = new Utill(this);
        dialog = new ProgressDialog(this, R.style.MyTheme);

        helper = new MySQLiteHelper(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The footer is the loading row shown below the list. It is inflated without a parent so
        // the ListView can own it.
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        listView.setDivider(null);
        // The guard keeps the footer from being added twice. It is added here, before any adapter
        // is set, because older Android versions only accept footers added before setAdapter.
        if (listView.getFooterViewsCount() <= 0) {
            listView.addFooterView(footer);
        }
    }

    private void Initialisation() {
        adVertisement();

        ac_textview.setHint(getResources().getString(R.string.song_hint));
        ac_textview.setSingleLine(true);
        ac_textview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Opening the suggestion drop-down on focus shows suggestions before the user types
        // anything.
        ac_textview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) ac_textview.showDropDown();
            }
        });
        // Picking a suggestion puts its text in the field, then the same checks as a typed search
        // run.
        ac_textview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckAndGetData();
            }
        });
        ac_textview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CheckAndGetData();
                }
                // Returning false leaves the editor's default handling of the action in place
                // after the search starts.
                return false;
            }
        });
    }


    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * The length checks ignore spaces: "   " gives the empty-name message, "a b" counts as 2 and
     * gives the character-limit message, and "abc" starts a search.
     */
    private void CheckAndGetData() {
        String chk = ac_textview.getText().toString().replace(" ", "");
        if (chk.length() == 0) {
            utill.snackBar(linearLayout, getResources().getString(R.string.song_name_error));
        } else if (chk.length() > 2) {
            setKeybordClose();
            // The stored word keeps its spaces, so the server and the cache get the text as typed.
            search_word = ac_textview.getText().toString();
            if (utill.isInternetConnection()) {
                // A new search starts from the first page, whatever the earlier search had
                // reached.
                Offset = 0;
                ServiceCallTask();
            } else {
                // Offline: fall back to previously cached search results
                try {
                    // Offline path: songs cached by earlier online searches are shown. An empty
                    // result or a failing lookup both give the no-internet message.
                    songList = helper.GetSearchSongBySongName(search_word);
                    if (songList.size() > 0) {
                        SetArrayToAdapter();
                    } else {
                        utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_internet));
                }
            }
        } else {
            utill.snackBar(linearLayout, getResources().getString(R.string.movie_character_limit));
        }
    }

    /**
     * Each call builds a new adapter over the current songList and replaces the scroll listener.
     * It is used for first pages and cache results, while later pages only notify the existing
     * adapter.
     */
    private void SetArrayToAdapter() {
        songListAdapter = new SongListAdapter(songList, SongSearchActivity.this);
        listView.setAdapter(songListAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the end of the list is visible
                int total = firstVisibleItem + visibleItemCount;
                // totalItemCount includes the footer row. With 20 songs it is 21, so first 12 plus
                // 8 visible gives 20 and nothing loads, while first 13 plus 8 gives 21 and a load
                // starts.
                if (total == totalItemCount) {
                    if (!isLoading) {
                        // Continuing from the current list size asks the server for the songs
                        // after those already shown.
                        Offset = songList.size();
                        LoadMoreData();
                    }
                }
            }
        });
    }

    /**
     * The dialog opened here is closed in OnTrueResult or OnErrorOccur. The
     * LOAD_FROM_SERVER_METHOD identifier tells those callbacks to treat the reply as a first page.
     */
    private void ServiceCallTask() {
        dialog.show();
        Log.d(TAG, "ServiceCallTask offset: " + Offset);
        SongSearchServiceCallTask callTask = new SongSearchServiceCallTask(search_word,
                Integer.toString(Constant.DATA_LIMIT), Integer.toString(Offset), Constant.LOAD_FROM_SERVER_METHOD);
        // The callback must be set before execute so the reply reaches this activity.
        callTask.songSearchServiceResponse = this;
        callTask.execute();
    }

    private void LoadMoreData() {
        Log.d(TAG, "Offset :" + Offset);
        // Without a connection nothing is sent and isLoading stays false, so the next scroll to
        // the end tries again.
        if (utill.isInternetConnection()) {
            // Set before the task starts so the many onScroll events fired while the end stays
            // visible do not send duplicate requests.
            isLoading = true;
            SongSearchServiceCallTask callTask = new SongSearchServiceCallTask(search_word,
                    Integer.toString(Constant.DATA_LIMIT), Integer.toString(Offset),
                    Constant.LOAD_MORE_DATA_METHOD);
            callTask.songSearchServiceResponse = this;
            callTask.execute();
        }
    }


    private void setKeybordClose() {
        Log.d(TAG, "method call close keyboard");
        // The keyboard is hidden through the focused view's window token; with no focused view,
        // nothing is hidden.
        view = this.getCurrentFocus();
        if (view != null) {
            Log.d(TAG, "close keyboard");
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void SendErrorMail(String error, String MethodName) {
        // The subject joins the error-subject constant, "4 " and the package name. The body comes
        // from the Utill helper, built from the method name and error text.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "4 " + this
                .getPackageName(), utill.GetFullStringWithPackage(SongSearchActivity.this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    @OnClick(R.id.iv_search_cancel)
    public void setSerchCancle() {
        ac_textview.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setSerchBack() {
        onBackPressed();
    }


    @Override
    public void OnTrueResult(String response, int method_identifier) {
        Log.d(TAG, "OnProcessFinish");
        // Reset before branching so a finished request, successful or not, lets scrolling request
        // the next page again.
        isLoading = false;
        dialog.cancel();
        // The footer is shown by default and hidden only when the server reports no more records.
        footer.setVisibility(View.VISIBLE);
        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // The reply is compared as a whole to a quoted JSON string. Any other text,
                // including an empty array, goes to the parsing branch.
                if (response.equals("\"No Record Found\"")) {
                    footer.setVisibility(View.GONE);
                    utill.snackBar(linearLayout, getResources().getString(R.string.no_match_record_found));
                    // Leaving isLoading true after an empty first page stops the scroll listener
                    // from asking for more pages of this search.
                    isLoading = true;
                } else {
                    try {
                        // On the first online search songList is still null, so clear throws. The
                        // catch then creates the list that the adapter will share.
                        songList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        songList = new ArrayList<>();
                    }
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                // optInt gives 0 and optString gives an empty string when a key is
                                // missing, so a partial record still becomes a Song.
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                // Html.fromHtml turns HTML entities and tags in display text into
                                // plain text before the text is stored or shown.
                                son.SongName = (Html.fromHtml(jsonObject.optString("SongName")).toString());
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist = (Html.fromHtml(jsonObject.optString("Artist")).toString());
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                // Song_modify_date and Modified_date are both read from the
                                // ModifiedDate key.
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Actors = (Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString());
                                son.Movie_name = (Html.fromHtml(jsonObject.optString("MovieName")).toString());
                                son.Music = (Html.fromHtml(jsonObject.optString("Music")).toString());
                                son.Langugae = (Html.fromHtml(jsonObject.optString("Language")).toString());
                                songList.add(son);
                                // Each song is also written to the cache that the offline search
                                // and the first-page error fallback read back by song name.
                                helper.AddSearchSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                        son.Artist, son.Lyrics, son.Modified_date, son.Update_date,
                                        son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                            }
                        }
                        // Runs once after the loop, so the list appears with the whole first page.
                        SetArrayToAdapter();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SendErrorMail(e.toString(), " OnTrueResult -> case: LOAD_FROM_SERVER_METHOD ");
                        // songList, cleared above, is the list on screen, so the list is told.
                        if (songListAdapter != null) songListAdapter.notifyDataSetChanged();
                        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                if (response.equals("\"No Record Found\"")) {
                    // No more records: hiding the footer and leaving isLoading true stops paging
                    // for this search.
                    footer.setVisibility(View.GONE);
                    isLoading = true;
                } else {
                    try {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName = (Html.fromHtml(jsonObject.optString("SongName")).toString());
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist = (Html.fromHtml(jsonObject.optString("Artist")).toString());
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Actors = (Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString());
                                son.Movie_name = (Html.fromHtml(jsonObject.optString("MovieName")).toString());
                                son.Music = (Html.fromHtml(jsonObject.optString("Music")).toString());
                                son.Langugae = (Html.fromHtml(jsonObject.optString("Language")).toString());

                                // Appended to the list the current adapter already displays, after
                                // the songs from earlier pages.
                                songList.add(son);
                                helper.AddSearchSongList(son.SId, son.MId, son.SongName, son.Release_date,
                                        son.Artist, son.Lyrics, son.Modified_date, son.Update_date,
                                        son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                            }
                        }
                        // The first visible row is saved and restored around the refresh so the
                        // list stays where the user scrolled instead of jumping.
                        int first_cell = listView.getFirstVisiblePosition();
                        songListAdapter.notifyDataSetChanged();
                        listView.setSelection(first_cell);
                        // Matches the new list size, e.g. 20 songs plus a page of 20 gives an
                        // offset of 40 for the next request.
                        Offset = songList.size();
                        Log.d(TAG, "songList.size" + songList.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SendErrorMail(e.toString(), " OnTrueResult -> case: LOAD_MORE_DATA_METHOD ");
                        // On a parse error the list keeps the songs added before the failing
                        // element, and Offset is left as it was.
                        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                }
                break;
        }
    }

    @Override
    public void OnErrorOccur(String error, int method_identifier) {
        // Reset so a failed request does not block later load-more attempts.
        isLoading = false;
        dialog.dismiss();
        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    // A failed first page falls back to the cached songs for the same search word,
                    // the same lookup as the offline path.
                    songList = helper.GetSearchSongBySongName(search_word);
                    if (songList.size() > 0) {
                        SetArrayToAdapter();
                    } else {
                        // The list on screen becomes songList, which later pages fill.
                        if (songListAdapter != null) SetArrayToAdapter();
                        utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                    }
                } catch (Exception e) {
                    utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // A failed later page only shows a message. The songs already shown stay, and
                // reaching the end again sends a new request.
                utill.snackBar(linearLayout, getResources().getString(R.string.something_went_wrong));
                break;
        }
        // Both failure cases also mail the error text, after the user has been told.
        SendErrorMail(error, "OnError");
    }
}
