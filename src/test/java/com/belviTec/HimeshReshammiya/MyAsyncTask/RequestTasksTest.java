/*
 * Runs each request task in MyAsyncTask against the backend replacement, which serves the fixed
 * DATA set. Every delegate writes its callback name, reply text and echoed numbers into the shared
 * fields, so those fields always hold the last callback. run() clears call, starts a task and
 * waits until a callback sets it again; tasks therefore run one after another, and the fields are
 * read in between. ids() turns a JSON-array reply into a key list such as "2;3;". The tests cover
 * paging a singer's songs and dialogues by star and by category, listing names, replies of queued
 * tasks reaching their own delegate, and each task's error path once the backend is stopped.
 */
package com.belviTec.HimeshReshammiya.MyAsyncTask;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.belviTec.HimeshReshammiya.Activity.TestBackend;
import com.belviTec.HimeshReshammiya.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.HimeshReshammiya.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.HimeshReshammiya.CallBackInterface.ServiceResponse;
import com.belviTec.HimeshReshammiya.CallBackInterface.SongSearchServiceResponse;
import com.belviTec.HimeshReshammiya.CallBackInterface.UpdateSongServiceResponse;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Each request task against the backend replacement (on the port of the backend.url setting). */
@RunWith(RobolectricTestRunner.class)
public class RequestTasksTest {

    /**
     * Single quotes keep the literal readable; startBackend swaps them for double quotes. Song 3's
     * name carries escaped double quotes, so it comes back as Middle "One". The singer appears in
     * songs 1 to 3 in different case, alone or with a second name, and song 4 belongs to another
     * singer.
     */
    static final String DATA = "{'songs':["
            + "{'SongId':1,'SongName':'Old One','Artist':'Himesh Reshammiya','ReleaseDate':'2005-01-01','Language':'Hindi','Actors_Actresses':'Arjun Mehra'},"
            + "{'SongId':2,'SongName':'New One','Artist':'Himesh Reshammiya, Nisha Verma','ReleaseDate':'2015-01-01','Language':'Hindi','Actors_Actresses':'Kavya Sen'},"
            + "{'SongId':3,'SongName':'Middle \\\"One\\\"','Artist':'himesh reshammiya','ReleaseDate':'2010-01-01','Language':'Hindi','Actors_Actresses':'Arjun Mehra'},"
            + "{'SongId':4,'SongName':'Other','Artist':'Kabir Sethi','ReleaseDate':'2020-01-01','Language':'Hindi','Actors_Actresses':'Arjun Mehra'}],"
            + "'dialogues':["
            + "{'Dia_Id':1,'Star':'Arjun Mehra','Category':'Action','MovieType':'Bollywood'},"
            + "{'Dia_Id':2,'Star':'Kavya Sen','Category':'Romantic','MovieType':'Bollywood'},"
            + "{'Dia_Id':3,'Star':'Arjun Mehra','Category':'Romantic','MovieType':'Bollywood'}]}";

    /** The last callback: its name, the text it got, and the echoed numbers. */
    String call, text;
    int id, limit, offset;

    @Before
    public void startBackend() throws Exception {
        // Each test starts the backend with DATA, and stopBackend stops it again after the test.
        TestBackend.serve(DATA.replace('\'', '"'));
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    void run(AsyncTask<Void, Integer, String> task) throws Exception {
        // Cleared before the start, so the wait below ends on this task's callback and not on a
        // value left by the previous one.
        call = null;
        task.execute();
        waitUntil(() -> call != null);
    }

    /**
     * Parses the last reply as a JSON array and joins each row's key value with ';'. For example,
     * songs 2 and 3 give "2;3;". A reply that is not an array, such as the quoted no-record text,
     * throws JSONException.
     */
    String ids(String key) throws Exception {
        JSONArray rows = new JSONArray(text);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            out.append(rows.getJSONObject(i).getString(key)).append(";");
        }
        return out.toString();
    }

