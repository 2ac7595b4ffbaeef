// Stand-in for the app's song and dialogue web service (Constant's endpoints on backend.example),
// which can't be had here: a small HTTP server on a loopback port that answers the seven operations
// from a JSON data file ({"songs":[...],"dialogues":[...]}, rows as the app reads them; see
// sample-data.json). Every reply is computed from that file and framed as the service frames it:
// one JSON string literal holding the compact JSON, or "No Record Found" when nothing is in the window.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class BackendServer {

    private static HttpServer server;

    /** Serves dataFile on 127.0.0.1:port (0 picks a free port), replacing any server started before; returns the base URL for the backend.url property. */
    public static synchronized String start(int port, String dataFile) throws Exception {
        stop();
        final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Service/CelebrityFashionStreetService.svc/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body;
                int status = 200;
                try {
                    body = answer(data, path.substring(path.lastIndexOf('/') + 1), query(exchange.getRequestURI().getRawQuery()));
                    if (body == null) {
                        body = "Unknown operation";
                        status = 404;
                    }
                } catch (Exception e) {
                    body = e.toString();
                    status = 400;
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** java -cp ... backend.BackendServer PORT DATA_FILE: serves until killed. */
    public static void main(String[] args) throws Exception {
        System.out.println(start(Integer.parseInt(args[0]), args[1]));
    }

    static String answer(JSONObject data, String operation, Map<String, String> q) throws JSONException {
        String term = q.containsKey("searchTerm") ? q.get("searchTerm") : "";
        List<JSONObject> songs = rows(data.optJSONArray("songs"), "Language", q.get("Language"));
        List<JSONObject> dialogues = rows(data.optJSONArray("dialogues"), "MovieType", q.get("MovieType"));
        List<JSONObject> out;
        switch (operation) {
            case "GetSongsBySingerName": out = newestFirst(matching(songs, "Artist", term)); break;
            case "GetSongsByActorName": out = newestFirst(matching(songs, "Actors_Actresses", term)); break;
            case "GetSongName": out = newestFirst(matching(songs, "SongName", term)); break;
            case "GetDialoguesbyActorName": out = matching(dialogues, "Star", term); break;
            case "GetDialoguesByCategory": out = matching(dialogues, "Category", term); break;
            case "GetActors_ActressesByMovieTypeAndLanguage":
                TreeSet<String> actors = names(songs, "Actors_Actresses");
                actors.addAll(names(dialogues, "Star"));
                return frame(nameRows(actors, "ActorName"));
            case "GetArtistByMovieTypeAndLanguage": return frame(nameRows(names(songs, "Artist"), "SingerName"));
            default: return null;
        }
        int offset = q.containsKey("Offset") ? Integer.parseInt(q.get("Offset")) : 0;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : out.size();
        return frame(out.subList(Math.min(offset, out.size()), Math.min(offset + limit, out.size())));
    }

    /** The rows whose field equals value, ignoring case; all of them when value is absent. */
    static List<JSONObject> rows(JSONArray array, String field, String value) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            if (value == null || row.optString(field).equalsIgnoreCase(value)) {
                list.add(row);
            }
        }
        return list;
    }

    static List<JSONObject> matching(List<JSONObject> rows, String field, String term) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optString(field).toLowerCase().contains(term.toLowerCase())) {
                list.add(row);
            }
        }
        return list;
    }

    /** ReleaseDate descending; rows of the same date keep their file order. */
    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optString("ReleaseDate").compareTo(a.optString("ReleaseDate"));
            }
        });
        return rows;
    }

    /** Every distinct name (ignoring case) of a comma-separated field, sorted. */
    static TreeSet<String> names(List<JSONObject> rows, String field) {
        TreeSet<String> set = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JSONObject row : rows) {
            for (String name : row.optString(field).split(",")) {
                if (name.trim().length() > 0) {
                    set.add(name.trim());
                }
            }
        }
        return set;
    }

    static List<JSONObject> nameRows(TreeSet<String> names, String key) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (String name : names) {
            list.add(new JSONObject().put(key, name));
        }
        return list;
    }

    /** The compact JSON of rows (or "No Record Found" for none) as one JSON string literal. */
    static String frame(List<JSONObject> rows) {
        String inner = rows.isEmpty() ? JSONObject.quote("No Record Found") : new JSONArray(rows).toString();
        return "\"" + inner.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
