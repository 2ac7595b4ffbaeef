/*
 * Builds an EmailRequest with the given subject and message on the AsyncTask background thread.
 * Any exception is only printed, and nothing is returned to the caller.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

import android.os.AsyncTask;

public class SendEmailTask extends AsyncTask<Void, Void, Void> {
    String subject, message;

    public SendEmailTask(String subject, String message) {
        this.subject = subject;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            new EmailRequest(subject, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
