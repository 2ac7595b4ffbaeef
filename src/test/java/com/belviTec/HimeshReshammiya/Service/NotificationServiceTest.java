/*
 * Drives NotificationService's background update under Robolectric against the backend
 * replacement, which serves three songs, two by Himesh Reshammiya. setUp shifts the default time
 * zone so the local clock reads noon, turns the display off, posts a battery broadcast and clears
 * Constant.IsTaskRunning. tearDown stops the backend and restores the zone. countdown() creates
 * the service, advances the main looper past Constant.notification_time minutes and waits for the
 * running flag to drop. The tests check the stored songs and the notification, a second run on the
 * same day, an update over wifi with no mobile network, and a countdown that saw the screen on.
 */
package com.belviTec.HimeshReshammiya.Service;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;

import com.belviTec.HimeshReshammiya.Activity.TestBackend;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.TimeZone;

import backend.BackendServer;

/** The background update: NotificationService's countdown with the screen off, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Saved here so tearDown can restore the zone that setUp replaces.
     */
    TimeZone zone = TimeZone.getDefault();
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.serve("{\"songs\":["
                + "{\"SongId\":7,\"SongName\":\"Seven\",\"Artist\":\"Himesh Reshammiya\",\"ReleaseDate\":\"2012-01-01\",\"Language\":\"Hindi\"},"
                + "{\"SongId\":8,\"SongName\":\"Eight\",\"Artist\":\"Himesh Reshammiya\",\"ReleaseDate\":\"2018-01-01\",\"Language\":\"Hindi\"},"
                + "{\"SongId\":9,\"SongName\":\"Nine\",\"Artist\":\"Kabir Sethi\",\"ReleaseDate\":\"2019-01-01\",\"Language\":\"Hindi\"}]}");
        // noon on this machine's clock, so the run is within working hours (10:00-22:59)
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        // The countdown is exercised with the display off, as the class comment states.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        // A sticky broadcast remains available to any later lookup of ACTION_BATTERY_CHANGED,
        // reporting level 80 on a scale of 100.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The flag is static, so it could still be set from an earlier test unless it is reset
        // here.
        Constant.IsTaskRunning = false;
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        TimeZone.setDefault(zone);
    }

    /** Creates the service, as a start would, and lets its countdown run out with the screen off. */
    void countdown() throws Exception {
        Robolectric.buildService(NotificationService.class).create();
        // One minute beyond the countdown length, so the countdown has surely run out on the
        // looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Constant.notification_time + 1));
        // The update ends when it clears the flag, so the database is only read after that.
        waitUntil(() -> !Constant.IsTaskRunning);
    }

    @Test
    public void countdownStoresTheSingersSongsAndNotifiesOnceADay() throws Exception {
        countdown();

        ArrayList<Song> songs = new MySQLiteHelper(context).getAllSongList();
        // Only the two Himesh songs are stored, newest release first: 8 (2018), then 7 (2012).
        // Song 9 belongs to another singer.
        assertEquals(2, songs.size());
        assertEquals(8, songs.get(0).getSId());
        assertEquals(7, songs.get(1).getSId());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        // The notification is built with the app's custom notification_layout view.
        assertEquals(R.layout.notification_layout, notification.contentView.getLayoutId());

        // the same day again: no second update or notification, and no update is left marked running
        manager.cancelAll();
        countdown();
        assertEquals(0, notifications.size());
        assertFalse(Constant.IsTaskRunning);
    }

    @Test
    public void aDeviceWithoutAMobileRadioUpdatesOverWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile network info is removed and a connected wifi network is made the active one; both
        // songs must still arrive.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        countdown();
        assertEquals(2, new MySQLiteHelper(context).getAllSongList().size());
    }

    @Test
    public void aCountdownThatSawTheScreenOnRunsAgainBeforeTheUpdate() throws Exception {
        Robolectric.buildService(NotificationService.class).create();
        // The display is turned on right after creation, so the running countdown sees the screen
        // on.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_ON);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // with the screen on the ticks still come every 2 minutes
        long end = SystemClock.uptimeMillis() + Duration.ofMinutes(10).toMillis();
        // With 2-minute ticks, five tasks pass the 10 minutes. The cap of 20 ends the loop if the
        // ticks stop coming.
        for (int i = 0; i < 20 && SystemClock.uptimeMillis() < end; i++) looper.runOneTask();
        // Time reaching the end mark shows that the countdown kept ticking while the screen was
        // on.
        assertTrue(SystemClock.uptimeMillis() >= end);

        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        // A full countdown with the screen off stores nothing yet, because this countdown saw the
        // screen on and has to run again.
        looper.idleFor(Duration.ofMinutes(Constant.notification_time));
        assertEquals(0, new MySQLiteHelper(context).getAllSongList().size());
        // The second full countdown performs the update, storing both Himesh songs.
        looper.idleFor(Duration.ofMinutes(Constant.notification_time));
        waitUntil(() -> !Constant.IsTaskRunning);
        assertEquals(2, new MySQLiteHelper(context).getAllSongList().size());
    }
}
