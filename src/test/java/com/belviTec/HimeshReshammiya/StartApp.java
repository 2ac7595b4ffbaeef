/*
 * Takes the app from its launcher intent to a filled home list under Robolectric, printing each
 * step. The splash activity is polled until it starts its next activity. That started intent, not
 * a new one, then builds NavigationActivity, so the home screen receives whatever the splash put
 * into it. The main looper is idled until the list holds rows beyond its footer, and the laid-out
 * window is finally drawn into a bitmap of the configured screen size.
 */
package com.belviTec.HimeshReshammiya;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Activity.AppTestSupport;
import com.belviTec.HimeshReshammiya.Activity.NavigationActivity;
import com.belviTec.HimeshReshammiya.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/**
 * The start command (not a test; run it with mvn test -Dtest=StartApp): serves the sample data with
 * the backend replacement on the loopback port Maven reserved (backend.url points the app at it),
 * starts the launcher activity from the launcher intent, follows it to the home screen, waits for the
 * list, prints the rows on screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // backend.port falls back to 0 when the property is unset. The returned URL is printed
        // beside backend.url so that any difference between the served address and the app's
        // setting is visible.
        String url = BackendServer.start(Integer.getInteger("backend.port", 0), "stubs/backend/sample-data.json");
        System.out.println("backend replacement with stubs/backend/sample-data.json on " + url
                + " (backend.url=" + System.getProperty("backend.url") + ")");

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("launcher intent: " + launch);
        // setup() takes the splash through create, start and resume, as a real launch would.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();

        Intent next = null;
        // Up to 600 rounds of a 50 ms real sleep plus 100 ms of looper time, about 30 s real and
        // 60 s on the looper clock. The real sleep lets background threads progress while the
        // looper runs what they post. If nothing starts within the limit, next stays null.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("the splash screen opened " + next.getComponent().getShortClassName()
                + (splash.isFinishing() ? " and finished" : ""));

        // The home screen is built from the intent the splash started.
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        ListView list = (ListView) home.findViewById(R.id.lv_main);
        // Waits up to 1200 rounds of 50 ms, about 60 s, until the adapter has at least one row
        // besides the footer; each idle() runs the callbacks that background loads posted.
        for (int i = 0; i < 1200 && (list.getAdapter() == null || list.getAdapter().getCount() <= list.getFooterViewsCount()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Laying out first gives the list its child rows to read and the window a size to draw.
        AppTestSupport.layout(home);
        DisplayMetrics metrics = home.getResources().getDisplayMetrics();

        System.out.println("home screen \"" + ((TextView) home.findViewById(R.id.tv_header_name)).getText() + "\", "
                + (list.getAdapter().getCount() - list.getFooterViewsCount()) + " songs loaded; rows on screen:");
        // Only rows laid out as children are printed. Any child without tv_line_number, such as
        // the footer, is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView number = (TextView) row.findViewById(R.id.tv_line_number);
            if (number != null) {
                System.out.println("  " + number.getText() + ". " + ((TextView) row.findViewById(R.id.tv_single_raw)).getText()
                        + " | " + ((TextView) row.findViewById(R.id.tv_artist_year)).getText());
            }
        }

        // The bitmap takes the display size from the qualifiers: 360x640 dp at xhdpi, a factor of
        // 2, gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        home.getWindow().getDecorView().draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen written to target/start-screen.png (" + metrics.widthPixels + "x" + metrics.heightPixels + ")");
        BackendServer.stop();
    }
}
