/*
 * Checks that SendEmailTask delivers exactly one error mail to a local GreenMail SMTP server.
 * Before each test the server is started, the sender account is registered and the mail.smtp.host
 * and mail.smtp.port system properties are pointed at it. The test then runs the task to
 * completion and reads what the server received. Afterwards the server is stopped and both
 * properties are cleared, so later tests see no leftover mail settings.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

import static org.junit.Assert.assertEquals;

import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.mail.internet.MimeMessage;

/** The error mail, as SendEmailTask sends it, reaches the SMTP server of the mail.smtp.* settings. */
@RunWith(RobolectricTestRunner.class)
public class EmailRequestTest {

    /**
     * A dynamic port binds a free port, so the real port is only known once the server has
     * started, and that is when startSmtp reads it.
     */
    GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());

    @Before
    public void startSmtp() {
        greenMail.start();
        // The login and password match the constants the task uses, so the server accepts the
        // task's authenticated send.
        greenMail.setUser(Constant.SENDER_EMAIL, Constant.SENDER_EMAIL, Constant.PASSWORD);
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
    }

    @After
    public void stopSmtp() {
        greenMail.stop();
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    @Test
    public void sendsOneMailFromSenderToSupport() throws Exception {
        // get() blocks until the task's background send has finished, so the server already holds
        // the mail when it is read below.
        new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "pkg", "class: X\nerror: Y").execute().get();

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals(Constant.EMAIL_SUBJECT_ERROR + "pkg", mails[0].getSubject());
        // The body comes back with CRLF line endings, because mail transport turns the task's \n
        // into \r\n.
        assertEquals("class: X\r\nerror: Y", GreenMailUtil.getBody(mails[0]));
        assertEquals(Constant.SENDER_EMAIL, mails[0].getFrom()[0].toString());
        assertEquals(Constant.RECIPEANT_EMAIL, mails[0].getAllRecipients()[0].toString());
    }
}
