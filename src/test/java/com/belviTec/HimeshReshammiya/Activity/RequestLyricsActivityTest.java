/*
 * Starts an in-process GreenMail SMTP server on a free local port and points mail sending at it
 * through system properties. It then drives RequestLyricsActivity through its text field and send
 * button. The one test reads each outcome from the snackbar and the server inbox: a blank request,
 * the daily limit of accepted requests, and the refused request past that limit.
 */
package com.belviTec.HimeshReshammiya.Activity;

import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.click;
import static com.belviTec.HimeshReshammiya.Activity.AppTestSupport.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class RequestLyricsActivityTest {

    private GreenMail greenMail;
    private RequestLyricsActivity activity;

    @Before
    public void setUp() throws Exception {
        // Binding port 0 makes the system pick a free port. The socket is closed again so
        // GreenMail can bind the same port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // The server user gets the app's sender address and password, so the login the activity
        // sends is accepted.
        greenMail.setUser(Constant.SENDER_EMAIL, Constant.SENDER_EMAIL, Constant.PASSWORD);
        greenMail.start();
        // The test relies on these host and port properties to route the activity's mail to
        // GreenMail instead of a real server.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(port));
        activity = Robolectric.buildActivity(RequestLyricsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        greenMail.stop();
    }

    private String send(String text) {
        ((EditText) activity.findViewById(R.id.et_request)).setText(text);
        click(activity.findViewById(R.id.btn_send_request));
        return snackbar(activity);
    }

    @Test
    public void requestReachesMailAndTheOnePastTheDailyLimitIsRefused() throws Exception {
        // A string of spaces counts as no song name.
        assertEquals(activity.getString(R.string.song_name_error), send("  "));

        // Each accepted send shows request_sent at once. The mail itself is awaited separately:
        // waitForIncomingEmail waits up to 10 s for i messages in total.
        for (int i = 1; i <= Constant.MAX_EMAIL_PER_DAY; i++) {
            assertEquals(activity.getString(R.string.request_sent), send("Tera Suroor " + i));
            assertTrue(greenMail.waitForIncomingEmail(10000, i));
        }
        // The subject is the constant prefix followed by the package name. The body holds the text
        // the user typed.
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals(Constant.EMAIL_SUBJECT + activity.getPackageName(), mail.getSubject());
        assertTrue(((String) mail.getContent()).contains("Tera Suroor 1"));

        assertEquals(activity.getString(R.string.request_limit), send("One more"));
        // The pause gives a send that was wrongly accepted time to arrive, so the count check can
        // catch it.
        Thread.sleep(500);
        assertEquals(Constant.MAX_EMAIL_PER_DAY, greenMail.getReceivedMessages().length);
    }
}
