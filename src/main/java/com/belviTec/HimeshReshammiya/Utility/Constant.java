/*
 * Holds app-wide static values and shared mutable state. It builds the web service endpoint URLs
 * from the base address and service name, and fixes query defaults, setting row IDs, load-method
 * codes, storage paths, notification timing, font asset paths and the colour list. Fields without
 * final are global variables that any class can change at run time, such as IsTaskRunning, which
 * NotificationService sets.
 */
package com.belviTec.HimeshReshammiya.Utility;

import android.os.Environment;

import com.belviTec.HimeshReshammiya.GetterSetter.Movie;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constant {

    /**
     * Static lists shared across the app. They stay null until some caller assigns them.
     */
    public static List<Song> SONG_LIST;
    public static List<Movie> MOVIE_LIST;
    private static String ServiceName = "CelebrityFashionStreetService.svc";
    /**
     * The backend's address, from the system property backend.url; read once when the class loads.
     */
    private static String BaseURL = System.getProperty("backend.url", "http://backend.example");
    /**
     * Endpoints are concatenated once at class load and each ends in "?", so callers append query
     * parameters directly. SONG_ENDPOINT and GET_SONG_BY_SINGER_NAME_ENDPOINT resolve to the same
     * path.
     */
    public static String SONG_ENDPOINT = BaseURL+"/Service/"+ServiceName+"/GetSongsBySingerName?";
    public static String GET_SONG_BY_ACTOR_NAME_ENDPOINT = BaseURL+"/Service/"+ServiceName+"/GetSongsByActorName?";
    public static String GET_ALL_ACTOR_NAME = BaseURL+"/Service/"+ServiceName+"/GetActors_ActressesByMovieTypeAndLanguage?";
    public static String GET_DIALOGUES_BY_ACTOR_NAME = BaseURL+"/Service/"+ServiceName+"/GetDialoguesbyActorName?";
    public static String GET_DIALOGUES_BY_CATEGORY = BaseURL+"/Service/"+ServiceName+"/GetDialoguesByCategory?";
    public static String GET_ALL_SINGER_NAME = BaseURL+"/Service/"+ServiceName+"/GetArtistByMovieTypeAndLanguage?";
    public static String GET_SONG_BY_SINGER_NAME_ENDPOINT = BaseURL+"/Service/"+ServiceName+"/GetSongsBySingerName?";
    public static String GET_SONG_BY_SONG_NAME = BaseURL+"/Service/"+ServiceName+"/GetSongName?";
    public static String GET_METHOD = "GET";
    public static String MOVIE_TYPE = "Bollywood";
    public static String MOVIE_LANGUAGE = "Hindi";
    public static String SINGER_NAME = "Himesh Reshammiya";
    /**
     * The page size is kept twice, as an int for counting and as a string for queries. Changing
     * one does not change the other.
     */
    public static int DATA_LIMIT = 30;
    public static String LIMIT = "30";
    /**
     * Setting row ID of the background update's reference time, written and read by
     * NotificationService.
     */
    public static final int BACKGROUND_UPDATE_SERVICE_ID = 4;
    /**
     * Shared between NotificationService and the update task, so that only one background update
     * is started at a time.
     */
    public static boolean IsTaskRunning = false;
    public static boolean isMultiMode = false;
    /**
     * Resolved from the external storage directory when the class loads.
     */
    public static final String SAVE_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/HindiDialoguesPhoto";
    public static final String TEMP_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/.temp";
    public static final String TEMP_PHOTO_FILE_NAME = ".temp_photo.jpg";
    /**
     * Codes 1 to 4 pick how data is loaded.
     */
    public static final int LOAD_FROM_SERVER_METHOD = 1;
    public static final int LOAD_MORE_DATA_METHOD = 2;
    public static final int LOAD_MATCH_DATA_METHOD = 3;
    public static final int LOAD_UN_MATCH_DATA_METHOD = 4;
    /**
     * Row ID of the main service's setting, distinct from BACKGROUND_UPDATE_SERVICE_ID (4) in the
     * same settings table.
     */
    public static final int MAIN_SERVICE_SETTING_ID = 1;
    public static final String RS_CATEGORY = "Category";
    public static final String RS_ACTOR = "Actor";
    public static final String RS_SINGER = "Singer";
    public static String MOBILE_DATA = "MobileData";
    public static String WIFI_DATA = "WifiData";
    /**
     * Minutes. NotificationService multiplies by 60 * 1000, so 120 gives 7,200,000 ms. Changes
     * apply only to service instances built afterward.
     */
    public static long notification_time = 120;
    /**
     * Used both as the notification's small icon and as the image in its custom layout.
     */
    public static Integer notification_icon = R.drawable.icon;
    public static int ScreenWidth=800;
    public static String SENDER_EMAIL = "noreply@mailer.example";
    public static String RECIPEANT_EMAIL = "support@mailer.example";
    public static String PASSWORD = "YOUR_EMAIL_PASSWORD";
    public static String EMAIL_SUBJECT_ERROR = "ERROR:APP - ";
    public static String EMAIL_SUBJECT = "Song Request | ";
    /**
     * The number of emails allowed per day.
     */
    public static int MAX_EMAIL_PER_DAY = 3;

    /**
     * Holds 24 font paths, indexes 0 to 23. final fixes only the array reference, so its elements
     * can still be reassigned.
     */
    public static final String[] font = {"fonts/oswald.ttf",
                                         "fonts/AllertaStencil.ttf",
                                         "fonts/Amaranth.ttf",
                                         "fonts/Anaheim.ttf",
                                         "fonts/Anaheim.ttf",
                                         "fonts/Anton.ttf",
                                         "fonts/ArchivoNarrow.ttf",
                                         "fonts/BenchNine.ttf",
                                         "fonts/DidactGothic.ttf",
                                         "fonts/Electrolize.ttf",
                                         "fonts/FjallaOne.ttf",
                                         "fonts/Homenaje.ttf",
                                         "fonts/IstokWeb.ttf",
                                         "fonts/Kanit.ttf",
                                         "fonts/Lekton.ttf",
                                         "fonts/MontserratAlternates.ttf",
                                         "fonts/Orbitron.ttf",
                                         "fonts/PathwayGothicOne.ttf",
                                         "fonts/Philosopher.ttf",
                                         "fonts/Play.ttf",
                                         "fonts/Questrial.ttf",
                                         "fonts/Ruda.ttf",
                                         "fonts/UbuntuCondensed.ttf",
                                         "fonts/YanoneKaffeesatz.ttf"};

    /**
     * Eleven colour resource IDs. Copying Arrays.asList into a new ArrayList gives a list that can
     * grow and shrink, though the field itself cannot be reassigned.
     */
    public static final ArrayList<Integer> COLOR_LIST = new ArrayList<>(Arrays.asList(R.color.color_7,
            R.color.color_9, R.color.color_10,
            R.color.color_12,  R.color.color_13, R.color.color_14, R.color.color_15, R.color.color_16,
            R.color.color_17, R.color.color_18, R.color.color_19));

}
