/*
 * Lists songs with their movie name and a date-derived label, and opens a scrolling lyrics screen
 * for the tapped row. The filter snapshots the first dataList into orig. It matches every later
 * constraint against that full list and swaps the matches into dataList before redrawing. Row
 * numbers and the position sent on tap both come from the current, possibly filtered, list.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Activity.LyricsScrollingActivity;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends BaseAdapter {

    public List<Song> dataList, orig;
    public Context context;
    public String posi, year;
    private int lastPosition = -1;

    public Utill utillclass;

    public SongListAdapter(List<Song> data, Context context) {
        this.dataList = data;
        this.context = context;
        utillclass = new Utill(context);
    }


    @Override
    public int getCount() {
        // dataList must be non-null here, since size() is called on it directly.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                final FilterResults oReturn = new FilterResults();
                final List<Song> result = new ArrayList<Song>();
                if (orig == null)
                    orig = dataList;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final Song g : orig) {
                            // A song matches on its name, its movie name or its release date text.
                            // The fields and the typed text are compared in lower case.
                            if (g.getSongName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())||g.getMovie_name().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())||g.getRelease_date().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())){
                                result.add(g);
                            }

                        }
                    }
                    // values is set only for a non-null constraint.
                    oReturn.values = result;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                dataList = (List<Song>) results.values;
                notifyDataSetChanged();
            }
        };
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not used.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);

        LinearLayout ll_main_single_raw = (LinearLayout) v.findViewById(R.id.ll_main_single_raw);
        TextView tv_single_raw = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);

        // The label is the text Utill returns for the release date.
        year = utillclass.getYear_yyyy_mm_dd(dataList.get(position).getRelease_date());
        // Row numbers are 1-based: position 0 is shown as "1".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi);
        tv_single_raw.setText(dataList.get(position).getSongName());
        // Example: movie "Y" and year label "Z" give "Y (Z)".
        tv_artist.setText(dataList.get(position).getMovie_name() + " (" + year + ")");

        ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LyricsScrollingActivity.class);
                // Position is the index in the current, possibly filtered, list, and SongList
                // carries the Song at that index, so the lyrics screen receives the tapped item.
                intent.putExtra("Position", position);
                intent.putExtra("SongList", dataList.get(position));
                context.startActivity(intent);
            }
        });

        return v;
    }
}
