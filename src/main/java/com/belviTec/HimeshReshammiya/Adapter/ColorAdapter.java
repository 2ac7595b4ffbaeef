package com.belviTec.HimeshReshammiya.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belviTec.HimeshReshammiya.R;

import java.util.ArrayList;

/**
 * One swatch per ARGB colour; position i shows colors.get(i).
 */
public class ColorAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> colors;

    public ColorAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires context to be an Activity, as in the other adapters.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_color, parent, false);
        view.setBackgroundColor(colors.get(position));
        return view;
    }
}
