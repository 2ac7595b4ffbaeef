/*
 * onCreate tints the status bar, Declaration binds the views and sets each control from its stored
 * preference, and only then does Initialisation attach the listeners. This order keeps those
 * initial setChecked calls from writing preferences back. Each listener writes its own preference
 * as soon as its control changes, so there is no separate save step. Deleting stored songs asks
 * for confirmation first and reports the result in a snackbar.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Singleton;
import com.belviTec.HimeshReshammiya.Utility.Utill;

/**
 * Writes the preferences the other screens read: the days between full refreshes of the home
 * list (NavigationActivity), the daily notification (NotificationService) and auto-play
 * (LyricsActivity). "Delete stored songs" empties the song caches and sets
 * Singleton.SetIsDeleteData(true), so NavigationActivity reloads from the server on resume.
 */
public class SettingActivity extends AppCompatActivity {

    LinearLayout ll_setting;
    TextView tv_header_name;
    RadioGroup rg_update_interval;
    SwitchCompat sw_push_notification;
    SwitchCompat sw_auto_play;

    MySQLiteHelper helper;
    Utill utill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();
        Initialisation();
    }

    private void Declaration() {
        // The helper is kept for DeleteData, which uses it only after the user confirms.
        helper = new MySQLiteHelper(this);
        utill = new Utill(this);

        ll_setting = (LinearLayout) findViewById(R.id.ll_setting);
        tv_header_name = (TextView) findViewById(R.id.tv_header_name);
        rg_update_interval = (RadioGroup) findViewById(R.id.rg_update_interval);
        sw_push_notification = (SwitchCompat) findViewById(R.id.sw_push_notification);
        sw_auto_play = (SwitchCompat) findViewById(R.id.sw_auto_play);

        tv_header_name.setText(R.string.setting_header);

        // Each radio button carries its number of days as its tag.
        String days = String.valueOf(SaveSharedPreference.getUser_selected_update_time(this));
        // The stored number is compared as text with each button's tag; a stored 7 checks the
        // button tagged "7", and if no tag matches, no button is checked.
        for (int i = 0; i < rg_update_interval.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rg_update_interval.getChildAt(i);
            radioButton.setChecked(days.equals(radioButton.getTag()));
        }
        sw_push_notification.setChecked(SaveSharedPreference.getPushnotification(this));
        sw_auto_play.setChecked(SaveSharedPreference.getAutoPlay(this));
    }

    private void Initialisation() {

        rg_update_interval.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // When the group is cleared, checkedId is -1, which finds no view, so the null
                // check skips that call.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                if (radioButton != null && radioButton.isChecked()) {
                    // The tag is parsed as an int, so every button's tag must be a whole number of
                    // days; "3" stores 3.
                    SaveSharedPreference.setUser_selected_update_time(SettingActivity.this,
                            Integer.parseInt(radioButton.getTag().toString()));
                }
            }
        });

        sw_push_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The value is stored on every toggle, and leaving the screen undoes nothing.
                SaveSharedPreference.setPushnotification(SettingActivity.this, isChecked);
            }
        });

        sw_auto_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SaveSharedPreference.setAutoPlay(SettingActivity.this, isChecked);
            }
        });

        findViewById(R.id.btn_delete_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteData();
            }
        });

        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Only Yes clears anything; No has no listener and just dismisses the dialog.
     */
    private void DeleteData() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.setting_delete_confirm)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both tables are emptied before the flag is set, so a screen that reacts
                        // to the flag finds nothing cached.
                        helper.DeleteSongTable();
                        helper.DeleteSearchSongTable();
                        Singleton.GetInstance().SetIsDeleteData(true);
                        utill.snackBar(ll_setting, getResources().getString(R.string.setting_deleted));
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
