/*
 * Checks the lyrics screens: how the two song adapters open them, the favourite toggle, sharing,
 * and the music player that stores a chosen mp3 or URL per song id. Songs are built in memory and
 * passed as the SongList extra, files are made on Robolectric's external storage, and
 * ShadowMediaPlayer is given each source's duration so it can prepare it. Several tests open a
 * second or third screen for the same song to prove the state comes back from the database.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Adapter.SearchSongListAdapter;
import com.belviTec.HimeshReshammiya.Adapter.SongListAdapter;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LyricsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity the adapters start intents from, so rowClick can read the next started
     * activity off it.
     */
    private Activity host;

    static Song song(int id, String name) {
        Song s = new Song();
        s.SId = id;
        s.MId = 7;
        s.SongName = name;
        s.Lyrics = "First line of " + name + "\nSecond line";
        s.Artist = "Himesh Reshammiya";
        s.Movie_name = "Aashiq Banaya Aapne";
        s.Release_date = "2005-09-02T00:00:00";
        s.Actors = "Emraan Hashmi";
        s.Langugae = "Hindi";
        s.Music = "Himesh Reshammiya";
        return s;
    }

    @SuppressWarnings("unchecked")
    private LyricsActivity open(Intent i) throws Exception {
        // The class named in the intent is built, so one helper opens LyricsActivity or its
        // subclass LyricsScrollingActivity, whichever the adapter chose.
        Class<? extends LyricsActivity> cls = (Class<? extends LyricsActivity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private LyricsActivity open(Class<? extends LyricsActivity> cls, Song s) throws Exception {
        // Position 0 and the song as SongList are the extras the screens read.
        return open(new Intent(app, cls).putExtra("Position", 0).putExtra("SongList", s));
    }

    private Intent rowClick(android.widget.BaseAdapter adapter) {
        // Inflates row 0 with a throwaway ListView as parent, clicks it and returns the intent the
        // row started on host, or null if it started none.
        View row = adapter.getView(0, null, new ListView(app));
        click(row.findViewById(R.id.ll_main_single_raw));
        return shadowOf(host).getNextStartedActivity();
    }

    private static void tap(ListView files, LyricsActivity a, String name) {
        // Looks the name up in a.filelist and clicks that index, which ties the test to the
        // activity's own list order; a missing name fails the test.
        for (int i = 0; i < a.filelist.size(); i++) {
            if (a.filelist.get(i).getName().equals(name)) {
                files.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void opensFromSearchResultAndFromSongListWithTheLyrics() throws Exception {
        Song s = song(11, "Tera Suroor");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent fromSearch = rowClick(new SearchSongListAdapter(Arrays.asList(s), host));
        // The search result row opens LyricsActivity, the song list row opens
        // LyricsScrollingActivity, and both show the same title and lyrics.
        assertEquals(LyricsActivity.class.getName(), fromSearch.getComponent().getClassName());
        Intent fromList = rowClick(new SongListAdapter(Arrays.asList(s), host));
        assertEquals(LyricsScrollingActivity.class.getName(), fromList.getComponent().getClassName());

        for (Intent i : new Intent[]{fromSearch, fromList}) {
            LyricsActivity a = open(i);
            assertEquals("Tera Suroor", a.tv_header_name.getText().toString());
            assertEquals(s.Lyrics, a.tv_lyrics_display.getText().toString());
        }
    }

    @Test
    public void favouriteTogglesInTheTableAndShowsOnReopening() throws Exception {
        Song s = song(12, "Jhalak Dikhla Ja");
        MySQLiteHelper helper = new MySQLiteHelper(app);
        LyricsActivity a = open(LyricsScrollingActivity.class, s);
        // The image tag records the state: no_fav before, and a click adds the song, by SId 12, to
        // the favourites table.
        assertEquals("no_fav", a.iv_search.getTag());
        click(a.iv_search);
        assertEquals(1, helper.getAllFavouriteSongList().size());
        assertEquals(12, helper.getAllFavouriteSongList().get(0).getSId());

        // A new screen for the same song reads the table and starts as fav; a click removes it,
        // and the next screen is no_fav again.
        LyricsActivity again = open(LyricsActivity.class, s);
        assertEquals("fav", again.iv_search.getTag());
        click(again.iv_search);
        assertEquals(0, helper.getAllFavouriteSongList().size());
        assertEquals("no_fav", open(LyricsActivity.class, s).iv_search.getTag());
    }

    @Test
    public void sharesTheLyricsThroughTheChooserAndWhatsApp() throws Exception {
        Song s = song(13, "Aap Ki Kashish");
        LyricsActivity a = open(LyricsActivity.class, s);
        String text = s.Lyrics + "\nShare By :" + a.getString(R.string.rate_us_link) + app.getPackageName();

        click(a.findViewById(R.id.btn_floating_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        // The WhatsApp button targets the com.whatsapp package directly with the same text.
        click(a.findViewById(R.id.btn_floating_whatsapp));
        Intent whatsapp = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        // without WhatsApp installed the start fails and a toast says so
        shadowOf(app).checkActivities(true);
        click(a.findViewById(R.id.btn_floating_whatsapp));
        assertEquals(a.getString(R.string.no_whatsapp_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPausesAPlayingTrackAndTheScreensEndReleasesThePlayer() throws Exception {
        File mp3 = new File(Environment.getExternalStorageDirectory(), "end.mp3");
        assertTrue(mp3.createNewFile());
        // Registering a 200000 ms track lets the shadow player prepare this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(200000, 0));
        // Storing the path for song 16 makes the player load end.mp3 when the screen opens.
        new MySQLiteHelper(app).AddPlayerSong(16, "end.mp3", mp3.getPath(), "");
        ActivityController<LyricsActivity> screen = Robolectric.buildActivity(LyricsActivity.class,
                new Intent(app, LyricsActivity.class).putExtra("Position", 0).putExtra("SongList", song(16, "Khamoshiyan"))).setup();
        LyricsActivity a = screen.get();
        click(a.findViewById(R.id.btn_floating));
        click(a.iv_play);
        click(a.findViewById(R.id.iv_back_home));
        // Back from a playing track pauses it, and taking the screen through pause, stop and
        // destroy leaves the player in END, so it was released.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(a.mediaPlayer).getState());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mediaPlayer).getState());
    }

    @Test
    public void pickerListsTheMp3sOnceStorageIsGranted() throws Exception {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "granted.mp3").createNewFile());
        LyricsActivity a = open(LyricsActivity.class, song(15, "Tanha Dil"));
        click(a.findViewById(R.id.btn_floating));
        click(a.iv_list);
        final ListView audio = (ListView) a.dialog.findViewById(R.id.lv_audio_list);
        waitUntil(() -> audio.getAdapter() != null);
        // Without the storage grant the picker asks for READ_EXTERNAL_STORAGE and shows an empty
        // list.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, audio.getCount());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is recorded on the shadow and the result handed in directly, with request code
        // 1, after which the list fills with the mp3.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(() -> audio.getCount() == 1);
    }

    @Test
    public void playerStoresAPickedMp3AndAUrlAndRestoresThem() throws Exception {
        Song s = song(14, "Naam Hai Tera");
        // Granted up front so the picker's first opening lists the file at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Music/Himesh");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File mp3 = new File(dir, "naam.mp3");
        assertTrue(mp3.createNewFile());
        // cover.jpg sits beside the mp3 as the file the browser must refuse.
        new File(dir, "cover.jpg").createNewFile();
        String url = "http://127.0.0.1:9/naam.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(200000, 0));
        // Both sources get media info, so the shadow player can prepare the URL as well as the
        // file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        MySQLiteHelper helper = new MySQLiteHelper(app);

        LyricsActivity a = open(LyricsActivity.class, s);
        click(a.findViewById(R.id.btn_floating));
        assertEquals(View.VISIBLE, a.ll_music_palyer.getVisibility());
        click(a.findViewById(R.id.iv_list));
        final ListView audio = (ListView) a.dialog.findViewById(R.id.lv_audio_list);
        waitUntil(() -> audio.getAdapter() != null && audio.getAdapter().getCount() == 1);
        // Picking from the list closes the dialog, shows the file name and stores its path under
        // SId 14.
        audio.performItemClick(null, 0, 0);
        assertFalse(a.dialog.isShowing());
        assertEquals("naam.mp3", a.tv_songname.getText().toString());
        assertEquals(mp3.getPath(), helper.getPlayerSongPath(14));
        click(a.iv_play);
        assertTrue(a.mediaPlayer.isPlaying());

        // A fresh screen restores the stored path as both the shown name and the player's data
        // source.
        LyricsActivity b = open(LyricsActivity.class, s);
        click(b.findViewById(R.id.btn_floating));
        assertEquals("naam.mp3", b.tv_songname.getText().toString());
        assertEquals(DataSource.toDataSource(mp3.getPath()), shadowOf(b.mediaPlayer).getDataSource());

        // the picker's folder browser: a file that is no mp3 is refused, an mp3 is played and kept
        click(b.iv_list);
        waitUntil(() -> ((ListView) b.dialog.findViewById(R.id.lv_audio_list)).getAdapter() != null);
        click(b.dialog.findViewById(R.id.iv_filemanager));
        ListView files = (ListView) b.dialog.findViewById(R.id.lv_file_list);
        // Walks into Music, then Himesh, then taps cover.jpg, which is refused with a toast.
        for (String name : new String[]{"Music", "Himesh", "cover.jpg"}) tap(files, b, name);
        assertEquals("Not Audio file", ShadowToast.getTextOfLatestToast());
        // The stored row is blanked first so the next check proves the browser pick wrote the path
        // again.
        helper.UpdatePlayerSong(14, "", "", "");
        tap(files, b, "naam.mp3");
        assertFalse(b.dialog.isShowing());
        assertEquals(mp3.getPath(), helper.getPlayerSongPath(14));

        click(b.findViewById(R.id.iv_online));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.et_url)).setText(url);
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // Play is enabled once the URL is prepared; the URL is then stored and the path cleared,
        // so the song keeps just the URL.
        waitUntil(() -> b.iv_play.isEnabled());
        assertEquals(url, helper.getPlayerSongUrl(14));
        assertEquals("", helper.getPlayerSongPath(14));

        LyricsActivity c = open(LyricsActivity.class, s);
        click(c.findViewById(R.id.btn_floating));
        // A third screen restores the URL, shown as the name, as its data source.
        assertEquals(url, c.tv_songname.getText().toString());
        assertEquals(DataSource.toDataSource(url), shadowOf(c.mediaPlayer).getDataSource());
    }
}
