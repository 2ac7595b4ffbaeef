package com.belviTec.HimeshReshammiya.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import com.belviTec.HimeshReshammiya.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/** Data of a test's own, served by the backend replacement on the backend.url port; and what the screens show. */
final class TestBackend {
    final JSONArray songs = new JSONArray();
    final JSONArray dialogues = new JSONArray();

    TestBackend songs(int firstId, int count, String name, String artist, String actors) throws JSONException {
        for (int i = 0; i < count; i++) {
            int id = firstId + i;
            songs.put(new JSONObject().put("SongId", id).put("MovieId", 500 + id).put("SongName", name + " " + (i + 1))
                    .put("Lyrics", "Lyrics of " + name + " " + (i + 1)).put("Artist", artist).put("Actors_Actresses", actors)
                    .put("ReleaseDate", String.format("20%02d-01-01T00:00:00", 50 - i)).put("ModifiedDate", "2024-01-01")
                    .put("UpdateSongDate", "2024-01-01").put("MovieName", "Film " + id).put("Language", "Hindi").put("Music", artist));
        }
        return this;
    }

    TestBackend dialogues(int firstId, int count, String star, String category) throws JSONException {
        for (int i = 0; i < count; i++) {
            int id = firstId + i;
            dialogues.put(new JSONObject().put("Dia_Id", id).put("MovieId", 700 + id).put("MovieName", "Film " + id)
                    .put("MovieType", "Bollywood").put("Dialogues_Hindi", "Hindi line " + id).put("Dialogues_English", "English line " + id)
                    .put("Star", star).put("Category", category).put("Release_Date", "2010-01-01").put("ModifiedDate", "2024-01-0" + (1 + i % 9)));
        }
        return this;
    }

    void start(File folder) throws Exception {
        File data = new File(folder, "data.json");
        Files.write(data.toPath(), new JSONObject().put("songs", songs).put("dialogues", dialogues).toString().getBytes(StandardCharsets.UTF_8));
        BackendServer.start(Integer.getInteger("backend.port"), data.getPath());
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The text of the snackbar shown last, or null. */
    static String snackbar(Activity a) {
        return lastSnackbar(a.getWindow().getDecorView());
    }

    private static String lastSnackbar(View v) {
        String found = null;
        if (v.getId() == R.id.snackbar_text) found = ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String f = lastSnackbar(((ViewGroup) v).getChildAt(i));
                if (f != null) found = f;
            }
        }
        return found;
    }

    /** The rows a list shows, without its loading footer. */
    static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    /** Scrolls a list to its last row, as a fling to the end does: its OnScrollListener sees the footer. */
    static void scrollToEnd(ListView lv) {
        lv.setSelection(lv.getAdapter().getCount() - 1);
        lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
    }

    static String hint(ListView hints, int i) {
        return ((TextView) hints.getAdapter().getView(i, null, hints)).getText().toString();
    }

    /**
     * Typing filters the hints down to name; then the tap on name. Robolectric's Filter publishes
     * at once, so the screen's own et_search.setText("") in its tap handler would swap the list
     * under the tapped position (on a device that comes later): the text is cleared before the tap.
     */
    static void pick(final ListView hints, EditText et, final String name) throws InterruptedException {
        et.setText(name.toLowerCase().substring(0, 4));
        Await.until(() -> hints.getAdapter().getCount() == 1 && name.equals(hint(hints, 0)));
        et.setText("");
        for (int i = 0; ; i++) {
            if (name.equals(hint(hints, i))) {
                hints.performItemClick(null, i, 0);
                return;
            }
        }
    }
}
