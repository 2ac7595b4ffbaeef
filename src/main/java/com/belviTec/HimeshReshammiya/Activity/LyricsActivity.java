/*
 * Shows the lyrics of one song passed in through the starting intent, and lets the user mark it as
 * a favourite, share the text and play an audio track alongside it. A track comes either from a
 * full-screen picker or from a typed stream url. The picker can list .mp3 files that a background
 * task found on external storage, or browse folders. The choice is saved per song id through
 * MySQLiteHelper and reloaded when the player bar is opened. Playback runs on a single MediaPlayer
 * field that each new source releases and replaces, while a self-reposting Runnable on the main
 * Handler copies the player's position into the seek bar as a 0 to 100 percentage. Pausing, going
 * back and destroying the screen stop that ticker or release the player.
 */
package com.belviTec.HimeshReshammiya.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belviTec.HimeshReshammiya.Adapter.FileListAdapter;
import com.belviTec.HimeshReshammiya.CustomClass.Custom_font_textview;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;
import com.belviTec.HimeshReshammiya.GetterSetter.AudioListAdapter;
import com.belviTec.HimeshReshammiya.GetterSetter.AudioModel;
import com.belviTec.HimeshReshammiya.GetterSetter.FileModel;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;

public class LyricsActivity extends AppCompatActivity {

