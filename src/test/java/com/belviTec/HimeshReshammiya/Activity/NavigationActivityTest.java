/*
 * Exercises the home screen that lists the configured singer's songs. The tests cover the first
 * launch through the splash screen, caching of each fetched page in the SQLite song table, the
 * offline panel and its refresh button, pull-to-refresh, paging, reconciling the cache with the
 * server once the chosen interval has passed, search, drawer navigation, exit on a second back
 * press and the rating dialog. setUp starts a 40-song backend and keeps the current network info
 * so setOnline can take it away and restore it. tearDown stops the server after each test.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.layout;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.CustomClass.EasyRatingDialog;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Service.NotificationService;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    private Application app;
    private MySQLiteHelper helper;
    /**
     * The network info captured in setUp is what setOnline restores; null stands for no
     * connection.
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        helper = new MySQLiteHelper(app);
        network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Forty songs for the singer make one full page of 30 and a second page of 10 in the
        // paging tests.
        new TestBackend().songs(1, 40, "Song", Constant.SINGER_NAME, "Arjun Mehra").start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private NavigationActivity openHome() throws Exception {
        final NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Returns on either outcome, so each caller must check whether it got the list or the
        // no-internet panel.
        waitUntil(() -> home.song_adapter != null || home.ll_nointernet.getVisibility() == View.VISIBLE);
        return home;
    }

    private int rows(NavigationActivity home) {
        return TestBackend.rows(home.lv_main);
    }

    /**
     * Reads the adapter's data list rather than list views, so positions that are not laid out can
     * be checked too.
     */
    private String row(NavigationActivity home, int position) {
        return home.song_adapter.dataList.get(position).getSongName();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline sets the active network to null, and going online puts the captured info
        // back.
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void launcherOpensHomeFilledFromServerAndCachedInTblSong() throws Exception {
        // Starts from the package's launch intent, so the test enters the app the way a real
        // launch does.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash screen starts the notification service before it moves on.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // peek leaves the intent queued, so the get on the next line can take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash screen also records that the database check has been done.
        assertTrue(SaveSharedPreference.GetIsCheckDb(app));

        final NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        waitUntil(() -> home.song_adapter != null);
        // The server holds 40 songs, but only the first page of 30 is shown, and the same 30 are
        // cached for the singer.
        assertEquals(30, rows(home));
        assertEquals("Song 1", row(home, 0));
        assertEquals(30, helper.getSongByActor(Constant.SINGER_NAME).size());
    }

    @Test
    public void offlineShowsTheCacheOrTheNoInternetPanelAndRefreshRetries() throws Exception {
        setOnline(false);
        NavigationActivity home = openHome();
        assertEquals(View.VISIBLE, home.ll_nointernet.getVisibility());
        // With no network and an empty cache, the no-internet panel replaces the list.
        assertEquals(View.GONE, home.swipeRefreshLayout.getVisibility());

        setOnline(true);
        // After going back online, the refresh button retries the load in the same activity
        // instead of needing a new one.
        click(home.findViewById(R.id.btn_refresh));
        final NavigationActivity retried = home;
        waitUntil(() -> retried.song_adapter != null);
        assertEquals(View.GONE, home.ll_nointernet.getVisibility());
        assertEquals(30, rows(home));

        setOnline(false);
        // A new home screen opened offline now shows the 30 cached rows instead of the panel.
        home = openHome();
        assertEquals(30, rows(home));
        assertEquals(View.GONE, home.ll_nointernet.getVisibility());
    }

    @Test
    public void pullToRefreshReplacesTheCacheWithTheServersFirstPage() throws Exception {
        final NavigationActivity home = openHome();
        // The backend is restarted with a set whose first song is "Song 0", so seeing it at the
        // top shows the list was refilled from the server.
        new TestBackend().songs(0, 41, "Song", Constant.SINGER_NAME, "Arjun Mehra").start();
        // The refresh listener is read by reflection from SwipeRefreshLayout's private field and
        // called directly instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefreshLayout)).onRefresh();
        waitUntil(() -> "Song 0".equals(row(home, 0)));
        assertEquals(30, rows(home));
        // The table still holds 30 songs for the singer, so the refresh replaced the cached rows
        // instead of adding to them.
        assertEquals(30, helper.getSongByActor(Constant.SINGER_NAME).size());
    }

    private void scrollToEnd(NavigationActivity home) {
        layout(home);
        // Scrolls one list height at a time until the last row is visible, giving up after 100
        // steps so a list that never reaches its end cannot loop forever.
        for (int i = 0; i < 100 && home.lv_main.getLastVisiblePosition() < home.lv_main.getCount() - 1; i++) {
            home.lv_main.scrollListBy(home.lv_main.getHeight());
        }
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndStopsAtNoRecordFound() throws Exception {
        final NavigationActivity home = openHome();
        layout(home);
        scrollToEnd(home);
        // The second page adds the remaining 10 rows, and they are cached as well, for 40 in both
        // the list and the table.
        waitUntil(() -> rows(home) == 40);
        assertEquals(40, helper.getSongByActor(Constant.SINGER_NAME).size());

        scrollToEnd(home);
        // A scroll past the last page hides the footer and leaves isLoading true, and no row is
        // added.
        waitUntil(() -> home.footer.getVisibility() == View.GONE);
        assertTrue(home.isLoading);
        assertEquals(40, rows(home));
    }

    @Test
    public void onceTheChosenIntervalHasPassedTheCacheIsReconciledWithTheServer() throws Exception {
        // cached earlier: songs 6..40; since then songs 1..5 were added on the server
        for (int i = 6; i <= 40; i++) {
            // Songs 6 to 40 give 35 cached rows, which is what the home screen shows while no
            // reconcile is due.
            helper.AddSongList(i, 500 + i, "Song " + i, TestBackend.releaseDate(i), Constant.SINGER_NAME,
                    "", "", "", "", "Movie " + i, "Hindi", "", "");
        }
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        // Row 1 of the settings table holds the last sync time in this date pattern; two days ago
        // falls inside the default 7-day interval but past the interval selected below.
        helper.AddSettingValue(1, new SimpleDateFormat("dd-MM-yyy HH:mm:ss").format(twoDaysAgo.getTime()));
        SaveSharedPreference.setIsFirst(app, false);

        // the default interval (7 days) has not passed: the cache is shown as it is
        assertEquals(35, rows(openHome()));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Choosing the first update interval option makes the next home screen reconcile, which
        // adds songs 1 to 5 at the top so the rows run from Song 1 to Song 40.
        click(setting.findViewById(R.id.rb_update_1));
        final NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        waitUntil(() -> home.song_adapter != null && rows(home) == 40);
        assertEquals("Song 1", row(home, 0));
        assertEquals("Song 40", row(home, 39));
        assertEquals(40, helper.getSongByActor(Constant.SINGER_NAME).size());
    }

    @Test
    public void searchBarFiltersTheListAndClearRestoresIt() throws Exception {
        final NavigationActivity home = openHome();
        click(home.iv_search);
        assertEquals(View.VISIBLE, home.ll_search.getVisibility());
        // Typing filters the adapter, and "Song 12" matches exactly one of the 30 rows.
        home.et_search.setText("Song 12");
        waitUntil(() -> home.song_adapter.getCount() == 1);
        assertEquals("Song 12", row(home, 0));

        // The first cancel clears the text and restores all 30 rows; the second closes the search
        // bar and shows the main bar again.
        click(home.findViewById(R.id.iv_search_canclce));
        waitUntil(() -> home.song_adapter.getCount() == 30);
        click(home.findViewById(R.id.iv_search_canclce));
        assertEquals(View.VISIBLE, home.ll_main.getVisibility());
    }

    @Test
    public void tappingASongOpensItsLyrics() throws Exception {
        NavigationActivity home = openHome();
        // Row 2 is built through the adapter and its container is clicked; rows start at Song 1,
        // so row 2 is "Song 3".
        View cell = home.song_adapter.getView(2, null, home.lv_main);
        click(cell.findViewById(R.id.ll_main_single_raw));

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LyricsScrollingActivity.class.getName(), intent.getComponent().getClassName());
        LyricsScrollingActivity lyrics = Robolectric.buildActivity(LyricsScrollingActivity.class, intent).setup().get();
        assertEquals("Song 3", ((TextView) lyrics.findViewById(R.id.tv_header_name)).getText().toString());
        assertEquals("Lyrics of song 3", ((TextView) lyrics.findViewById(R.id.tv_lyrics_display)).getText().toString());
    }

    @Test
    public void eachDrawerItemOpensItsScreenOrIntent() throws Exception {
        NavigationActivity home = openHome();
        click(home.iv_back_home);
        // the drawer slides in frame by frame as it is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
        // Each pass lays out, draws and advances the main looper by 20 ms, so 50 passes give the
        // drawer about one second to finish sliding in.
        for (int i = 0; i < 50; i++) {
            layout(home);
            home.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(home.drawerLayout.isDrawerOpen(home.navigationView));

        Object[][] screens = {
                {R.id.nav_song_search, SongSearchActivity.class}, {R.id.nav_singer_song, SingerSongsSearchActivity.class},
                {R.id.nav_actor, ActorSearchActivity.class}, {R.id.nav_dialogues_by_actor, DialoguesByActorActivity.class},
                {R.id.nav_dialogues_by_category, DialoguesByCategoryActivity.class}, {R.id.nav_fav, FavouriteListActivity.class},
                {R.id.nav_request_song, RequestLyricsActivity.class}, {R.id.nav_setting, SettingActivity.class},
                {R.id.nav_more_app, MoreAppActivity.class}, {R.id.nav_about_us, AboutUsActivity.class}};
        for (Object[] screen : screens) {
            // Each menu action is followed at once by taking its started intent off the queue, so
            // each check sees only the intent from its own item.
            home.navigationView.getMenu().performIdentifierAction((Integer) screen[0], 0);
            assertEquals(((Class<?>) screen[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Share and rate both use the store page address built from this package name.
        String link = "https://play.google.com/store/apps/details?id=" + home.getPackageName();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the address travels as its
        // text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The about screen shows the version text.
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws Exception {
        NavigationActivity home = openHome();
        // The first press only shows the back-press toast and does not finish the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.backpress), ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 seconds lets the two-second window lapse, so the next press only warns
        // again; a press right after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingDialogAppearsOnceTheLaunchesAreCountedAndNeverStopsIt() throws Exception {
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        // setup counts as the first launch and this loop adds LAUNCH_TIMES minus 2 more; if
        // LAUNCH_TIMES were 5, that is 1 plus 3 resumes with no dialog, and the resume after the
        // loop is the fifth, which shows the dialog.
        for (int i = 2; i < EasyRatingDialog.LAUNCH_TIMES; i++) {
            controller.pause().stop().start().resume();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        controller.pause().stop().start().resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The positive button opens the rate link, made from the rate_us_link string followed by
        // the package name.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent rate = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(app.getString(R.string.rate_us_link) + app.getPackageName(), rate.getDataString());

        // After twice as many further launches only one alert dialog has been shown in total, so
        // rating stops all later prompts.
        for (int i = 0; i < 2 * EasyRatingDialog.LAUNCH_TIMES; i++) {
            controller.pause().stop().start().resume();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
    }
}
