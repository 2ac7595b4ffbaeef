package com.belviTec.HimeshReshammiya.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/** Data of a test's own, served by the backend replacement on the backend.url port; and what the screens show. */
public final class TestBackend {
    final JSONArray songs = new JSONArray();
    final JSONArray dialogues = new JSONArray();

    /** Songs firstId.. named "name id", a lower id being newer. */
    TestBackend songs(int firstId, int count, String name, String artist, String actors) throws JSONException {
        for (int id = firstId; id < firstId + count; id++) {
            songs.put(new JSONObject().put("SongId", id).put("MovieId", 500 + id).put("SongName", name + " " + id)
                    .put("Lyrics", "Lyrics of song " + id).put("Artist", artist).put("Actors_Actresses", actors)
                    .put("ReleaseDate", releaseDate(id)).put("ModifiedDate", "2024-01-01")
                    .put("UpdateSongDate", "2024-01-01").put("MovieName", "Film " + id).put("Language", "Hindi").put("Music", artist));
        }
        return this;
    }

    static String releaseDate(int id) {
        return LocalDate.of(2020, 1, 1).minusDays(id).toString();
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

    void start() throws Exception {
        serve(new JSONObject().put("songs", songs).put("dialogues", dialogues).toString());
    }

    /** Serves the JSON data ({"songs":[...],"dialogues":[...]}) with the backend replacement on the backend.url port. */
    public static void serve(String json) throws Exception {
        File data = File.createTempFile("data", ".json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        BackendServer.start(Integer.getInteger("backend.port"), data.getPath());
        data.delete();
    }

    private static HttpServer replies;

    /** Answers every request on the backend.url port with text, framed as the service frames a reply; counts the requests. */
    static AtomicInteger reply(final String text) throws Exception {
        stop();
        final AtomicInteger requests = new AtomicInteger();
        replies = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("backend.port")), 0);
        replies.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = ("\"" + text + "\"").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        replies.start();
        return requests;
    }

    /** Stops the backend replacement and the replies above. */
    static void stop() {
        BackendServer.stop();
        if (replies != null) replies.stop(0);
        replies = null;
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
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
        AppTestSupport.waitUntil(() -> hints.getAdapter().getCount() == 1 && name.equals(hint(hints, 0)));
        et.setText("");
        for (int i = 0; ; i++) {
            if (name.equals(hint(hints, i))) {
                hints.performItemClick(null, i, 0);
                return;
            }
        }
    }
}
