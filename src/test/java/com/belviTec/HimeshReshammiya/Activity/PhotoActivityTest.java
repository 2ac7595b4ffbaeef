/*
 * Tests the picture editor that lays a dialogue text over a plain colour or a photo. The cases
 * cover how the picture is drawn, saving it as a JPEG that is added to the media store, replacing
 * the text, font, style, alignment, spacing and colour choices that carry over to the next
 * picture, tint and blur on photos, picking and square-cropping a gallery image, sharing, and
 * moving and scaling the text by touch. The native graphics mode lets drawn pixels be read and
 * compared. setUp calls resetTextStyle before each case because style choices carry over.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.snackbar;
import static com.belviTec.HimeshReshammiya.Activity.PictureTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.CropUtills.CropImage;
import com.belviTec.HimeshReshammiya.Utility.MultiTouchController.PhotoSorterView;
import com.belviTec.HimeshReshammiya.Utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    /**
     * The dialogue text is passed in unchanged, and the custom-text screen must show exactly this
     * string.
     */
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
        // Colour position 12 picks the background colour and is passed on to the custom-text
        // screen.
        intent.putExtra("position_for_color", 12);
        return intent;
    }

    @Test
    public void colourStartShowsDialogueAndSaveWritesJpegThenOpensSavedPictures() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        settle();

        // Opening the picture immediately starts the custom-text screen with the same colour
        // position.
        Intent customText = shadowOf(photo).getNextStartedActivity();
        assertEquals(CustomTextActivity.class.getName(), customText.getComponent().getClassName());
        assertEquals(12, customText.getIntExtra("position_for_color", 0));

        Bitmap shown = picture(photo.frameLayout);
        // position 12 of the 11 colours is COLOR_LIST[1]; the white dialogue text lies on it
        int colour = app.getResources().getColor(Constant.COLOR_LIST.get(1));
        // Pixel (1, 1) is a corner of the background away from the centred text, and more than 100
        // near-white pixels show the text was drawn.
        assertEquals(colour, shown.getPixel(1, 1));
        assertTrue(countPixels(shown, Color.WHITE) > 100);

        // Captures rows inserted into the media store so the saved file's path can be checked
        // against the first one.
        MediaStoreRows mediaStore = MediaStoreRows.register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With read permission granted, the click on iv_search saves the frame and opens
        // SaveImageActivity with the file path in SavePath.
        click(photo.iv_search);

        Intent saved = shadowOf(photo).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("SavePath"));
        assertEquals(new File(Constant.SAVE_FOLDER_PATH), file.getParentFile());
        assertTrue(file.getName().matches("MBTL_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(jpeg);
        // Matching widths show the frame itself was written. The lower threshold of 50 white
        // pixels allows for JPEG compression shifting pixel colours.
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

        // Pause and resume bring the picture back to the front, as returning from the text screen
        // does, and the frame must then differ from before.
        controller.pause().resume();
        settle();
        assertFalse(picture(photo.frameLayout).sameAs(before));
        assertEquals(-1, Singleton.GetInstance().GetTextDrawableValue());
        assertEquals("Don angry", Singleton.GetInstance().GetSpannableString().toString());
    }

    @Test
    public void emptyCustomTextDrawsNoHint() {
        Intent open = new Intent(app, CustomTextActivity.class).putExtra("position_for_color", 12);
        CustomTextActivity customText = Robolectric.buildActivity(CustomTextActivity.class, open).setup().get();
        ((EditText) customText.findViewById(R.id.et_custom_text)).setText("");
        click(customText.findViewById(R.id.tv_done));
        Bitmap layer = ((BitmapDrawable) Singleton.GetInstance().GetTextDrawable()).getBitmap();
        // Non-transparent pixels are counted as the total minus the transparent ones; zero means
        // empty text leaves the layer blank, with no hint drawn.
        assertEquals(0, layer.getWidth() * layer.getHeight() - countPixels(layer, Color.TRANSPARENT));
    }

    @Test
    public void fontStyleAlignmentSpacingAndColourChangeTheText() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        settle();
        click(photo.findViewById(R.id.tvTextChange));
        assertEquals(View.VISIBLE, photo.ll_font_select.getVisibility());

        Bitmap shown = picture(photo.frameLayout);
        // Font position 1 is chosen through the grid with no view. Each following step must change
        // the drawn frame compared with the previous step.
        photo.gvFontList.performItemClick(null, 1, 1);
        shown = assertChanged(photo, shown);
        click(photo.radio_italic);
        shown = assertChanged(photo, shown);
        click(photo.radio_right);
        shown = assertChanged(photo, shown);
        // Calls the spacing bar's listener directly with progress 130 as a user change.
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

    @Test
    public void tintAndBlurChangeAPhotoAndAreRefusedOnAColour() throws Exception {
        PhotoActivity colour = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        click(colour.findViewById(R.id.tvTint));
        // On a colour background, tint and blur are refused with a snackbar, and both panels stay
        // hidden.
        assertEquals("You can't apply Tint on color", snackbar(colour));
        click(colour.tvBlur);
        assertEquals("You can't apply Blur on color", snackbar(colour));
        assertEquals(View.GONE, colour.llEffect.getVisibility());
        assertEquals(View.GONE, colour.llBlurChange.getVisibility());

        // A 200 by 150 JPEG delivered as a shared image gives the picture a photo background.
        Uri image = Uri.fromFile(writeJpeg(new File(Environment.getExternalStorageDirectory(), "shared.jpg"), 200, 150));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, ReceiveIntentActivityTest.receiveSharedImage(image)).setup().get();
        settle();
        Bitmap plain = picture(photo.iv_display_image);
        click(photo.findViewById(R.id.tvTint));
        assertEquals(View.VISIBLE, photo.llEffect.getVisibility());
        click(child(photo.hlv_tint_effect, 5));
        assertFalse(picture(photo.iv_display_image).sameAs(plain));
        // Tint item 0 restores the photo exactly as it was.
        click(child(photo.hlv_tint_effect, 0));
        assertTrue(picture(photo.iv_display_image).sameAs(plain));

        // Robolectric's RenderScript does not blur (its output equals its input), so only the
        // slider's 40 % copy and Cancel's return to the photo are checked here.
        click(photo.tvBlur);
        assertEquals(View.VISIBLE, photo.llBlurChange.getVisibility());
        photo.sbBlur.setProgress(10);
        Bitmap blurred = ((BitmapDrawable) photo.iv_display_image.getDrawable()).getBitmap();
        // The blur slider works on a copy scaled to 40 % of the width; a 200-pixel-wide bitmap
        // would give an 80-pixel copy.
        assertEquals(Math.round(photo.getBitmap.getWidth() * 0.4f), blurred.getWidth());
        click(photo.findViewById(R.id.ivCancel));
        // Cancel puts back the very same bitmap object, not an equal copy.
        assertSame(photo.getBitmap, ((BitmapDrawable) photo.iv_display_image.getDrawable()).getBitmap());
        assertEquals(View.GONE, photo.llBlurChange.getVisibility());
    }

    /** Chooses the file from the gallery, as the user does, and opens the crop screen on it. */
    Intent pickFromGallery(PhotoActivity photo, File file) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(photo.findViewById(R.id.tvChangeImage));
        // Item 1 of the source dialog is the gallery. Once the pick result is fed back, the
        // picture starts the crop screen for a result, and that intent is returned.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(photo).getNextStartedActivityForResult().intent;
    }

    @Test
    public void galleryPictureIsCroppedSquareAndBecomesTheBackground() throws Exception {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        File picked = writeJpeg(new File(Environment.getExternalStorageDirectory(), "picked.jpg"), 300, 200);

        Intent cropIntent = pickFromGallery(photo, picked);
        CropImage crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        click(crop.findViewById(R.id.tv_crop_save));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap written = BitmapFactory.decodeFile(cropIntent.getStringExtra("image-path"));
        // A 300 by 200 picture is cropped to 200 by 200, the length of its shorter side.
        assertEquals(200, written.getWidth());
        assertEquals(200, written.getHeight());

        shadowOf(photo).receiveResult(cropIntent, Activity.RESULT_OK, null);
        Bitmap background = ((BitmapDrawable) photo.iv_display_image.getDrawable()).getBitmap();
        assertEquals(200, background.getWidth());
        assertEquals(200, background.getHeight());
        // The photo is shown without a colour filter after the crop.
        assertNull(photo.iv_display_image.getColorFilter());

        // back leaves the picture as it was
        CropImage cancelled = Robolectric.buildActivity(CropImage.class, pickFromGallery(photo, picked)).setup().get();
        cancelled.onBackPressed();
        // Back on the crop screen returns RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void shareOffersThePicture() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        settle();
        // Discards the custom-text start so the next intent read is the share chooser.
        shadowOf(photo).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        // Registers one app that accepts image sends, and the share intent must be addressed to
        // that package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), chat);

        click(photo.findViewById(R.id.tvShare));

        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.chat", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeFile(stream.getPath());
        // The shared file is the full frame width and carries the white text.
        assertEquals(photo.frameLayout.getWidth(), shared.getWidth());
        assertTrue(countPixels(shared, Color.WHITE) > 50);
    }

    @Test
    public void dragAndPinchPlaceTheTextAndARestyleKeepsThePlace() {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, colourStart()).setup().get();
        // the font handler also sets the line spacing, so the same restyle is made once before
        photo.gvFontList.performItemClick(null, 0, 0);
        settle();
        PhotoSorterView text = photo.photoSorterView;
        // Touches start at the centre of the text view.
        float cx = text.getWidth() / 2f, cy = text.getHeight() / 2f;
        Bitmap centred = picture(photo.frameLayout);

        // One finger drags the text up 80 pixels. A second finger then lands 40 pixels to the
        // right and moves to 80, so the finger spread doubles and the scale becomes 2.
        touch(text, MotionEvent.ACTION_DOWN, cx, cy);
        touch(text, MotionEvent.ACTION_MOVE, cx, cy - 80);
        touch(text, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 80, cx + 40, cy - 80);
        touch(text, MotionEvent.ACTION_MOVE, cx, cy - 80, cx + 80, cy - 80);
        touch(text, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy - 80, cx + 80, cy - 80);
        touch(text, MotionEvent.ACTION_UP, cx, cy - 80);
        assertEquals(2f, text.my_positionandscale.scale, 0.01f);
        assertEquals(cy - 80, text.my_positionandscale.y, 0.5f);
        Bitmap placed = picture(photo.frameLayout);
        assertFalse(placed.sameAs(centred));

        photo.gvFontList.performItemClick(null, 0, 0);
        settle();
        // Repeating the same font choice leaves the frame identical, so a restyle keeps the text's
        // position and scale.
        assertTrue(picture(photo.frameLayout).sameAs(placed));
    }

    /** One touch event on the view; x, y pairs give one pointer each. */
    static void touch(View view, int action, float... xy) {
        // Coordinates come in x, y pairs, so n is the pointer count; a trailing odd value is
        // ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the argument order, so the second pair is pointer 1, the index
            // encoded in the pointer down and up actions.
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        // Event times, meta and button states, device, edge flags, source and flags are all zero,
        // and both precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * Returns the new picture so successive calls compare each step with the one before it.
     */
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
                // A pixel counts when its red, green and blue each differ from the colour by less
                // than 16, and alpha is ignored; for example, 0xFFF5F5F5 counts as white, with a
                // difference of 10 in each channel.
                if (Math.abs(Color.red(p) - Color.red(colour)) < 16 && Math.abs(Color.green(p) - Color.green(colour)) < 16
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 16) {
                    n++;
                }
            }
        }
        return n;
    }
}