    @Bind(R.id.tv_lyrics_display)
    Custom_font_textview tv_lyrics_display;
    @Bind(R.id.tv_header_name)
    TextView tv_header_name;
    /**
     * Used as the favourite toggle; its tag carries the current state.
     */
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_back_home)
    ImageView iv_back_home;
    @Bind(R.id.iv_play_pause)
    ImageView iv_play;
    @Bind(R.id.tv_songname)
    TextView tv_songname;
    @Bind(R.id.seekbar)
    SeekBar seekBar;
    @Bind(R.id.iv_online)
    ImageView iv_online;
    @Bind(R.id.iv_list)
    ImageView iv_list;
    @Bind(R.id.ll_music_player)
    LinearLayout ll_music_palyer;
    @Bind(R.id.btn_floating)
    FloatingActionButton btn_floating;
    @Bind(R.id.btn_floating_share)
    FloatingActionButton btn_share;
    @Bind(R.id.adView)
    AdView adView;

    /**
     * Set by onCreateDialog; FeatchFileTask.onPostExecute looks up the picker's views here, so it
     * relies on this being set before it runs.
     */
    Dialog dialog;
    Animation rotateAnimation, fadeinAnimation;

    /**
     * Replaced, not reset, for every new source: PrepareMediaPlayer and OnlineMediaPlayer release
     * the old instance first and set all listeners again on the new one.
     */
    MediaPlayer mediaPlayer;
    /**
     * Created with the activity on the UI thread, so the updatetime ticker posted here runs on the
     * main thread.
     */
    Handler handler = new Handler();
    /**
     * Track duration in milliseconds from getDuration; it stays 0 until a source is prepared and
     * is the divisor for every seek-bar percentage.
     */
    int length;
    /**
     * Latest seek-bar progress, 0 to 100, from onProgressChanged; it is turned into a position
     * only when the user lets go.
     */
    int process;
    String lyrics;
    Song song;
    int position;
    int song_id = 0;
    Toast toast1;
    MySQLiteHelper helper;
    /**
     * The favourite button's tag holds one of these two strings, and SetFavourite reads it as the
     * toggle state.
     */
    String FAV_TAG = "fav";
    String NOT_FAV_TAG = "no_fav";
    ArrayList<Song> fav_song_array_list = new ArrayList<>();
    /**
     * Drawable ids for the filled and the empty favourite icon.
     */
    int fav, not_fav;
    static final int CUSTOM_DIALOG_ID = 0;
    Utill utill;

    /**
     * Filled by DisplayAudioList on the background thread and shown in the picker's first list;
     * cleared at the start of each scan so that rescans do not duplicate entries.
     */
    ArrayList<AudioModel> AudioList = new ArrayList<>();
    /**
     * filelist and parentdir are the folder browser's current listing and current path, shared by
     * its item-click and up-button listeners.
     */
    ArrayList<FileModel> filelist;
    String parentdir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics);
        ButterKnife.bind(this);


        // Colours the status bar only on API 21 and later, where setStatusBarColor exists and
        // takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters: Declaration reads the song from the intent and creates the helper, and
        // both Initialisation and CheckFavOrNot use them.
        Declaration();
        Initialisation();
        CheckFavOrNot();
    }

    /**
     * Sets the favourite button to the not-favourite state before CheckFavOrNot may flip it, then
     * loads the song, helpers, animations and an empty MediaPlayer.
     */
    private void Declaration() {
        iv_search.setImageResource(R.drawable.vac_favorite_blank);
        iv_search.setTag(NOT_FAV_TAG);

        Intent intent = getIntent();
        position = intent.getIntExtra("Position", 0);
        // The caller must supply this extra, because the calls below dereference the song straight
        // away.
        song = (Song) intent.getSerializableExtra("SongList");


        toast1 = new Toast(this);
        lyrics = song.getLyrics();
        song_id = song.getSId();
        utill = new Utill(this);
        helper = new MySQLiteHelper(this);
        fadeinAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fav = R.drawable.vac_favorite;
        not_fav = R.drawable.vac_favorite_blank;
        // An unprepared player, so that release and isPlaying calls elsewhere have an instance
        // before any track is chosen.
        mediaPlayer = new MediaPlayer();

        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotate_progress);
    }

    private void Initialisation() {
        adVertisement();
        tv_header_name.setText(song.getSongName());
        tv_lyrics_display.setText(lyrics);

        // While the user drags, the ticker is stopped so it does not overwrite the thumb; on
        // release the stored percentage becomes a position and the ticker restarts.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                process = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                handler.removeCallbacks(updatetime);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // removeCallbacks drops every pending post of updatetime, so the restart below
                    // leaves a single ticker chain.
                    handler.removeCallbacks(updatetime);

                    // Percent to milliseconds: process 25 with length 200000 gives 50000. The
                    // product is an int, so it stays exact while length is at most 21474836 ms; a
                    // failure here is swallowed.
                    mediaPlayer.seekTo((process * length) / 100);
                    updateprogressbar();
                } catch (Exception e) {

                }
            }
        });
    }

    private void adVertisement() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Restores the track saved for this song id. A stored local path is preferred and played at
     * once; otherwise a stored url is streamed. With neither, the player stays as it is.
     */
    public void CheckPlayerSong() {
        String path = helper.getPlayerSongPath(song_id);
        String name = helper.getPlayerSongName(song_id);
        if (!path.equals("")) {
            PrepareMediaPlayer(name, path);
        } else {
            path = helper.getPlayerSongUrl(song_id);
            if (!path.equals("")) {
                OnlineMediaPlayer(name, path);
            }
        }
    }

    /**
     * Scans every stored favourite for this song id and, on a match, switches the button to the
     * favourite icon and tag. onCreate discards the returned Boolean and relies on the button
     * state.
     */
    public Boolean CheckFavOrNot() {
        Boolean val = false;
        fav_song_array_list = helper.getAllFavouriteSongList();
        try {
            if (fav_song_array_list.size() != 0) {
                for (int i = 0; i < fav_song_array_list.size(); i++) {
                    if (fav_song_array_list.get(i).getSId() == song_id) {
                        val = true;
                        iv_search.setImageResource(fav);
                        iv_search.setTag(FAV_TAG);

                    }
                }
            }
        } catch (Exception ignored) {

        }
        return val;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request made in DisplayAudioList. The list is rescanned, and the
        // picker's lists built on it, only when exactly one result comes back and it is granted.
        switch (requestCode) {
            case 1:
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new FeatchFileTask().execute();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 1 with a good result, the returned uri is only logged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Log.d("#####", data.getData().toString());

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //Shows the dialog to pick a local audio file for the media player.
    @OnClick(R.id.iv_list)
    public void SetAudioList() {
        showDialog(CUSTOM_DIALOG_ID);
    }

    /**
     * Builds AudioList from .mp3 files in the external storage root and in folders up to four
     * levels below it, in listFiles order and depth first within each folder. Without the
     * permission that utill.CheckWritePermission checks, the list is left untouched and, on
     * Android 6.0 and later, storage access is requested, after which onRequestPermissionsResult
     * reruns the scan. It is called from FeatchFileTask's background thread.
     */
    public void DisplayAudioList() {

        if (utill.CheckWritePermission(this)) {

            File home = new File(String.valueOf(Environment.getExternalStorageDirectory()));

            AudioList.clear();

            try {
                if (home.listFiles(new FileExtensionFilter()).length > 0) {
                    for (File file : home.listFiles(new FileExtensionFilter())) {

                        AudioModel audioModel = new AudioModel();
                        // substring(0, length) keeps the whole name with its extension, so
                        // song.mp3 stays song.mp3.
                        audioModel.setAudioTitle(file.getName().substring(0, file.getName().length()));
                        audioModel.setAudioPath(file.getPath());
                        AudioList.add(audioModel);
                    }
                }

                if (home.listFiles().length > 0) {
                    for (File file : home.listFiles()) {
                        // Each entry has its own try. For a plain file or an unreadable folder,
                        // listFiles returns null and the dereference throws, so only that entry is
                        // skipped while the loop goes on with its siblings.
                        try {
                            if (file.listFiles(new FileExtensionFilter()).length > 0) {
                                for (File file1 : file.listFiles(new FileExtensionFilter())) {

                                    AudioModel audioModel = new AudioModel();
                                    audioModel.setAudioTitle(file1.getName().substring(0, file1.getName().length()));
                                    audioModel.setAudioPath(file1.getPath());
                                    AudioList.add(audioModel);
                                }
                            }
                            if (file.listFiles().length > 0) {
                                for (File file1 : file.listFiles()) {
                                    try {
                                        if (file1.listFiles(new FileExtensionFilter()).length > 0) {
                                            for (File file2 : file1.listFiles(new FileExtensionFilter())) {
                                                AudioModel audioModel = new AudioModel();
                                                audioModel.setAudioTitle(file2.getName().substring(0, file2.getName().length()));
                                                audioModel.setAudioPath(file2.getPath());
                                                AudioList.add(audioModel);
                                            }
                                        }
                                        if (file1.listFiles().length > 0) {
                                            for (File file2 : file1.listFiles()) {
                                                try {
                                                    if (file2.listFiles(new FileExtensionFilter()).length > 0) {
                                                        for (File file3 : file2.listFiles(new FileExtensionFilter())) {
                                                            AudioModel audioModel = new AudioModel();
                                                            audioModel.setAudioTitle(file3.getName().substring(0, file3.getName().length()));
                                                            audioModel.setAudioPath(file3.getPath());
                                                            AudioList.add(audioModel);
                                                        }
                                                    }
                                                    if (file2.listFiles().length > 0) {
                                                        for (File file3 : file2.listFiles()) {
                                                            try {
                                                                if (file3.listFiles(new FileExtensionFilter()).length > 0) {
                                                                    for (File file4 : file3.listFiles(new FileExtensionFilter())) {
                                                                        AudioModel audioModel = new AudioModel();
                                                                        audioModel.setAudioTitle(file4.getName().substring(0, file4.getName().length()));
                                                                        audioModel.setAudioPath(file4.getPath());
                                                                        AudioList.add(audioModel);
                                                                    }
                                                                }
                                                            } catch (Exception e) {

                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }
            Log.d("######", home.toString() + AudioList.size());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Matches only names ending in .mp3 or .MP3, so mixed case such as .Mp3 and other audio types
     * are left out of the scan.
     */
    class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return (name.endsWith(".mp3") || name.endsWith(".MP3"));
        }
    }

    //Asks for a url and streams the audio from it.
    @OnClick(R.id.iv_online)
    public void PlayOnline() {

        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.prompt_layout, null);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setView(promptsView);

        final EditText et_url = (EditText) promptsView.findViewById(R.id.et_url);

        // The typed text is used as both the shown name and the data source. Cancel only closes
        // the dialog, and touches outside are ignored, so only a button or back closes it.
        dialogBuilder.setCancelable(true).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        String url = et_url.getText().toString();
                        OnlineMediaPlayer(url, url);
                    }
                }).setNegativeButton("Cancle",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * showDialog creates a managed dialog through this method only the first time for an id and
     * reuses it afterwards. The storage scan started here therefore runs on the first opening, and
     * later openings show the lists built then unless a permission grant reruns the task.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        dialog = null;
        switch (id) {
            case CUSTOM_DIALOG_ID:
                dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_layout);
                // Copies the window's current attributes and widens both sides to MATCH_PARENT so
                // the picker fills the screen.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                // Started only after the dialog field is assigned, so onPostExecute can find the
                // dialog's views.
                FeatchFileTask task = new FeatchFileTask();
                task.execute();
                break;
        }
        return dialog;
    }

    /**
     * Lists one folder level as FileModel entries with absolute paths and a folder flag, in
     * listFiles order; a path that is not a readable folder gives an empty list.
     */
    private ArrayList<FileModel> getListFiles(File parentDir) {
        ArrayList<FileModel> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    FileModel fm = new FileModel();
                    fm.setName(file.getName());
                    fm.setPath(file.getAbsolutePath());
                    fm.setIsfolder(true);
                    inFiles.add(fm);
                } else {
                    FileModel fm = new FileModel();
                    fm.setName(file.getName());
                    fm.setPath(file.getAbsolutePath());
                    fm.setIsfolder(false);
                    inFiles.add(fm);
                }
            }
        }
        return inFiles;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle b) {
        super.onPrepareDialog(id, dialog, b);
    }

    /**
     * Scans off the main thread, then on the main thread wires the picker: the scanned list, an
     * icon that switches to a folder browser rooted at external storage, and an up button.
     */
    public class FeatchFileTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            DisplayAudioList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final ListView audio_ListView = (ListView) dialog.findViewById(R.id.lv_audio_list);
            final ListView file_ListView = (ListView) dialog.findViewById(R.id.lv_file_list);
            final ImageView iv_file_manager = (ImageView) dialog.findViewById(R.id.iv_filemanager);
            TextView view = (TextView) dialog.findViewById(R.id.tv_no_audio);
            final LinearLayout llUpLayout = (LinearLayout) dialog.findViewById(R.id.llUpLayout);
            final ImageView iv_back_dir = (ImageView) dialog.findViewById(R.id.iv_back_dir);

            AudioListAdapter adapter = new AudioListAdapter(LyricsActivity.this, AudioList);
            audio_ListView.setAdapter(adapter);
            iv_file_manager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon switches between the two lists. From the scan list it opens the
                    // browser at the storage root and rebuilds filelist each time; otherwise it
                    // goes back to the scan list.
                    if (audio_ListView.getVisibility() == View.VISIBLE) {

                        audio_ListView.setVisibility(View.GONE);
                        llUpLayout.setVisibility(View.VISIBLE);
                        file_ListView.setVisibility(View.VISIBLE);
                        iv_file_manager.setImageResource(R.drawable.icon_music);
                        filelist = new ArrayList<>();
                        parentdir = Environment.getExternalStorageDirectory().toString();

                        filelist = getListFiles(new File(parentdir));

                        FileListAdapter fileListAdapter = new FileListAdapter(LyricsActivity.this, filelist);
                        file_ListView.setAdapter(fileListAdapter);
                        file_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // parentdir takes the clicked entry's path whether it is a folder
                                // or a file, so after a file click the up button goes to that
                                // file's folder.
                                parentdir = filelist.get(position).getPath();
                                llUpLayout.setVisibility(View.VISIBLE);
                                if (filelist.get(position).isfolder()) {
                                    filelist.clear();
                                    filelist = getListFiles(new File(parentdir));
                                    FileListAdapter fileListAdapter1 = new FileListAdapter(LyricsActivity.this, filelist);
                                    file_ListView.setAdapter(fileListAdapter1);
                                } else {
                                    if (Utill.isAudio(parentdir)) {
                                        ArrayList<AudioModel> audioModels = new ArrayList<>();
                                        AudioModel model = new AudioModel();
                                        // The title is the text after the last slash, so
                                        // /storage/emulated/0/Music/a.mp3 gives a.mp3.
                                        String audioTitle = parentdir.substring(parentdir.lastIndexOf("/") + 1);
                                        model.setAudioPath(parentdir);
                                        model.setAudioTitle(audioTitle);
                                        audioModels.add(model);
                                        PrepareMediaPlayer(audioTitle, parentdir);
                                        // Tries an insert first; a result of 0 leads to an update
                                        // of the entry for the same song id instead.
                                        int res = helper.AddPlayerSong(song_id, audioTitle, parentdir, "");
                                        if (res == 0) {
                                            helper.UpdatePlayerSong(song_id, audioTitle, parentdir, "");
                                        }
                                        dismissDialog(CUSTOM_DIALOG_ID);
                                    } else {
                                        Toast.makeText(LyricsActivity.this, "Not Audio file", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });


                    } else {
                        audio_ListView.setVisibility(View.VISIBLE);
                        llUpLayout.setVisibility(View.GONE);
                        file_ListView.setVisibility(View.GONE);
                        iv_file_manager.setImageResource(R.drawable.folder);
                    }
                }
            });
            audio_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The picker closes before the track is prepared, so a failing file only
                    // prints its stack trace once the dialog is gone. The saved entry follows the
                    // same insert-then-update rule as the browser.
                    dismissDialog(CUSTOM_DIALOG_ID);
                    try {
                        PrepareMediaPlayer(AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath());
                        int res = helper.AddPlayerSong(song_id, AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath(), "");
                        if (res == 0) {
                            helper.UpdatePlayerSong(song_id, AudioList.get(position).getAudioTitle(), AudioList.get(position).getAudioPath(), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            iv_back_dir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Strips the last path segment, so /storage/emulated/0/Music becomes
                    // /storage/emulated/0. At /storage the result is empty and holds no slash, so
                    // the up bar is hidden instead of moving.
                    String updir = parentdir.substring(0, parentdir.lastIndexOf("/"));
                    if (updir.contains("/")) {
                        parentdir = updir;
                        filelist.clear();

                        filelist = getListFiles(new File(updir));

                        FileListAdapter fileListAdapter = new FileListAdapter(LyricsActivity.this, filelist);
                        file_ListView.setAdapter(fileListAdapter);
                    } else {
                        llUpLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sets the bar once from the current position, only while the track is playing; any exception
     * is swallowed.
     */
    public void primarySeekBarProgressUpdater() {
        try {
            if (mediaPlayer.isPlaying()) {
                seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / length) * 100)); // This math construction give a percentage of "was playing"/"song length"
            }
        } catch (Exception e) {

        }

    }

    /**
     * Ticker: writes the position as a percentage, so 30000 of 120000 ms gives 25, then reposts
     * itself every 20 ms until removeCallbacks stops it. While length is 0, the float division
     * yields NaN or infinity instead of throwing. If anything throws, the repost is skipped and
     * the chain ends.
     */
    private Runnable updatetime = new Runnable() {
        @Override
        public void run() {
            try {
                seekBar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / length) * 100));
                handler.postDelayed(this, 20);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Schedules the first tick 20 ms from now.
     */
    public void updateprogressbar() {
        handler.postDelayed(updatetime, 20);
    }

    /**
     * Toggles playback from the player's own state. Starting resumes where the track paused and
     * restarts the ticker, while pausing stops it. The inner catch lets the icon and ticker update
     * even if pause throws; anything else is swallowed.
     */
    @OnClick(R.id.iv_play_pause)
    public void PlayPauseMusic() {
        try {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.vac_pause);
                updateprogressbar();
            } else {
                try {
                    mediaPlayer.pause();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                iv_play.setImageResource(R.drawable.vac_play);
                handler.removeCallbacks(updatetime);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Toggles the favourite from the button's tag: a non-favourite stores all song fields, and a
     * favourite is deleted by song id. Icon and tag change only after the database call returns,
     * so a call that throws leaves them as they were.
     */
    @OnClick(R.id.iv_search)
    public void SetFavourite() {
        try {
            if (iv_search.getTag().equals(NOT_FAV_TAG)) {
                helper.AddFavouriteSongList(song.getSId(), song.getMId(), song.getSongName(), song.getRelease_date(), song.getArtist(), song.getLyrics(), song.getMovie_name(), song.getLangugae(), song.getMusic(), song.getActors());
                iv_search.setTag(FAV_TAG);
                iv_search.setImageResource(fav);

            } else if (iv_search.getTag().equals(FAV_TAG)) {
                helper.DeleteFavouriteSongBySongId(song.getSId());
                iv_search.setImageResource(not_fav);
                iv_search.setTag(NOT_FAV_TAG);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Plays the fade on the button and then leaves through onBackPressed, which also stops
     * playback.
     */
    @OnClick(R.id.iv_back_home)
    public void setBack() {
        iv_back_home.startAnimation(fadeinAnimation);
        onBackPressed();
    }

    /**
     * Reveals the player bar and moves the share button above it at the parent's right edge, with
     * margins in pixels. END is set only on API 17 and later, and RIGHT covers older versions.
     * Then it loads this song's saved track.
     */
    @OnClick(R.id.btn_floating)
    public void hideFloatingButton() {
        btn_floating.setVisibility(View.GONE);
        ll_music_palyer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, R.id.ll_music_player);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, 0, 20, 10);
        btn_share.setLayoutParams(params);
        CheckPlayerSong();
    }

    /**
     * Sends the lyrics plus the store link and package name as plain text to one fixed app
     * package. If that app is missing, startActivity throws and a toast reports it.
     */
    @OnClick(R.id.btn_floating_whatsapp)
    public void whatsappShare(){
        try{
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_TEXT, lyrics + "\nShare By :"+getResources().getString(R.string.rate_us_link)+getPackageName());
            share.setPackage("com.whatsapp");
            startActivity(share);
        }catch (Exception e){
            e.printStackTrace();
            utill.toastShort(getResources().getString(R.string.no_whatsapp_app));
        }
    }
    /**
     * Sends the same text as whatsappShare, but through the system chooser so any matching app can
     * take it; a failure shows a toast.
     */
    @OnClick(R.id.btn_floating_share)
    public void SocialShare() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(Intent.EXTRA_TEXT, lyrics + "\nShare By :"+getResources().getString(R.string.rate_us_link)+getPackageName());
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
            utill.toastShort(getResources().getString(R.string.no_sharing_app));
        }
    }

    /**
     * A playing track is paused here and released later by onDestroy, while one that is not
     * playing is released at once. The ticker stops either way before the screen finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            } else {
                mediaPlayer.release();
            }
            handler.removeCallbacks(updatetime);
        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    //Plays an audio file from a local path.
    public void PrepareMediaPlayer(String name, String path) {
        // The old player is released and replaced, then prepared synchronously on the main thread,
        // with autoplay following the saved preference. Only IOException is caught here, so other
        // failures reach the caller.
        try {
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            if (SaveSharedPreference.getAutoPlay(this)) {
                mediaPlayer.start();
                iv_play.setImageResource(R.drawable.vac_pause);
            } else {
                iv_play.setImageResource(R.drawable.vac_play);
            }
            seekBar.setSecondaryProgress(0);
            tv_songname.setText(name);
            // length must be set before the ticker starts below, because every tick divides by it.
            length = mediaPlayer.getDuration();
            iv_play.setVisibility(View.VISIBLE);
            primarySeekBarProgressUpdater();
            updateprogressbar();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_play.setImageResource(R.drawable.vac_play);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams from a url. prepareAsync returns at once, so the play, list, online and seek
     * controls stay disabled behind a spinning loading icon until onPrepared or onError enables
     * them again.
     */
    public void OnlineMediaPlayer(final String name, final String path) {
        try {
            mediaPlayer.release();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            iv_play.setImageResource(R.drawable.ic_loading_medium);
            iv_play.startAnimation(rotateAnimation);
            iv_play.setEnabled(false);
            iv_list.setEnabled(false);
            iv_online.setEnabled(false);
            seekBar.setEnabled(false);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (SaveSharedPreference.getAutoPlay(LyricsActivity.this)) {
                        mediaPlayer.start();
                        iv_play.setImageResource(R.drawable.vac_pause);
                    } else {
                        iv_play.setImageResource(R.drawable.vac_play);
                    }
                    length = mediaPlayer.getDuration();
                    iv_play.clearAnimation();
                    iv_play.setEnabled(true);
                    iv_list.setEnabled(true);
                    iv_online.setEnabled(true);
                    seekBar.setEnabled(true);
                    // Saved with the url in the name and url slots and an empty path slot, so
                    // CheckPlayerSong finds no local path and streams the url next time.
                    int res = helper.AddPlayerSong(song_id, path, "", path);
                    if (res == 0) {
                        helper.UpdatePlayerSong(song_id, path, "", path);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    toast("Please input valid url");
                    tv_songname.setText("");
                    iv_play.clearAnimation();
                    iv_play.setEnabled(true);
                    iv_list.setEnabled(true);
                    iv_online.setEnabled(true);
                    seekBar.setEnabled(true);
                    // Returning false makes MediaPlayer call the completion listener, which resets
                    // the icon to play.
                    return false;
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // The buffered percent, 0 to 100, goes to the secondary bar on the same
                    // percentage scale as the primary progress.
                    seekBar.setSecondaryProgress(percent);
                }
            });
            tv_songname.setText(name);
            iv_play.setVisibility(View.VISIBLE);
            primarySeekBarProgressUpdater();
            updateprogressbar();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    iv_play.setImageResource(R.drawable.vac_play);
                }
            });
        } catch (IOException e) {
            // Thrown by setDataSource before the loading icon is set, so only the text and the
            // controls need restoring.
            e.printStackTrace();
            tv_songname.setText("");
            iv_play.clearAnimation();
            iv_play.setEnabled(true);
            iv_list.setEnabled(true);
            iv_online.setEnabled(true);
            seekBar.setEnabled(true);
            toast("Please input valid url");
        }
    }

    /**
     * Leaving the screen pauses playback and the ticker, and the track stays paused until the play
     * button is pressed again.
     */
    @Override
    protected void onPause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv_play.setImageResource(R.drawable.vac_play);
            }
            handler.removeCallbacks(updatetime);
        } catch (Exception e) {

        }
        super.onPause();
    }

    /**
     * The player goes with the screen, whether back paused it or the system ends the screen.
     */
    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Cancels the previous toast before showing the next, so messages replace each other rather
     * than queue.
     */
    public void toast(String toast) {
        toast1.cancel();
        toast1 = Toast.makeText(LyricsActivity.this, toast, Toast.LENGTH_LONG);
        toast1.show();
    }

}
