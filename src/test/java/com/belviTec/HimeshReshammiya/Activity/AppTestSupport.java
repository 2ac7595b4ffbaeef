package com.belviTec.HimeshReshammiya.Activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Shared by the screen tests: the backend replacement on songs of the test's own, waiting, layout, snackbar text. */
class AppTestSupport {

    /** Serves songs "Song first".."Song last" of Constant.SINGER_NAME (a lower number is newer) on the port backend.url names. */
    static void serveSongs(int first, int last) throws Exception {
        StringBuilder json = new StringBuilder("{\"songs\":[");
        for (int i = first; i <= last; i++) {
            json.append(i > first ? "," : "").append(songJson(i));
        }
        File file = File.createTempFile("songs", ".json");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(json.append("],\"dialogues\":[]}").toString().getBytes("UTF-8"));
        out.close();
        BackendServer.start(Integer.getInteger("backend.port"), file.getPath());
    }

    static String releaseDate(int i) {
        return LocalDate.of(2020, 1, 1).minusDays(i).toString();
    }

    static String songJson(int i) {
        return "{\"SongId\":" + i + ",\"MovieId\":" + (500 + i) + ",\"SongName\":\"Song " + i + "\",\"Lyrics\":\"Lyrics of song " + i
                + "\",\"Artist\":\"Himesh Reshammiya\",\"ReleaseDate\":\"" + releaseDate(i) + "\",\"ModifiedDate\":\"\",\"UpdateSongDate\":\"\""
                + ",\"MovieName\":\"Movie " + i + "\",\"Language\":\"Hindi\",\"Music\":\"\",\"Actors_Actresses\":\"Actor " + i + "\"}";
    }

    /** Idles the main looper until the condition holds; background work runs on real threads meanwhile. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static void layout(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Clicks and idles. ButterKnife takes one click per frame: a static flag, set again by a runnable it
     * posts, which a test that ended without idling leaves unset; it is set here first.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = (TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
