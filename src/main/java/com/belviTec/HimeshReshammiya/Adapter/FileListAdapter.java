/*
 * Shows FileModel entries as rows that each carry a name and an icon: a folder icon for folders, a
 * music icon when Utill.isAudio accepts the name, and a generic file icon otherwise.
 */
package com.belviTec.HimeshReshammiya.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviTec.HimeshReshammiya.GetterSetter.FileModel;
import com.belviTec.HimeshReshammiya.R;
import com.belviTec.HimeshReshammiya.Utility.Utill;

import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	ArrayList<FileModel> fileModelArrayList;

	public FileListAdapter(Context context, ArrayList<FileModel> fileModelArrayList) {
		this.context = context;
		this.fileModelArrayList = fileModelArrayList;
		inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return fileModelArrayList.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// A new row is inflated on each call, and the passed-in view is overwritten rather than
		// reused.
		view = inflater.inflate(R.layout.file_list_item,
				viewGroup, false);
		TextView fname = (TextView) view.findViewById(R.id.fname);
		fname.setText(fileModelArrayList.get(i).getName());

		ImageView imgfile = (ImageView) view.findViewById(R.id.imgfile);
		// The folder check runs first, so a folder whose name looks like an audio file still gets
		// the folder icon.
		if (fileModelArrayList.get(i).isfolder())
			imgfile.setImageResource(R.drawable.folder);
		else if (Utill.isAudio(fileModelArrayList.get(i).getName()))
			imgfile.setImageResource(R.drawable.icon_music);
		else
			imgfile.setImageResource(R.drawable.icon_file);
		return view;
	}
}
