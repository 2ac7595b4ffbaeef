/*
 * Offers sixteen previews of one bitmap, each with a different color effect, for an adapter-backed
 * view. getCount fixes the number of cells at 16, and getItem and getItemId return the position
 * itself, so a position doubles as the effect index. getView inflates a cell, sets the shared
 * bitmap and picks the effect by position: 0 clears any filter, 1 applies a gray-scale color
 * matrix, and 2 to 15 multiply the image by a color resource. The context must be an Activity,
 * because the layout inflater is taken from it by a cast.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belviTec.HimeshReshammiya.R;

public class TintEffectAdapter extends BaseAdapter{
    Context context;
    /**
     * The same bitmap object is set on every cell; only the color filter differs.
     */
    Bitmap bitmap;


    public TintEffectAdapter(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        // Matches the switch cases 0 to 15; a position past 15 would match no case and show the
        // plain bitmap.
        return 16;
    }

    @Override
    public Object getItem(int position) {
        // The item and its id are both the position, which is the same index getView uses to
        // choose the effect.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast throws ClassCastException if the adapter was built with a non-Activity context.
        View row = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_tint_effect, parent, false);
        // MyHolder only groups the view lookup within this call; it is not attached to the row.
        MyHolder holder;

        if (row != null) {
            // Any exception while finding the view or reading a color is caught and printed, and
            // the row is returned with whatever was set before the failure.
            try {
                holder = new MyHolder();

                holder.imageView = (ImageView) row.findViewById(R.id.iv_single_raw_effect);

                holder.imageView.setImageBitmap(bitmap);

                switch (position) {
                    case 0:
                        // Clearing makes position 0 show the bitmap unaltered.
                        holder.imageView.clearColorFilter();
                        break;
                    case 1:
                        setBlackAndWhite(holder.imageView);
                        break;
                    case 2:
                        // MULTIPLY scales each color channel of the bitmap by the same channel of
                        // the tint, so white areas take the tint color and black stays black; for
                        // example a channel of 200 under a tint channel of 128 becomes about 100.
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 3:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 4:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 5:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 6:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 7:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 8:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.gray_effect), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 9:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 10:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 11:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 12:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.blue_effect), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 13:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 14:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        break;

                    case 15:
                        holder.imageView.setColorFilter(context.getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return row;
    }

    static class MyHolder {
        /**
         * Holds the preview image view found in the cell layout.
         */
        ImageView imageView;
    }

    private void setBlackAndWhite(ImageView iv) {
        // Each of the first three rows sets one output channel (R, G, B) to 0.33 times the sum of
        // the input R, G and B, with no offset; the fourth row copies alpha. Example: a pixel (90,
        // 30, 0) becomes about (40, 40, 40), an even gray.
        float[] matrix = new float[] { 0.33f, 0.33f, 0.33f, 0, 0, 0.33f, 0.33f, 0.33f, 0, 0,
                0.33f, 0.33f, 0.33f, 0, 0, 0, 0, 0, 1, 0, };

        ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        // The matrix filter replaces any filter set on the view before.
        iv.setColorFilter(colorFilter);
    }
}
