/*
 * Exercises MySQLiteHelper against Robolectric's SQLite database, with a new helper built in setUp
 * for each test. Each test covers one table (songs, favourites, settings, recent searches or
 * dialogues): it calls that table's add, read, update and delete methods and checks the rows it
 * reads back. One test calls onUpgrade directly and then checks that all seven table-name
 * constants still name existing tables.
 */
package com.belviTec.HimeshReshammiya.DataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {

    private MySQLiteHelper db;

    @Before
    public void setUp() {
        db = new MySQLiteHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Only the id, release date and artist vary. The result is AddSongList's own count: 1 for a
     * new row and 0 for an id that is already stored.
     */
    private int addSong(int id, String date, String artist) {
        return db.AddSongList(id, 1, "Song " + id, date, artist, "lyrics", "", "", "", "Movie", "Hindi", "", "Actor");
    }

    @Test
    public void songCacheKeepsOneRowPerSongAndReturnsNewestFirst() {
        assertEquals(1, addSong(1, "2001-01-01", "Himesh Reshammiya"));
        // The same SongId again: the cache keeps one row per song, so the second add inserts
        // nothing.
        assertEquals(0, addSong(1, "2001-01-01", "Himesh Reshammiya"));
        addSong(2, "2010-01-01", "Himesh Reshammiya, Shreya Ghoshal");
        addSong(3, "2005-01-01", "Himesh Reshammiya");
        addSong(4, "2020-01-01", "Sonu Nigam");

        // The lower-case query matches all three Himesh rows, including the one whose artist field
        // also names another singer, and leaves out song 4. The order is by release date, newest
        // first: 2 (2010), 3 (2005), 1 (2001).
        ArrayList<Song> songs = db.getSongByActor("himesh reshammiya");
        assertEquals(3, songs.size());
        assertEquals(2, songs.get(0).SId);
        assertEquals(3, songs.get(1).SId);
        assertEquals(1, songs.get(2).SId);

        // Songs 1 and 3 remain, so the two rows removed are 2 and 4, the newest release dates
        // (2010 and 2020), not the first two inserted.
        db.DeleteFirstNSong(2);
        ArrayList<Song> left = db.getAllSongList();
        assertEquals(2, left.size());
        ArrayList<Integer> ids = new ArrayList<>();
        for (Song s : left) ids.add(s.SId);
        assertTrue(ids.contains(1) && ids.contains(3));
    }

    @Test
    public void anUpgradeCreatesTheTablesItDrops() {
        // The old and new version numbers are passed in by hand. The check is only that every
        // table dropped by the upgrade exists again afterwards.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        for (String table : new String[] {MySQLiteHelper.TABLE_OF_SONG, MySQLiteHelper.TABLE_OF_SEARCH_SONG, MySQLiteHelper.TABLE_OF_SETTING,
                MySQLiteHelper.TABLE_OF_FAVOURITE, MySQLiteHelper.TABLE_OF_PLAYER, MySQLiteHelper.TABLE_OF_RECENT_SEARCH, MySQLiteHelper.TABLE_OF_DIALOGUES}) {
            assertTrue(table, db.IsTableExists(table));
        }
    }

    @Test
    public void favouriteIsAddedOnceAndRemoved() {
        assertEquals(1, db.AddFavouriteSongList(7, 1, "Song 7", "2001", "A", "l", "M", "Hindi", "", ""));
        // A second add with the same song id returns 0 and leaves a single favourite row.
        assertEquals(0, db.AddFavouriteSongList(7, 1, "Song 7", "2001", "A", "l", "M", "Hindi", "", ""));
        assertEquals(1, db.getAllFavouriteSongList().size());
        db.DeleteFavouriteSongBySongId(7);
        assertEquals(0, db.getAllFavouriteSongList().size());
    }

    @Test
    public void settingRowIsWrittenAndReadById() {
        db.AddSettingValue(1, "01-01-2026 10:00:00");
        db.AddSettingValue(4, "02-01-2026 10:00:00");
        // Only row 1 changes and row 4 keeps its own time, so both the update and the lookup are
        // keyed by the setting id.
        db.UpdateSettingTABLE(1, "03-01-2026 10:00:00");
        assertEquals("03-01-2026 10:00:00", db.getSettingByID(1).get(0).Time);
        assertEquals("02-01-2026 10:00:00", db.getSettingByID(4).get(0).Time);
    }

    @Test
    public void recentSearchesAreReadByType() {
        db.AddRecentSearch("Salman Khan", "Actor");
        db.AddRecentSearch("Sonu Nigam", "Singer");
        db.AddRecentSearch("Romantic", "Category");
        ArrayList<RecentSearch> actors = db.GetRecentSearchActorName();
        assertEquals(1, actors.size());
        assertEquals("Salman Khan", actors.get(0).getItemName());
        assertEquals("Sonu Nigam", db.GetRecentSearchSingerName().get(0).getItemName());
        assertTrue(db.IsInPresent("Romantic", "Category"));
        // Deleting by type removes only the Actor entry, so the Singer and Category entries remain
        // and the total is 2.
        db.DeleteRecentSearchByType("Actor");
        assertEquals(0, db.GetRecentSearchActorName().size());
        assertEquals(2, db.GetAllRecentSearch().size());
    }

    @Test
    public void dialoguesAreFoundByStarAndByCategory() {
        db.AddDialogues(1, 10, "Movie A", "hindi 1", "english 1", "Salman Khan", "Romantic", "2026");
        // The second star's name is part of the first; the lookup on the full name still returns
        // only dialogue 1.
        db.AddDialogues(2, 11, "Movie B", "hindi 2", "english 2", "Salman", "Comedy", "2026");
        ArrayList<DialogModel> byStar = db.GetDialoguesByActorName("Salman Khan");
        assertEquals(1, byStar.size());
        assertEquals("english 1", byStar.get(0).getDia_English());
        ArrayList<DialogModel> byCategory = db.GetDialoguesByCategory("Comedy");
        assertEquals(1, byCategory.size());
        assertEquals("Movie B", byCategory.get(0).getMovieName());
    }
}
