/*
 * Binds a list of LuckyEntry records to prize-lottery rows, using the position as both index and
 * id. getView inflates the row layout, caches its twelve text views in a PrizeViewHolder stored as
 * the row's tag, and then fills in the name, grouped jackpot amounts, counts, a formatted time and
 * six result balls from the entry. Binding runs inside a catch-all block, so a failing entry
 * leaves its row partly filled and only prints the stack trace.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.LuckyEntry;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.UiUtils;

import java.util.List;

public class PrizeLotteryAdapter extends BaseAdapter {

	Context context;
	List<LuckyEntry> prizes;

	public PrizeLotteryAdapter(Context context, List<LuckyEntry> prizes) {
		this.context = context;
		// The list is held by reference, not copied, so getCount and getItem read the caller's
		// current contents.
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

		// A holder is built on every call, but for a recycled row it is replaced by the one in the
		// tag, so only new rows keep it.
		PrizeViewHolder holder = new PrizeViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_prize_lottery, null, false);

			holder.luckyNameView = (TextView) convertView
					.findViewById(R.id.tv_lucky_name_item);
			holder.jackBallView = (TextView) convertView
					.findViewById(R.id.tv_jack_ball_item);
			holder.jackCoinsView = (TextView) convertView
					.findViewById(R.id.tv_jack_coins_item);
			holder.luckyTimeView = (TextView) convertView
					.findViewById(R.id.tv_lucky_time_item);
			holder.jackCoinsNumView = (TextView) convertView
					.findViewById(R.id.tv_jack_coins_num);
			holder.jackBallNumView = (TextView) convertView
					.findViewById(R.id.tv_jack_ball_num);
			holder.megaResult1View = (TextView) convertView
					.findViewById(R.id.tv_mega_result1);
			holder.megaResult2View = (TextView) convertView
					.findViewById(R.id.tv_mega_result2);
			holder.megaResult3View = (TextView) convertView
					.findViewById(R.id.tv_mega_result3);
			holder.megaResult4View = (TextView) convertView
					.findViewById(R.id.tv_mega_result4);
			holder.megaResult5View = (TextView) convertView
					.findViewById(R.id.tv_mega_result5);
			holder.megaResult6View = (TextView) convertView
					.findViewById(R.id.tv_mega_result6);
			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}

		try {

			LuckyEntry luckyEntry = prizes.get(position);

			// The name, jackpot amounts and counts pass through String.valueOf, so a null name
			// shows as the text "null" before formatting.
			holder.luckyNameView.setText(UiUtils.formatRoundName(String
					.valueOf(luckyEntry.luckyName)));
			holder.jackBallView.setText(String.valueOf(AppUtils
					.groupDigitsAlt(luckyEntry.jackBall)));
			holder.jackCoinsView.setText(String.valueOf(AppUtils
					.groupDigitsAlt(luckyEntry.jackCoins)));
			holder.jackBallNumView.setText(String
					.valueOf(luckyEntry.jackBallNum));
			holder.jackCoinsNumView.setText(String
					.valueOf(luckyEntry.jackCoinsNum));
			holder.luckyTimeView.setText(String.valueOf(UiUtils
					.formatDate((long) luckyEntry.luckyTime)));

			// The six ball views take parts 0 through 5 of megaResult from UiUtils.getDatePart, in
			// left-to-right order.
			holder.megaResult1View.setText(UiUtils.getDatePart(
					luckyEntry.megaResult, 0));
			holder.megaResult2View.setText(UiUtils.getDatePart(
					luckyEntry.megaResult, 1));
			holder.megaResult3View.setText(UiUtils.getDatePart(
					luckyEntry.megaResult, 2));
			holder.megaResult4View.setText(UiUtils.getDatePart(
					luckyEntry.megaResult, 3));
			holder.megaResult5View.setText(UiUtils.getDatePart(
					luckyEntry.megaResult, 4));
			holder.megaResult6View.setText(UiUtils.getDatePart(
					luckyEntry.megaResult, 5));

			// Every ball gets the orange background again on each bind, so recycled rows look the
			// same whatever entry they showed before.
			holder.megaResult1View
					.setBackground(context.getResources().getDrawable(
							R.drawable.ball_orange));
			holder.megaResult2View
					.setBackground(context.getResources().getDrawable(
							R.drawable.ball_orange));
			holder.megaResult3View
					.setBackground(context.getResources().getDrawable(
							R.drawable.ball_orange));
			holder.megaResult4View
					.setBackground(context.getResources().getDrawable(
							R.drawable.ball_orange));
			holder.megaResult5View
					.setBackground(context.getResources().getDrawable(
							R.drawable.ball_orange));
			holder.megaResult6View
					.setBackground(context.getResources().getDrawable(
							R.drawable.ball_orange));

		} catch (Exception e) {
			// The row is still returned after an exception, keeping whatever fields were set
			// before the failure along with any text left from its earlier use.
			e.printStackTrace();
		}

		return convertView;
	}
}
