/*
 * The constructor passes SearchServiceCallTask empty search, limit and offset values, then
 * replaces params with a new list holding only the movie type and the language. onPostExecute
 * calls the success callback when the response is non-empty and the error callback otherwise, and
 * any exception is appended to the error text before the error callback runs.
 */
package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.NameSearchServiceResponse;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Downloads every actor name of Constant.MOVIE_TYPE and Constant.MOVIE_LANGUAGE from
 * Constant.GET_ALL_ACTOR_NAME with SearchServiceCallTask's request and body handling. Only those two keys
 * are sent; the identifier is always 0.
 */
public class GetAllActorsNameServiceCallTask extends SearchServiceCallTask {

    public NameSearchServiceResponse delegate = null;

    public GetAllActorsNameServiceCallTask() {
        super("", Constant.GET_ALL_ACTOR_NAME, "", "", 0);
        // Replacing the list, rather than adding to it, keeps any keys the superclass may have
        // prepared out of this request.
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (response.length() > 0) {
                delegate.OnResultCome(response, method_identifier);
            } else {
                delegate.OnErrorThrow(errorString.toString(), method_identifier);
            }
        } catch (Exception e) {
            // If OnResultCome itself throws, OnErrorThrow runs as well, so the delegate can
            // receive both callbacks for one request.
            errorString.append(e.toString());
            delegate.OnErrorThrow(errorString.toString(), method_identifier);
        }
    }
}
