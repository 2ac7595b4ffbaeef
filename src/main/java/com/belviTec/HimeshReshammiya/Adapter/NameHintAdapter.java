/*
 * Lists RecentSearch hint names and narrows them by typed text. The filter snapshots hintList into
 * orig on its first run. It matches each later constraint against that full snapshot as a
 * case-insensitive substring of the item name. It then swaps the matches into hintList and asks
 * the view to redraw. getView shows the item name of each hint in a single text row.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.GetterSetter.RecentSearch;
import com.belviTec.HimeshReshammiya.R;

import java.util.ArrayList;
import java.util.List;

public class NameHintAdapter extends BaseAdapter {

  public ArrayList<RecentSearch> hintList;
    /**
     * orig holds the unfiltered hints once filtering has run; before that it is null.
     */
    public List<RecentSearch> orig;
    Context context;

    public NameHintAdapter(Context context, ArrayList<RecentSearch> hintList) {
        this.context = context;
        this.hintList = hintList;
    }

    @Override
    public int getCount() {
        // hintList must be non-null here, since size() is called on it directly.
        return hintList.size();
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
                final List<RecentSearch> result = new ArrayList<RecentSearch>();
                if (orig == null)
                    orig = hintList;
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final RecentSearch g : orig) {
                            // The item name and the constraint are compared in lower case.
                            if (g.getItemName().toLowerCase().contains(constraint.toString().toLowerCase()))
                                result.add(g);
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
                // The cast expects an ArrayList, which matches the ArrayList that performFiltering
                // builds.
                hintList = (ArrayList<RecentSearch>) results.values;
                notifyDataSetChanged();
            }
        };
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not used.
        View v = LayoutInflater.from(context).inflate(R.layout.single_raw_hint, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.tv_single_raw);

        textView.setText(hintList.get(position).getItemName());
        return v;
    }
}
