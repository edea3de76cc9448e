/*
 * Shows a list of strings in single text rows, each cut at a fixed separator so only the first
 * part is displayed.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;

import java.util.ArrayList;

public class PickClipAdapter extends ArrayAdapter<String> {

	public PickClipAdapter(Context context, int resource,
			ArrayList<String> listClip) {
		super(context, resource, listClip);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A view is inflated only when none is recycled; the text is set on every call, so
			// reused rows never show stale values.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_lv_pick_clip, parent, false);
		}
		TextView tvItemLvPickClip = (TextView) convertView
				.findViewById(R.id.tvItemLvPickClip);

		// only the part before the separator is shown
		String item = getItem(position).split("@rain143bk@")[0];
		// split takes a regular expression and drops trailing empty parts; element 0 is the whole
		// string when the separator is absent and empty when the string begins with it, e.g.
		// "A<sep>B" shows A.
		tvItemLvPickClip.setText(item);
		return convertView;
	}

}
