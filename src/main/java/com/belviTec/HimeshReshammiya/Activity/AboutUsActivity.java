/*
 * Tints the status bar on Lollipop and later, then Declaration sets the header, fills the version
 * line from the installed package info and wires the back arrow to the normal back behaviour.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.R;

/**
 * A static page: the app's name, its version and a short description under the usual header.
 */
public class AboutUsActivity extends AppCompatActivity {

    TextView tv_header_name;
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();
    }

    private void Declaration() {
        tv_header_name = (TextView) findViewById(R.id.tv_header_name);
        tv_version = (TextView) findViewById(R.id.tv_version);

        tv_header_name.setText(R.string.about_us_header);
        try {
            // This looks up the app's own package. On NameNotFoundException the stack trace is
            // printed and the version line keeps whatever the layout gives it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // about_us_version is a format string, and the version name fills its argument.
            tv_version.setText(getString(R.string.about_us_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
