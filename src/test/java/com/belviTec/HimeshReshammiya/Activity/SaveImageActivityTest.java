/*
 * Tests SaveImageActivity on a save folder that holds three seeded JPEGs with set modification
 * times. It checks newest-first order, previewing a tapped picture, long-press selection with
 * delete after a confirm dialog, setting the wallpaper, and share intents for four social apps.
 * WallpaperManager is shadowed so the wallpaper bitmap stays in memory and can be compared with
 * the file. Every test begins by emptying the folder, so exactly three pictures are listed.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.snackbar;
import static com.belviTec.HimeshReshammiya.Activity.PictureTestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SaveImageActivityTest.Wallpaper.class)
public class SaveImageActivityTest {

    /**
     * The system wallpaper, kept in memory. Robolectric 4.18.1's own wallpaper shadow cannot load
     * on SDK 35 (it names an SDK 36 class), so this one takes its place.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * The field is static and is not reset between tests. Only the wallpaper test reads it,
         * and only after setting it.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            // setBitmap is the only WallpaperManager method this shadow replaces.
            Wallpaper.bitmap = bitmap;
        }
    }

    Application app;
    /**
     * These names follow modification time, not file name: MBTL_2 is the newest and MBTL_3 the
     * middle one.
     */
    File oldest, middle, newest;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File folder = new File(Constant.SAVE_FOLDER_PATH);
        // listFiles returns null when the folder does not exist, which the loop guard covers.
        // Leftovers from earlier tests are removed so the item counts stay at three.
        File[] left = folder.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        // The creation order and the name order both differ from the time order (1000, 3000,
        // 2000). A list sorted by name or by creation would fail the order checks.
        oldest = saved("MBTL_1.jpg", 1000);
        newest = saved("MBTL_2.jpg", 3000);
        middle = saved("MBTL_3.jpg", 2000);
    }

    static File saved(String name, long time) throws Exception {
        File file = writeJpeg(new File(Constant.SAVE_FOLDER_PATH, name), 120, 90);
        // setLastModified takes milliseconds, so 3000 becomes 3,000,000 ms.
        file.setLastModified(time * 1000);
        return file;
    }

    SaveImageActivity start() {
        // The extra names the middle picture, yet the first test expects the preview to start on
        // the newest one, at list position 0.
        Intent intent = new Intent(app, SaveImageActivity.class).putExtra("SavePath", middle.getPath());
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        // Idling runs work the activity posted to the main looper, so the list and preview are
        // ready before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger on the thumbnail at position, held for holdMs, then lifted. */
    static void touch(SaveImageActivity activity, int position, long holdMs) {
        // The child index is used as the adapter position. With three thumbnails laid out from the
        // top, the two match.
        View item = activity.recyclerView.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        // Both events share one down time, as MotionEvent requires for events of one gesture.
        long down = SystemClock.uptimeMillis();
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // A hold longer than getLongPressTimeout makes the gesture a long press. The 50 ms used
        // elsewhere makes it a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling past the double-tap timeout lets a handler that waits to rule out a double tap
        // report the single tap. It also keeps two touch() calls in a row from reading as a double
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    static AlertDialog confirm() {
        // Takes the most recent dialog and presses its positive button. The dialog is returned for
        // any further checks.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void listsTheFolderNewestFirstAndPreviewsATappedPicture() {
        SaveImageActivity activity = start();

        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(newest.getPath(), activity.albumList.get(0).getPath());
        assertEquals(middle.getPath(), activity.albumList.get(1).getPath());
        assertEquals(oldest.getPath(), activity.albumList.get(2).getPath());
        assertEquals(newest.getPath(), activity.image_path);

        touch(activity, 2, 50);
        assertEquals(oldest.getPath(), activity.image_path);
        assertEquals(2, activity.select_position);
    }

    @Test
    public void deletesTheSelectedPicturesAfterConfirmation() {
        SaveImageActivity activity = start();

        // The long press on position 0 (newest) starts action mode and selects it. The tap on
        // position 2 (oldest) adds it, for two selected items.
        touch(activity, 0, ViewConfiguration.getLongPressTimeout() + 100);
        assertNotNull(activity.actionMode);
        touch(activity, 2, 50);
        assertEquals(2, activity.adapter.getSelectedItemCount());

        // Calls the action-mode callback directly with the delete menu item, the same call a
        // toolbar tap would produce.
        activity.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.menu_delete));
        confirm();

        assertFalse(newest.exists());
        assertFalse(oldest.exists());
        assertTrue(middle.exists());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Successfully Deleted!", ShadowToast.getTextOfLatestToast());
        // The toolbar becoming visible again shows that the action mode ended after the delete.
        assertEquals(View.VISIBLE, activity.toolbar_lyric_activity.getVisibility());
    }

    @Test
    public void setsTheWallpaperAndSharesToAppsWithAUriStream() {
        SaveImageActivity activity = start();
        // The wallpaper is set from the picture being previewed, which is the newest one.
        click(activity.findViewById(R.id.iv_set_wallpaper));
        confirm();
        // sameAs compares pixels against a fresh decode of the file.
        assertTrue(Wallpaper.bitmap.sameAs(BitmapFactory.decodeFile(newest.getPath())));
        assertEquals(app.getString(R.string.wallpaper_success), snackbar(activity));

        int[] buttons = {R.id.ivWhatsapp, R.id.ivInsta, R.id.ivTwitter, R.id.ivFacebook};
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.twitter.android", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            // Each app's package is installed just before its button is clicked, so the button
            // finds its target app present.
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i];
            shadowOf(app.getPackageManager()).installPackage(info);
            click(activity.findViewById(buttons[i]));
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The activity may start a chooser that wraps the share intent, or start the share
            // intent itself. Both forms are accepted.
            Intent share = Intent.ACTION_CHOOSER.equals(started.getAction()) ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
            assertEquals(apps[i], share.getPackage());
            // The shared stream must be the file URI of the previewed picture.
            assertEquals(Uri.fromFile(newest), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
