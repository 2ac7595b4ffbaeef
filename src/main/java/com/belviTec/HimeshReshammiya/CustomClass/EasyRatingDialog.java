package com.belviTec.HimeshReshammiya.CustomClass;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.belviTec.HimeshReshammiya.R;

/**
 * Asks the user to rate the app once it has been started LAUNCH_TIMES times. The count and the
 * user's answer live in preferences of its own. Rate opens the store page and Never stop the
 * prompt for good; Later, or dismissing it, asks again after another LAUNCH_TIMES starts.
 */
public class EasyRatingDialog {

    static final String PREF_NAME = "easy_rating_dialog";
    static final String KEY_LAUNCH_COUNT = "launch_count";
    static final String KEY_NEVER = "never";
    public static final int LAUNCH_TIMES = 5;

    Context context;
    SharedPreferences preferences;

    public EasyRatingDialog(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Counts one start of the screen that owns the dialog.
     */
    public void onStart() {
        preferences.edit().putInt(KEY_LAUNCH_COUNT, preferences.getInt(KEY_LAUNCH_COUNT, 0) + 1).commit();
    }

    public void showIfNeeded() {
        if (preferences.getBoolean(KEY_NEVER, false) || preferences.getInt(KEY_LAUNCH_COUNT, 0) < LAUNCH_TIMES) {
            return;
        }
        // The count starts again now, so an unanswered prompt comes back only after more starts.
        preferences.edit().putInt(KEY_LAUNCH_COUNT, 0).commit();

        new AlertDialog.Builder(context)
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        preferences.edit().putBoolean(KEY_NEVER, true).commit();
                        String rate_us = context.getString(R.string.rate_us_link) + context.getPackageName();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_us)));
                    }
                })
                .setNeutralButton(R.string.rating_later, null)
                .setNegativeButton(R.string.rating_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        preferences.edit().putBoolean(KEY_NEVER, true).commit();
                    }
                })
                .show();
    }
}
