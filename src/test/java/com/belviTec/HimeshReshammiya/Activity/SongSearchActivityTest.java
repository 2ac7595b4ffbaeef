package com.belviTec.HimeshReshammiya.Activity;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SongSearchActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stop() {
        BackendServer.stop();
    }

    private static void search(SongSearchActivity a, String text) {
        a.ac_textview.setText(text);
        a.ac_textview.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void checksTheInputListsAndCachesMatchesAndSaysWhenNothingMatches() throws Exception {
        new TestBackend().songs(100, 3, "Tum Hi Ho", "Himesh Reshammiya", "Arjun Mehra")
                .songs(200, 2, "Other Song", "Nisha Verma", "Meera Joshi").start(folder.getRoot());
        final SongSearchActivity a = Robolectric.buildActivity(SongSearchActivity.class).setup().get();

        search(a, " ");
        Await.until(() -> a.getString(R.string.song_name_error).equals(TestBackend.snackbar(a)));
        search(a, "t m");
        Await.until(() -> a.getString(R.string.movie_character_limit).equals(TestBackend.snackbar(a)));

        search(a, "TUM hi");
        Await.until(() -> TestBackend.rows(a.listView) == 3);
        assertEquals("Tum Hi Ho 1", a.songList.get(0).getSongName());
        assertEquals(3, new MySQLiteHelper(a).GetSearchSongBySongName("Tum hi").size());

        search(a, "Kal Ho Na Ho");
        Await.until(() -> a.getString(R.string.no_match_record_found).equals(TestBackend.snackbar(a)));
    }

    @Test
    public void offlineTheSearchCacheAnswers() throws Exception {
        new TestBackend().songs(100, 3, "Tum Hi Ho", "Himesh Reshammiya", "Arjun Mehra").start(folder.getRoot());
        final SongSearchActivity online = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        search(online, "tum hi");
        Await.until(() -> TestBackend.rows(online.listView) == 3);

        BackendServer.stop();
        TestBackend.offline();
        final SongSearchActivity a = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        search(a, "hi ho");
        Await.until(() -> TestBackend.rows(a.listView) == 3);
        search(a, "Kal Ho Na Ho");
        Await.until(() -> a.getString(R.string.no_internet).equals(TestBackend.snackbar(a)));
    }
}
