/*
 * Fills the favourites table directly through MySQLiteHelper, then pauses and resumes the activity
 * so it reads the table again, checking the list, the search filter and the empty view in turn.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.belviTec.HimeshReshammiya.Adapter.SongListAdapter;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouriteListActivityTest {

    @Test
    public void favouritesAreListedFilteredAndTheEmptyViewShowsWhenNoneAreLeft() throws Exception {
        ActivityController<FavouriteListActivity> controller = Robolectric.buildActivity(FavouriteListActivity.class).setup();
        final FavouriteListActivity activity = controller.get();
        // With an empty table the no-data view shows from the start.
        assertEquals(View.VISIBLE, activity.ll_nodata.getVisibility());

        MySQLiteHelper helper = new MySQLiteHelper(activity);
        for (int i = 1; i <= 3; i++) {
            helper.AddFavouriteSongList(i, 500 + i, "Song " + i, TestBackend.releaseDate(i), "Himesh Reshammiya",
                    "Lyrics of song " + i, "Movie " + i, "Hindi", "", "");
        }
        controller.pause().resume();
        assertEquals(3, activity.listView.getAdapter().getCount());
        assertEquals(View.GONE, activity.ll_nodata.getVisibility());

        click(activity.iv_search);
        // Lower-case "movie 2" still matches only the song whose movie is "Movie 2", so the filter
        // ignores case; the result is waited for rather than read straight away.
        activity.et_search.setText("movie 2");
        final SongListAdapter adapter = (SongListAdapter) activity.listView.getAdapter();
        waitUntil(() -> adapter.getCount() == 1);
        assertEquals("Song 2", adapter.dataList.get(0).getSongName());

        for (int i = 1; i <= 3; i++) {
            helper.DeleteFavouriteSongBySongId(i);
        }
        controller.pause().resume();
        // With every favourite deleted the adapter is set to null, not left empty, and the no-data
        // view returns.
        assertNull(activity.listView.getAdapter());
        assertEquals(View.VISIBLE, activity.ll_nodata.getVisibility());
    }
}
