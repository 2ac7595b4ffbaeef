/*
 * Binds a list of image URIs into a RecyclerView and tracks which positions are selected.
 * Selection lives in a SparseBooleanArray keyed by adapter position: toggleSelection adds or
 * removes a key and rebinds that one item, clearSelections empties the set and rebinds all, and
 * getSelectedItems lists the keys. onBindViewHolder consults that set only when
 * Constant.isMultiMode is on, dimming selected images and showing the select icon. Outside multi
 * mode every image is drawn at full opacity with the icon hidden. The item layout id comes from
 * the caller and must contain iv_single_raw and iv_select.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belviTec.HimeshReshammiya.CallBackInterface.DeletePhotoInterface;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Constant;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumAdapter extends RecyclerView.Adapter<MyAlbumAdapter.ViewHolder> {

    public DeletePhotoInterface deletePhotoInterface = null;

    ArrayList<Uri> albumList;
    Context context;
    Utill utill;
    int adapterView;
    /**
     * Only true values are ever stored, since toggling a selected position deletes its key; so
     * size() equals the number of selected items.
     */
    private SparseBooleanArray selectedItems;

    public MyAlbumAdapter(ArrayList<Uri> albumList, Context context, int adapterView) {
        this.albumList = albumList;
        this.context = context;
        this.adapterView = adapterView;
        utill = new Utill(context);
        selectedItems = new SparseBooleanArray();
    }

    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        // Only the toggled item is rebound, which reapplies the dimmed or full look for that one
        // position.
        notifyItemChanged(pos);
    }

    public void clearSelections() {
        selectedItems.clear();
        // Every item is rebound so that all dimmed images and visible select icons are reset.
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            // Keys come out in ascending order, because SparseBooleanArray keeps its keys sorted;
            // selecting 5 and then 2 yields [2, 5].
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // adapterView is the layout resource id given to the constructor, so the cell layout is
        // chosen by the caller.
        View v = LayoutInflater.from(parent.getContext()).inflate(adapterView, parent, false);
        return new ViewHolder(v);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView iv_select;


        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_single_raw);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The image is set from the URI on every bind, before the selection look is applied on
        // top.
        holder.imageView.setImageURI(albumList.get(position));

        if (Constant.isMultiMode) {
            if (CheckIsValuePresent(position)) {
                // setImageAlpha exists only from API 16 (Jelly Bean); on older devices the image
                // keeps full opacity and only the select icon shows the state. An alpha of 150 out
                // of 255 is about 59% opacity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageView.setImageAlpha(150);
                }
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.imageView.setImageAlpha(255);
                }
                holder.iv_select.setVisibility(View.INVISIBLE);
            }

            // The listener rechecks the selection on each touch and returns false, so the event is
            // not consumed and other handling of it still runs.
            holder.imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // position is the one captured when this holder was bound.
                    if (CheckIsValuePresent(position)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(150);
                        }
                        holder.iv_select.setVisibility(View.VISIBLE);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.imageView.setImageAlpha(255);
                        }
                        holder.iv_select.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        } else {
            // Clearing the listener keeps a recycled holder from carrying over the multi-mode
            // touch handling.
            holder.imageView.setOnTouchListener(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.imageView.setImageAlpha(255);
            }
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        // The activated state follows the selection in every mode, for backgrounds that react to
        // the activated state.
        holder.itemView.setActivated(selectedItems.get(position, false));

    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Scans all keys linearly; because only true values are stored, this gives the same answer as
     * selectedItems.get(pos, false).
     */
    public boolean CheckIsValuePresent(int pos) {
        boolean val = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.keyAt(i) == pos) {
                val = true;
            }
        }
        return val;
    }

}
