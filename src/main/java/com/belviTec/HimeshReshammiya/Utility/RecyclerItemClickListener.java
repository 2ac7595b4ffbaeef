/*
 * Every intercepted event goes through the GestureDetector, whose onSingleTapUp override makes it
 * return true on the up event that ends a single tap; only then is the child under that event
 * clicked, with its adapter position.
 */
package com.belviTec.HimeshReshammiya.Utility;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Calls onItemClick(child, position) for a single tap on a RecyclerView child. It only watches
 * the touches, so scrolling and other touch listeners still get them.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // A tap over empty space finds no child and is ignored; getChildAdapterPosition can give
        // RecyclerView.NO_POSITION for a child whose data is changing.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
