/*
 * Handles an image shared into the app with ACTION_SEND. It checks the intent, copies the shared
 * picture as a JPEG into a fixed file on external storage, and opens PhotoActivity with the image
 * URI and the first dialogue's Hindi text from the database. Declaration must run first, because
 * Initialisation reads the stored action and type, and handleSendImage uses util and dialogues.
 * Any other action, a non-image type, a missing stream or an I/O error closes the activity. When
 * hasPermissions returns false, the flow goes on only through onRequestPermissionsResult.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.DialogModel;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class ReceiveIntentActivity extends AppCompatActivity {

    /**
     * Stays empty when the dialogues table has no rows, so PhotoActivity then receives an empty
     * string.
     */
    String dialogues="";
    String action;
    String type;
    Bitmap bitmap;
    MySQLiteHelper helper;
    ArrayList<DialogModel> dialogues_list;
    Intent intent;
    /**
     * Passed to util.hasPermissions and matched in onRequestPermissionsResult, which decides
     * whether the share is retried.
     */
    public static final int REQUEST_WRITE = 132;
    Utill util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_intent);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Declaration();
        Initialisation();

    }

    private void Declaration() {
        intent = getIntent();
        action = intent.getAction();
        type = intent.getType();
        helper=new MySQLiteHelper(this);
        util=new Utill(this);
        dialogues_list = helper.GetAllDialogues();
        if(dialogues_list.size()!=0) {
            dialogues = dialogues_list.get(0).getDia_Hindi();
        }else{
            dialogues = "";
        }
    }

    private void Initialisation() {
        // Both checks are needed: a share with no MIME type, or any action other than ACTION_SEND,
        // closes the activity at once.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }else {
                finish();
            }
        }else{
            finish();
        }
    }


    void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            // When this returns false nothing else happens here and the activity stays open,
            // waiting for onRequestPermissionsResult.
            if (util.hasPermissions(ReceiveIntentActivity.this, REQUEST_WRITE)) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    // Overwrites the same TEMP_PHOTO_FILE_NAME file in the external storage root
                    // on every share; quality 90 of 100 trades some size for detail.
                    OutputStream fOut = getContentResolver().openOutputStream(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + Constant.TEMP_PHOTO_FILE_NAME)));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                    fOut.close();
                    Intent photoIntent = new Intent(ReceiveIntentActivity.this, PhotoActivity.class);
                    photoIntent.putExtra("selected_dialogue", dialogues);
                    photoIntent.putExtra("selected_image_uri", imageUri.toString());
                    photoIntent.putExtra("position_for_color", -10);
                    // finish only schedules the close, so startActivity on the next line still
                    // launches PhotoActivity from this context.
                    finish();
                    startActivity(photoIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }else{
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_WRITE) {
            // Exactly one granted result reruns the whole check, leading back into handleSendImage
            // with the same intent; a denial or an empty result array closes the activity.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Initialisation();
            } else{
                finish();
            }
        }
    }

}
