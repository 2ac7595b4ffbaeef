package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.PictureTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.provider.MediaStore;

import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    static final String DIALOGUE = "Picture abhi baaki hai mere dost, kitne aadmi the?";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resetTextStyle();
    }

    Intent colourStart() {
        Intent intent = new Intent(app, PhotoActivity.class);
        intent.putExtra("selected_dialogue", DIALOGUE);
        intent.putExtra("position_for_color", 12);
        return intent;
    }

    @Test
    public void colourStartShowsDialogueAndSaveWritesJpegThenOpensSavedPictures() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        settle();

        Intent customText = shadowOf(photo).getNextStartedActivity();
        assertEquals(CustomTextActivity.class.getName(), customText.getComponent().getClassName());
        assertEquals(12, customText.getIntExtra("position_for_color", 0));

        Bitmap shown = picture(photo.frameLayout);
        // position 12 of the 11 colours is COLOR_LIST[1]; the white dialogue text lies on it
        int colour = app.getResources().getColor(Constant.COLOR_LIST.get(1));
        assertEquals(colour, shown.getPixel(1, 1));
        assertTrue(countPixels(shown, Color.WHITE) > 100);

        MediaStoreRows mediaStore = MediaStoreRows.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(photo.iv_search);

        Intent saved = shadowOf(photo).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("SavePath"));
        assertEquals(new File(Constant.SAVE_FOLDER_PATH), file.getParentFile());
        assertTrue(file.getName().matches("MBTL_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(jpeg);
        assertEquals(shown.getWidth(), jpeg.getWidth());
        assertTrue(countPixels(jpeg, Color.WHITE) > 50);
        assertEquals(file.getPath(), mediaStore.rows.get(0).getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void customTextReplacesTheTextLayer() {
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup();
        PhotoActivity photo = controller.get();
        settle();
        Bitmap before = picture(photo.frameLayout);

        Intent open = shadowOf(photo).getNextStartedActivity();
        CustomTextActivity customText = Robolectric.buildActivity(CustomTextActivity.class, open).setup().get();
        EditText text = (EditText) customText.findViewById(R.id.et_custom_text);
        assertEquals(DIALOGUE, text.getText().toString());
        text.setText("Don angry");
        click(customText.findViewById(R.id.tv_done));
        assertTrue(customText.isFinishing());

        controller.pause().resume();
        settle();
        assertFalse(picture(photo.frameLayout).sameAs(before));
        assertEquals(-1, Singleton.GetInstance().GetTextDrawableValue());
        assertEquals("Don angry", Singleton.GetInstance().GetSpannableString().toString());
    }

    @Test
    public void fontStyleAlignmentSpacingAndColourChangeTheText() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        settle();
        click(photo.findViewById(R.id.tvTextChange));
        assertEquals(View.VISIBLE, photo.ll_font_select.getVisibility());

        Bitmap shown = picture(photo.frameLayout);
        photo.gvFontList.performItemClick(null, 1, 1);
        shown = assertChanged(photo, shown);
        click(photo.radio_italic);
        shown = assertChanged(photo, shown);
        click(photo.radio_right);
        shown = assertChanged(photo, shown);
        shadowOf(photo.seekbar_line_spacing).getOnSeekBarChangeListener().onProgressChanged(photo.seekbar_line_spacing, 130, true);
        shown = assertChanged(photo, shown);
        click(photo.findViewById(R.id.tvColorChange));
        click(child(photo.hlv_color_list, 3));
        assertChanged(photo, shown);

        // the next picture opens the panel with the choices made here
        PhotoActivity next = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        click(next.findViewById(R.id.tvTextChange));
        assertTrue(next.radio_right.isChecked());
        assertTrue(next.radio_italic.isChecked());
        assertEquals(130, next.seekbar_line_spacing.getProgress());
    }

    static Bitmap assertChanged(PhotoActivity photo, Bitmap before) {
        settle();
        Bitmap after = picture(photo.frameLayout);
        assertFalse(after.sameAs(before));
        return after;
    }

    static int countPixels(Bitmap bitmap, int colour) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(colour)) < 16 && Math.abs(Color.green(p) - Color.green(colour)) < 16
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 16) {
                    n++;
                }
            }
        }
        return n;
    }
}
