/*
 * Each test starts a local backend with songs and two sets of dialogues, opens an activity with
 * Robolectric and drives it by clicks, idling the main looper while background loads finish. After
 * a hint is picked through TestBackend.pick, the tests check paging, the no-match text, the
 * offline cache and what a dialogue card's buttons start.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Dialogues by actor and by category, and the actions of a dialogue card. */
@RunWith(RobolectricTestRunner.class)
public class DialoguesActivityTest {

    @After
    public void stop() {
        // JUnit runs this after each test, a failed one too, so no backend is left running into
        // the next.
        BackendServer.stop();
    }

    private void start() throws Exception {
        // Arjun Mehra's 35 Romantic dialogues are enough for two pages, and Kavya Sen's 3 Comedy
        // dialogues fill the card test's pager.
        new TestBackend().songs(100, 1, "Dil Ka Geet", "Himesh Reshammiya", "Meera Joshi")
                .dialogues(1, 35, "Arjun Mehra", "Romantic").dialogues(50, 3, "Kavya Sen", "Comedy").start();
    }

    /** Picks the hint named name, then waits for the list or the no-record text. */
    private static void pick(ListView lv_hint, EditText et, String name, final ListView list, final TextView none) throws Exception {
        TestBackend.pick(lv_hint, et, name);
        // Ends when either rows arrived or the no-record text was set, so one helper serves both a
        // hit and a miss.
        waitUntil(() -> TestBackend.rows(list) > 0 || none.getText().length() > 0);
    }

    /** The first page, the next one on scrolling to the end, then "No Record Found" ends paging. */
    private static void pages(ListView list, final View footer) throws Exception {
        // Pages hold 30 rows: 35 dialogues come as 30 then 5, and the third scroll finds nothing
        // more, so the footer is hidden and the count stays 35.
        assertEquals(30, TestBackend.rows(list));
        TestBackend.scrollToEnd(list);
        waitUntil(() -> TestBackend.rows(list) == 35);
        TestBackend.scrollToEnd(list);
        waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(35, TestBackend.rows(list));
    }

    @Test
    public void byActorListsPagesAndSaysNoRecord() throws Exception {
        start();
        DialoguesByActorActivity a = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        waitUntil(() -> a.lv_hint.getAdapter() != null && a.lv_hint.getAdapter().getCount() == 3);
        pick(a.lv_hint, a.et_search, "Arjun Mehra", a.lv_dialogues, a.tv_no_record_found);
        pages(a.lv_dialogues, a.footer);
        // The fetched rows are also written to the database, all 35 of them.
        assertEquals(35, new MySQLiteHelper(a).GetDialoguesByActorName("Arjun Mehra").size());

        // A second search, for a name with no dialogues, must show the no-match text and an empty
        // list.
        click(a.findViewById(R.id.iv_search));
        pick(a.lv_hint, a.et_search, "Meera Joshi", a.lv_dialogues, a.tv_no_record_found);
        assertEquals(a.getString(R.string.no_match_record_found), a.tv_no_record_found.getText().toString());
        assertEquals(0, TestBackend.rows(a.lv_dialogues));
    }

    @Test
    public void byActorOfflineShowsTheCacheAndOnlinePagesOnAfterIt() throws Exception {
        start();
        DialoguesByActorActivity a = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        waitUntil(() -> a.lv_hint.getAdapter() != null && a.lv_hint.getAdapter().getCount() == 3);
        pick(a.lv_hint, a.et_search, "Arjun Mehra", a.lv_dialogues, a.tv_no_record_found);

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved before going offline so it can be put back later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        TestBackend.offline();
        DialoguesByActorActivity b = Robolectric.buildActivity(DialoguesByActorActivity.class).setup().get();
        // A fresh activity with no network still shows the first 30 rows, so they come from the
        // database the first activity filled.
        pick(b.lv_hint, b.et_search, "Arjun Mehra", b.lv_dialogues, b.tv_no_record_found);
        assertEquals(30, TestBackend.rows(b.lv_dialogues));
        // Back online, scrolling the cached list fetches the remaining 5 rows.
        shadowOf(cm).setActiveNetworkInfo(online);
        TestBackend.scrollToEnd(b.lv_dialogues);
        waitUntil(() -> TestBackend.rows(b.lv_dialogues) > 30);
        assertEquals(35, TestBackend.rows(b.lv_dialogues));
    }