    /**
     * Each factory below attaches a delegate that records the callback in the shared fields. The
     * identifier passed in comes back as method_identifier.
     */
    SongServiceCallTask song(String limit, String offset, int identifier) {
        SongServiceCallTask task = new SongServiceCallTask(limit, offset, identifier);
        task.delegate = new ServiceResponse() {
            public void OnError(String response, int method_identifier) { call = "OnError"; text = response; id = method_identifier; }
            public void OnProcessFinish(String response, int method_identifier) { call = "OnProcessFinish"; text = response; id = method_identifier; }
        };
        return task;
    }

    UpdateSongTask update(int pageLimit, int pageOffset, int identifier) {
        UpdateSongTask task = new UpdateSongTask(pageLimit, pageOffset, identifier);
        task.delegate = new UpdateSongServiceResponse() {
            public void OnResult(String response, int method_identifier, int l, int o) { call = "OnResult"; text = response; id = method_identifier; RequestTasksTest.this.limit = l; RequestTasksTest.this.offset = o; }
        };
        return task;
    }

    /**
     * One delegate is shared by both name tasks, and it does not record method_identifier, so id
     * keeps its previous value.
     */
    NameSearchServiceResponse names = new NameSearchServiceResponse() {
        public void OnErrorThrow(String response, int method_identifier) { call = "OnErrorThrow"; text = response; }
        public void OnResultCome(String response, int method_identifier) { call = "OnResultCome"; text = response; }
    };

    DialoguesByActorResponse dialogues = new DialoguesByActorResponse() {
        public void OnErrorOccur(String response, int method_identifier) { call = "OnErrorOccur"; text = response; id = method_identifier; }
        public void OnResult(String response, int method_identifier) { call = "OnResult"; text = response; id = method_identifier; }
    };

    GetAllActorsNameServiceCallTask actors() {
        GetAllActorsNameServiceCallTask task = new GetAllActorsNameServiceCallTask();
        task.delegate = names;
        return task;
    }

    GetAllSingerNameServiceCallTask singers() {
        GetAllSingerNameServiceCallTask task = new GetAllSingerNameServiceCallTask();
        task.delegate = names;
        return task;
    }

    DialoguesByActorNameServiceCallTask byActor(String limit, String offset, int identifier) {
        // The star is fixed as Arjun Mehra, who has dialogues 1 and 3 in DATA.
        DialoguesByActorNameServiceCallTask task = new DialoguesByActorNameServiceCallTask("Arjun Mehra", limit, offset, identifier);
        task.delegate = dialogues;
        return task;
    }

    DialoguesByCategoryServiceCallTask byCategory(String limit, String offset, int identifier) {
        // The category is fixed as Romantic, which covers dialogues 2 and 3 in DATA.
        DialoguesByCategoryServiceCallTask task = new DialoguesByCategoryServiceCallTask("Romantic", limit, offset, identifier);
        task.delegate = dialogues;
        return task;
    }

    @Test
    public void songTasksPageTheSingersSongsNewestFirstUntilNoRecordFound() throws Exception {
        // The three Himesh songs, newest first, are 2 (2015), 3 (2010) and 1 (2005). Limit 2 with
        // offset 0 therefore gives 2 and 3, and song 3 is included even though its artist is in
        // lower case.
        run(song("2", "0", 1));
        assertEquals("OnProcessFinish", call);
        assertEquals(1, id);
        assertEquals("2;3;", ids("SongId"));
        assertEquals("Middle \"One\"", new JSONArray(text).getJSONObject(1).getString("SongName"));
        // Offset 2 leaves only song 1, and offset 3 is past the end, which yields the no-record
        // text.
        run(song("2", "2", 2));
        assertEquals("1;", ids("SongId"));
        run(song("2", "3", 2));
        // NavigationActivity stops paging on exactly this text
        assertEquals("\"No Record Found\"", text);

        // Limit 2 with offset 1 skips song 2 and gives 3 then 1, echoing identifier 3, limit 2 and
        // offset 1.
        run(update(2, 1, 3));
        assertEquals("OnResult", call);
        assertEquals("3;1;", ids("SongId"));
        assertEquals(3, id);
        assertEquals(2, limit);
        assertEquals(1, offset);
        // Offset 3 is past the three matching songs even with a limit of 30.
        run(update(30, 3, 2));
        assertTrue(text.contains("No Record Found"));
    }

