package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * DialoguesByActorNameServiceCallTask's request and callbacks, sent to
 * Constant.GET_DIALOGUES_BY_CATEGORY: loads a page of the dialogues of one category.
 */
public class DialoguesByCategoryServiceCallTask extends DialoguesByActorNameServiceCallTask {

    public DialoguesByCategoryServiceCallTask(String Category, String limit, String offset, int identifier) {
        super(Category, limit, offset, identifier);
        this.url = Constant.GET_DIALOGUES_BY_CATEGORY;
    }
}
