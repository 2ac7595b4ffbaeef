/*
 * Shows one singer's songs from a local SQLite cache that is kept in step with a paged web
 * service, plus a drawer menu, a search bar and pull-to-refresh. onCreate binds views, then
 * Declaration builds helpers and reads the last sync time, and then Initialisation picks the first
 * load: a full reload, a merge of the newest songs, or the cache alone. Every SongServiceCallTask
 * reports back through OnProcessFinish or OnError with a method identifier. Each success path
 * writes songs to the database and then rebuilds the list from the database in SetArrayToAdapter.
 * The fields Offset, isLoading and lastRecordSongId carry state between these asynchronous steps.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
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
import com.belviTec.HimeshReshammiya.CallBackInterface.ServiceResponse;
import com.belviTec.HimeshReshammiya.CustomClass.EasyRatingDialog;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.CustomClass.SendEmailTask;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.SettingGetterSetter;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.MyAsyncTask.SongServiceCallTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Singleton;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ServiceResponse so that each SongServiceCallTask can call back into this activity
 * through its delegate field.
 */
public class NavigationActivity extends AppCompatActivity implements ServiceResponse {

    @Bind(R.id.drawer_layout) DrawerLayout drawerLayout;
    @Bind(R.id.nav_view) NavigationView navigationView;
    @Bind(R.id.ll_main) LinearLayout ll_main;
    @Bind(R.id.ll_search) LinearLayout ll_search;
    @Bind(R.id.iv_back_home) ImageView iv_back_home;
    @Bind(R.id.iv_search) ImageView iv_search;
    @Bind(R.id.et_search) EditText et_search;
    @Bind(R.id.tv_header_name) TextView tv_header_name;

