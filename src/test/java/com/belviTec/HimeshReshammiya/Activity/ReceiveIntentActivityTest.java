/*
 * Checks what ReceiveIntentActivity does with the intent it is started with, under Robolectric
 * with native graphics. A shared JPEG stream makes it finish and start PhotoActivity with the
 * image URI, a color position of -10 and a dialogue from the database. The test then launches that
 * intent to prove PhotoActivity loads the picture at its own width. The other intents tried only
 * finish the activity and start nothing.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.PictureTestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiveIntentActivityTest {

    /** What another app's share of a picture gives this app: PhotoActivity's start intent. */
    static Intent receiveSharedImage(Uri image) {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before setup(), because the activity handles its intent while
        // it is being created and is already finishing when setup() returns.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image);
        ReceiveIntentActivity receive = Robolectric.buildActivity(ReceiveIntentActivity.class, send).setup().get();
        assertTrue(receive.isFinishing());
        // This returns null when nothing was started, so a caller that reads the component would
        // fail there.
        return shadowOf(receive).getNextStartedActivity();
    }

    @Test
    public void sharedImageOpensThePictureMakerOnIt() throws Exception {
        // Seeds one dialogue row; the start intent is expected to carry its dialogue text, "Kitne
        // aadmi the", as selected_dialogue.
        new MySQLiteHelper(RuntimeEnvironment.getApplication()).AddDialogues(1, 1, "Movie", "Kitne aadmi the", "How many", "Star", "Action", "2020-01-01");
        // The 200 by 150 size is chosen so that the width 200 can be checked later against the
        // displayed drawable.
        Uri image = Uri.fromFile(writeJpeg(new File(Environment.getExternalStorageDirectory(), "shared.jpg"), 200, 150));

        Intent photo = receiveSharedImage(image);

        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(-10, photo.getIntExtra("position_for_color", 0));
        assertEquals(image.toString(), photo.getStringExtra("selected_image_uri"));
        assertEquals("Kitne aadmi the", photo.getStringExtra("selected_dialogue"));
        // Building PhotoActivity from the returned intent shows that its extras are enough to
        // decode and display the picture.
        PhotoActivity started = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        assertNotNull(started.getBitmap);
        assertEquals(200, started.iv_display_image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void finishesOnAnyOtherIntent() {
        // Three cases: a different action, the send action with a text type, and the send action
        // with a PNG type. Among the intents tried, only image/jpeg leads to PhotoActivity.
        Intent[] others = {new Intent(Intent.ACTION_VIEW), new Intent(Intent.ACTION_SEND).setType("text/plain"),
                new Intent(Intent.ACTION_SEND).setType("image/png")};
        for (Intent other : others) {
            ReceiveIntentActivity receive = Robolectric.buildActivity(ReceiveIntentActivity.class, other).setup().get();
            assertTrue(receive.isFinishing());
            assertNull(shadowOf(receive).getNextStartedActivity());
        }
    }
}
