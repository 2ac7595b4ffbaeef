/*
 * Bundles small Android helpers for connectivity, battery, screen state, date parsing, sharing and
 * wallpaper, permissions, device reports and colour palettes, mostly acting through the Context
 * given at construction. Several methods take their own Context argument and use it instead of the
 * stored one. CheckNetworkType is the hub of the network helpers: GetReceivedKbLimit, GetSongLimit
 * and GetBunchDataLimit each turn its result into a number, and isLowTraffic compares a measured
 * download rate with one of them. The two traffic fields are the only mutable state besides the
 * context, and only isLowTraffic writes them.
 */
package com.belviTec.HimeshReshammiya.Utility;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Parcelable;
import android.os.PowerManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belviTec.HimeshReshammiya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utill {
    Context context;
    /**
     * Received-kilobyte counters written by isLowTraffic: oldRx holds the device total at the
     * start of its sample, and nRx holds the kilobytes received during the one-second wait.
     */
    long oldRx;
    long nRx;

    public Utill(Context context) {
        this.context = context;
    }

    /**
     * Connected only when an active network exists and reports itself connected; any exception,
     * such as a missing service, is reported as no connection.
     */
    public boolean isInternetConnection() {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected();

        } catch (Exception e) {
            return false;
        }

    }

    public void toast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    public void toastShort(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The "Ok" action has an empty listener, so tapping it only dismisses the snackbar, which
     * Snackbar does by default after an action click.
     */
    public void snackBar(View partentview, String str) {
        Snackbar.make(partentview, str, Snackbar.LENGTH_LONG).
                setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).
                setActionTextColor(Color.RED).show();
    }

    /**
     * Parses a month/day/year timestamp with a 24-hour time and returns only its four-digit year,
     * or null when the text does not match the pattern.
     */
    public String getYear_mmddyyyy(String date) {
        String finalDay = null;
        String inputPattern = "MM/dd/yyyy HH:mm:ss";

        SimpleDateFormat format = new SimpleDateFormat(inputPattern);
        try {
            Date da = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("yyyy");
            finalDay = dayformate.format(da);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDay;

    }

    /**
     * Same as getYear_mmddyyyy but for ISO year-month-day text; returns null on a parse failure.
     */
    public String getYear_yyyy_mm_dd(String date) {
        String finalDay = null;
        String inputPattern = "yyyy-MM-dd";

        SimpleDateFormat format = new SimpleDateFormat(inputPattern);
        try {
            Date da = format.parse(date);
            SimpleDateFormat dayformate = new SimpleDateFormat("yyyy");
            finalDay = dayformate.format(da);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalDay;
    }

    /**
     * Returns true if any display is in a state other than off, so a secondary display that is on
     * makes this true even when the main screen is off. Older platforms ask PowerManager instead.
     */
    public boolean isScreenOn(Context context) {

        boolean screenOn = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
        } else {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            screenOn = pm.isScreenOn();
        }
        return screenOn;
    }

    public String CheckNetworkType() {
        String network_type = "";

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


        // Mobile is checked first, so when both mobile and Wi-Fi are up the result is MOBILE_DATA.
        // Returns "" when neither is connected or connecting. A device without a mobile or Wi-Fi
        // radio has no info for it (null).
        NetworkInfo mobile_info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile_info != null && mobile_info.isConnectedOrConnecting()) {
            network_type = Constant.MOBILE_DATA;
        } else {
            NetworkInfo wifi_info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi_info != null && wifi_info.isConnectedOrConnecting()) {
                network_type = Constant.WIFI_DATA;
            }
        }
        return network_type;
    }

    /**
     * Kilobytes per second below which isLowTraffic reports low traffic: 100 on mobile data, 200
     * on Wi-Fi, and 100 when there is no connection. It may call CheckNetworkType twice.
     */
    public int GetReceivedKbLimit() {
        int limit = 100;

        if (CheckNetworkType().equals(Constant.MOBILE_DATA)) {
            limit = 100;
        } else if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            limit = 200;
        }

        return limit;
    }

    /**
     * Passing a null receiver returns the current sticky battery broadcast without registering
     * anything. Scale is only checked for presence; the raw level is compared with 25, so a level
     * of 20 on a scale of 100 counts as low.
     */
    public boolean IsLowBattery() {
        boolean state = false;

        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return state;
        }

        state = level < 25;
        return state;
    }


    /**
     * Blocks the calling thread for one second, so it must not run on the UI thread. Worked
     * example: a total of 5000 KB before the wait and 5150 KB after gives 150 KB, which is low on
     * Wi-Fi (limit 200) but not on mobile data (limit 100).
     */
    public boolean isLowTraffic() {
        boolean lowTraffic = false;

        try {
            oldRx = TrafficStats.getTotalRxBytes() / 1024;
            // Any exception, including an interrupt during the sleep, leaves the result false.
            Thread.sleep(1000);

            nRx = (TrafficStats.getTotalRxBytes() / 1024) - oldRx;

            if (nRx <= GetReceivedKbLimit()) {
                lowTraffic = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lowTraffic;

    }

    /**
     * Returns 500 on Wi-Fi and 100 otherwise, including when offline.
     */
    public int GetSongLimit() {
        int song_limit = 100;

        if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            song_limit = 500;
        }

        return song_limit;

    }

    /**
     * Copies in 1 KB chunks until read returns -1, writing only the bytes actually read on each
     * pass. Neither stream is flushed or closed here; that stays with the caller.
     */
    public void copyStream(InputStream input, OutputStream output) throws IOException {


        byte[] buffer = new byte[1024];


        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Returns true straight away below Android M, where the grant comes with install. Otherwise,
     * if the grant is missing, it fires the system request and returns false; the user's answer
     * arrives later in the activity's permission callback under REQUEST_CODE.
     */
    public boolean hasPermissions(Activity activity, int REQUEST_CODE) {
        boolean status = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE);
            status = false;
        }

        return status;
    }

    /**
     * Reports the outcome through snackBar on the given view, using the success string or the
     * generic error string.
     */
    public void SetWallpaper(Context mContext, Bitmap bitmapImage, View view) {
        WallpaperManager mWallpaperManager = WallpaperManager.getInstance(mContext);
        try {
            mWallpaperManager.setBitmap(bitmapImage);
            snackBar(view, mContext.getResources().getString(R.string.wallpaper_success));

        } catch (IOException e) {
            e.printStackTrace();
            snackBar(view, mContext.getResources().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to a hidden file in the temp folder, deleting any
     * earlier copy first, then offers it to every other app that accepts an image send. Any
     * failure before the chooser starts, including a failed write, shows a yellow "Unable to
     * share" snackbar on main_ln.
     */
    public void shareImage(Bitmap bitmapImage, LinearLayout main_ln) {

        File myDir = new File(Constant.TEMP_FOLDER_PATH);
        myDir.mkdirs();
        String file_name = ".share_.jpg";
        File file = new File(myDir, file_name);
        if (file.exists())
            file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

            Intent intent = null;
            List<Intent> targetShareIntents = new ArrayList<Intent>();
            String defult_msg = "Download at : " + Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent wall_intent = new Intent(android.content.Intent.ACTION_SEND);
            wall_intent.putExtra(Intent.EXTRA_TEXT, defult_msg);
            wall_intent.setType("image/*");
            wall_intent.putExtra("mimeType", "image/*");
            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(wall_intent, 0);
            // One explicit intent is built per package, skipping this app itself, so the chooser
            // lists only other apps.
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!packageName.equals(context.getPackageName())) {
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.putExtra("mimeType", "image/*");
                    intent.putExtra(Intent.EXTRA_TEXT, defult_msg);
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    intent.setType("image/*");
                    intent.setPackage(packageName);
                    targetShareIntents.add(intent);
                }
            }

            // An empty target list throws here and falls through to the error snackbar
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share Using");
            // The first target became the chooser's main intent; the remaining targets go in as
            // extra initial choices.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            // NEW_TASK lets the chooser start from a Context that may not be an Activity.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(chooserIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar
                    .make(main_ln, "Sorry! Unable to share", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();

        }

    }
    /**
     * Looks the package up by name; a NameNotFoundException means it is absent, and that gives
     * false.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        boolean status = false;

        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            status = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            status  = false;
        }
        return status;
    }

    /**
     * Returns 50 on Wi-Fi and 30 otherwise.
     */
    public int GetBunchDataLimit() {
        int datalimit = 30;

        if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            datalimit = 50;
        }

        return datalimit;
    }

    /**
     * True from 10:00 up to 22:59 local time: hour 22 gives true, hour 23 gives false.
     */
    public boolean isWorkingHour()
    {
        boolean status= false;

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        if((hour>=10)&&(hour<23))
        {
            status = true;
        }

        return status;
    }

    public int today_date()
    {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Casts the stored context to Activity, so calling this or GetHeight with any other kind of
     * context throws ClassCastException.
     */
    public int GetWidth()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;


    }

    public int GetHeight()
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * Lists the names of accounts of type "com.google", each followed by a newline; with no such
     * account the builder is empty.
     */
    public StringBuilder GetUserAccount(Context context)
    {
        AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] list = manager.getAccountsByType("com.google");

        StringBuilder s = new StringBuilder();
        s.append("");

        for (int i = 0; i < list.length; i++) {
            s.append(list[i].name);
            s.append("\n");
        }

        return s;
    }


    /**
     * Builds a multi-line diagnostic report: package, context class, method name, device brand,
     * model and OS release, account names and the message. The overload below gives the same
     * report without the method line.
     */
    public StringBuilder GetFullStringWithPackage(Context context,String method_name,String message) {

        StringBuilder mesg = new StringBuilder();

        mesg.append("Package Name: " + context.getPackageName() + "\n");
        mesg.append("Class Name: " + context.getClass().toString() + "\n");
        mesg.append("Method Name: " + method_name + "\n");
        try {
            mesg.append("Device Brand: " + android.os.Build.BRAND);
            mesg.append(" Model: " + android.os.Build.MODEL);
            mesg.append(" Sdk: " + android.os.Build.VERSION.RELEASE + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mesg.append("User Account: " + GetUserAccount(context) + "\n");
        mesg.append("Error: " + message);

        return mesg;
    }

    public StringBuilder GetFullStringWithPackage(Context context,String message) {

        StringBuilder mesg = new StringBuilder();

        mesg.append("Package Name: " + context.getPackageName() + "\n");
        mesg.append("Class Name: " + context.getClass().toString() + "\n");

        try {
            mesg.append("Device Brand: " + android.os.Build.BRAND);
            mesg.append(" Model: " + android.os.Build.MODEL);
            mesg.append(" Sdk: " + android.os.Build.VERSION.RELEASE + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mesg.append("User Account: " + GetUserAccount(context) + "\n");
        mesg.append("Error: " + message);

        return mesg;
    }

    public boolean CheckWritePermission(Context context)
    {
        boolean status  = false;

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            status = true;
        } else {
            status = false;

        }

        return  status;
    }

    /**
     * Classifies a URL as audio only by whether it contains ".mp3" anywhere; a null URL throws.
     */
    public static boolean isAudio(String image_url) {
        return image_url.contains(".mp3");
    }

    /**
     * Builds an opaque colour palette in four groups: fully saturated hues from 0 to 360 in steps
     * of 20, then greys stepping from white toward black, then three lighter tints per hue, then
     * two darker shades per hue.
     */
    public static ArrayList HSVColors() {
        ArrayList<Integer> colors = new ArrayList<>();

        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, 1));
        }

        // The float counter loses precision as it steps down by 0.1, so the exact number of greys
        // depends on rounding.
        for (float j = 1; j >= 0; j -= 0.1f) {
            colors.add(HSVColor(0, 0, j));
        }

        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, .25f, 1));
            colors.add(HSVColor(i, .5f, 1));
            colors.add(HSVColor(i, .75f, 1));
        }


        for (int i = 0; i <= 360; i += 20) {
            colors.add(HSVColor(i, 1, .5f));
            colors.add(HSVColor(i, 1, .75f));
        }

        return colors;
    }

    /**
     * Alpha 255 makes every colour fully opaque; hue is in degrees, and saturation and value run
     * from 0 to 1.
     */
    public static int HSVColor(float h, float s, float v) {
        return Color.HSVToColor(255,
                new float[]{h, s, v});
    }

}
