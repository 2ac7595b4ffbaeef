package com.belviTec.HimeshReshammiya.Utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * List dividers for the given orientation. SaveImageActivity only constructs it and never adds
 * it to its RecyclerView, so nothing more than the constructor is called.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }
}
