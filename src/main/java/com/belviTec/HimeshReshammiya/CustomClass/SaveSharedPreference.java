/*
 * Keeps app settings and flags in the default SharedPreferences of the given context through
 * static set/get pairs, each pair tied to one string key. Each getter returns a fixed default
 * while its key is absent, and each setter saves at once with commit. ClearSharedPreference
 * removes every key from that file, after which all getters fall back to their defaults.
 * BackGroundUpdateNew stores the day of its last completed run through SetBackground_update_date.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveSharedPreference {
    /**
     * All keys below live in the app-wide default preference file, so each key string must differ
     * from every other key written there, or two settings would overwrite each other.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Key and default for the flag read by getIsFirst, which reads true until setIsFirst saves a
     * value.
     */
    static String key = "key";
    static final boolean isFirst = true;

    /**
     * Clears every key in the default file, not only the ones declared in this class.
     */
    public static void ClearSharedPreference(Context context) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously and blocks the calling thread until the value is saved; its
        // boolean result is ignored here.
        editor.commit();
    }

    public static void setIsFirst(Context context, boolean val) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static boolean getIsFirst(Context context) {
        return getSharedPreferences(context).getBoolean(key, isFirst);
    }


    /**
     * Stored under "update"; an unset value reads as 7.
     */
    static String key_upadte_time = "update";
    static final int user_selected_update_time = 7;

    public static void setUser_selected_update_time(Context context, int value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key_upadte_time, value);
        editor.commit();
    }

    public static int getUser_selected_update_time(Context context) {
        return getSharedPreferences(context).getInt(key_upadte_time, user_selected_update_time);
    }


    /**
     * Reads 0 until setDisplay_date stores a value.
     */
    static String key_display_date = "key_display";
    static final int display_date = 0;

    public static void setDisplay_date(Context context, int value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key_display_date, value);
        editor.commit();
    }

    public static int getDisplay_date(Context context) {
        return getSharedPreferences(context).getInt(key_display_date, display_date);
    }

    /**
     * Defaults to true, so getFirstTimeInstall reports true until a value is saved.
     */
    static String key_first_time = "first_key";
    static boolean isFirstTime = true;

    public static void setFirstTimeInstall(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_first_time, value);
        editor.commit();
    }

    public static boolean getFirstTimeInstall(Context context) {
        return getSharedPreferences(context).getBoolean(key_first_time, isFirstTime);
    }

    /**
     * The setter and getter named IsUserInfoDetail use the key "pre_send_key" and default to
     * false.
     */
    static String key_pre_send = "pre_send_key";
    static boolean isPreSend = false;

    public static void setIsUserInfoDetail(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_pre_send, value);
        editor.commit();
    }

    public static boolean getIsUserInfoDetail(Context context) {
        return getSharedPreferences(context).getBoolean(key_pre_send, isPreSend);
    }

    /**
     * Push notification flag reads true while unset.
     */
    static boolean isCheck_push_notification = true;
    static String key_push_notification = "push_notification_key";

    public static void setPushnotification(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_push_notification, value);
        editor.commit();
    }

    public static boolean getPushnotification(Context context) {
        return getSharedPreferences(context).getBoolean(key_push_notification, isCheck_push_notification);
    }

    /**
     * Auto-play flag reads false while unset.
     */
    static boolean isCheck_auto_play = false;
    static String key_auto_play = "auto_play_key";

    public static void setAutoPlay(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_auto_play, value);
        editor.commit();
    }

    public static boolean getAutoPlay(Context context) {
        return getSharedPreferences(context).getBoolean(key_auto_play, isCheck_auto_play);
    }

    /**
     * Reads false until SetIsCheckDb saves a value.
     */
    static boolean isCheckDb = false;
    static String key_check_db = "check_db";

    public static void SetIsCheckDb(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_check_db, value);
        editor.commit();
    }

    public static boolean GetIsCheckDb(Context context) {
        return getSharedPreferences(context).getBoolean(key_check_db, isCheckDb);
    }

    /**
     * Reads true until SetIsFirstInBackground saves a value.
     */
    static boolean isFirstinBackground = true;
    static String key_background_service = "keyBackGroundUpdate";

    public static void SetIsFirstInBackground(Context context, boolean val) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_background_service, val);
        editor.commit();
    }

    public static boolean GetIsFirstInBackground(Context context) {
        return getSharedPreferences(context).getBoolean(key_background_service, isFirstinBackground);
    }

    /**
     * Holds a day of the month, 1 to 31, written by BackGroundUpdateNew. The default 0 matches no
     * day, so it shows that no run has been recorded.
     */
    static String key_background_update_date = "key_background_update_date";
    static final int BackGroundUpdate_date = 0;

    public static void SetBackground_update_date(Context context, int value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key_background_update_date, value);
        editor.commit();
    }

    public static int GetBackground_update_date(Context context) {
        return getSharedPreferences(context).getInt(key_background_update_date, BackGroundUpdate_date);
    }

    /**
     * Actor hint flag reads false until set.
     */
    static final boolean isActorHintNameStore = false;
    static String key_isActorHintNameStore = "key_isActorHintNameStore";

    public static void SetIsActorHintNameStore(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_isActorHintNameStore, value);
        editor.commit();
    }

    public static boolean GetIsActorHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(key_isActorHintNameStore, isActorHintNameStore);
    }

    /**
     * Singer hint flag reads false until set, under its own key.
     */
    static final boolean isSingerHintNameStore = false;
    static String key_isSingerHintNameStore = "key_isSingerHintNameStore";

    public static void SetIsSingerHintNameStore(Context context, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key_isSingerHintNameStore, value);
        editor.commit();
    }

    public static boolean GetIsSingerHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(key_isSingerHintNameStore, isSingerHintNameStore);
    }

    /**
     * Stores whatever int setReqSongCheckDate receives, and reads 0 while unset.
     */
    static String key_req_song_date = "key_req_song_date";
    static final int req_song_date = 0;

    public static void setReqSongCheckDate(Context context, int date) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key_req_song_date, date);
        editor.commit();
    }

    public static int getReqSongCheckDate(Context context) {
        return getSharedPreferences(context).getInt(key_req_song_date, req_song_date);
    }

    /**
     * Reads 0 while unset; this class never changes it, so callers must store each new count
     * themselves.
     */
    static String key_req_song_count = "key_req_song_count";
    static final int req_song_count = 0;

    public static void setReqSongCount(Context context, int count) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key_req_song_count, count);
        editor.commit();
    }

    public static int getReqSongCount(Context context) {
        return getSharedPreferences(context).getInt(key_req_song_count, req_song_count);
    }
}
