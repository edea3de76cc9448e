/*
 * Binds each LeagueEntry to a row comparing two values, getPoints() on the first side and
 * getRank() on the second, shown as numbers and as two progress bars. The label is getName() when
 * the ngon_ngu string equals "vi", ignoring case, and getCode() otherwise. Each bar shows its
 * side's share of the sum, in a drawable chosen by which side is larger, and only freshly inflated
 * rows animate.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.LeagueEntry;

import java.util.List;

public class StatBarAdapter extends ArrayAdapter<LeagueEntry> {
	Drawable neutralDrawable, homeDrawable, winDrawable, loseDrawable;
	List<LeagueEntry> items;

	public StatBarAdapter(Context context, int textViewResourceId,
			List<LeagueEntry> items) {
		super(context, textViewResourceId, items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeagueEntry item = getItem(position);

		// All four drawables are loaded again on each getView call and shared by the bars set
		// below.
		neutralDrawable = getContext().getResources().getDrawable(
				R.drawable.customprogressbar);
		homeDrawable = getContext().getResources().getDrawable(
				R.drawable.customprogressbar1);
		winDrawable = getContext().getResources().getDrawable(
				R.drawable.customprogressbar_win);
		loseDrawable = getContext().getResources().getDrawable(
				R.drawable.customprogressbar_lose);
		// Only freshly inflated rows get the progress animation
		boolean isAnimated = false;
		// A recycled row sets isAnimated, so only newly inflated rows run the progress animation.
		if (convertView == null) {

			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_lv_stat_matchdetail_vnp, parent, false);

		} else {
			isAnimated = true;
		}
		View topView = convertView.findViewById(R.id.viewTopStat);
		TextView txt1 = (TextView) convertView.findViewById(R.id.tvStatValue1);
		TextView txt2 = (TextView) convertView.findViewById(R.id.tvStatValue2);
		TextView txt3 = (TextView) convertView.findViewById(R.id.tvStatDesc);
		ProgressBar progressBar1 = (ProgressBar) convertView
				.findViewById(R.id.progressBarStatTeam1);
		ProgressBar progressBar2 = (ProgressBar) convertView
				.findViewById(R.id.progressBarStatTeam2);

		int value1 = item.getPoints();
		int value2 = item.getRank();
		txt1.setText(item.getPoints() + "");
		txt2.setText(item.getRank() + "");

		if (getContext().getString(R.string.ngon_ngu).equalsIgnoreCase("vi")) {
			txt3.setText(item.getName());
		} else {
			txt3.setText(item.getCode());
		}

		// Both zero becomes 1 and 1, which avoids dividing by zero and falls into the equal
		// branch.
		if (value1 == 0 && value2 == 0) {
			value1 = 1;
			value2 = 1;
		}
		if (value1 > value2) {
			progressBar1.setProgressDrawable(winDrawable);
			progressBar2.setProgressDrawable(homeDrawable);

			// Integer division truncates: 3 and 1 give 75 and 25, while 2 and 1 give 66 and 33.
			progressBar1.setProgress(value1 * 100 / (value1 + value2));
			progressBar2.setProgress(value2 * 100 / (value2 + value1));

		} else if (value1 == value2) {

			progressBar1.setProgressDrawable(loseDrawable);
			progressBar2.setProgressDrawable(homeDrawable);

			// Equal values always give 49 and 50, whatever the values are.
			progressBar1.setProgress(49);

			progressBar2.setProgress(50);
		} else {
			progressBar1.setProgressDrawable(loseDrawable);
			progressBar2.setProgressDrawable(neutralDrawable);

			progressBar1.setProgress(value1 * 100 / (value1 + value2));
			progressBar2.setProgress(value2 * 100 / (value2 + value1));

		}

		// Each bar animates from 0 up to the progress just set, over one second.
		if (!isAnimated) {
			ObjectAnimator progressAnimator1 = ObjectAnimator.ofInt(progressBar1, "progress", 0,
					progressBar1.getProgress());
			progressAnimator1.setDuration(1000L);
			progressAnimator1.start();

			ObjectAnimator progressAnimator2 = ObjectAnimator.ofInt(progressBar2, "progress", 0,
					progressBar2.getProgress());
			progressAnimator2.setDuration(1000);
			progressAnimator2.start();
		}

		return convertView;
	}

}
