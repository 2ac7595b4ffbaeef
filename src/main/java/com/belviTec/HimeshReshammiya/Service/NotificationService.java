/*
 * Keeps a self-restarting background service that waits out a countdown while the device sits
 * unused, then runs the background update and the daily notification. The timer in onCreate ticks
 * every two minutes. When it finishes, it takes a reference time from the settings database and
 * compares it with now to choose between BackGroundUpdateNew and BackGroundUpdateContinue. Both
 * are guarded by the static Constant.IsTaskRunning flag and a stored day of the month. During
 * working hours it may show one notification and then stops the service. onDestroy starts the
 * service again and onTaskRemoved schedules a restart alarm, so each stop begins a fresh instance
 * with a new countdown.
 */
package com.belviTec.HimeshReshammiya.Service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.belviTec.HimeshReshammiya.Activity.SplashScreenActivity;
import com.belviTec.HimeshReshammiya.CustomClass.BackGroundUpdateContinue;
import com.belviTec.HimeshReshammiya.CustomClass.BackGroundUpdateNew;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.SettingGetterSetter;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NotificationService extends Service {

    String TAG;
    Context context;
    ArrayList<SettingGetterSetter> setting_array;
    String oldDay,today;
    MySQLiteHelper helper;
    DateFormat dateFormat;
    Calendar calendar;
    Utill utill;
    /**
     * Countdown length in ms, taken from Constant.notification_time when the instance is built:
     * the default 120 gives 120 * 60 * 1000 = 7,200,000 ms, two hours.
     */
    private long startTime = Constant.notification_time * 60 * 1000;
    /**
     * Two-minute ticks, so a two-hour countdown checks the screen about 60 times.
     */
    private final long interval = 2 * 60 * 1000;
    CountDownTimer countDownTimer;

    public NotificationService() {
    // Holds the service itself, which is used from onCreate onward, once the service has been
    // attached to the app.
    context = this;

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {

        TAG = "BackGroundUpdateService";
        utill = new Utill(context);
        Log.d(TAG, "onCreate Notification service");

        countDownTimer = new CountDownTimer(startTime, interval)
        {
            // Belongs to this timer object and is reset in onFinish before each restart.
            boolean screenSeenOn = false;

            @Override
            public void onTick(long millisUntilFinished)
            {
                // note that the user is using the device
                if(utill.isScreenOn(context)){
                    // Any tick that finds the screen on makes onFinish restart the full countdown.
                    // So the work runs only after no tick has seen the screen on for the whole period.
                    screenSeenOn = true;
                }
                else{
                    Log.d(TAG,"screen off");
                }
            }

            @Override
            public void onFinish()
            {
                if(screenSeenOn){
                    // Cleared so the restarted round counts only screens seen during that round.
                    screenSeenOn = false;
                    start();
                    return;
                }
                helper = new MySQLiteHelper(context);
                calendar = Calendar.getInstance();
                // Both today and the stored reference go through this same pattern, so parse reads
                // back exactly what format wrote, to the second.
                dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
                today = dateFormat.format(calendar.getTime());

                // On the first background run, today is stored as the reference, so the read below
                // returns it, diff is 0, and the new-update branch runs.
                if(SaveSharedPreference.GetIsFirstInBackground(context)){
                    SaveSharedPreference.SetIsFirstInBackground(context,false);
                    helper.AddSettingValue(Constant.BACKGROUND_UPDATE_SERVICE_ID,today);
                }

                setting_array  = helper.getSettingByID(Constant.BACKGROUND_UPDATE_SERVICE_ID);
                // The first row's time is the reference that elapsed days are measured from.
                oldDay = setting_array.get(0).getTime();

                try {
                    Date current_date = dateFormat.parse(today);
                    Date old_date = dateFormat.parse(oldDay);

                    long diff = current_date.getTime() - old_date.getTime();
                    // toDays truncates: 7 days 23 hours gives 7, which is not above 7 and so
                    // continues. Only 8 full days or more starts a new update.
                    long days = TimeUnit.MILLISECONDS.toDays(diff);

                    if((days > 7) || (diff == 0))
                    {
                        if(!Constant.IsTaskRunning){
                            Log.d(TAG,"BackGroundUpdateNew");
                            // Skips starting when the stored update date equals today's day of the
                            // month. Only the day number is compared, not the month.
                            if(calendar.get(Calendar.DAY_OF_MONTH) != SaveSharedPreference.GetBackground_update_date(context)){
                                // Set only when an update starts: its ExitTask clears it again.
                                Constant.IsTaskRunning = true;
                                new BackGroundUpdateNew(context);
                            }
                        }
                    }
                    else
                    {
                        if(!Constant.IsTaskRunning){
                            Log.d(TAG,"BackGroundUpdateContinue");
                            if(calendar.get(Calendar.DAY_OF_MONTH) != SaveSharedPreference.GetBackground_update_date(context)){
                                Constant.IsTaskRunning = true;
                                new BackGroundUpdateContinue(context);
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Outside working hours, the countdown restarts instead of stopping the service.
                if(utill.isWorkingHour()){
                    // show at most one notification per day
                    if((SaveSharedPreference.getDisplay_date(context) != utill.today_date()) && SaveSharedPreference.getPushnotification(context)){
                        // The date is stored before the notification is shown, so another finish
                        // on the same day skips it.
                        SaveSharedPreference.setDisplay_date(context,utill.today_date());
                        My_Notification();
                    }

                    // Stopping leads to onDestroy, which starts a new instance with a fresh
                    // countdown.
                    stopService(new Intent(NotificationService.this,NotificationService.class));
                    Log.d(TAG, "start service itself");
                }
                else{
                    Log.d(TAG, "restart");
                    start();
                }

            }
        }.start();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, " on destroy");
        // The countdown ends with this instance; the restarted one starts its own.
        countDownTimer.cancel();
        // This runs after every destroy, including the stopService call in onFinish, which is how
        // the service cycles.
        startService(new Intent(this, NotificationService.class));
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, " on task removed");
        // Runs when the app's task is removed from recents. It schedules a one-shot restart of
        // this service.
        Intent restartServiceIntent = new Intent(getApplicationContext(),this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1,
                restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager)getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME fires 5000 ms from now by uptime and does not wake a sleeping device.
        alarmService.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 5000,restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Builds a notification that opens SplashScreenActivity. Posting it under id 0 replaces any
     * earlier one still shown.
     */
    private void My_Notification()
    {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Fixed request code 23 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it,
        // rather than creating a new one each day.
        PendingIntent pIntent = PendingIntent.getActivity(context, 23, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        Notification notification = mBuilder
                .setSmallIcon(Constant.notification_icon)
                .setTicker(getResources().getString(R.string.notification_bar_top))
                .setContentTitle(getResources().getString(R.string.notification_title))
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();

        // Set after build, this custom layout replaces the builder's default content view; the
        // title is also written into it.
        notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        notification.contentView.setImageViewResource(R.id.iv_noti_icon,Constant.notification_icon);
        notification.contentView.setTextViewText(R.id.tv_noti_header,getResources().getString(R.string.notification_title));
        notification.contentView.setTextViewText(R.id.tv_noti_content,getResources().getString(R.string.notification_content));
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.ledARGB = 0xffffa500;
        // The LED blinks 800 ms on and 1000 ms off.
        notification.ledOnMS = 800;
        notification.ledOffMS = 1000;
        NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyMgr.notify(0, notification);

        Log.d(TAG,"notification");

    }

}