    @Bind(R.id.lv_main) ListView lv_main;
    @Bind(R.id.swipe_refresh_activity_song) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_nointernet) LinearLayout ll_nointernet;

    EasyRatingDialog easyRatingDialog;

    @Bind(R.id.adView) AdView adView;
    @Bind(R.id.ll_song_activity) LinearLayout ll_song_activity;

    Utill utill;
    ProgressDialog dialog;

    InputMethodManager im;
    View view;

    /**
     * Reassigned to the helper's returned list in several places, so code must not assume it stays
     * the same list instance.
     */
    ArrayList<Song> SongList;

    /**
     * True only during the 2000 ms after a first back press; a second press in that window exits.
     */
    boolean backpress_flag = false;

    SongListAdapter song_adapter;
    LayoutInflater inflater;
    /**
     * The loading row shown under the list while a page is requested; SetArrayToAdapter attaches
     * it to lv_main at most once.
     */
    View footer;
    /**
     * Taken from whichever adapter SetArrayToAdapter built last, so it is replaced each time the
     * adapter is rebuilt.
     */
    Filter filter;

    /**
     * Count of songs treated as loaded. It is sent as the start offset for the next page and set
     * back to 0 before a full reload.
     */
    int Offset = 0;
    /**
     * While true, scrolling to the end does not request another page. It is also forced true while
     * the search bar is open.
     */
    boolean isLoading = false;
    /**
     * SId of the cached song at index 30 before the merge trims the cache; 0 means there is no
     * such song.
     */
    int lastRecordSongId = 0;

    Calendar calendar;
    Date cur_day;
    Date past_day;
    DateFormat dateFormat;
    String today;
    /**
     * Time of the last sync as stored in the settings row, in the same text format as today.
     */
    String old_day;
    ArrayList<SettingGetterSetter> setting_array;

    // dataBase_work
    MySQLiteHelper helper;

    // json_parsing
    JSONArray jsonArray;
    JSONObject jsonObject;

    String TAG = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // Binding has to follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }


        // Declaration must run first, because Initialisation reads helper, utill, footer,
        // dateFormat, today and old_day.
        Declaration();

        Initialisation();

    }

    private void Declaration() {

        TAG = "___NavigationActivity__";

        iv_back_home.setImageResource(R.drawable.vac_bullet);
        tv_header_name.setText(getResources().getString(R.string.navigation_page_header));

        easyRatingDialog = new EasyRatingDialog(this);

        helper = new MySQLiteHelper(this);

        SongList = new ArrayList<>();

        utill = new Utill(this);
        dialog = new ProgressDialog(NavigationActivity.this, R.style.MyTheme);

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        // The spinner stays up until a load path cancels it: SetArrayToAdapter, the empty-cache
        // branch of LoadFromDatabase, the offline branch of LoadFromServer, or the error branches.
        dialog.show();

        inflater =  (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; it is added to the list later, as a non-selectable footer.
        footer =  inflater.inflate(R.layout.listview_loading_layout, null);
        lv_main.setDivider(null);
        lv_main.setTextFilterEnabled(false);


        // date statements
        calendar = Calendar.getInstance();
        cur_day = calendar.getTime();

        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");

        // today is written back as the new sync time after a successful full reload or merge.
        today = dateFormat.format(cur_day);

        // On the first launch the settings row is seeded with the current time, so the read below
        // finds a row. The elapsed-days check then sees 0 days.
        if(SaveSharedPreference.getIsFirst(getApplicationContext()))
        {
            helper.AddSettingValue(Constant.MAIN_SERVICE_SETTING_ID,today);
            SaveSharedPreference.setIsFirst(getApplicationContext(),false);
        }
        setting_array = helper.getSettingByID(Constant.MAIN_SERVICE_SETTING_ID);
        old_day = setting_array.get(0).getTime();

    }

    /**
     * Sets up the ad banner, drawer navigation and pull-to-refresh, and then starts the first load
     * according to how old the cache is.
     */
    private void Initialisation() {

        adVertisement();

        // Each matching branch closes the drawer before starting its screen. Returning true marks
        // the item as selected even when no branch matched.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        // Handle navigation view item clicks here.
                        int id = menuItem.getItemId();

                        if (id == R.id.nav_about_us) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                            startActivity(intent);
                        }
                        if (id == R.id.nav_share_app) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            // The shared text is the share_link string followed by this app's
                            // package name.
                            String shareLink = getResources().getString(R.string.share_link) + getPackageName();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
                            startActivity(Intent.createChooser(sendIntent, "Share link!"));
                        }

                        if (id == R.id.nav_rate_us) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            String rate_us = getString(R.string.rate_us_link) + getPackageName();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
                        }
                        if(id == R.id.nav_more_app){
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(),MoreAppActivity.class);
                            startActivity(i);
                        }
                        if (id == R.id.nav_setting) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), SettingActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_actor) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), ActorSearchActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_fav) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), FavouriteListActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_dialogues_by_actor) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), DialoguesByActorActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_dialogues_by_category) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), DialoguesByCategoryActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_singer_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), SingerSongsSearchActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_song_search) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), SongSearchActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                        if (id == R.id.nav_request_song) {
                            drawerLayout.closeDrawer(Gravity.LEFT);
                            Intent i = new Intent(getApplicationContext(), RequestLyricsActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }

                        return true;
                    }

                });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Offset is reset so that the songs counted during the full reload start again
                // from zero.
                Offset = 0;
                LoadFromServer();


            }
        });



        // Decision tree. For example, if the last sync was 3 days ago and the user's update
        // interval is 2, then 3 >= 2: online this calls LoadMatchData, offline it reads the cache.
        // Under the interval, a non-empty cache is shown, and otherwise the server is called. Any
        // parse or lookup failure falls back to LoadFromServer.
        try
        {
            cur_day = dateFormat.parse(today);
            past_day = dateFormat.parse(old_day);
            long diff = cur_day.getTime() - past_day.getTime();
            // toDays truncates, so a 47-hour gap counts as 1 day.
            long days = TimeUnit.MILLISECONDS.toDays(diff);

            // Clearing these two flags makes the hint names be stored again once the data is
            // refreshed.
            if(days >= SaveSharedPreference.getUser_selected_update_time(getApplicationContext()))
            {

                /* Add all actor hint name in database */
                SaveSharedPreference.SetIsActorHintNameStore(NavigationActivity.this,false);

                /* Add all singer hint name in database */
                SaveSharedPreference.SetIsSingerHintNameStore(NavigationActivity.this,false);

                try
                {
                    if(utill.isInternetConnection()) {
                        LoadMatchData();
                    }
                    else
                    {
                        LoadFromDatabase();
                    }
                }
                catch (Exception e)
                {
                    LoadFromServer();
                }
            }
            else
            {
                try
                {
                    if(helper.getSongByActor(Constant.SINGER_NAME).size() > 0)
                    {
                        LoadFromDatabase();
                    }
                    else
                    {
                        LoadFromServer();
                    }
                }
                catch (Exception e)
                {
                    LoadFromServer();
                }
            }
        }
        catch (Exception e)
        {
            LoadFromServer();

        }

    }


    /**
     * Requests a banner ad with default targeting for the bound AdView.
     */
    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }


    /**
     * Full reload of the first Constant.LIMIT songs from offset "0". The success branch replaces
     * the whole song table. Offline, this closes the spinners, shows a snackbar and falls back to
     * the cache.
     */
    private void LoadFromServer()
    {
        Log.d(TAG,"LoadFromServer 277");
        Log.d(TAG,"Offset: " + Offset);
        if(utill.isInternetConnection()) {
            // Set before the request so that scrolling cannot start a page load while the reload
            // runs. OnProcessFinish or OnError clears it.
            isLoading = true;
            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Constant.LIMIT , "0", Constant.LOAD_FROM_SERVER_METHOD);
            songServiceCallTask.delegate = NavigationActivity.this;
            songServiceCallTask.execute();
        }
        else
        {
            dialog.cancel();
            utill.snackBar(ll_song_activity , getResources().getString(R.string.no_internet));
            LoadFromDatabase();
            swipeRefreshLayout.setRefreshing(false);

        }
    }

    public void LoadFromDatabase()
    {
        Log.d(TAG,"LoadFromDatabase 363");
        // Offset becomes the cached count so the next page starts after it. For example, 25 cached
        // songs give Offset 25, and the next request sends "25".
        SongList = helper.getSongByActor(Constant.SINGER_NAME);

        try
        {
            if (SongList.size() > 0)
            {
                Offset = SongList.size();
                SetArrayToAdapter();
            }
            else
            {
                dialog.cancel();
                swipeRefreshLayout.setVisibility(View.GONE);
                ll_nointernet.setVisibility(View.VISIBLE);
            }
        }
        catch (NullPointerException e)
        {
            dialog.cancel();
            swipeRefreshLayout.setVisibility(View.GONE);
            ll_nointernet.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Requests the next page after the songs already cached. A non-zero Offset is first reset to
     * the database count, so paging follows the table rather than the in-memory counter. For
     * example, Offset 40 with 42 rows stored sends "42".
     */
    public void LoadMoreData()
    {
        try
        {
            if(Offset != 0)
            {
                Offset = helper.getSongByActor(Constant.SINGER_NAME).size();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Log.d(TAG,"LoadMoreData");
        Log.d(TAG,"Offset: " + Offset);

        if(utill.isInternetConnection())
        {
            isLoading = true;

            footer.setVisibility(View.VISIBLE);

            SongServiceCallTask songServiceCallTask = new SongServiceCallTask(Constant.LIMIT , Integer.toString(Offset), Constant.LOAD_MORE_DATA_METHOD);
            songServiceCallTask.delegate = NavigationActivity.this;
            songServiceCallTask.execute();
        }
        else
        {
            // Clearing isLoading when offline lets the next scroll to the bottom try again.
            isLoading = false;
            utill.snackBar(ll_song_activity ,getResources().getString(R.string.no_internet));
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the 40 newest songs at the current Offset. The merge branch of OnProcessFinish then
     * splices them into the trimmed cache. Offline, it shows the cache instead.
     */
    public void LoadMatchData() {

        Log.d(TAG,"LoadMatchData");

        if(utill.isInternetConnection())
        {
            footer.setVisibility(View.VISIBLE);

            SongServiceCallTask songServiceCallTask = new SongServiceCallTask("40",Integer.toString(Offset),Constant.LOAD_MATCH_DATA_METHOD);
            songServiceCallTask.delegate = NavigationActivity.this;
            songServiceCallTask.execute();
        }
        else
        {
            LoadFromDatabase();
            utill.snackBar(ll_song_activity ,getResources().getString(R.string.no_internet));
        }

    }

    /**
     * Rebuilds the list from the database instead of from the songs just parsed, so the screen
     * always matches the cache. It also attaches the footer once, closes both spinners, and
     * installs the search watcher and the paging scroll listener.
     */
    public void SetArrayToAdapter(){

        Log.d(TAG,"SetArrayToAdapter");
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        ll_nointernet.setVisibility(View.GONE);

        try
        {
            // If SongList is null, clear() throws, and the catch path creates a list before
            // reading the cache again.
            SongList.clear();
            SongList = helper.getSongByActor(Constant.SINGER_NAME);
        }
        catch (Exception e)
        {
            SongList = new ArrayList<>();
            SongList = helper.getSongByActor(Constant.SINGER_NAME);
        }

        song_adapter = new SongListAdapter(SongList, NavigationActivity.this);

        filter = song_adapter.getFilter();

        lv_main.setAdapter(song_adapter);
        // The count check keeps repeated rebuilds from stacking extra footers.
        if (lv_main.getFooterViewsCount() <= 0)
        {
            lv_main.addFooterView(footer, null, false);
        }

        dialog.cancel();
        swipeRefreshLayout.setRefreshing(false);

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each keystroke narrows the adapter through its filter; an empty string brings
                // back the full list.
                filter.filter(s);
                lv_main.setFilterText(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Fires when the last visible row is the last item, and totalItemCount includes
                // the footer. For example, first row 30 with 10 visible out of 40 gives 40 == 40,
                // which requests a page. isLoading stops duplicate requests while one is pending.
                if (firstVisibleItem+visibleItemCount ==totalItemCount && !isLoading) {

                    LoadMoreData();

                }

            }
        });
    }

    /**
     * Emails the error and the method name only when online, and logs the error in every case.
     */
    public void SendErrorMail(String error,String MethodName)
    {
        if(utill.isInternetConnection())
        {
            SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR+getPackageName(),utill.GetFullStringWithPackage(NavigationActivity.this,MethodName,error).toString());
            sendEmailTask.execute();
        }

        Log.d(TAG,error);
    }

    public void setKeybordClose() {
        // Does nothing when no view has focus, because there is no window token to hide the
        // keyboard from.
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as SetSearchBack
            // does.
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce) public void setSerchCancle(){
        // matches("") is true only for empty text. A first tap clears the query, and a tap on an
        // empty field leaves search mode.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else
            et_search.setText("");
    }

    @OnClick(R.id.iv_search) public void setSerchLayout(){

        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        et_search.requestFocus();
        setKeybordOpen();
        // Paging is blocked while searching. A short filtered list fits on screen, so first +
        // visible == total would otherwise request a page on every scroll.
        isLoading = true;
        footer.setVisibility(View.GONE);

    }

    @OnClick(R.id.btn_refresh) public void setbtn_refresh(){

        LoadFromServer();
    }

    @OnClick(R.id.iv_search_back) public void SetSearchBack() {
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        // Clearing the text also triggers the watcher with empty input, which restores the
        // unfiltered list.
        et_search.setText("");
        isLoading = false;
        footer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back_home) public void setMenuOpen(){
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @Override protected void onStart() {
        super.onStart();
        // Start listening for easyRatingDialog events
        easyRatingDialog.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        easyRatingDialog.showIfNeeded();

        // The flag is read and cleared here. When it was set, the cache is reloaded from the
        // server, from offset zero and with the spinner shown.
        if(Singleton.GetInstance().GetIsDeleteData())
        {
            Singleton.GetInstance().SetIsDeleteData(false);

            Offset = 0;
            dialog.show();
            LoadFromServer();
        }
    }

    @Override public void onBackPressed() {

        if (backpress_flag)
        {
            // finish() follows the default back handling, so the activity ends even if the default
            // would not end it.
            super.onBackPressed();
            finish();

        }
        else
        {
            backpress_flag = true;
            utill.toastShort(getResources().getString(R.string.backpress));

            // After 2000 ms the flag resets, so a later single press only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backpress_flag = false;
                }
            }, 2000);
        }

    }

    /**
     * Dispatches on the identifier passed to the task. Each branch parses a JSON array of songs,
     * stores each one in the database, and refreshes the list.
     */
    @Override
    public void OnProcessFinish(String response,int method_identifier) {

        switch (method_identifier){
            case Constant.LOAD_FROM_SERVER_METHOD:

                // If SongList is null, clear() throws; the catch creates a new list so the adds
                // below work.
                try
                {
                    SongList.clear();
                }
                catch (Exception e){
                    e.printStackTrace();
                    SongList = new ArrayList<Song>();
                }

                try
                {
                    jsonArray = new JSONArray(response);

                    // The sync time is recorded and the table emptied before the loop. A JSON
                    // failure partway through therefore leaves only the songs parsed so far in the
                    // cache.
                    helper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID,today);
                    helper.DeleteSongTable();

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null)
                        {
                            Song son = new Song();

                            // optInt and optString give 0 and an empty string for missing keys.
                            // Html.fromHtml turns markup into plain text for display fields, while
                            // Lyrics keeps the raw text.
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

                            SongList.add(son);

                            helper.AddSongList(son.SId,son.MId,son.SongName,son.Release_date,
                                    son.Artist,son.Lyrics,son.Modified_date,son.Update_date,
                                    son.Song_modify_date,son.Movie_name,son.Langugae,son.Music,son.Actors);

                            // Offset counts up from whatever the caller set, which is 0 for the
                            // refresh and resume paths.
                            Offset++;
                        }
                    }
                    SetArrayToAdapter();
                    // Paging is re-enabled only after the list has been rebuilt.
                    isLoading = false;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    dialog.cancel();
                    isLoading = false;
                    utill.snackBar(ll_song_activity, getResources().getString(R.string.something_went_wrong));
                    // On bad JSON, the user sees whatever the cache holds, and the error is
                    // emailed.
                    LoadFromDatabase();
                    swipeRefreshLayout.setRefreshing(false);
                    SendErrorMail(e.toString(),"OnProcessFinish -> case Constant.LOAD_FROM_SERVER_METHOD:");

                }
                break;

            case Constant.LOAD_MORE_DATA_METHOD:

                try
                {
                    // The server marks the end of paging with this JSON string literal, quotes
                    // included. isLoading stays true so that further scrolling sends no more
                    // requests.
                    if(response.equals("\"No Record Found\""))
                    {
                        footer.setVisibility(View.GONE);
                        isLoading = true;
                    }
                    else
                    {
                        jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null)
                            {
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


                                SongList.add(son);


                                helper.AddSongList(son.SId,son.MId,son.SongName,son.Release_date,
                                        son.Artist,son.Lyrics,son.Modified_date,son.Update_date,
                                        son.Song_modify_date,son.Movie_name,son.Langugae,son.Music,son.Actors);

                                Offset++;
                            }
                        }
                        song_adapter.notifyDataSetChanged();
                        Log.d(TAG,"getFirstVisiblePosition():"+lv_main.getFirstVisiblePosition());
                        // The first visible row is saved before the adapter is reset and restored
                        // after it, so appending a page does not jump the list back to the top.
                        final int first_cell = lv_main.getFirstVisiblePosition();
                        lv_main.setAdapter(song_adapter);
                        song_adapter.notifyDataSetChanged();
                        lv_main.setSelection(first_cell);
                        isLoading = false;

                        try
                        {
                            // Clearing the search text resets any filter, so the newly added rows
                            // are visible.
                            et_search.setText("");
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                }
                catch (JSONException e)
                {
                    Log.e(TAG, "isLoading =false Error:617 " + e.toString());
                    // Clearing isLoading lets the next scroll to the bottom retry the same page.
                    isLoading = false;
                    SendErrorMail(e.toString(),"OnProcessFinish -> case Constant.LOAD_MORE_DATA_METHOD:");
                    footer.setVisibility(View.GONE);
                }
                break;

            // Merge: the newest songs replace the first 30 cached ones, and the response is read
            // only up to the first song that the cache still holds.
            case Constant.LOAD_MATCH_DATA_METHOD:

                try
                {
                    boolean isIdMatched = false;

                    jsonArray = new JSONArray(response);

                    helper.UpdateSettingTABLE(Constant.MAIN_SERVICE_SETTING_ID,today);

                    // Remember the first cached song that survives the removal of the newest 30
                    lastRecordSongId = 0;
                    // For example, with 50 cached songs, the SId at index 30 is kept and 30 rows
                    // are deleted. Response songs are then added until that SId appears. With 30
                    // or fewer cached songs, lastRecordSongId stays 0.
                    if(helper.getSongByActor(Constant.SINGER_NAME).size() > 30)
                    {
                        try {
                            lastRecordSongId = helper.getSongByActor(Constant.SINGER_NAME).get(30).getSId();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    helper.DeleteFirstNSong(30);
                    Log.d(TAG,"DeleteFirstNSong");
                    Log.d(TAG,"lastRecordSongId "+ lastRecordSongId);

                    try
                    {
                        SongList.clear();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                        SongList = new ArrayList<Song>();
                    }

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null)
                        {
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

                            // Reaching the kept song means everything after it is already cached,
                            // so parsing stops there.
                            if(son.SId==lastRecordSongId)
                            {
                                isIdMatched = true;
                                break;
                            }
                            else
                            {
                                SongList.add(son);

                                helper.AddSongList(son.SId,son.MId,son.SongName,son.Release_date,
                                        son.Artist,son.Lyrics,son.Modified_date,son.Update_date,
                                        son.Song_modify_date,son.Movie_name,son.Langugae,son.Music,son.Actors);

                                Offset++;
                            }

                        }
                    }



                    if(!isIdMatched)
                    {
                        Log.d(TAG,"!isIdMatched :659 ");

                        // If no song was kept there is nothing to reach, so the list is shown.
                        // Otherwise, none of the 40 songs reached the kept one, and 10 more are
                        // requested starting at offset "40".
                        if(lastRecordSongId==0)
                        {
                            SetArrayToAdapter();
                        }
                        else
                        {
                            if(utill.isInternetConnection())
                            {
                                SongServiceCallTask songServiceCallTask = new SongServiceCallTask("10","40",Constant.LOAD_UN_MATCH_DATA_METHOD);
                                songServiceCallTask.delegate = NavigationActivity.this;
                                songServiceCallTask.execute();
                            }
                            else
                            {
                                SetArrayToAdapter();
                            }
                        }

                    }
                    else
                    {
                        SetArrayToAdapter();
                        Log.d(TAG,"record match");
                    }
                }
                catch (JSONException e)
                {
                    LoadFromDatabase();
                    Log.d(TAG,"Error:679 "+ e.toString());
                    SendErrorMail(e.toString(),"OnProcessFinish -> case Constant.LOAD_MATCH_DATA_METHOD:");

                }

                break;

            // Continues the merge: songs are appended until the kept song appears, with no
            // trimming, and the list is rebuilt even when the JSON is bad.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:
                try
                {
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        jsonObject = jsonArray.getJSONObject(i);

                        if (jsonObject != null)
                        {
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

                            if(son.SId==lastRecordSongId)
                            {
                                break;
                            }

                            SongList.add(son);

                            helper.AddSongList(son.SId,son.MId,son.SongName,son.Release_date,
                                    son.Artist,son.Lyrics,son.Modified_date,son.Update_date,
                                    son.Song_modify_date,son.Movie_name,son.Langugae,son.Music,son.Actors);

                        }
                    }
                    SetArrayToAdapter();

                }
                catch (JSONException e)
                {
                    SetArrayToAdapter();
                    Log.d(TAG,"Error: 716" + e.toString());
                    SendErrorMail(e.toString(),"OnProcessFinish -> case Constant.LOAD_UN_MATCH_DATA_METHOD:");
                }

                break;

            default:
                Log.d(TAG,"switch default method call 721 line");
                break;

        }

    }

    /**
     * Falls back per request: show the cache, or re-enable paging. Every error, including an
     * unknown identifier, is then emailed.
     */
    @Override
    public void OnError(String error, int method_identifier) {

        switch (method_identifier) {
            case Constant.LOAD_FROM_SERVER_METHOD:

                dialog.cancel();
                LoadFromDatabase();
                // isLoading is cleared here because LoadFromServer set it before the request.
                isLoading = false;
                utill.snackBar(ll_song_activity, getResources().getString(R.string.something_went_wrong));
                swipeRefreshLayout.setRefreshing(false);

                break;

            case Constant.LOAD_MORE_DATA_METHOD:

                // Clearing isLoading allows the failed page to be retried on the next scroll to
                // the bottom.
                isLoading = false;
                footer.setVisibility(View.GONE);
                utill.snackBar(ll_song_activity, getResources().getString(R.string.something_went_wrong));

                break;

            case Constant.LOAD_MATCH_DATA_METHOD:

                // The response never arrived, so the cache is unchanged and is shown as it is.
                SetArrayToAdapter();
                Log.d(TAG,"Error:749 "+ error);

                break;

            case Constant.LOAD_UN_MATCH_DATA_METHOD:

                SetArrayToAdapter();
                Log.d(TAG,"Error:754 "+ error);

                break;

            default:
                Log.d(TAG,"switch default method call 775 line");
                break;
        }
        SendErrorMail(error,"OnError : case "+method_identifier);

    }
}
