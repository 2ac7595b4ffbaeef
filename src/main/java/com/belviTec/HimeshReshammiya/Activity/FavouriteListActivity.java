/*
 * Shows the favourite songs read from MySQLiteHelper in a ListView, with a search bar that filters
 * the list as text is typed. onCreate binds the views, tints the status bar, then runs
 * Declaration, which loads the favourites, publishes them to Constant.SONG_LIST and builds a
 * SongListAdapter. It then starts an interstitial ad that is shown as soon as it loads. onResume
 * runs Declaration again so the list picks up favourites changed elsewhere. The header switches
 * between ll_main and ll_search: the search icon opens the bar with the keyboard, and back or
 * cancel close it and clear the text.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.HimeshReshammiya.Adapter.SongListAdapter;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import java.util.ArrayList;

public class FavouriteListActivity extends AppCompatActivity {
    @Bind(R.id.lv_song_activity)
    ListView listView;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.adView)
    AdView adView;
    /**
     * Replaced wholesale on each Declaration call; the empty list made in the constructor lasts
     * only until the first load.
     */
    ArrayList<Song> song_list;
    MySQLiteHelper helper;
    InputMethodManager im;
    View view;
    Filter filter;
    TextWatcher textWatcher;
    /**
     * Set by SetArrayToAdapter and nulled again at the end of onResume, so it is non-null only
     * between a load that found favourites and the next onResume.
     */
    SongListAdapter songListAdapter;
    InterstitialAd mInterstitialAd;

    public FavouriteListActivity() {
        song_list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_list);
        // Must run before Declaration, which reads tv_header_name, listView and ll_nodata.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
    }

    private void Initialisation() {
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest1);

        // Show the interstitial as soon as it has loaded
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown from the load callback itself, so it appears over this screen
                // without any user action.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    private void Declaration() {
        helper = new MySQLiteHelper(this);
        tv_header_name.setText(R.string.favourite_song_header);
        // With an empty view registered, a null or empty adapter makes the ListView show ll_nodata
        // instead of rows.
        listView.setEmptyView(ll_nodata);
        song_list = helper.getAllFavouriteSongList();
        try {
            // The shared Constant.SONG_LIST and the adapter are replaced when at least one
            // favourite exists; with none left the adapter is cleared so the empty view shows.
            if (song_list.size() > 0) {
                Constant.SONG_LIST = song_list;
                SetArrayToAdapter();
            } else {
                listView.setAdapter(null);
            }
        } catch (Exception e) {
            // Any failure while publishing or adapting the list, such as a null result from
            // getAllFavouriteSongList reaching size(), falls back to the no-data view.
            listView.setAdapter(null);
            listView.setEmptyView(ll_nodata);
        }

    }

    /**
     * Builds a fresh adapter over song_list and keeps its Filter, so each keystroke in et_search
     * narrows the rows shown.
     */
    public void SetArrayToAdapter() {

        songListAdapter = new SongListAdapter(song_list, this);
        filter = songListAdapter.getFilter();
        listView.setAdapter(songListAdapter);

        // Each reload replaces the text listener of the one before.
        et_search.removeTextChangedListener(textWatcher);
        textWatcher = new TextWatcher() {

            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // For example, typing "ab" runs the adapter filter with "ab" and also sets the
                // ListView's own filter text to the same string.
                filter.filter(cs);
                listView.setFilterText(cs.toString());
            }

            public void afterTextChanged(Editable arg0) {

            }
        };
        et_search.addTextChangedListener(textWatcher);

    }

    public void setKeybordClose() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setKeybordOpen() {
        view = this.getCurrentFocus();
        if (view != null) {
            im = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @OnClick(R.id.iv_search_canclce)
    public void setSerchCancle() {
        // An empty field makes cancel act like back and close the search bar. Otherwise the first
        // tap only clears the text, which the text watcher then passes to the filter as an empty
        // string.
        if (et_search.getText().toString().matches("")) {
            SetSearchBack();
        } else {
            et_search.setText("");
        }
    }

    @OnClick(R.id.iv_search)
    public void setSerchLayout() {
        ll_main.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        // Focus must be on et_search before setKeybordOpen, which does nothing when no view has
        // focus.
        et_search.requestFocus();
        setKeybordOpen();
    }

    @OnClick(R.id.iv_search_back)
    public void SetSearchBack() {
        // The keyboard is hidden first, while et_search is still on screen; clearing the text
        // afterwards also resets the filter through the text watcher.
        setKeybordClose();
        ll_main.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        et_search.setText("");
    }

    @OnClick(R.id.iv_back_home)
    public void setivback() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads favourites on every resume; on first start this follows the Declaration call in
        // onCreate, so the database is read twice.
        Declaration();
        try {
            // If the reload found no favourites, songListAdapter may be null here and the
            // resulting exception is swallowed; on success the reference is dropped, leaving the
            // ListView as the adapter's holder.
            songListAdapter.notifyDataSetChanged();
            songListAdapter = null;
        } catch (Exception e) {

        }
    }
}
