/*
 * Lists song search results, narrows them by song name or artist, and opens a lyrics screen when a
 * row is tapped. The filter keeps the first list in orig and always searches it, then replaces
 * dataList with the matches and also stores them in Constant.SONG_LIST, sharing the visible list
 * with other code. Each row shows its 1-based number, the song name followed by the movie name and
 * a date-derived label, and the artist. Tapping a row starts LyricsActivity with the row's
 * position and its Song. On Android M and later, a touch also gives the row the theme's
 * selectable-item background.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.Activity.LyricsActivity;
import com.belviTec.HimeshReshammiya.GetterSetter.Song;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class SearchSongListAdapter extends BaseAdapter {

    /**
     * dataList is the list currently shown; orig stays null until the first filtering pass and
     * then holds the unfiltered list.
     */
    public List<Song> dataList, orig;
    public Context context;
    public String posi, year;

    public Utill utillclass;

    public SearchSongListAdapter(List<Song> data, Context context) {
        this.dataList = data;
        this.context = context;
        utillclass = new Utill(context);
    }


    @Override
    public int getCount() {
        // If dataList is null, size() throws, the exception is swallowed and the count stays 0, so
        // the list shows no rows.
        int val = 0;
        try {
            val = dataList.size();
        } catch (Exception e) {

        }
        return val;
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
                            // A song matches on its name or its artist, compared in lower case.
                            if (g.getSongName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())||g.getArtist().toLowerCase()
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
                // The shared constant is given the same list object the adapter now shows.
                Constant.SONG_LIST=dataList;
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

        year = utillclass.getYear_yyyy_mm_dd(dataList.get(position).getRelease_date());
        // Row numbers are 1-based: position 0 is shown as "1".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi);
        // Example: song "X", movie "Y" and year label "Z" give the text "X(Y-Z)".
        tv_single_raw.setText(dataList.get(position).getSongName()+"(" + dataList.get(position).getMovie_name() + "-" + year + ")");
        tv_artist.setText(dataList.get(position).getArtist());

        ll_main_single_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LyricsActivity.class);
                // Position is the row index in the current, possibly filtered, list, and SongList
                // carries that row's Song, so the new screen receives the item that was tapped.
                intent.putExtra("Position", position);
                intent.putExtra("SongList", dataList.get(position));
                context.startActivity(intent);
            }
        });

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // selectableItemBackground is resolved against the current theme to a resource id;
                // this block runs only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    v.setBackgroundResource(outValue.resourceId);
                }
                // Returning false leaves the touch unconsumed by this listener.
                return false;
            }
        });
        return v;
    }
}
