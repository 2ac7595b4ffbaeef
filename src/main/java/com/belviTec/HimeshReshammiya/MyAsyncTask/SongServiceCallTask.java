package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.ServiceResponse;
import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * Loads Constant.SINGER_NAME's songs from Constant.SONG_ENDPOINT with SearchServiceCallTask's
 * request and body handling, and hands the trimmed body, or the collected error text, to delegate.
 */
public class SongServiceCallTask extends SearchServiceCallTask {

    public ServiceResponse delegate = null;

    public SongServiceCallTask(String limit, String offset, int identifier) {
        super(Constant.SINGER_NAME, Constant.SONG_ENDPOINT, limit, offset, identifier);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (response.length() > 0) {
                delegate.OnProcessFinish(response, method_identifier);
            } else {
                delegate.OnError(errorString.toString(), method_identifier);
            }
        } catch (Exception e) {
            errorString.append(e.toString());
            delegate.OnError(errorString.toString(), method_identifier);
        }
    }
}
