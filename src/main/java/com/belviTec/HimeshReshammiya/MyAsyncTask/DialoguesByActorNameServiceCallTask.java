package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.CallBackInterface.DialoguesByActorResponse;
import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * Loads a page of the dialogues of one actor from Constant.GET_DIALOGUES_BY_ACTOR_NAME with
 * SearchServiceCallTask's request and body handling, and hands the trimmed body, or the collected
 * error text, to delegate.
 */
public class DialoguesByActorNameServiceCallTask extends SearchServiceCallTask {

    public DialoguesByActorResponse delegate = null;

    public DialoguesByActorNameServiceCallTask(String ActorName, String limit, String offset, int identifier) {
        super(ActorName, Constant.GET_DIALOGUES_BY_ACTOR_NAME, limit, offset, identifier);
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
            errorString.append(e.toString());
            delegate.OnErrorOccur(errorString.toString(), method_identifier);
        }
    }
}
