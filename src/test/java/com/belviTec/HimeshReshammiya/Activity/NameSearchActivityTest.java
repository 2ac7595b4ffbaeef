/*
 * Drives the actor and singer song-search screens against a local test backend. Names arrive first
 * as a hint list and are stored in SQLite and flagged in shared preferences, so a later screen can
 * show them without the server. Picking a name hides the hints and loads that person's songs page
 * by page as the list is scrolled. The tests expect 30 rows from the first page and all 35 after
 * the second, and further scrolls add nothing.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Songs by actor (ActorSearchActivity) and by singer (SingerSongsSearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class NameSearchActivityTest {

    /**
     * Runs after every case, so a backend started by one test cannot answer requests from the
     * next.
     */
    @After
    public void stop() {
        TestBackend.stop();
    }

    /**
     * The three distinct names in the last arguments and the two in the fourth match the three
     * actor hints and two singer hints the tests wait for, and the 35-song set carries both picked
     * names, so a pick pages through 30 rows and then 5.
     */
    private TestBackend data() throws Exception {
        return new TestBackend().songs(100, 35, "Dil Ka Geet", "Himesh Reshammiya", "Arjun Mehra, Meera Joshi")
                .songs(200, 2, "Pyar Ka Geet", "Nisha Verma", "Kavya Sen");
    }

    /**
     * The hint panel must be gone as soon as the pick is made, before any song row arrives; only
     * the row count is waited for.
     */
    private static void pick(View hints, ListView lv_hint, android.widget.EditText et, String name, ListView songs, int rows) throws Exception {
        TestBackend.pick(lv_hint, et, name);
        assertEquals(View.GONE, hints.getVisibility());
        waitUntil(() -> TestBackend.rows(songs) == rows);
    }

    @Test
    public void actorNamesLoadOnceThenAPickListsSongsPageByPage() throws Exception {
        data().start();
        final ActorSearchActivity a = Robolectric.buildActivity(ActorSearchActivity.class).setup().get();
        waitUntil(() -> a.lv_hint.getAdapter() != null && a.lv_hint.getAdapter().getCount() == 3);
        assertTrue(SaveSharedPreference.GetIsActorHintNameStore(a));
        assertEquals(3, new MySQLiteHelper(a).GetRecentSearchActorName().size());

        BackendServer.stop();   // the names are kept: a new screen lists them without the server
        final ActorSearchActivity b = Robolectric.buildActivity(ActorSearchActivity.class).setup().get();
        // The count is read without waiting, so the second screen must fill its hints from storage
        // during setup.
        assertEquals(3, b.lv_hint.getAdapter().getCount());

        // The server is needed again because songs for a picked name are fetched, not read from
        // the stored hints.
        data().start();
        pick(b.ll_hint_list, b.lv_hint, b.et_search, "Arjun Mehra", b.lv_song, 30);
        assertEquals("Arjun Mehra", b.tv_header.getText().toString());
        // The first scroll to the end asks for page two, taking the list from 30 rows to all 35.
        TestBackend.scrollToEnd(b.lv_song);
        waitUntil(() -> TestBackend.rows(b.lv_song) == 35);
        // Scrolling past the last page hides the footer and leaves isLoading true, which the test
        // treats as the end marker; the row count stays 35.
        TestBackend.scrollToEnd(b.lv_song);
        waitUntil(() -> b.footer.getVisibility() == View.GONE);
        assertTrue(b.isLoading);
        assertEquals(35, TestBackend.rows(b.lv_song));
    }

    @Test
    public void anEmptyNameListIsAskedForOnceAndSaysNoRecord() throws Exception {
        // Every request gets an empty array and is counted; one request for each of the three
        // screens gives the final count of 3.
        AtomicInteger requests = TestBackend.reply("[]");
        for (Class<? extends Activity> screen : Arrays.asList(ActorSearchActivity.class, SingerSongsSearchActivity.class, DialoguesByActorActivity.class)) {
            final Activity a = Robolectric.buildActivity(screen).setup().get();
            // Each screen must report no match through its snackbar when the name list comes back
            // empty.
            waitUntil(() -> a.getString(R.string.no_match_record_found).equals(AppTestSupport.snackbar(a)));
        }
        assertEquals(3, requests.get());
    }

    @Test
    public void singerSongsPageOnceEvenWhenScrolledAgainBeforeThePageComes() throws Exception {
        data().start();
        final SingerSongsSearchActivity a = Robolectric.buildActivity(SingerSongsSearchActivity.class).setup().get();
        waitUntil(() -> a.lv_hint.getAdapter() != null && a.lv_hint.getAdapter().getCount() == 2);
        assertTrue(SaveSharedPreference.GetIsSingerHintNameStore(a));
        assertEquals(2, new MySQLiteHelper(a).GetRecentSearchSingerName().size());

        pick(a.ll_hint_list, a.lv_hint, a.et_search, "Himesh Reshammiya", a.lv_dialogues, 30);
        TestBackend.scrollToEnd(a.lv_dialogues);
        // The second scroll comes before page two arrives; 35 distinct ids below show page two was
        // added once, not twice, which would give 65 rows.
        TestBackend.scrollToEnd(a.lv_dialogues);
        waitUntil(() -> TestBackend.rows(a.lv_dialogues) >= 35);
        TestBackend.scrollToEnd(a.lv_dialogues);
        waitUntil(() -> a.footer.getVisibility() == View.GONE);
        HashSet<Integer> ids = new HashSet<>();
        for (Song s : a.server_song_List) ids.add(s.getSId());
        assertEquals(35, a.server_song_List.size());
        assertEquals(35, ids.size());
    }
}
