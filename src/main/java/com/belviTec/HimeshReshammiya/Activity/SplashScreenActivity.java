package com.belviTec.HimeshReshammiya.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.belviTec.HimeshReshammiya.CallBackInterface.CheckDatabaseResponse;
import com.belviTec.HimeshReshammiya.MyAsyncTask.DataBaseCheckTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Service.NotificationService;

/**
 * The launcher (and the target of the daily notification): shows the app's name while
 * DataBaseCheckTask brings the tables up to date, starts NotificationService, then opens
 * NavigationActivity and finishes.
 */
public class SplashScreenActivity extends AppCompatActivity implements CheckDatabaseResponse {

    public static final long SPLASH_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        startService(new Intent(getApplicationContext(), NotificationService.class));

        DataBaseCheckTask dataBaseCheckTask = new DataBaseCheckTask(getApplicationContext());
        dataBaseCheckTask.delegate = SplashScreenActivity.this;
        dataBaseCheckTask.execute();
    }

    @Override
    public void OnTaskComplete() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pressing back on the splash finishes it; the home screen is then not opened.
                if (!isFinishing()) {
                    startActivity(new Intent(SplashScreenActivity.this, NavigationActivity.class));
                    finish();
                }
            }
        }, SPLASH_TIME);
    }
}
