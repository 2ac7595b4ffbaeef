/*
 * Shares one lazily created object across the app, holding a song list and the current
 * text-styling choices: styled text, colour, font, gravity, line spacing and an optional drawable.
 * It also holds two flags. Each value is stored and read back unchanged through its getter and
 * setter, so state set on one screen is seen by any other that calls GetInstance.
 */
package com.belviTec.HimeshReshammiya.Utility;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;

import com.belviTec.HimeshReshammiya.GetterSetter.Song;

import java.util.List;

public class Singleton {

    private List<Song> SongList;
    private static Singleton mInstance= null;
    boolean IsDeleteData = false;
    SpannableStringBuilder ssb = null;
    /**
     * -1 stands for no colour chosen; has_text_drawable uses the same -1 default.
     */
    int color_value = -1;
    int font_style = 1;
    int et_gravity = Gravity.CENTER;
    int font_value = 0;
    /**
     * Line spacing starts at 60 until a caller sets another value.
     */
    float line_space = 60;
    int has_text_drawable = -1;
    Drawable text_drawable = null;
    boolean IsHomePress = false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Singleton GetInstance() {
        if(mInstance == null) {
            mInstance = new Singleton();
        }
        return mInstance;
    }

    public List<Song> getSongList() {
        return SongList;
    }

    public void setSongList(List<Song> songList) {
        SongList = songList;
    }

    public boolean GetIsDeleteData() {
        return IsDeleteData;
    }

    public void SetIsDeleteData(boolean IsDeleteData) {
        this.IsDeleteData = IsDeleteData;
    }

    public SpannableStringBuilder GetSpannableString() {
        return ssb;
    }

    public void SetSpannableString(SpannableStringBuilder string) {
        this.ssb = string;
    }

    public int GetColor() {
        return color_value;
    }

    public void SetColor(int color) {
        this.color_value = color;
    }

    public int GetFontStyle() {
        return font_style;
    }

    public void SetFontStyle(int font_style) {
        this.font_style = font_style;
    }

    public int GetEtGravity() {
        return et_gravity;
    }

    public void SetEtGravity(int gravity) {
        this.et_gravity = gravity;
    }

    public int GetFontValue() {
        return font_value;
    }

    public void SetFontValue(int fontValue) {
        this.font_value = fontValue;
    }

    public float GetLineSpace() {
        return line_space;
    }

    public void SetLineSpace(float line_space) {
        this.line_space = line_space;
    }

    public int GetTextDrawableValue() {
        return has_text_drawable;
    }

    public void  SetTextDrawableValue(int text_drawable_value) {
        this.has_text_drawable = text_drawable_value;
    }

    public Drawable GetTextDrawable() {
        return text_drawable;
    }

    public void  SetTextDrawable(Drawable text_drawable) {
        this.text_drawable = text_drawable;
    }

    public boolean GetHomePress() {
        return IsHomePress;
    }

    public void SetHomePress(boolean IsHomePress) {
        this.IsHomePress = IsHomePress;
    }

}
