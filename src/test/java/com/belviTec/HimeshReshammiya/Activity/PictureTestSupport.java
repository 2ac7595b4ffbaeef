package com.belviTec.HimeshReshammiya.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.belviTec.HimeshReshammiya.Utility.Singleton;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the picture maker tests. */
class PictureTestSupport {

    /**
     * The media store as an app targeting API 23 sees it: it takes the rows PhotoActivity
     * inserts (Robolectric's own fake refuses the DATA column, as only newer targets do).
     */
    static class MediaStoreRows extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        static MediaStoreRows register() {
            MediaStoreRows provider = new MediaStoreRows();
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
            return provider;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Singleton outlives a test; put the text style back to its start values. */
    static void resetTextStyle() {
        Singleton s = Singleton.GetInstance();
        s.SetFontValue(0);
        s.SetFontStyle(Typeface.BOLD);
        s.SetEtGravity(Gravity.CENTER);
        s.SetLineSpace(60);
        s.SetTextDrawableValue(-1);
        s.SetTextDrawable(null);
        s.SetHomePress(false);
    }

    /** Runs the main looper long enough for PhotoActivity's delayed text bitmap (400 + 200 ms). */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** The view as it is drawn on screen. */
    static Bitmap picture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A striped JPEG of the given size. */
    static File writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.YELLOW);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(Color.BLUE);
        for (int x = 0; x < width; x += 20) {
            canvas.drawRect(x, 0, x + 10, height, paint);
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    static View child(ViewGroup row, int position) {
        return ((ViewGroup) row.getChildAt(0)).getChildAt(position);
    }
}
