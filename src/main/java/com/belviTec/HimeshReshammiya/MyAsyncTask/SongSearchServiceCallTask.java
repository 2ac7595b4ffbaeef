/*
 * Looks up songs by name through a web service off the main thread and passes the reply text, or
 * the collected errors, to a SongSearchServiceResponse. The constructor builds five query
 * parameters from the search term, two app-wide constants and the paging values. doInBackground
 * sends them to the fixed URL Constant.GET_SONG_BY_SONG_NAME, and MakeServiceRequest stores the
 * trimmed body in response. onPostExecute then calls OnTrueResult if response has text and
 * OnErrorOccur otherwise. Errors at each step are appended to errorString, not thrown.
 */
package com.belviTec.HimeshReshammiya.MyAsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.belviTec.HimeshReshammiya.CallBackInterface.SongSearchServiceResponse;
import com.belviTec.HimeshReshammiya.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class SongSearchServiceCallTask extends AsyncTask<Void, Integer, String> {

    List<NameValuePair> params;
    /**
     * Each task keeps its own stream and result, so a task started while another runs leaves them
     * alone.
     */
    InputStream is = null;
    String response = "";
    public SongSearchServiceResponse songSearchServiceResponse = null;
    /**
     * Set by the constructor; -1 is seen only before construction finishes.
     */
    int method_identifier = -1;
    StringBuilder errorString = new StringBuilder();

    /**
     * identifier goes back unchanged with either callback, so the receiver can match the result to
     * its request.
     */
    public SongSearchServiceCallTask(String MovieName, String limit, String offset, int identifier) {
        this.method_identifier = identifier;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("searchTerm", MovieName));
        params.add(new BasicNameValuePair("MovieType", Constant.MOVIE_TYPE));
        params.add(new BasicNameValuePair("Language", Constant.MOVIE_LANGUAGE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }

    @Override
    protected String doInBackground(Void... par) {

        // The URL is fixed here, unlike the search task whose URL is passed in; the returned
        // string is ignored.
        MakeServiceRequest(Constant.GET_SONG_BY_SONG_NAME,Constant.GET_METHOD, params);
        // The result is always null; onPostExecute reads response instead.
        return null;

    }

    private String MakeServiceRequest(String url, String method, List<NameValuePair> par) {
        // clear any result left over from an earlier request
        response = "";
        is = null;

        // making HTTP request
        if(method.equals("POST")){

            // The POST path posts the parameters as a form body with the client's default settings
            // and no explicit timeouts.
            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(par));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();

            }   catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                errorString.append(e.toString());
            }catch (ClientProtocolException e) {
                e.printStackTrace();
                errorString.append(e.toString());
            }catch (IOException e) {
                e.printStackTrace();
                errorString.append(e.toString());
            }
        }

        else if(method.equals("GET")){

            try {

                // Values are in milliseconds: a connect or read that stalls for 60 seconds is
                // abandoned and recorded as a connection error.
                int connectionTimeOut = 60000;     // Connection TimeOut
                int socketTimeOut = 60000;         // Socket TimeOut

                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, connectionTimeOut);
                HttpConnectionParams.setSoTimeout(httpParameters, socketTimeOut);

                DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
                String parameterString = URLEncodedUtils.format(par, "utf-8");
                // The service URL must already hold a query string, since the parameters follow
                // "&"; for example, the term "A B" adds "&searchTerm=A+B" and four more pairs.
                String fullUrl = url+"&"+parameterString;
                HttpGet httpGet = new HttpGet(fullUrl);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // Any status but 200 carries an error page, not search data.
                if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    // Caught just below, so a non-200 status is logged in errorString after
                    // "Connection error:" and is stays null.
                    throw new IOException(httpResponse.getStatusLine().toString());
                }

                publishProgress(40);    // Progress 40

                HttpEntity httpEntity = httpResponse.getEntity();

                publishProgress(65);    // Progress 65

                is = httpEntity.getContent();
            }
            catch (Exception e) {
                e.printStackTrace();
                try {

                    errorString.append("Connection error:");
                    errorString.append(e.toString());

                } catch (Exception f) {

                    f.printStackTrace();

                }

            }
        }

        // response convert to string from input stream
        try {

            publishProgress(88);    // Progress 88

            // A failed request leaves is null, so this throws and the catch below records it while
            // response remains empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {

                // A "\n" is put back after every line, the last one included, because readLine
                // removes line ends.
                sb.append(line + "\n");
            }
            is.close();
            response = sb.toString();


            // Removes the first character and the last two, which are the body's final character
            // and the added "\n". For example, "[abc]\n" (6 characters) becomes "abc" through
            // substring(1, 4). An empty body throws with response still empty, so the error
            // callback runs. A one-character body throws with response already "x\n", which is
            // reported as a success.
            response = response.substring(1, response.length() - 2);
            // Undoes one level of escaping, quotes first and then backslashes, so {\"a\":1}
            // becomes {"a":1}.
            response = response.replace("\\\"", "\"");
            response = response.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorString.append(e.toString());
            try {
                if (is != null) is.close();
            } catch (IOException f) {
                f.printStackTrace();
            }
        }
        publishProgress(97);    // Progress 97

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            // Empty means nothing was read or reading failed before response was set, so the
            // gathered error text is sent instead.
            if (response.length() > 0) {
                songSearchServiceResponse.OnTrueResult(response, method_identifier);
            } else {
                songSearchServiceResponse.OnErrorOccur(errorString.toString(), method_identifier);
            }
        } catch (Exception e) {
            // If OnTrueResult throws, its exception is added to errorString and reported through
            // OnErrorOccur with the same identifier.
            errorString.append(e.toString());
            songSearchServiceResponse.OnErrorOccur(errorString.toString(), method_identifier);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        try {
            // Progress is only logged: 40 and 65 on the GET path, then 88 and 97.
            Log.d("#############", "Process: " + values[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