    @Test
    public void aTaskQueuedBehindAnotherLeavesItsReplyAlone() throws Exception {
        // The song task's reply arrives, but its callback waits in the main looper queue until the
        // looper runs.
        song("2", "0", 1).execute();
        actors().execute().get();   // both replies are in before the first callback runs
        while (call == null) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("OnProcessFinish", call);
        assertEquals("2;3;", ids("SongId"));
    }

    @Test
    public void aSongSearchQueuedBehindAnotherLeavesItsReplyAlone() throws Exception {
        // "One" matches songs 1, 2 and 3 by name.
        SongSearchServiceCallTask first = new SongSearchServiceCallTask("One", "30", "0", 1);
        first.songSearchServiceResponse = new SongSearchServiceResponse() {
            public void OnTrueResult(String response, int method_identifier) { call = "OnTrueResult"; text = response; }
            public void OnErrorOccur(String response, int method_identifier) { call = "OnErrorOccur"; text = response; }
        };
        first.execute();
        // A second search, with no delegate, finishes first; the first search's callback must
        // still carry its own three songs, newest first: 2, 3, 1.
        new SongSearchServiceCallTask("Other", "30", "0", 2).execute().get();
        while (call == null) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("OnTrueResult", call);
        assertEquals("2;3;1;", ids("SongId"));
    }

    @Test
    public void nameTasksListEveryActorAndSinger() throws Exception {
        run(actors());
        assertEquals("OnResultCome", call);
        // Each name appears once, in alphabetical order. The singers list splits the two-name
        // artist field and does not list the lower-case spelling separately.
        assertEquals("Arjun Mehra;Kavya Sen;", ids("ActorName"));
        run(singers());
        assertEquals("Himesh Reshammiya;Kabir Sethi;Nisha Verma;", ids("SingerName"));
    }

    @Test
    public void dialogueTasksPageTheActorsAndTheCategorysDialogues() throws Exception {
        // Limit 1 pages through Arjun Mehra's dialogues: 1 at offset 0, 3 at offset 1, then no
        // record at offset 2.
        run(byActor("1", "0", 1));
        assertEquals("OnResult", call);
        assertEquals(1, id);
        assertEquals("1;", ids("Dia_Id"));
        run(byActor("1", "1", 2));
        assertEquals("3;", ids("Dia_Id"));
        run(byActor("1", "2", 2));
        assertTrue(text.contains("No Record Found"));

        run(byCategory("30", "0", 1));
        // Romantic has dialogues 2 and 3, so offset 2 is past the end.
        assertEquals("2;3;", ids("Dia_Id"));
        run(byCategory("30", "2", 2));
        assertEquals(2, id);
        assertTrue(text.contains("No Record Found"));
    }

    @Test
    public void unreachableBackendReachesEachErrorCallback() throws Exception {
        // With the backend stopped every request fails to connect. UpdateSongTask has no separate
        // error callback, so its connection error arrives through OnResult with the limit still
        // echoed as 40.
        BackendServer.stop();
        run(song("30", "0", 1));
        assertEquals("OnError", call);
        assertTrue(text, text.startsWith("Connection error:"));
        run(update(40, 0, 3));
        assertEquals("OnResult", call);
        assertTrue(text, text.startsWith("Connection error:"));
        assertEquals(40, limit);
        run(actors());
        assertEquals("OnErrorThrow", call);
        run(singers());
        assertEquals("OnErrorThrow", call);
        run(byActor("30", "0", 1));
        assertEquals("OnErrorOccur", call);
        run(byCategory("30", "0", 2));
        assertEquals("OnErrorOccur", call);
        assertEquals(2, id);
    }
}
