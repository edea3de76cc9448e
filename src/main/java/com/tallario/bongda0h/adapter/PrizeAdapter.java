/*
 * Lists PrizeTicket entries. Each row shows a name, a formatted time, three ticket parts from
 * UiUtils.getDatePart, a 1-based order number and a state icon. The adapter reads its ArrayList
 * directly for count, item and binding, so changes to that list show up after the list is
 * notified. Views are cached in a PrizeViewHolder2 tagged onto each inflated row.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.PrizeTicket;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

public class PrizeAdapter extends BaseAdapter {
	/**
	 * Read directly by getCount, getItem and getView; the position doubles as the item id.
	 */
	ArrayList<PrizeTicket> items; 
	Context context;

	public PrizeAdapter(Context context, ArrayList<PrizeTicket> items){
		this.items = items;
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is created on every call. On inflation it is filled and tagged; on a recycled
		// row it is replaced by the tagged holder.
		PrizeViewHolder2 holder = new PrizeViewHolder2(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_prize, parent, false);

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_prize);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_buy_prize);
			holder.orderView = (TextView) convertView
					.findViewById(R.id.tv_user_lucky_order);
			holder.ticket1View = (TextView) convertView
					.findViewById(R.id.tv_user_mega_ticket1);
			holder.ticket2View = (TextView) convertView
					.findViewById(R.id.tv_user_mega_ticket2);
			holder.ticket3View = (TextView) convertView
					.findViewById(R.id.tv_user_mega_ticket3);
			holder.stateView = (TextView) convertView
					.findViewById(R.id.tv_bg_state_lucky);
			convertView.setTag(holder);
		} else {
			// The recycled row's tag must be a PrizeViewHolder2 for this cast.
			holder = (PrizeViewHolder2) convertView.getTag();
		}  
		// Any exception while binding is caught and the row is returned with whatever fields were
		// already set.
		try {
			holder.nameView.setText(items.get(position).name);
			holder.timeView.setText(UiUtils.formatDateTime(items.get(position).time));
			// Takes parts 0, 1 and 2 of the same tickets value for the three ticket views.
			holder.ticket1View.setText(UiUtils.getDatePart(items.get(position).tickets, 0));
			holder.ticket2View.setText(UiUtils.getDatePart(items.get(position).tickets, 1));
			holder.ticket3View.setText(UiUtils.getDatePart(items.get(position).tickets, 2));
			// The order number is 1-based: position 0 shows "1" and position 4 shows "5".
			holder.orderView.setText(position + 1 + "");
			// Only state 1 gets the ball icon; every other state value, including 0 or negative,
			// gets the coin icon.
			if (items.get(position).state == 1)
				holder.stateView.setBackground(context.getResources().getDrawable(
						R.drawable.ic_ball_account_info));
			else
				holder.stateView.setBackground(context.getResources().getDrawable(
						R.drawable.icon_coin_total));

		} catch (Exception e) {
			e.fillInStackTrace();
		}
		return convertView;
	}
}