    @Test
    public void byCategoryListsPagesAndSaysNoRecord() throws Exception {
        start();
        DialoguesByCategoryActivity a = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        // Category hints come from the category_list resource, so they are checked right after
        // setup with no wait.
        assertEquals(a.getResources().getStringArray(R.array.category_list).length, a.lv_hint.getAdapter().getCount());
        pick(a.lv_hint, a.et_search, "Romantic", a.lv_dialogues, a.tv_no_record_found);
        pages(a.lv_dialogues, a.footer);

        click(a.findViewById(R.id.iv_search));
        // Action has no dialogues on the backend, so it gets the no-match text.
        pick(a.lv_hint, a.et_search, "Action", a.lv_dialogues, a.tv_no_record_found);
        assertEquals(a.getString(R.string.no_match_record_found), a.tv_no_record_found.getText().toString());
    }

    @Test
    public void cardSharesOpensThePagerAndMakesAPicture() throws Exception {
        start();
        DialoguesByCategoryActivity a = Robolectric.buildActivity(DialoguesByCategoryActivity.class).setup().get();
        pick(a.lv_hint, a.et_search, "Comedy", a.lv_dialogues, a.tv_no_record_found);
        // ListView children exist only once laid out, so this waits until the card at position 1
        // is there.
        waitUntil(() -> a.lv_dialogues.getChildCount() > 1);
        View card = a.lv_dialogues.getChildAt(1);
        // The shared text is the Hindi line, a newline, the English line, then the rate_us_link
        // string followed by the package name.
        String text = "Hindi line 51\nEnglish line 51\nShare By:" + a.getString(R.string.rate_us_link) + a.getPackageName();

        click(card.findViewById(R.id.iv_share));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(card.findViewById(R.id.iv_whatsapp_share));
        Intent whatsapp = shadowOf(a).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        click(card.findViewById(R.id.iv_photo));
        // Item 0 of the choice dialog takes the Hindi line; item 1, used on the pager page below,
        // takes the English one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("Hindi line 51", photo.getStringExtra("selected_dialogue"));
        // position_for_color carries the card's list position.
        assertEquals(1, photo.getIntExtra("position_for_color", -1));
        PhotoActivity p = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        assertEquals("Hindi line 51", p.tv_extra.getText().toString());
        // Building PhotoActivity from that intent shows the passed line and does not finish it.
        assertFalse(p.isFinishing());

        // the pager dialog over the list, opened at the tapped card
        click(card.findViewById(R.id.ll_dialog_box));
        Dialog pager = ShadowDialog.getLatestDialog();
        ViewPager vp = (ViewPager) pager.findViewById(R.id.viewpager);
        assertEquals(3, vp.getAdapter().getCount());
        // The pager holds all three dialogues and opens at the tapped card; on the last page the
        // right arrow hides.
        assertEquals(1, vp.getCurrentItem());
        click(pager.findViewById(R.id.iv_right_arrow));
        assertEquals(2, vp.getCurrentItem());
        assertEquals(View.GONE, pager.findViewById(R.id.iv_right_arrow).getVisibility());

        // its page makes a picture of the English line, closing the pager
        View page = null;
        // ViewPager keeps only nearby pages as children, in no fixed order, so the page is found
        // by its Hindi text.
        for (int i = 0; i < vp.getChildCount(); i++) {
            TextView hindi = (TextView) vp.getChildAt(i).findViewById(R.id.tv_dialogues_hindi);
            if (hindi.getText().toString().equals("Hindi line 52")) page = vp.getChildAt(i);
        }
        click(page.findViewById(R.id.iv_photo));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Making the picture dismisses the pager dialog before PhotoActivity starts with page 2's
        // English line.
        assertFalse(pager.isShowing());
        photo = shadowOf(a).getNextStartedActivity();
        assertEquals("English line 52", photo.getStringExtra("selected_dialogue"));
        assertEquals(2, photo.getIntExtra("position_for_color", -1));
    }
}
