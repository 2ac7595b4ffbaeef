/*
 * Drives SongSearchActivity's search box with the IME search action against a TestBackend. The
 * tests cover input checks, case-insensitive matches cached in the database, the no-match message,
 * a failed reply that empties the list shown, and offline answers from the cache. Each outcome is
 * awaited with waitUntil rather than read at once.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.snackbar;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;

import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SongSearchActivityTest {

    @After
    public void stop() {
        // Stops the test backend after each test so the next one starts its own.
        TestBackend.stop();
    }

    private static void search(SongSearchActivity a, String text) {
        a.ac_textview.setText(text);
        // Sends IME_ACTION_SEARCH to the field, as pressing the keyboard's search key would, after
        // setting its text.
        a.ac_textview.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void checksTheInputListsAndCachesMatchesAndSaysWhenNothingMatches() throws Exception {
        // Three songs match the query and two do not. Only the three matching rows are expected.
        new TestBackend().songs(1, 3, "Tum Hi Ho", "Himesh Reshammiya", "Arjun Mehra")
                .songs(200, 2, "Other Song", "Nisha Verma", "Meera Joshi").start();
        final SongSearchActivity a = Robolectric.buildActivity(SongSearchActivity.class).setup().get();

        // A single space gives song_name_error. "t m" gives the character-limit message instead.
        search(a, " ");
        waitUntil(() -> a.getString(R.string.song_name_error).equals(snackbar(a)));
        search(a, "t m");
        waitUntil(() -> a.getString(R.string.movie_character_limit).equals(snackbar(a)));

        // The mixed-case query still returns the three matching songs. A cache lookup with a third
        // spelling, "Tum hi", finds them too.
        search(a, "TUM hi");
        waitUntil(() -> TestBackend.rows(a.listView) == 3);
        assertEquals("Tum Hi Ho 1", a.songList.get(0).getSongName());
        assertEquals(3, new MySQLiteHelper(a).GetSearchSongBySongName("Tum hi").size());

        search(a, "Kal Ho Na Ho");
        waitUntil(() -> a.getString(R.string.no_match_record_found).equals(snackbar(a)));
    }

    @Test
    public void aNewSearchAnsweredWithNoListEmptiesTheListShown() throws Exception {
        new TestBackend().songs(1, 3, "Tum Hi Ho", "Himesh Reshammiya", "Arjun Mehra").start();
        final SongSearchActivity a = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        search(a, "tum hi");
        waitUntil(() -> TestBackend.rows(a.listView) == 3);

        // The server now answers with this text instead of a song list, so the next search shows
        // something_went_wrong.
        TestBackend.reply("Service Unavailable");
        search(a, "Kal Ho Na Ho");
        waitUntil(() -> a.getString(R.string.something_went_wrong).equals(snackbar(a)));
        // no row of the earlier search is left on screen, where a tap would read the emptied list
        assertNull(a.listView.findViewById(R.id.ll_main_single_raw));
    }

    @Test
    public void offlineTheSearchCacheAnswers() throws Exception {
        new TestBackend().songs(1, 3, "Tum Hi Ho", "Himesh Reshammiya", "Arjun Mehra").start();
        final SongSearchActivity online = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        search(online, "tum hi");
        waitUntil(() -> TestBackend.rows(online.listView) == 3);

        // With the server stopped and the backend set offline, a new screen's search for "hi ho"
        // is answered from rows cached by the online search. A query that was never cached, "Kal
        // Ho Na Ho", gives no_internet.
        BackendServer.stop();
        TestBackend.offline();
        final SongSearchActivity a = Robolectric.buildActivity(SongSearchActivity.class).setup().get();
        search(a, "hi ho");
        waitUntil(() -> TestBackend.rows(a.listView) == 3);
        search(a, "Kal Ho Na Ho");
        waitUntil(() -> a.getString(R.string.no_internet).equals(snackbar(a)));
    }
}
