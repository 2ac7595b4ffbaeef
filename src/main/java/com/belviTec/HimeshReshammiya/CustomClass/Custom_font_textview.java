/*
 * Each of the three constructors (from code, and from inflation with or without a default style)
 * calls the base constructor first and then replaces the typeface, so any typeface set in XML is
 * overridden.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * The lyrics TextView (tv_lyrics_display in activity_lyrics), set in the first font of
 * Constant.font.
 */
public class Custom_font_textview extends TextView {

    public Custom_font_textview(Context context) {
        super(context);
        SetFont(context);
    }

    public Custom_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        SetFont(context);
    }

    public Custom_font_textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SetFont(context);
    }

    private void SetFont(Context context) {
        // The asset path is the first entry of Constant.font, loaded through this view's context.
        setTypeface(Typeface.createFromAsset(context.getAssets(), Constant.font[0]));
    }
}
