/*
 * Shows a list of Movie objects in an adapter-backed list and narrows it by typed text. The filter
 * from getFilter keeps the first list it sees in orig and searches that full list on every pass,
 * then replaces MovieList with the matches and copies them into Constant.MOVIE_LIST, so code
 * reading that constant sees the same rows the list shows. getView numbers each row by its
 * position in the current, possibly filtered, list and shows the movie name with a label derived
 * from its release date.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.GetterSetter.Movie;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends BaseAdapter{

    /**
     * MovieList is the list currently shown; orig stays null until the first filtering pass and
     * then holds the unfiltered list.
     */
    public List<Movie> MovieList,orig;
    public Context context;
    String posi,year;

    public Utill utillcalss;

    public MovieListAdapter(List<Movie> MovieList, Context context) {
        this.MovieList = MovieList;
        this.context = context;
        utillcalss = new Utill(context);
    }



    @Override
    public int getCount() {
        // MovieList must be non-null here, since size() is called on it directly.
        return MovieList.size();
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
                final List<Movie> result = new ArrayList<Movie>();
                // Taking the snapshot only once means each new constraint is matched against every
                // movie, not just the previous matches; for example, typing "ab" and then deleting
                // back to "a" searches all movies again.
                if (orig == null)
                    orig = MovieList;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final Movie g : orig) {
                            // A movie matches on its name or its release date text, compared in
                            // lower case.
                            if (g.getMovieName().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())||g.getRelease_date().toLowerCase()
                                    .contains(constraint.toString().toLowerCase())){
                                result.add(g);
                            }

                        }
                    }
                    // values is set only when a constraint is given, so with a null constraint no
                    // result list is built.
                    oReturn.values = result;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                MovieList = (List<Movie>) results.values;
                // Publishing to the shared constant keeps it holding the same filtered rows, in
                // the same order and numbering, as the list on screen.
                Constant.MOVIE_LIST = MovieList;
                notifyDataSetChanged();
            }
        };
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so nothing carries over
        // from a recycled row.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_list_cell, parent, false);

        TextView tv_single_raw  = (TextView) v.findViewById(R.id.tv_single_raw);
        TextView tv_artist = (TextView) v.findViewById(R.id.tv_artist_year);
        TextView tv_number = (TextView) v.findViewById(R.id.tv_line_number);

        // The label is the text Utill returns for the release date, shown below inside
        // parentheses.
        year = utillcalss.getYear_yyyy_mm_dd(MovieList.get(position).getRelease_date());
        // Row numbers are 1-based: position 0 is shown as "1", position 4 as "5".
        posi = String.valueOf(position + 1);
        tv_number.setText(posi);
        tv_single_raw.setText(MovieList.get(position).getMovieName());
        tv_artist.setText("("+year+")");

        return v;
    }
}
