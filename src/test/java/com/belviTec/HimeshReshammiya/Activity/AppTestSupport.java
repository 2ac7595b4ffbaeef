package com.belviTec.HimeshReshammiya.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** Shared by the tests: clicking, waiting, layout, snackbar text. */
public class AppTestSupport {

    /** Idles the main looper (frames run too) until the condition holds, for at most 20 s; background work runs on real threads meanwhile. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    public static void layout(Activity activity) {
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
    static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown last in the activity's window, or null. */
    static String snackbar(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return lastSnackbar(a.getWindow().getDecorView());
    }

    private static String lastSnackbar(View v) {
        String found = null;
        if (v.getId() == R.id.snackbar_text) found = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String f = lastSnackbar(((ViewGroup) v).getChildAt(i));
                if (f != null) found = f;
            }
        }
        return found;
    }
}
