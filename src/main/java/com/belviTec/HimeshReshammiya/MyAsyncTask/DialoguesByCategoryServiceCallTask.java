package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * Loads a page of the dialogues of one category from Constant.GET_DIALOGUES_BY_CATEGORY with
 * SearchServiceCallTask's request and body handling, and hands the trimmed body, or the collected
 * error text, to delegate.
 */
public class DialoguesByCategoryServiceCallTask extends SearchServiceCallTask {

    public DialoguesByActorResponse delegate = null;

    public DialoguesByCategoryServiceCallTask(String Category, String limit, String offset, int identifier) {
        super(Category, Constant.GET_DIALOGUES_BY_CATEGORY, limit, offset, identifier);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (response.length() > 0) {
                delegate.OnResult(response, method_identifier);
            } else {
                delegate.OnErrorOccur(errorString.toString(), method_identifier);
            }
        } catch (Exception e) {
            delegate.OnErrorOccur(errorString.toString(), method_identifier);
        }
    }
}
