/*
 * Lists IdName entries as donation rows, each with a VIP label, a VIP background drawable and the
 * name text. Rows at positions up to and including highlightCount are drawn bold in new_main_bar
 * color; the rest use the default dark gray. isEnabled returns false for every position, so no row
 * is selectable or clickable.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.storage.IdName;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

public class DonateAdapter extends BaseAdapter {
	ArrayList<IdName> items;
	/**
	 * The last highlighted position, inclusive; for example, 2 highlights positions 0, 1 and 2.
	 */
	int highlightCount;

	Context context;

	public DonateAdapter(Context context, ArrayList<IdName> items, int _highlightCount) {
		this.items = items;
		this.context = context;
		this.highlightCount = _highlightCount;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A holder is created on every call but kept only when a new row is inflated; a recycled
		// row replaces it with the one in its tag.
		DonateHolder _holder = new DonateHolder(this);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_donate_item, parent, false);

			convertView.setTag(_holder);
			_holder.vipLabel = ((TextView) convertView.findViewById(R.id.tv_vip_donate));
			_holder.contentLabel = ((TextView) convertView.findViewById(R.id.tv_content_donate));
			_holder.backgroundLabel = ((TextView) convertView.findViewById(R.id.tv_vip_bg));

		} else
			_holder = (DonateHolder) convertView.getTag();

		try {
			IdName result = items.get(position);
			// Ids above zero show as "VIP n", so id 3 gives "VIP 3". Zero or a negative id clears
			// the label.
			if (result.getId() > 0) {
				_holder.vipLabel.setText("VIP " + result.getId());
			} else {
				_holder.vipLabel.setText("");
			}
			// Typeface and color are reset first because a recycled row may still carry the
			// highlight from another position.
			_holder.contentLabel.setTypeface(Typeface.DEFAULT);
			_holder.vipLabel.setTypeface(Typeface.DEFAULT);
			_holder.contentLabel.setTextColor(context.getResources().getColor(R.color.dark_gray_app));
			_holder.vipLabel.setTextColor(context.getResources().getColor(R.color.dark_gray_app));

		if(position <= highlightCount) {
			_holder.contentLabel.setTypeface(Typeface.DEFAULT_BOLD);
			_holder.vipLabel.setTypeface(Typeface.DEFAULT_BOLD);
			_holder.contentLabel.setTextColor(context.getResources().getColor(R.color.new_main_bar));
			_holder.vipLabel.setTextColor(context.getResources().getColor(R.color.new_main_bar));
		}

		// UiUtils chooses the background from the id; this runs for ids of zero or less as well.
		Drawable bg = UiUtils.getVipDrawable(result.getId(), context);
		_holder.backgroundLabel.setBackground(bg);

		_holder.contentLabel.setText(String.valueOf(result.getName()));
		} catch (Exception e) {
			// Any failure is swallowed, and the row stays filled only up to the step that failed.
			e.fillInStackTrace();
		}

		return convertView;
	}
}
