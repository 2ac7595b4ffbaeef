/*
 * Lets the user pick an actor name and then shows that actor's songs page by page, falling back to
 * a local SQLite cache when offline. onCreate prepares the views, and HintInitialisation fills the
 * hint list from the database or, while the names are not yet stored and a connection exists, from
 * a server task. That task's answer arrives in OnResultCome, is saved, and re-enters
 * HintInitialisation. Choosing a hint calls CheckAndGetData for the first page; OnProcessFinish
 * parses it, caches each song and installs an adapter whose scroll listener calls LoadMoreData for
 * each later page. The fields offset, isLoading, search_word and server_song_List carry the paging
 * state between these calls, and both tasks call back into this activity as their delegate.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.ProgressDialog;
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
import com.belviTec.HimeshReshammiya.MyAsyncTask.GetAllActorsNameServiceCallTask;
import com.belviTec.HimeshReshammiya.MyAsyncTask.SearchServiceCallTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActorSearchActivity extends AppCompatActivity implements SearchServiceResponse,NameSearchServiceResponse {
    /**
     * Number of songs already requested for search_word. It is sent as the query offset and
     * advanced by Constant.DATA_LIMIT after each page; for example, with a limit of 10 the
     * requests use 0, 10, 20.
     */
    int offset = 0;
    /**
     * True until the first hint is chosen. While it is true, the back button leaves the activity
     * and cancel on an empty box does nothing, because no result list exists yet.
     */
    boolean firstSearch = true;
    /**
     * Stops the scroll listener from starting a second page request while one is pending. The
     * callbacks clear it, and it is set back to true when the server reports no more records,
     * which stops further paging.
     */
    boolean isLoading = false;
    /**
     * Actor name of the results on screen. LoadMoreData and the offline cache lookups read this
     * field, not the text box.
     */
    String search_word = "";
    ProgressDialog dialog;
    MySQLiteHelper helper;
    /**
     * view holds the focused view reused by the keyboard helpers; footer is the loading row shown
     * under the song list.
     */
    View view, footer;
    InputMethodManager im;
    ArrayList<RecentSearch> hintList;
    JSONArray jsonArray;
    JSONObject jsonObject;
    ArrayList<Song> server_song_List;
    SearchSongListAdapter adapter;
    NameHintAdapter hintAdapter;
    Utill utill;
    Filter filter;

    String TAG = "#############";

    @Bind(R.id.lv_hint)
    ListView lv_hint;

    @Bind(R.id.lv_song)
    ListView lv_song;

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

    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_search);
        // Must follow setContentView, because the bound views are looked up in that layout, and
        // must precede Declaration, which uses them.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so this flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Declaration creates helper, utill and dialog, which the hint loading in
        // HintInitialisation relies on, so it runs first.
        Declaration();
        HintInitialisation();
    }
    private void Declaration() {
        helper=new MySQLiteHelper(ActorSearchActivity.this);
        ll_main.setVisibility(View.GONE);       //Main Layout
        ll_search.setVisibility(View.VISIBLE);  //Searching Layout with Hint List
        et_search.setHint(getResources().getString(R.string.actor_hint));
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // With this empty view, tv_no_record_found appears whenever the song list has no adapter
        // or no rows. This is how the no-match text set in OnProcessFinish becomes visible.
        lv_song.setEmptyView(tv_no_record_found);
        lv_song.setDivider(null);
        dialog=new ProgressDialog(ActorSearchActivity.this, R.style.MyTheme);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        utill = new Utill(ActorSearchActivity.this);
        dialog=new ProgressDialog(ActorSearchActivity.this,R.style.MyTheme);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(R.layout.listview_loading_layout, null);
        // The count check keeps the footer from being added twice. Its visibility is toggled later
        // to show that a page is loading.
        if (lv_song.getFooterViewsCount() <= 0) {
            lv_song.addFooterView(footer);
        }
    }
    private void HintInitialisation() {
        adVertisement();
        // Stored names are read from the database, and the server is asked only when they are not
        // stored yet and a connection exists. Offline with nothing stored still takes the database
        // path, where the empty result ends in an error snackbar.
        if (SaveSharedPreference.GetIsActorHintNameStore(ActorSearchActivity.this)||!utill.isInternetConnection()) {
            GetHintNameFromDatabase();
        } else {
            dialog.show();
            GetAllActorsNameServiceCallTask actorsNameServiceCallTask = new GetAllActorsNameServiceCallTask();
            actorsNameServiceCallTask.delegate = this;
            actorsNameServiceCallTask.execute();
        }
    }
    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private void GetHintNameFromDatabase() {
            // The adapter and its filter are created only when the database returns at least one
            // name.
            hintList = helper.GetRecentSearchActorName();
            if (hintList.size() > 0) {
                hintAdapter = new NameHintAdapter(ActorSearchActivity.this, hintList);
                filter = hintAdapter.getFilter();
                lv_hint.setAdapter(hintAdapter);
                lv_hint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a name clears the old no-match text, leaves first-search mode
                        // and switches from the search layout to the results layout, with the name
                        // as header.
                        tv_no_record_found.setText("");
                        firstSearch=false;
                        ll_main.setVisibility(View.VISIBLE);
                        ll_search.setVisibility(View.GONE);
                        // The name is read from the adapter's own hintList at the clicked
                        // position, not from the activity's hintList.
                        tv_header.setText(hintAdapter.hintList.get(position).getItemName());
                        // Clearing the box also fires the text watcher with an empty string, which
                        // resets the hint filter for the next search.
                        et_search.setText("");
                        setKeyboardClose();
                        search_word = hintAdapter.hintList.get(position).getItemName();
                        // A new actor restarts paging from the first row.
                        offset = 0;
                        dialog.show();
                        CheckAndGetData(search_word);
                        CloseHintList();

                    }
                });

                et_search.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {}
                    public void beforeTextChanged(CharSequence s, int start,int count, int after) { }
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Each edit narrows the hint list through the adapter's filter.
                        filter.filter(s);
                        lv_hint.setFilterText(s.toString());
                    }
                });
            }else{
                // An empty database list means no names are stored, so they are fetched again when
                // online.
                if (utill.isInternetConnection()) {
                    dialog.show();
                    GetAllActorsNameServiceCallTask actorsNameServiceCallTask = new GetAllActorsNameServiceCallTask();
                    actorsNameServiceCallTask.delegate = this;
                    actorsNameServiceCallTask.execute();
                }else {
                    utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
                }
            }
    }
    // method identifier 1 loads the first page, 2 loads the next page
    private void CheckAndGetData( String searchWord) {
        // Online, the first page is requested and the list adapter is removed until
        // OnProcessFinish installs a new one. The dialog shown by the caller stays up until that
        // callback.
        if (utill.isInternetConnection()) {
            SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(searchWord,
                    Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT,Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_FROM_SERVER_METHOD);
            searchServiceCallTask.delegate = this;
            searchServiceCallTask.execute();
            lv_song.setAdapter(null);

        } else{
            // Offline, the cached songs for search_word are shown instead. The dialog is closed
            // here because no callback will arrive.
            footer.setVisibility(View.GONE);
            dialog.dismiss();
            lv_song.setAdapter(null);
            try {
                server_song_List = helper.getSearchSongByActor(search_word);
                // A page fetched later online continues after the cached rows shown here.
                offset = server_song_List.size();
                if (server_song_List.size() > 0) {
                    SetArrayToAdapter();
                } else {
                    utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
                }
            } catch (Exception e) {
                // Any failure while reading the cache is reported as no connection.
                utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
            }
        }
    }
    /**
     * Requests the page at the current offset with the load-more identifier, so OnProcessFinish
     * appends to the existing list instead of replacing it.
     */
    private void LoadMoreData() {
        if (utill.isInternetConnection()) {
            // Set before the task starts, so scroll events that keep arriving do not request the
            // same page again.
            isLoading = true;
            Log.d(TAG, "search: " + search_word);
            footer.setVisibility(View.VISIBLE);
            SearchServiceCallTask searchServiceCallTask = new SearchServiceCallTask(search_word,
                    Constant.GET_SONG_BY_ACTOR_NAME_ENDPOINT,Integer.toString(Constant.DATA_LIMIT), Integer.toString(offset), Constant.LOAD_MORE_DATA_METHOD);
            searchServiceCallTask.delegate = this;
            searchServiceCallTask.execute();
            Log.d(TAG, "Offset: " + offset);
        } else {
            // Offline, isLoading is left false, so the next scroll to the bottom tries again.
            footer.setVisibility(View.GONE);
            dialog.cancel();
            utill.snackBar(linearlayout, getResources().getString(R.string.no_internet));
        }
    }
    private void SetArrayToAdapter() {

        CloseHintList();
        Log.d(TAG, "server_song_List.size" + server_song_List.size());
        // A fresh adapter is built over server_song_List each time a first page or a cached list
        // is shown.
        adapter = new SearchSongListAdapter(server_song_List, ActorSearchActivity.this);
        lv_song.setAdapter(null);
        lv_song.setAdapter(adapter);
        lv_song.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer row, so matching it means the footer is on
                // screen. For example, first 0 with 8 visible and 9 total gives 8 and does not
                // load; first 1 gives 9 and loads.
                final int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (!isLoading) {
                        LoadMoreData();
                    }
                }
            }
        });


    }
    /**
     * Shows the hint list and hides ll_dialog_list inside the search area; CloseHintList does the
     * reverse.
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
    public void iv_search_cancel(){
        // An empty box returns to the results, or does nothing before the first search; a
        // non-empty box is only cleared.
        if (et_search.getText().toString().matches("")) {
            if(!firstSearch){
                setIvSearchBack();
            }
        } else {
            et_search.setText("");
        }
    }
    @OnClick(R.id.iv_search_back)
    public void setIvSearchBack(){
        // Before any search there are no results to return to, so back leaves the activity.
        // Otherwise it closes the keyboard, clears the text and shows the results layout again.
        if(firstSearch){
            onBackPressed();
        }else{
            setKeyboardClose();
            et_search.setText("");
            CloseHintList();
            ll_main.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.iv_search)
    public void setSearchLayout(){
        // Reopens search mode over the current results, which stay in lv_song for when the user
        // goes back.
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        OpenHintList();
        et_search.requestFocus();
        setKeyboardOpen();
    }
    @OnClick(R.id.iv_back_home)
    public void setSerchBack(){
        onBackPressed();
    }
    public void setKeyboardOpen() {
        // The keyboard is toggled only when some view has focus, so requestFocus must come first,
        // as it does in setSearchLayout.
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
    private void setKeyboardClose() {
        Log.d(TAG, "method call close keyboard");
        // hideSoftInputFromWindow needs the window token of the focused view; with no focused
        // view, nothing is hidden.
        view = this.getCurrentFocus();
        if (view != null) {
            Log.d(TAG, "close keyboard");
            im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    public void SendErrorMail(String error,String MethodName){
        // The subject is Constant.EMAIL_SUBJECT_ERROR followed by the package name, and utill
        // builds the body from the method name and the error text.
        SendEmailTask sendEmailTask=new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+getPackageName(), utill.
                GetFullStringWithPackage(ActorSearchActivity.this,MethodName,error).toString());
        sendEmailTask.execute();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void OnProcessFinish(String response, int method_identifier) {
        // Every result closes the dialog and clears isLoading first, so a later scroll can request
        // again.
        dialog.dismiss();
        isLoading = false;
        switch (method_identifier) {

            case Constant.LOAD_FROM_SERVER_METHOD:
                Log.d(TAG, "Process finish: LOAD_FROM_SERVER_METHOD");
                // A first page replaces the song list completely.
                server_song_List = new ArrayList<>();
                server_song_List.clear();
                try {
                    // The no-match reply is checked as plain text before any JSON parsing. The
                    // list keeps no adapter, so the empty view shows this message.
                    if (response.contains("No Record Found")) {
                        tv_no_record_found.setText(getResources().getString(R.string.no_match_record_found));
                    }else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length();i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                // optInt gives 0 and optString an empty string for a missing key.
                                // Html.fromHtml turns markup and entities in the display fields
                                // into plain text, and ModifiedDate fills both Modified_date and
                                // Song_modify_date.
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName= Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist =  Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Release_date =  jsonObject.optString("ReleaseDate");
                                son.Modified_date=jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name =  Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae =  jsonObject.optString("Language");
                                son.Music =  jsonObject.optString("Music");
                                son.Actors =  Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                server_song_List.add(son);
                                // Each song is cached so that getSearchSongByActor can show it
                                // offline.
                                helper.AddSearchSongList(son.SId,son.MId,son.SongName,son.Release_date,
                                        son.Artist,son.Lyrics,son.Modified_date,son.Update_date,son.Song_modify_date,son.Movie_name,son.Langugae,son.Music,son.Actors);
                            }
                        }
                        // offset advances by a full DATA_LIMIT, not by the number of rows parsed.
                        offset += Constant.DATA_LIMIT;
                        SetArrayToAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:");
                    // On a parse failure, the cached songs for search_word are shown when any
                    // exist; errors while reading the cache are ignored.
                    try {
                        server_song_List = helper.getSearchSongByActor(search_word);
                        if (server_song_List.size() > 0) {
                            SetArrayToAdapter();
                        }
                    } catch (Exception e1) {
                    }
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                Log.d(TAG, "Process finish: LOAD_MORE_DATA_METHOD");
                try {
                    if (response.contains("No Record Found")) {
                        // With no more records, isLoading stays true so the scroll listener stops
                        // asking, and the loading row is hidden.
                        isLoading = true;
                        footer.setVisibility(View.GONE);
                    }else {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                Song son = new Song();
                                son.SId = jsonObject.optInt("SongId");
                                son.MId = jsonObject.optInt("MovieId");
                                son.SongName= Html.fromHtml(jsonObject.optString("SongName")).toString();
                                son.Lyrics = jsonObject.optString("Lyrics");
                                son.Artist =  Html.fromHtml(jsonObject.optString("Artist")).toString();
                                son.Release_date =  jsonObject.optString("ReleaseDate");
                                son.Modified_date=jsonObject.optString("ModifiedDate");
                                son.Update_date = jsonObject.optString("UpdateSongDate");
                                son.Song_modify_date = jsonObject.optString("ModifiedDate");
                                son.Movie_name =  Html.fromHtml(jsonObject.optString("MovieName")).toString();
                                son.Langugae =  jsonObject.optString("Language");
                                son.Music =  jsonObject.optString("Music");
                                son.Actors =  Html.fromHtml(jsonObject.optString("Actors_Actresses")).toString();
                                // New songs are appended to server_song_List, the list the current
                                // adapter was built with.
                                server_song_List.add(son);
                                // A failing cache write is only logged, and the song still stays
                                // in the list.
                                try{
                                    helper.AddSearchSongList(son.SId,son.MId,son.SongName,son.Release_date,
                                            son.Artist,son.Lyrics,son.Modified_date,son.Update_date,son.Song_modify_date,son.Movie_name,son.Langugae,son.Music,son.Actors);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The first visible row is saved before the refresh and restored after it,
                        // so the list does not jump.
                        int first_cell = lv_song.getFirstVisiblePosition();
                        adapter.notifyDataSetChanged();
                        lv_song.setSelection(first_cell);
                        // offset advances only after a page parses, so a failed page is requested
                        // again at the same offset.
                        offset += Constant.DATA_LIMIT;
                    }
                } catch (JSONException e) {
                    Log.d(TAG, "Error: " + e.toString());
                    SendErrorMail(e.toString(), "OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:");
                }
                break;

        }
    }
    @Override
    public void OnError(String error, int method_identifier) {
        dialog.dismiss();
        isLoading = false;
        switch (method_identifier) {

            // A failed first page falls back to cached songs. When some are shown, isLoading is
            // set to true so that scrolling to their end does not request server pages.
            case Constant.LOAD_FROM_SERVER_METHOD:
                try {
                    server_song_List = helper.getSearchSongByActor(search_word);
                    if(server_song_List.size() > 0){
                        SetArrayToAdapter();
                        isLoading = true;
                    }
                } catch (Exception e) {
                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:
                // A failed later page only hides the loading row. offset is unchanged, so the next
                // scroll retries that page.
                footer.setVisibility(View.GONE);
                break;
            default:
                footer.setVisibility(View.GONE);
                break;
        }
        // Every error is logged and mailed, whatever the identifier.
        Log.d(TAG, error);
        SendErrorMail(error, "OnError");
    }
    @Override
    public void OnResultCome(String response, int method_identifier) {

        try {
            jsonArray = new JSONArray(response);
            // Stored actor names are deleted only after the response has parsed as an array, so
            // the server list replaces them rather than adding to them.
            helper.DeleteRecentSearchByType(Constant.RS_ACTOR);
            for (int i = 0; i < jsonArray.length();i++) {
                jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject != null) {
                    helper.AddRecentSearch( jsonObject.optString("ActorName"), Constant.RS_ACTOR);
                }
            }
            // The flag makes HintInitialisation read from the database from now on.
            SaveSharedPreference.SetIsActorHintNameStore(ActorSearchActivity.this,true);
            // An empty list stores nothing, so reading the hints again would fetch once more.
            if (jsonArray.length() > 0) {
                // Calling HintInitialisation again takes the database branch now that the flag is
                // set, builds the hint list from the rows just saved, and also requests another
                // ad.
                HintInitialisation();
            } else {
                utill.snackBar(linearlayout, getResources().getString(R.string.no_match_record_found));
            }
            dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            SendErrorMail(e.toString(), "OnProcessFinish");
        }
    }
    @Override
    public void OnErrorThrow(String error, int method_identifier) {
        // A failed name request shows a generic error and closes the dialog. The stored flag stays
        // unset, so the next HintInitialisation asks the server again.
        utill.snackBar(linearlayout, getResources().getString(R.string.something_went_wrong));
        dialog.dismiss();
    }
}
