/*
 * Lists fonts as rows that each preview the text "ABC" in one font, on alternating gray and white
 * backgrounds.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.R;

public class FontAdapter extends BaseAdapter {

	Context context;
	/**
	 * Asset paths, one per row, that are passed to Typeface.createFromAsset.
	 */
	String[] font;

	public FontAdapter(Context context, String[] font) {
		this.context = context;
		this.font = font;
	}

	@Override
	public int getCount() {
		return font.length;
	}

	@Override
	public Object getItem(int i) {
		// Items are identified only by their position, which serves as both item and id.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		// The context is cast to Activity to reach its inflater, so this adapter needs an Activity
		// context.
		view = ((Activity) context).getLayoutInflater().inflate(R.layout.single_raw_font, viewGroup, false);

		ViewHolder viewholder = new ViewHolder();
		viewholder.text = (TextView) view.findViewById(R.id.tv_font);

		// The Typeface is loaded from assets again each time a row is drawn.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), font[position]);

		viewholder.text.setTypeface(typeface);
		viewholder.text.setText("ABC");

		// Even positions get gray and odd positions get white, e.g. rows 0, 2 and 4 are gray.
		if (position % 2 == 0)
			viewholder.text.setBackgroundColor(context.getResources().getColor(R.color.cell_color_gray));
		else
			viewholder.text.setBackgroundColor(context.getResources().getColor(R.color.cell_color_white));


		return view;
	}

	public static class ViewHolder {
		public TextView text;
	}
}
