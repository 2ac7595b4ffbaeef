/*
 * Provides a singer search screen: a list of singer names to pick from and, once a name is picked,
 * a paged list of that singer's songs. Singer names are read from a local database. When the
 * stored flag is unset, they are first fetched from a server, and the reply arrives in
 * OnResultCome. Picking a name starts a song request whose replies arrive in OnProcessFinish,
 * which branches on whether the request was for the first page or a further one. The fields
 * offset, isLoading, search_word and server_song_List carry paging state between the request, the
 * scroll listener and the reply. Without a connection, songs are read through the database helper,
 * to which each song reply also writes.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.Adapter.NameHintAdapter;
import com.belviTec.HimeshReshammiya.Adapter.SearchSongListAdapter;
import com.belviTec.HimeshReshammiya.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.HimeshReshammiya.CallBackInterface.SearchServiceResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.CustomClass.SendEmailTask;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.MyAsyncTask.GetAllSingerNameServiceCallTask;
import com.belviTec.HimeshReshammiya.MyAsyncTask.SearchServiceCallTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Delegate for both kinds of task: OnResultCome handles the singer name reply, OnProcessFinish
 * handles song replies, and OnErrorThrow and OnError are the error callbacks.
 */
public class SingerSongsSearchActivity extends AppCompatActivity implements NameSearchServiceResponse, SearchServiceResponse {
    /**
     * The fields below are filled by ButterKnife.bind in onCreate and must not be used before it;
     * their names must match those the binder assigns.
     */
    @Bind(R.id.lv_hint)
    ListView lv_hint;
    @Bind(R.id.lv_dialogues)
    ListView lv_dialogues;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.ll_dialog_list)
    LinearLayout ll_dialog_list;
    @Bind(R.id.ll_hint_list)
    LinearLayout ll_hint_list;
    @Bind(R.id.tv_no_record_found)
    TextView tv_no_record_found;
    @Bind(R.id.adView)
    AdView adView;
    /**
     * Filter of the current hint adapter; it is set only when hints were read from the database,
     * which is also the only case where the text watcher using it is added.
     */
    Filter filter;
    InputMethodManager im;
    SearchSongListAdapter serachSongListAdapter;
    NameHintAdapter hintAdapter;
    MySQLiteHelper helper;
    LayoutInflater inflater;
    /**
     * One spinner shared by the singer name fetch and the song requests: shown before a request,
     * dismissed in the reply callbacks.
     */
    ProgressDialog dialog;
    View footer;
    JSONArray jsonArray;
    JSONObject jsonObject;
    View view;
    /**
     * Stays true until a singer is picked from the hints. While true, the search back button
     * leaves the screen and the cancel button does nothing on empty text.
     */
    boolean firstSearch = true;
    /**
     * Row offset sent with the next song request. It is reset to 0 for a new singer, advanced by
     * DATA_LIMIT after each page, and set to the cached row count when offline.
     */
    int offset = 0;
    /**
     * True while a page request is in flight, or after the server reported no further records.
     * While true, scrolling to the end starts no request.
     */
    boolean isLoading = false;
    ArrayList<RecentSearch> hintList;
    /**
     * Rows behind the song adapter. Later pages are appended to this same list, and
     * notifyDataSetChanged then relies on the adapter built from it in SetArrayToAdapter.
     */
    ArrayList<Song> server_song_List;
    /**
     * Name of the singer being shown. It is used by load-more requests and offline database reads.
     */
    String search_word = "";
    Utill utill;
    String TAG = "#############";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before Declaration and HintInitialisation, which use the bound
        // views. Declaration in turn creates helper, utill and dialog, which HintInitialisation
        // needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogues_by_actor);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        HintInitialisation();
    }

    /**
     * Starts the screen in search mode, with the search bar shown and the header bar hidden, and
     * builds the shared helper, spinner and list footer.
     */
    private void Declaration() {
        helper = new MySQLiteHelper(this);
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.setHint(getResources().getString(R.string.singer_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        utill = new Utill(this);
        // The empty view shows while the song list has no adapter or no rows, so
        // tv_no_record_found's text is what the user sees then.
        lv_dialogues.setEmptyView(tv_no_record_found);
        lv_dialogues.setDivider(null);
        dialog = new ProgressDialog(this, R.style.MyTheme);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent; a ListView sets a footer's layout params itself.
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // Added once, before any adapter is set, and kept for every adapter set later; its
        // visibility, not its presence, tells the user whether more pages are coming.
        if (lv_dialogues.getFooterViewsCount() <= 0) {
            lv_dialogues.addFooterView(footer);
        }

    }


    /**
     * The hint names are fetched from the server only while the stored flag is false and a
     * connection exists. In every other case the names stored in the database are used. The server
     * reply returns through OnResultCome, which sets the flag and, when names came, calls this
     * method again, so that second pass reads the database.
     */
    private void HintInitialisation() {
        // The banner ad is requested each time this runs, including the second pass made from
        // OnResultCome.
        adVertisement();
        if (!SaveSharedPreference.GetIsSingerHintNameStore(this)) {
            if (utill.isInternetConnection()) {
                dialog.show();
                GetAllSingerNameServiceCallTask singerNameServiceCallTask = new GetAllSingerNameServiceCallTask();
                singerNameServiceCallTask.delegate = this;
                singerNameServiceCallTask.execute();
            } else {
                GetHintNameFromDatabase();
            }
        } else {
            GetHintNameFromDatabase();
        }
    }

    /**
     * Loads a banner into adView using a default request.
     */
    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * With stored names, wires the hint list: the adapter, its filter, row clicks that start a
     * song search, and a text watcher that filters as the user types. With no stored names, it
     * asks the server again, or shows an error when offline.
     */
    private void GetHintNameFromDatabase() {
        hintList = helper.GetRecentSearchSingerName();
        if (hintList.size() > 0) {
            hintAdapter = new NameHintAdapter(this, hintList);
            filter = hintAdapter.getFilter();
            lv_hint.setAdapter(hintAdapter);
            lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Switches from search mode to the song view with the picked name as header,
                    // and resets paging to offset 0 before the first-page request. The spinner
                    // shown here is dismissed by the reply, or in the offline path of
                    // CheckAndGetData.
                    tv_no_record_found.setText("");
                    firstSearch = false;
                    ll_main.setVisibility(View.VISIBLE);
                    ll_search.setVisibility(View.GONE);
                    tv_header.setText(hintAdapter.hintList.get(position).getItemName());
                    // Clearing the text fires the watcher below with empty text, so the hint
                    // filter is reset for the next search.
                    et_search.setText("");
                    setKeyboardClose();
                    search_word = hintAdapter.hintList.get(position).getItemName();
                    offset = 0;
                    dialog.show();
                    CheckAndGetData(search_word);
                    CloseHintList();

                }
            });
            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filter.filter matches off the UI thread and publishes the result to the
                    // adapter later, so the hint list updates shortly after each keystroke.
                    filter.filter(s);
                    lv_hint.setFilterText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else {
            // No names were stored: fetch them again when online. Offline, there is nothing to
            // show, so only an error appears.
            if (utill.isInternetConnection()) {
                dialog.show();
                GetAllSingerNameServiceCallTask singerNameServiceCallTask = new GetAllSingerNameServiceCallTask();
                singerNameServiceCallTask.delegate = this;
                singerNameServiceCallTask.execute();
            } else {
               utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    public void CheckAndGetData(String searchWord) {
        // Online, requests the first page for searchWord at the current offset with
        // LOAD_FROM_SERVER_METHOD, so the reply takes the first-page branch of OnProcessFinish.
        // The online path uses the parameter, but the offline path reads the field search_word, so
        // callers set both to the same name.
        if (utill.isInternetConnection()) {
            SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(searchWord, Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            searchServiceCallTask.delegate = this;
            searchServiceCallTask.execute();
            // Emptying the list shows the empty view until the reply arrives.
            lv_dialogues.setAdapter(null);
        } else {
            dialog.dismiss();
            lv_dialogues.setAdapter(null);
            // Any failure reading the database shows the same no-internet message as an empty
            // result.
            try {
                server_song_List = helper.getSearchSongBySinger(search_word);
                // A page fetched later online continues after the cached rows shown here.
                offset = server_song_List.size();
                if (server_song_List.size() > 0)
                    SetArrayToAdapter();
                else
                    utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
            } catch (Exception e) {
                utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
            }
        }

    }

    private void LoadMoreData() {
        // Requests the next page at offset with LOAD_MORE_DATA_METHOD, so the reply is appended to
        // server_song_List instead of replacing it. isLoading blocks further scroll-triggered
        // requests until OnProcessFinish clears it.
        if (utill.isInternetConnection()) {
            isLoading = true;
            // Shown again, as the end of an earlier search may have hidden it.
            footer.setVisibility(View.VISIBLE);
            SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(search_word, Constant.GET_SONG_BY_SINGER_NAME_ENDPOINT, Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            searchServiceCallTask.delegate = this;
            searchServiceCallTask.execute();
        } else {
            // Offline, isLoading stays false, so each scroll event that reaches the end tries
            // again and shows the message again.
            footer.setVisibility(View.GONE);
            utill.snackBar(linearlayout,getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Builds a new adapter over server_song_List and installs the paging scroll listener. Each
     * call replaces the previous adapter and listener.
     */
    public void SetArrayToAdapter() {
        CloseHintList();
        serachSongListAdapter = new SearchSongListAdapter(server_song_List, this);
        lv_dialogues.setAdapter(null);
        lv_dialogues.setAdapter(serachSongListAdapter);
        lv_dialogues.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Paging triggers when the last visible row is the last row, and the footer counts
                // as a row. For example, first 10 plus 5 visible gives 15, which equals a total of
                // 15 (14 songs plus the footer), so the next page loads. isLoading is true while
                // a page is being fetched and stays true after a "No Record Found" reply, so
                // scrolling requests no page until a later reply resets it.
                int total = firstVisibleItem + visibleItemCount;
                if (total == totalItemCount && !isLoading) {
                    LoadMoreData();
                }
            }
        });

    }

    /**
     * The hint list and the song list share the screen; these two methods keep exactly one of
     * their containers visible.
     */
    public void OpenHintList() {
        ll_hint_list.setVisibility(View.VISIBLE);
        ll_dialog_list.setVisibility(View.GONE);

    }

    public void CloseHintList() {
        ll_hint_list.setVisibility(View.GONE);
        ll_dialog_list.setVisibility(View.VISIBLE);


    }

    @OnClick(R.id.iv_search_canclce)
    public void iv_search_cancel() {
        if (et_search.getText().toString().matches("")) {
            if (!firstSearch) {
                setIvSearchBack();
            }
        } else {
            et_search.setText("");
        }


    }

    /**
     * Hides the keyboard using the window token of the focused view; with no focused view, it does
     * nothing.
     */
    public void setKeyboardClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * toggleSoftInput flips the keyboard state rather than only showing it, so calling this while
     * the keyboard is already open closes it.
     */
    public void setKeyboardOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack() {
        if (firstSearch) {
            onBackPressed();
        } else {
            setKeyboardClose();
            et_search.setText("");
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_search)
    public void setSearchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        OpenHintList();
        et_search.requestFocus();
        setKeyboardOpen();
    }

    @OnClick(R.id.iv_back_home)
    public void setIvBack() {
        onBackPressed();
    }

    /**
     * Sends an error report through SendEmailTask. The subject joins EMAIL_SUBJECT_ERROR, "4 " and
     * the package name. The body comes from utill.GetFullStringWithPackage, given the method name
     * and the error text.
     */
    public void SendErrorMail(String error, String MethodName) {
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "4 " + this.getPackageName(), utill.GetFullStringWithPackage(this, MethodName, error).toString());
        sendEmailTask.execute();
    }

    @Override
    public void OnResultCome(String response, int method_identifier) {
                    /*Singer name result come*/
        try {
            jsonArray = new JSONArray(response);
            // A reply that is not a JSON array fails before this delete, so the names stored
            // earlier survive it.
            helper.DeleteRecentSearchByType(Constant.RS_SINGER);
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null)
                    helper.AddRecentSearch(jsonObject.optString("SingerName"), Constant.RS_SINGER);
            }
            // Set before HintInitialisation is called again, so that call reads the database
            // instead of starting another fetch.
            SaveSharedPreference.SetIsSingerHintNameStore(SingerSongsSearchActivity.this, true);
            // An empty list stores nothing, so reading the hints again would fetch once more.
            if (jsonArray.length() > 0) {
                HintInitialisation();
            } else {
                utill.snackBar(linearlayout,getResources().getString(R.string.no_match_record_found));
            }
            // Dismissed only after the hint list is rebuilt, so the spinner covers both the reply
            // and the database read.
            dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
            dialog.dismiss();
            SendErrorMail(e.toString(), "OnProcessFinish");
        }
}

    @Override
    public void OnErrorThrow(String error, int method_identifier) {
        // Shows a generic error and closes the spinner. The stored flag stays unset and no hint
        // list is built.
        utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
        dialog.dismiss();
    }

    @Override
    public void OnProcessFinish(String response, int method_identifier) {
        dialog.dismiss();
        // Cleared before the switch; the end-of-results branches set it back to true.
        isLoading = false;
        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:
                // A first page starts a new list, so the rows of an earlier singer are dropped.
                server_song_List = new ArrayList<>();
                server_song_List.clear();
                try {
                    // Checked before parsing, since this reply is not a JSON array. The text shows
                    // through the empty view because CheckAndGetData already emptied the list.
                    if (response.contains("No Record Found")) {
                        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
                        footer.setVisibility(View.GONE);
                        isLoading = true;
                    } else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                // Html.fromHtml turns tags and entities in the name-like fields
                                // into plain text; Lyrics and the date fields are kept as
                                // received.
                                son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae = jsonObject.optString("Language");
                                son.Music = jsonObject.optString("Music");
                                son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                server_song_List.add(son);
                                helper.AddSearchSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                            }

                        }
                        // offset moves by the page size, not by the rows received. With a page
                        // size of 20, offset 0 becomes 20 whether 20 or 7 songs came.
                        offset += Constant.DATA_LIMIT;
                        SetArrayToAdapter();
                    }
                } catch (JSONException e) {
                    // A malformed first page is logged and mailed, then falls back to the songs
                    // stored for search_word in the database.
                    e.printStackTrace();
                    Log.d(TAG, e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish->Constant.LOAD_FROM_SERVER_METHOD:");
                    try {
                        server_song_List = helper.getSearchSongBySinger(search_word);
                        if (server_song_List.size() > 0)
                            SetArrayToAdapter();
                        else
                            utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
                    } catch (Exception ex) {
                        utill.snackBar(linearlayout,getResources().getString(R.string.something_went_wrong));
                    }

                }
                break;
            // Next pages go into the list the current adapter already shows, so the adapter is
            // refreshed instead of rebuilt.
            case Constant.LOAD_MORE_DATA_METHOD:
                /*Geting response and add into the array-list*/
                try {
                    if (response.contains("No Record Found")) {
                        isLoading = true;
                        // Hiding the footer makes the list end at the last song.
                        footer.setVisibility(View.GONE);
                    } else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName = Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Release_date = jsonObject.optString("ReleaseDate");
                                son.Artist = Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Modified_date = jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name = Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae = jsonObject.optString("Language");
                                son.Music = jsonObject.optString("Music");
                                son.Actors = Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                server_song_List.add(son);
                                // A failure saving one song is only printed, so the rest of the
                                // page is still added.
                                try {
                                    helper.AddSearchSongList(son.SId, son.MId, son.SongName, son.Release_date, son.Artist, son.Lyrics, son.Modified_date, son.Update_date, son.Song_modify_date, son.Movie_name, son.Langugae, son.Music, son.Actors);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // The first visible row is read before the refresh and restored after it,
                        // so the list does not jump when rows are added below.
                        int first_cell = lv_dialogues.getFirstVisiblePosition();
                        serachSongListAdapter.notifyDataSetChanged();
                        lv_dialogues.setSelection(first_cell);
                        offset += Constant.DATA_LIMIT;
                    }
                } catch (JSONException e) {
                    // A malformed next page only logs and mails the error. offset does not move
                    // and isLoading is already false, so the next scroll to the end asks for the
                    // same offset again.
                    Log.d(TAG, "Error: " + e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish -> Constant.LOAD_MORE_DATA_METHOD:");
                }
                break;

        }
    }
    @Override
    public void OnError(String error, int method_identifier) {
        dialog.dismiss();
        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
    }


}
