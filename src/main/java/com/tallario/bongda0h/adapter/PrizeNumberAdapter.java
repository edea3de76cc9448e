/*
 * Grid adapter that draws each Point as a numbered ball. The x value becomes a two-digit label on
 * a plain circle, and a y of 1 switches the cell to an orange ball with white text.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Point;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

public class PrizeNumberAdapter extends BaseAdapter {
	Context context;
	ArrayList<Point> prizes;
	private final String tag = "NumberPrizeAdapter";
	private final int maxNumber = 45;   

	public PrizeNumberAdapter(Context context, ArrayList<Point> prizes) {
		this.context = context;
		this.prizes = prizes;
	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeViewHolder holder = new PrizeViewHolder(this);
		View gridView;
		
		// Recycled views bring their holder in the tag, so numberView is looked up only once per
		// inflated cell.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			gridView = inflater.inflate(R.layout.item_grid_number_prize, parent, false);
			
			holder.numberView = (TextView) gridView.findViewById(R.id.tv_grid_num);
			gridView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
			gridView = convertView;
		}
		try {
			int x = prizes.get(position).getX();
			int y = prizes.get(position).getY();
			holder.numberView.setText(x +"");
			// The plain circle and black text are applied on every bind before the y check. A
			// recycled cell that was orange is therefore reset when its new point has a y other
			// than 1.
			holder.numberView.setBackground(context.getResources().getDrawable(R.drawable.circle_number_prize));
			holder.numberView.setText(UiUtils.twoDigits(prizes.get(position).getX()));
			holder.numberView.setTextColor(context.getResources().getColor(R.color.black));
			// A flag of 1 marks a highlighted number
			if (y == 1) {
				holder.numberView.setBackground(context.getResources().getDrawable(R.drawable.ball_orange));
				holder.numberView.setTextColor(context.getResources().getColor(R.color.white));
			}
		} catch (Exception e) {
			// Any exception while binding is swallowed, and the cell is returned as it stands.
			e.fillInStackTrace();
		}
		return gridView;
	}

}
