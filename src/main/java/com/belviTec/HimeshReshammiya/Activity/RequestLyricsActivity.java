/*
 * Declaration binds the form and wires the send button and the back arrow. SendRequest checks, in
 * order, that the text is not blank, that today's quota is not used up and that a connection
 * exists, and it shows a snackbar and stops at the first failure. Only when all three pass is the
 * mail task started, the count raised and the field cleared. The count goes up as soon as the task
 * is started, without waiting for the mail's outcome.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.CustomClass.SendEmailTask;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A song request form. The text is mailed with SendEmailTask; at most Constant.MAX_EMAIL_PER_DAY
 * requests go out a day, counted in SaveSharedPreference's request date and count.
 */
public class RequestLyricsActivity extends AppCompatActivity {

    LinearLayout ll_request;
    TextView tv_header_name;
    EditText et_request;

    Utill utill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_lyrics);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        Declaration();
    }

    private void Declaration() {
        utill = new Utill(this);

        ll_request = (LinearLayout) findViewById(R.id.ll_request);
        tv_header_name = (TextView) findViewById(R.id.tv_header_name);
        et_request = (EditText) findViewById(R.id.et_request);

        tv_header_name.setText(R.string.request_header);

        findViewById(R.id.btn_send_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendRequest();
            }
        });

        findViewById(R.id.iv_back_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void SendRequest() {
        // trim makes text made only of spaces count as empty, so it gets the song name error.
        String text = et_request.getText().toString().trim();
        if (text.length() == 0) {
            utill.snackBar(ll_request, getResources().getString(R.string.song_name_error));
            return;
        }

        // The count starts again on a new day (the date is kept as yyyyMMdd).
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // Any stored number other than today's resets the count to 0 and stores today, so the
        // limit applies per calendar day on the device clock.
        if (SaveSharedPreference.getReqSongCheckDate(this) != today) {
            SaveSharedPreference.setReqSongCheckDate(this, today);
            SaveSharedPreference.setReqSongCount(this, 0);
        }
        int count = SaveSharedPreference.getReqSongCount(this);
        // For example, with a limit of 3, counts 0, 1 and 2 pass, and the third send raises the
        // count to 3, which blocks the next one.
        if (count >= Constant.MAX_EMAIL_PER_DAY) {
            utill.snackBar(ll_request, getResources().getString(R.string.request_limit));
            return;
        }
        // The connection is checked after the quota, so an offline user who is already at the
        // limit sees the limit message.
        if (!utill.isInternetConnection()) {
            utill.snackBar(ll_request, getResources().getString(R.string.no_internet));
            return;
        }

        // The subject ends with the package name, and the body is the user's text as
        // GetFullStringWithPackage builds it.
        SendEmailTask sendEmailTask = new SendEmailTask(Constant.EMAIL_SUBJECT + getPackageName(),
                utill.GetFullStringWithPackage(RequestLyricsActivity.this, text).toString());
        // execute returns at once, so the success snackbar below means only that the send was
        // started.
        sendEmailTask.execute();

        SaveSharedPreference.setReqSongCount(this, count + 1);
        et_request.setText("");
        utill.snackBar(ll_request, getResources().getString(R.string.request_sent));
    }
}
