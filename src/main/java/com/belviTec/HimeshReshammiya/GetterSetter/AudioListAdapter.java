/*
 * Binds a list of AudioModel entries to rows of an AdapterView, each row showing a one-based
 * number with a period and then the entry's title. The adapter keeps the caller's list by
 * reference, so adding or removing entries changes getCount and the rows drawn on the next
 * refresh.
 */
package com.belviTec.HimeshReshammiya.GetterSetter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.R;

import java.util.ArrayList;

public class AudioListAdapter extends BaseAdapter{

    public Context context;
    public ArrayList<AudioModel> AudioList;
    String posi;

    public AudioListAdapter(Context context, ArrayList<AudioModel> AudioList) {
        this.context = context;
        this.AudioList = AudioList;
    }

    @Override
    public int getCount() {
        return AudioList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a row's model reads AudioList
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_dialog,parent,false);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);
        // Positions start at 0, so row 0 is shown as "1.".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi + ".");
        tv_single_raw.setText(AudioList.get(position).getAudioTitle());

        return v;
    }
}
