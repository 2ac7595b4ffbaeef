package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.UpdateSongServiceResponse;
import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * The background update's request for Constant.SINGER_NAME's songs, as SongServiceCallTask sends
 * it. There is no error callback: a failed request hands its error text to OnResult, which never
 * gets null. limit and offset are echoed back.
 */
public class UpdateSongTask extends SearchServiceCallTask {

    public UpdateSongServiceResponse delegate = null;
    int limit, offset;

    public UpdateSongTask(int limit, int offset, int identifier) {
        super(Constant.SINGER_NAME, Constant.SONG_ENDPOINT, String.valueOf(limit), String.valueOf(offset), identifier);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    protected void onPostExecute(String result) {
        if (response.length() > 0) {
            delegate.OnResult(response, method_identifier, limit, offset);
        } else {
            delegate.OnResult(errorString.toString(), method_identifier, limit, offset);
        }
    }
}
