/*
 * Screen that puts a movable text image over a background, which is either a chosen photo or a
 * flat colour. The user can restyle the text, tint or blur the photo, swap in a new photo, and
 * save or share the result. The text style (font index, style, gravity, colour, line spacing and
 * the spannable text) is kept in Singleton. Each style handler copies it onto tv_extra, and
 * CreateBitmap then snapshots tv_extra into a drawable that replaces the image in photoSorterView.
 * A new photo goes through the shared temp file mFileTemp, then CropImage, and is decoded into
 * getBitmap, which the blur and tint features require. Save and share both capture frameLayout,
 * and every panel swaps with ll_menu, which back restores.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belviTec.HimeshReshammiya.Adapter.ColorAdapter;
import com.belviTec.HimeshReshammiya.Adapter.FontAdapter;
import com.belviTec.HimeshReshammiya.Adapter.TintEffectAdapter;
import com.belviTec.HimeshReshammiya.CustomClass.HorizontalListView;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.CropUtills.CropImage;
import com.belviTec.HimeshReshammiya.Utility.MultiTouchController.PhotoSorterView;
import com.belviTec.HimeshReshammiya.Utility.Singleton;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This class is Used for SHowing Image Memes.
 * <p/>
 * It has 2  types to create memes
 * 1.If user choose image from gallery
 * 2.If user choose any color from Start.
 */
public class PhotoActivity extends AppCompatActivity {

    @Bind(R.id.iv_display_image)
    ImageView iv_display_image;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    @Bind(R.id.photoSorterView)
    PhotoSorterView photoSorterView;

    @Bind(R.id.tv_extra)
    TextView tv_extra;

    @Bind(R.id.tvBlur)
    TextView tvBlur;
    /**
     * Shared scratch file on external storage. The camera is told to write into it and gallery
     * picks are copied into it. Its path is then handed to CropImage, and the CROP_PIC result
     * decodes it as the new photo.
     */
    File mFileTemp;
    @Bind(R.id.frameLayout)
    FrameLayout frameLayout;

