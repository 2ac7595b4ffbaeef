/*
 * The constructor adds one LinearLayout as the scroll view's only child, and setAdapter fills it
 * with one view per adapter position, each with a click handler that forwards to the listener.
 * Views are built once, without recycling, so the row shows the adapter as it stood when
 * setAdapter ran.
 */
package com.belviTec.HimeshReshammiya.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of an adapter's views. A tap on a view reports its position to
 * the OnItemClickListener; the parent passed is null, as this is no AdapterView.
 */
public class HorizontalListView extends HorizontalScrollView {

    LinearLayout row;
    ListAdapter adapter;
    AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Clearing first means setAdapter can be called again without duplicating items.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, null, row);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set before or after
                    // setAdapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, view, position, HorizontalListView.this.adapter.getItemId(position));
                    }
                }
            });
            row.addView(view);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
