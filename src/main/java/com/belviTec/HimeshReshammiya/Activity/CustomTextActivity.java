/*
 * On create the status bar is tinted, Declaration binds the editor, its frame and the header, back
 * and Done controls, and Initialisation styles the editor from Singleton's current text settings.
 * Done writes the edited text back to Singleton, snapshots the editor into a bitmap and sets the
 * text-drawable value before finishing, so whatever reads Singleton next finds both the text and
 * its rendering.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Singleton;

/**
 * Lets the user edit the picture's text in Singleton's colour, font, style, gravity and line
 * spacing over the picture's background colour ("position_for_color", -1 for a photo). Done
 * renders the text and hands it to PhotoActivity.onResume through Singleton.
 */
public class CustomTextActivity extends AppCompatActivity {

    EditText et_custom_text;
    FrameLayout fl_custom_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        // Declaration must run first, because Initialisation uses et_custom_text and
        // fl_custom_text, which are null until they are bound.
        Initialisation();
    }

    private void Declaration() {
        et_custom_text = (EditText) findViewById(R.id.et_custom_text);
        fl_custom_text = (FrameLayout) findViewById(R.id.fl_custom_text);
        ((TextView) findViewById(R.id.tv_header_name)).setText(getResources().getString(R.string.custom_text));
        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Done();
            }
        });
    }

    /**
     * The line spacing multiplier is 0.1 plus the stored value divided by 100; for example, a
     * stored 40 gives 0.1 + 0.4 = 0.5.
     */
    private void Initialisation() {
        // -1 is both the default and the photo case, so the frame keeps the background from its
        // layout.
        int position_for_color = getIntent().getIntExtra("position_for_color", -1);
        if (position_for_color >= 0) {
            // The modulo wraps an index past the list's end; with 10 colours, position 12 picks
            // colour 2.
            fl_custom_text.setBackgroundColor(getResources().getColor(Constant.COLOR_LIST.get(position_for_color % Constant.COLOR_LIST.size())));
        }
        Singleton singleton = Singleton.GetInstance();
        et_custom_text.setText(singleton.GetSpannableString());
        et_custom_text.setTextColor(singleton.GetColor());
        // The stored font value indexes Constant.font, and GetFontStyle is passed as the Typeface
        // style applied to that font.
        et_custom_text.setTypeface(Typeface.createFromAsset(getAssets(), Constant.font[singleton.GetFontValue()]), singleton.GetFontStyle());
        et_custom_text.setGravity(singleton.GetEtGravity());
        // The same line spacing formula as PhotoActivity.
        et_custom_text.setLineSpacing(0, (float) (0.1 + (singleton.GetLineSpace() / 100f)));
    }

    /**
     * Keeps the text for later restyles and renders it, without cursor, hint or background, as the
     * picture's new text layer.
     */
    public void Done() {
        // SpannableStringBuilder copies the editor's text with its spans, so the stored text
        // outlives this activity and the next edit starts from it.
        Singleton.GetInstance().SetSpannableString(new SpannableStringBuilder(et_custom_text.getText()));
        // The cursor and hint are cleared before drawing so that neither appears in the snapshot;
        // otherwise an empty editor would render its hint.
        et_custom_text.setCursorVisible(false);
        et_custom_text.setHint(null);
        // The bitmap matches the editor's laid-out size, so Done needs the view to be laid out,
        // because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(et_custom_text.getWidth(), et_custom_text.getHeight(), Bitmap.Config.ARGB_8888);
        et_custom_text.draw(new Canvas(bitmap));
        Singleton.GetInstance().SetTextDrawable(new BitmapDrawable(getResources(), bitmap));
        // The value 1 marks that a new text drawable is waiting in Singleton.
        Singleton.GetInstance().SetTextDrawableValue(1);
        finish();
    }
}