    @Bind(R.id.sbBlur)
    SeekBar sbBlur;
    /**
     * The unblurred photo, or null while the background is a flat colour. Blur and tint refuse to
     * open while it is null, and both the blur seekbar at zero and CancelBlur put it back on
     * screen.
     */
    Bitmap getBitmap;
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.ll_font_select)
    LinearLayout ll_font_select;
    @Bind(R.id.llColorSelect)
    LinearLayout llColorSelect;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;
    @Bind(R.id.llBlurChange)
    LinearLayout llBlurChange;
    @Bind(R.id.llEffect)
    LinearLayout llEffect;
    @Bind(R.id.gvFontList)
    GridView gvFontList;
    @Bind(R.id.hlv_color_list)
    HorizontalListView hlv_color_list;
    @Bind(R.id.hlv_tint_effect)
    HorizontalListView hlv_tint_effect;
    @Bind(R.id.radio_bold)
    RadioButton radio_bold;
    @Bind(R.id.radio_italic)
    RadioButton radio_italic;
    @Bind(R.id.radio_normal)
    RadioButton radio_normal;
    @Bind(R.id.radio_left)
    RadioButton radio_left;
    @Bind(R.id.radio_center)
    RadioButton radio_center;
    @Bind(R.id.radio_right)
    RadioButton radio_right;
    @Bind(R.id.seekbar_line_spacing)
    SeekBar seekbar_line_spacing;
    @Bind(R.id.adView)
    AdView adView;
    @Bind(R.id.radioGroupStyle)
    RadioGroup radioGroupStyle;
    @Bind(R.id.radioGroupGravity)
    RadioGroup radioGroupGravity;
    /**
     * Created again on every requestNewInterstitial call; its listener shows the ad as soon as it
     * finishes loading.
     */
    InterstitialAd mInterstitialAd;
    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;
    TintEffectAdapter tintEffectAdapter;
    Utill utill;
    /**
     * Filled by Utill.HSVColors in Initialisation, before SetArrayToAdapter uses it. The colour
     * grid and its click handler read it by the same position i.
     */
    ArrayList<Integer> colors;
    Typeface typeface;
    /**
     * These 1000 values are only starting values. ResizeLayoutHeightWidth replaces them with the
     * measured size of iv_display_image, and half of each is used as the point where text images
     * are loaded.
     */
    int width = 1000;
    int height = 1000;
    String dialogues;
    Bitmap bitmap;
    Drawable drawable;
    /**
     * True while the background is a colour. It becomes false once a photo comes from the intent
     * or from cropping, and it decides what OpenCustomText sends to CustomTextActivity.
     */
    boolean IsDemo = true;
    /**
     * The intent value -10 means a photo URI was passed. Any other value picks a colour from
     * Constant.COLOR_LIST by remainder.
     */
    int position_for_color = 0;
    /**
     * These codes are kept distinct so that onActivityResult and onRequestPermissionsResult can
     * tell the requests apart. REQUEST_CAMERA, REQUEST_GALLERY and REQUEST_SHARE are also passed
     * to utill.hasPermissions.
     */
    public static final int CROP_PIC = 123;
    public static final int REQUEST_CAMERA = 51;
    public static final int REQUEST_GALLERY = 60;
    public static final int REQUEST_SAVE = 23;
    public static final int REQUEST_SHARE = 54;

    /**
     * The call order matters. Binding must come after setContentView, because every field used
     * later comes from it. Declaration creates utill and the first typeface before Initialisation
     * uses them. Initialisation fills colors before SetArrayToAdapter hands it to the adapter.
     * OpenCustomText comes last and opens the text screen straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        // The status bar colour can only be set from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();
        SetArrayToAdapter();
        SeekBarChangeListner();
        OpenCustomText();
    }

    private void Declaration() {
        utill = new Utill(this);
        iv_search.setImageResource(R.drawable.ic_save);
        mFileTemp = new File(Environment.getExternalStorageDirectory(), Constant.TEMP_PHOTO_FILE_NAME);
        tv_header_name.setText(getResources().getString(R.string.app_name));
        // The first render of tv_extra uses the first entry of Constant.font. Later handlers
        // reload the font from Singleton's stored index.
        typeface = Typeface.createFromAsset(getAssets(), Constant.font[0]);
        Constant.ScreenWidth = utill.GetWidth();
        // The blur panel is hidden below API 17, matching the version check inside fastBlur.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvBlur.setVisibility(View.GONE);

        }
        seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only changes made by dragging re-render the text. OpenChangeFontLayout sets this
                // bar in code, and that change has fromUser false, so it triggers no rebuild.
                if (fromUser) {
                    ChangeLineSpacing(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Logic for getting Dialogues and showing
     */
    private void Initialisation() {
        // Starts an ad load on every creation of the screen; the listener shows the ad whenever
        // the load completes.
        requestNewInterstitial();
        dialogues = getIntent().getStringExtra("selected_dialogue");
        position_for_color = getIntent().getIntExtra("position_for_color", 0);
        // For a photo, the full bitmap is decoded into getBitmap and the view shows the same URI.
        // If decoding fails, finish only schedules the close, and the rest of this method still
        // runs.
        if (position_for_color == -10) {
            String uri = getIntent().getStringExtra("selected_image_uri");
            try {
                getBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(uri));
                IsDemo = false;
                iv_display_image.setImageURI(Uri.parse(uri));
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }
        } else {
            // The remainder wraps large positions. For example, with 12 colours, position 14
            // selects index 2. ImageView.setColorFilter(int) uses SRC_ATOP, so the colour covers
            // the whole placeholder image.
            iv_display_image.setColorFilter(getResources().getColor(Constant.COLOR_LIST.get(position_for_color % Constant.COLOR_LIST.size())));
        }
        // Singleton's text is reset to this intent's dialogue and its colour to white, so styles
        // from an earlier visit do not carry over. The spannable is built even when dialogues is
        // null.
        Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder(dialogues));
        Singleton.GetInstance().SetColor(Color.WHITE);
        colors = Utill.HSVColors();
        if (dialogues != null) {
            tv_extra.setText(dialogues);
            tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
            tv_extra.setTextColor(Singleton.GetInstance().GetColor());
            tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
            tv_extra.setDrawingCacheEnabled(true);
            // The 400 ms delay gives tv_extra time to lay out its new text, so its drawing cache
            // has content when CreateBitmap reads it. The view is then resized again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CreateBitmap();
                    ResizeLayoutHeightWidth();

                }
            }, 400);
        } else {
            onBackPressed();
        }
        // This immediate call also posts its work to the image view, so the sizes are read after
        // the next layout pass, not now.
        ResizeLayoutHeightWidth();


        // Stores the chosen style in Singleton and then reapplies colour, text, gravity and
        // typeface to tv_extra before rebuilding the image. The current typeface field is reused
        // here, not reloaded by font index.
        radioGroupStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_bold) {
                    Singleton.GetInstance().SetFontStyle(Typeface.BOLD);
                }
                if (i == R.id.radio_italic) {
                    Singleton.GetInstance().SetFontStyle(Typeface.ITALIC);
                }
                if (i == R.id.radio_normal) {
                    Singleton.GetInstance().SetFontStyle(Typeface.NORMAL);
                }
                tv_extra.setTextColor(Singleton.GetInstance().GetColor());
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                CreateBitmap();
            }
        });
        // The gravity handler also reloads the typeface from Singleton's font index before
        // reapplying it with the stored style, so the rebuilt image uses the selected font.
        radioGroupGravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_left) {
                    Singleton.GetInstance().SetEtGravity(Gravity.LEFT);
                }
                if (i == R.id.radio_center) {
                    Singleton.GetInstance().SetEtGravity(Gravity.CENTER);
                }
                if (i == R.id.radio_right) {
                    Singleton.GetInstance().SetEtGravity(Gravity.RIGHT);
                }
                tv_extra.setTextColor(Singleton.GetInstance().GetColor());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                CreateBitmap();
            }
        });


    }

    /**
     * The ad is shown from onAdLoaded, as soon as it is ready. Closing it does nothing further.
     */
    private void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * this method Sets Font and Color array to Adaper Classs and when user Selecte anyfont  gener respective Bitmap
     */
    private void SetArrayToAdapter() {
        // The font grid is given Constant.font directly, so the position clicked is also the index
        // into that array.
        fontAdapter = new FontAdapter(this, Constant.font);
        gvFontList.setAdapter(fontAdapter);

        gvFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is stored so that the colour, gravity and spacing handlers can reload
                // the same font through Constant.font[GetFontValue()].
                Singleton.GetInstance().SetFontValue(i);
                // The line-spacing multiplier is 0.1 plus the stored spacing divided by 100. For
                // example, a spacing of 50 gives 0.6 and a spacing of 0 gives 0.1.
                tv_extra.setLineSpacing(0, (float) (0.1 + (Singleton.GetInstance().GetLineSpace() / 100f)));
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[i]);
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                tv_extra.setTextColor(Singleton.GetInstance().GetColor());
                CreateBitmap();
            }
        });
        colorAdapter = new ColorAdapter(this, colors);
        hlv_color_list.setAdapter(colorAdapter);
        hlv_color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tv_extra.setLineSpacing(0, (float) (0.1 + (Singleton.GetInstance().GetLineSpace() / 100f)));
                // The view is given the new colour before Singleton stores it. Both values come
                // from colors.get(i), so they match when CreateBitmap runs.
                tv_extra.setTextColor(colors.get(i));
                tv_extra.setText(Singleton.GetInstance().GetSpannableString());
                tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
                tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
                Singleton.GetInstance().SetColor(colors.get(i));
                CreateBitmap();
            }
        });

        // Each effect replaces whatever filter was there before, so effects never stack. Position
        // 0 removes the filter, 1 makes the image grey, and 2 to 15 multiply it by a colour. Any
        // higher position falls through and leaves the current filter in place.
        hlv_tint_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        iv_display_image.clearColorFilter();
                        break;
                    case 1:
                        setBlackAndWhite(iv_display_image);
                        break;

                    case 2:
                        // MULTIPLY scales each channel by the colour's channel. White pixels take
                        // on the tint colour, and black pixels stay black.
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;
                    case 3:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 4:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 5:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 6:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 7:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 8:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 9:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 10:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 11:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 12:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 13:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 14:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 15:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;

                }
            }
        });
    }

    /**
     * Receives the raw seekbar progress. It stores the value as an int and uses the same
     * multiplier formula as the click handlers, so a progress of 30 gives a multiplier of 0.4. It
     * then reapplies the rest of the style and rebuilds the image.
     */
    private void ChangeLineSpacing(double space) {
        Singleton.GetInstance().SetLineSpace(((int) space));
        tv_extra.setLineSpacing(0, (float) (0.1 + (space / 100f)));
        tv_extra.setTextColor(Singleton.GetInstance().GetColor());
        tv_extra.setText(Singleton.GetInstance().GetSpannableString());
        typeface = Typeface.createFromAsset(getAssets(), Constant.font[Singleton.GetInstance().GetFontValue()]);
        tv_extra.setTypeface(typeface, Singleton.GetInstance().GetFontStyle());
        tv_extra.setGravity(Singleton.GetInstance().GetEtGravity());

        CreateBitmap();


    }

    private void setBlackAndWhite(ImageView iv) {
        float brightness = 0f;
        // Each colour row takes 0.33 of red, green and blue, with the brightness offset at 0, and
        // alpha is kept. For example, the pixel (90,120,150) becomes about 119 in every channel.
        float[] mat = new float[]{0.33f, 0.33f, 0.33f, 0, brightness, 0.33f, 0.33f, 0.33f, 0, brightness, 0.33f, 0.33f, 0.33f, 0, brightness, 0, 0, 0, 1, 0};
        ColorFilter colorFilter = new ColorMatrixColorFilter(mat);
        iv.setColorFilter(colorFilter);
    }

    /**
     * Each change blurs the stored original, not the last blurred result, so moving the slider
     * back gives a weaker blur. Zero shows the original directly, because the blur intrinsic only
     * accepts radii above 0.
     */
    private void SeekBarChangeListner() {

        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    if (getBitmap != null) {
                        iv_display_image.setImageBitmap(getBitmap);
                    }
                } else {
                    if (getBitmap != null) {
                        // A new bitmap is made on every progress step. The original getBitmap is
                        // never changed.
                        Bitmap blur = fastBlur(getBitmap, i);
                        iv_display_image.setImageBitmap(blur);
                        iv_display_image.invalidate();
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Blur Method
     */
    private Bitmap fastBlur(Bitmap bmp, int radius) {
        // The blur runs on a copy scaled to 40 percent, so a 1000x800 photo becomes 400x320. The
        // result is that smaller size, and the ImageView scales it up to fill the view.
        int w = Math.round(bmp.getWidth() * 0.4f);
        int h = Math.round(bmp.getHeight() * 0.4f);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bmp, w, h, false);
        // This is a same-size copy that serves as the output target of the blur.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // Below API 17 no blur runs, and the scaled copy is returned as it is.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RenderScript rs = RenderScript.create(this);
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            // ScriptIntrinsicBlur accepts radii above 0 up to 25, and the seekbar progress is
            // passed through unchanged.
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            // Each call makes its own context, so it frees it and its allocations here.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();
        }


        return outputBitmap;

    }


    /**
     * handle camera intent for Image changes
     */
    private void cameraIntent() {
        // Asks the camera app to write the picture into mFileTemp. If external storage is not
        // mounted, the output URI stays null. Any exception is logged and shown as a toast, and
        // the result arrives as REQUEST_CAMERA.
        Intent takePicture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        Uri mImageCaptureUri = null;
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(mFileTemp);
            }
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            takePicture.putExtra("image-path", mFileTemp.getPath());
            takePicture.putExtra("return-data", true);
            startActivityForResult(takePicture, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            utill.toast("Error:" + e.toString());
        }
    }

    /**
     * handle Gallary intent for Image changes
     */
    public void galleryIntent() {
        // Lets the user pick any image content. The REQUEST_GALLERY branch copies the picked
        // content into mFileTemp before cropping.
        Intent pickPhoto = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_GALLERY);
    }

    /**
     * Call Image crop
     */
    public void PerformCrop(Uri picUri) {
        // CropImage receives a file path, not a URI, and a 1:1 aspect ratio. When the result
        // arrives, the CROP_PIC branch decodes mFileTemp.
        try {
            Intent cropIntent = new Intent(this, CropImage.class);
            cropIntent.putExtra("image-path", picUri.getPath());
            cropIntent.putExtra("scale", true);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            startActivityForResult(cropIntent, CROP_PIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * this method Resize the layout as per demo image given
     */
    public void ResizeLayoutHeightWidth() {
        // The work is posted so that it runs after layout, when the measured size is real.
        // photoSorterView and frameLayout are then made the same size as the image, so saved and
        // shared captures cover exactly the picture. frameLayout gets LinearLayout params in place
        // of its old ones.
        iv_display_image.post(new Runnable() {
            @Override
            public void run() {
                height = iv_display_image.getMeasuredHeight();
                width = iv_display_image.getMeasuredWidth();
                photoSorterView.getLayoutParams().height = height;
                photoSorterView.getLayoutParams().width = width;
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            }
        });

    }

    /**
     * This creates a bitmap of the text and shows it on the photo sorter view
     */
    public void CreateBitmap() {
        // The image is rebuilt from tv_extra's drawing cache. If no cache exists yet, the text is
        // replaced by a single dot before the snapshot is taken.
        try {

            if(tv_extra.getDrawingCache()==null){
                tv_extra.setText(".");
            }
            // The 200 ms delay lets tv_extra draw its latest style before its cache is copied. The
            // copy keeps the image independent of the view's cache.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bitmap = Bitmap.createBitmap(tv_extra.getDrawingCache());
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(getResources(), bitmap);

                        // The old text image is removed before the new one is loaded, so the
                        // sorter only ever holds one text image.
                        photoSorterView.removeImages1(); // Removing Previous Bitmap

                        // The new image is loaded at the centre of the measured area. For example,
                        // a 1080x1080 image gives the point 540,540.
                        photoSorterView.loadImages(PhotoActivity.this, drawable, width / 2, height / 2); //loading new bitmap
                        // If the sorter holds any earlier position state, the last position and
                        // scale are applied again, so a restyle does not move the text.
                        if (photoSorterView.my_positionandscale != null || photoSorterView.my_pointinfo != null
                                || photoSorterView.my_multitouchentity != null) {

                            photoSorterView.SetPosition(photoSorterView.my_positionandscale); //Setting previous position if exist
                        }
                        // The drawable created above keeps the copied bitmap, so clearing the
                        // field does not affect what the sorter shows.
                        bitmap = null;
                        ResizeLayoutHeightWidth();
                    }
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save image
     * Save image in frame layout
     */
    public File SaveImage() {

        // Write file
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File myDir = new File(Constant.SAVE_FOLDER_PATH);
        frameLayout.setDrawingCacheEnabled(true);
        // The capture copies frameLayout, which holds the photo and the text image together,
        // before the cache is turned off again.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        File file = new File(myDir, "MBTL_" + timeStamp + ".jpg");
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality is 90. A failure to write is only logged, and the File is still
            // returned, so the caller has to check exists().
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            // Register the new file in the media store so that it is immediately available to the user.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Adds the new file to the MediaStore so it shows up in the user's gallery straight
            // away.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The cache is turned off even after a failure, so the next capture draws the layout
            // again.
            frameLayout.setDrawingCacheEnabled(false);
        }
        return file;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The press is only retried when the single requested permission was granted. A denial
        // does nothing.
        if (requestCode == REQUEST_SAVE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            SaveImagePress();
        }
        if (requestCode == REQUEST_SHARE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ShareImagePress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, but the resize below still runs.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case CROP_PIC:
                    try {
                        IsDemo = false;
                        // Decodes the cropped file into getBitmap and removes any colour or tint
                        // filter. It also marks the background as a real photo, which enables blur
                        // and tint.
                        InputStream is = getContentResolver().openInputStream(Uri.fromFile(mFileTemp));
                        getBitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        iv_display_image.setImageBitmap(getBitmap);
                        iv_display_image.clearColorFilter();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        utill.toast(getResources().getString(R.string.something_went_wrong));
                    }
                    break;
                case REQUEST_CAMERA: // after taking picture from camera
                    try {
                        // The camera wrote into mFileTemp, so that file goes straight to cropping.
                        PerformCrop(Uri.fromFile(mFileTemp));
                        //Crop Image
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        utill.toast(getResources().getString(R.string.something_went_wrong));
                    }
                    break;

                case REQUEST_GALLERY: // after choosing picture from gallery
                    try {
                        // The picked content is copied into mFileTemp because CropImage takes a
                        // file path. The cropped result then replaces the temp file's role as the
                        // photo source.
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
                        utill.copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        PerformCrop(Uri.fromFile(mFileTemp)); //Crop Image
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        utill.toast(getResources().getString(R.string.something_went_wrong));
                    }
                    break;

            }
        }
        // A new image can have a new measured size, so the overlay and capture area are resized
        // after every result.
        ResizeLayoutHeightWidth();
    }

    @OnClick(R.id.tvChangeImage)
    public void ChangeImage() {
        // The dialog item positions 0, 1 and 2 match the checks in the listener below. Each action
        // runs only when utill.hasPermissions returns true for its request code.
        final CharSequence[] item = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if (utill.hasPermissions(PhotoActivity.this, REQUEST_CAMERA)) {
                        cameraIntent();
                    }
                }
                if (item == 1) {
                    if (utill.hasPermissions(PhotoActivity.this, REQUEST_GALLERY)) {
                        galleryIntent();
                    }
                }
                if (item == 2) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.iv_search)
    public void SaveImagePress() {

        // When write permission is held, the image is saved and, if the file exists,
        // SaveImageActivity opens with its path. Otherwise, on API 23 and above, permission is
        // requested, and a grant calls this method again. Below API 23, nothing happens without
        // permission.
        if (utill.CheckWritePermission(this)) {
            File savePath = SaveImage();
            if (savePath.exists()) {
                utill.toast("Image Saved");
                Intent savedImage = new Intent(this, SaveImageActivity.class);
                savedImage.putExtra("SavePath", savePath.getPath());
                startActivity(savedImage);
            }
            frameLayout.setDrawingCacheEnabled(false);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SAVE);
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A text drawable left in Singleton by another screen is loaded once, at the centre,
        // keeping any earlier position. Resetting the marker to -1 and the drawable to null stops
        // it being loaded again on the next resume.
        if (Singleton.GetInstance().GetTextDrawableValue() != -1) {
            photoSorterView.removeImages1();
            drawable = Singleton.GetInstance().GetTextDrawable();

            photoSorterView.loadImages(this, drawable, width / 2, height / 2);
            if (photoSorterView.my_positionandscale != null || photoSorterView.my_pointinfo != null
                    || photoSorterView.my_multitouchentity != null) {

                photoSorterView.SetPosition(photoSorterView.my_positionandscale);
            }
            Singleton.GetInstance().SetTextDrawableValue(-1);
            Singleton.GetInstance().SetTextDrawable(null);

        }
        // A pending home request closes the screen through the base class, skipping the
        // panel-closing steps in onBackPressed. The flag is cleared first so it only acts once.
        if(Singleton.GetInstance().GetHomePress()){
            Singleton.GetInstance().SetHomePress(false);
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back_home)
    public void setBack() {
        onBackPressed();
    }

    @OnClick(R.id.viewCancelFontLayout)
    public void CancelFontLayout() {
        // Each cancel control hides its panel and brings the main menu back.
        ll_font_select.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_cancel_color)
    public void CancelColorLayout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_cancel_effect_layout)
    public void CancelEffectLayout() {
        llEffect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }


    @OnClick(R.id.view_cancel_color1)
    public void CancelColor1Layout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ivDone)
    public void DoneBlurLayout() {
        llBlurChange.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the panel and keeps the blur that is currently showing, unlike CancelBlur.
     */
    @OnClick(R.id.view_dummy_blur)
    public void CloseBlur() {
        DoneBlurLayout();
    }

    @OnClick(R.id.ivCancel)
    public void CancelBlur() {
        // Puts the original photo back and resets the slider. The setProgress(0) call also makes
        // the listener show getBitmap again.
        iv_display_image.setImageBitmap(getBitmap);
        sbBlur.setProgress(0);
        iv_display_image.invalidate();
        DoneBlurLayout();
    }

    @OnClick(R.id.tvTextChange)
    public void OpenChangeFontLayout() {
        ll_font_select.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
        // The controls are set from Singleton when the panel opens. The slider change triggers no
        // rebuild because it is not made by the user. A radio that changes state, however, fires
        // its group's listener, which re-renders the text.
        seekbar_line_spacing.setProgress(((int) Singleton.GetInstance().GetLineSpace()));
        // Gravity values other than LEFT, CENTER and RIGHT match no case, and the radios are left
        // as they were.
        switch (Singleton.GetInstance().GetEtGravity()) {
            case Gravity.LEFT:
                radio_left.setChecked(true);
                break;
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
            case Gravity.RIGHT:
                radio_right.setChecked(true);
                break;
        }
        // Only NORMAL, BOLD and ITALIC select a radio. Any other stored style leaves the group
        // unchanged.
        switch (Singleton.GetInstance().GetFontStyle()) {
            case Typeface.NORMAL:
                radio_normal.setChecked(true);
                break;
            case Typeface.BOLD:
                radio_bold.setChecked(true);
                break;
            case Typeface.ITALIC:
                radio_italic.setChecked(true);
                break;
        }

    }

    @OnClick(R.id.tvColorChange)
    public void OpenChangeColorLayout() {
        // The colour panel opens over the menu without hiding ll_menu, unlike the font, blur and
        // tint panels.
        llColorSelect.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tvBlur)
    public void OpenBlurLayout() {
        // Blur needs a real photo. When only a flat colour is showing, a snackbar is shown in
        // place of the panel.
        if (getBitmap != null) {
            llBlurChange.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
        } else {
            utill.snackBar(linearlayout, "You can't apply Blur on color");
        }

    }

    @OnClick(R.id.tvCustomText)
    public void OpenCustomText() {
        // Sends the colour position while the background is a colour, or -1 once a photo has been
        // loaded.
        Intent intent = new Intent(this, CustomTextActivity.class);
        if (IsDemo) {
            intent.putExtra("position_for_color", position_for_color);
        } else {
            intent.putExtra("position_for_color", -1);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tvTint)
    public void OpenTintLayout() {
        if (getBitmap != null) {
            // The adapter is rebuilt from the current getBitmap each time, so its previews follow
            // the latest photo.
            tintEffectAdapter = new TintEffectAdapter(this, getBitmap);
        hlv_tint_effect.setAdapter(tintEffectAdapter);
        ll_menu.setVisibility(View.INVISIBLE);
        llEffect.setVisibility(View.VISIBLE);
        } else {
            utill.snackBar(linearlayout, "You can't apply Tint on color");
        }


    }




    @OnClick(R.id.tvShare)
    public void ShareImagePress() {
        // Shares the picture as SaveImage captures it; a grant of REQUEST_SHARE comes back here.
        if (utill.hasPermissions(this, REQUEST_SHARE)) {
            // The capture works the same way as SaveImage, but the bitmap goes to utill.shareImage
            // without being written here, and the cache is turned off straight after.
            frameLayout.setDrawingCacheEnabled(true);
            utill.shareImage(Bitmap.createBitmap(frameLayout.getDrawingCache()), linearlayout);
            frameLayout.setDrawingCacheEnabled(false);
        }
    }


    @Override
    public void onBackPressed() {
        // The menu is shown first. Then the first visible panel, checked in the order blur,
        // colour, font, effect, is closed. The screen only closes when no panel is open.
        ll_menu.setVisibility(View.VISIBLE);
        if (llBlurChange.getVisibility() == View.VISIBLE) {
            llBlurChange.setVisibility(View.GONE);
        } else if (llColorSelect.getVisibility() == View.VISIBLE) {
            llColorSelect.setVisibility(View.GONE);
        } else if (ll_font_select.getVisibility() == View.VISIBLE) {
            ll_font_select.setVisibility(View.GONE);
        } else if (llEffect.getVisibility() == View.VISIBLE) {
            llEffect.setVisibility(View.GONE);
        } else {

            super.onBackPressed();
        }


    }


}
