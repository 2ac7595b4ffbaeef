package com.belviTec.HimeshReshammiya.MyAsyncTask;

import com.belviTec.HimeshReshammiya.Utility.Constant;

/**
 * GetAllActorsNameServiceCallTask's request and callbacks, sent to Constant.GET_ALL_SINGER_NAME:
 * downloads every singer name of Constant.MOVIE_TYPE and Constant.MOVIE_LANGUAGE.
 */
public class GetAllSingerNameServiceCallTask extends GetAllActorsNameServiceCallTask {

    public GetAllSingerNameServiceCallTask() {
        this.url = Constant.GET_ALL_SINGER_NAME;
    }
}
