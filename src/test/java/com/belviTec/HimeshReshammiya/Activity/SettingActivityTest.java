/*
 * Checks two settings through their effects on other screens. The auto-play switch decides whether
 * the player that opens from LyricsActivity's floating button starts playing. The delete-data
 * button, once confirmed, empties the singer's cached songs, so NavigationActivity refills its
 * list from a local test backend when it resumes. The backend server is stopped after each test.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.snackbar;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        // This runs after both tests, including the auto-play test, which starts no backend.
        BackendServer.stop();
    }

    /**
     * Builds the lyrics screen for one song at position 0 and clicks its floating button. The test
     * inspects the mediaPlayer of the returned activity.
     */
    private LyricsActivity openLyricsAndPlayer(Song song) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LyricsActivity.class)
                .putExtra("Position", 0).putExtra("SongList", song);
        LyricsActivity lyrics = Robolectric.buildActivity(LyricsActivity.class, intent).setup().get();
        click(lyrics.btn_floating);
        return lyrics;
    }

    @Test
    public void autoPlayIsReadByTheLyricsScreenWhenItRestoresTheSongsAudio() throws Exception {
        String path = "/sdcard/Music/song7.mp3";
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // that source. Here the duration is 60000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The player row's id 7 matches song.SId, which links the lyrics screen's song to this
        // audio path.
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).AddPlayerSong(7, "Song 7", path, "");
        Song song = new Song();
        song.SId = 7;
        song.SongName = "Song 7";
        song.Lyrics = "Lyrics of song 7";

        // Auto-play starts off, so a fresh player does not play.
        assertFalse(openLyricsAndPlayer(song).mediaPlayer.isPlaying());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The switch is changed before a new LyricsActivity is built. That new screen then reads
        // the setting and plays.
        click(setting.sw_auto_play);
        assertTrue(openLyricsAndPlayer(song).mediaPlayer.isPlaying());
    }

    @Test
    public void deleteDataEmptiesTheCacheAndTheHomeListReloadsFromTheServerOnReturn() throws Exception {
        // The first backend fills the home list. The second one, started after the first load,
        // serves the data whose first song is "Song 0". That name in the list later proves the
        // list was reloaded from the server and not from old data.
        new TestBackend().songs(1, 40, "Song", Constant.SINGER_NAME, "Arjun Mehra").start();
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        final NavigationActivity home = controller.get();
        waitUntil(() -> home.song_adapter != null);
        new TestBackend().songs(0, 41, "Song", Constant.SINGER_NAME, "Arjun Mehra").start();
        MySQLiteHelper helper = new MySQLiteHelper(home);

        // The home screen is paused the way it would be when the user leaves it. The resume below
        // is what triggers the reload.
        controller.pause();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.btn_delete_data));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(setting.getString(R.string.setting_deleted), snackbar(setting));
        // The singer's cached songs are gone before the home screen comes back.
        assertEquals(0, helper.getSongByActor(Constant.SINGER_NAME).size());

        controller.resume();
        // Both conditions must hold: 30 cached rows and "Song 0" first in the adapter.
        waitUntil(() -> helper.getSongByActor(Constant.SINGER_NAME).size() == 30
                && "Song 0".equals(home.song_adapter.dataList.get(0).getSongName()));
    }
}
