/*
 * Shows answered quizzes as an expandable list of MatchResult groups, with their KeyValue answers
 * as children. The constructor calls buildHeaders once, which counts entries per name and bumps
 * the timestamp of each repeated name. getGroupView then shows the date header with its answer
 * count only on entries whose timestamp is zero. Child rows colour labels by comparing the entry's
 * logo and banner keys, and the last answer of each group shows the score. Each group is expanded
 * when it is first drawn collapsed.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.detail.KeyValue;
import com.tallario.bongda0h.model.detail.MatchResult;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

public class QuizzHistoryAdapter extends BaseExpandableListAdapter {

	private Context context;

	private ArrayList<QuizzTimeHeader> headers;

	ImageLoader imageLoader = ImageLoader.getInstance();

	private ArrayList<MatchResult> quizzes;

	public QuizzHistoryAdapter(Context context, ArrayList<MatchResult> events) {
		this.context = context;
		this.quizzes = events;
		for (int i = 0; i < quizzes.size(); i++) {
			Logger.debug("===test1==>" + quizzes.get(i).getCode());

		}

		buildHeaders(this.quizzes);
	}

	/**
	 * Returns the count of the last header whose date equals the name, ignoring case, or 0 when
	 * none matches.
	 */
	private int getHeaderCount(ArrayList<QuizzTimeHeader> headers,
			String headerName) {
		int headerCount = 0;
		for (int i = 0; i < headers.size(); i++) {
			if (headers.get(i).date.equalsIgnoreCase(headerName))
				headerCount = headers.get(i).count;
		}
		return headerCount;
	}

	private ArrayList<QuizzTimeHeader> getHeaders() {
		return headers;
	}

	/**
	 * Worked example: names "Mon", "mon", "Tue" give two headers, Mon with count 2 and Tue with
	 * count 1, and the second entry's timestamp rises by one. The first entry skips
	 * registerQuestion, so its timestamp is never changed.
	 */
	private void buildHeaders(ArrayList<MatchResult> slots) {
		ArrayList<QuizzTimeHeader> headers = new ArrayList<QuizzTimeHeader>();
		for (int i = 0; i < slots.size(); i++) {
			QuizzTimeHeader header = new QuizzTimeHeader(this);
			// The first slot always opens a header; each later slot opens one only when
			// registerQuestion finds no header of that name.
			if (headers.size() == 0) {
				header.date = slots.get(i).getName();
				header.count++;
				headers.add(header);
			} else if (registerQuestion(headers, slots.get(i))) {

				header.date = slots.get(i).getName();
				header.count++;
				headers.add(header);

			}
		}
		for (int i = 0; i < headers.size(); i++) {
			Logger.debug("=====header time: " + headers.get(i).date + "   "
					+ headers.get(i).count);

		}
		this.headers = headers;
	}

	/**
	 * Side effect: a match increments both that header's count and the entry's timestamp, which
	 * getGroupView later reads to hide the header on repeated names. Because this changes the
	 * passed entries, building again over the same list would raise their timestamps again.
	 */
	private boolean registerQuestion(ArrayList<QuizzTimeHeader> headers,
			MatchResult entry) {
		boolean isNewHeader = true;
		String hTime = entry.getName();
		for (int i = 0; i < headers.size(); i++) {
			if (headers.get(i).date.equalsIgnoreCase(hTime)) {
				isNewHeader = false;
				headers.get(i).count = headers.get(i).count + 1;
				entry.setTimestamp(entry.getTimestamp() + 1);
			}
		}
		return isNewHeader;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children come straight from each entry's matches list, indexed by the group position.
		return quizzes.get(groupPosition).getMatches().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Logger.debug("==== getChildView");
		MatchResult event = quizzes.get(groupPosition);
		KeyValue answer = event.getMatches().get(childPosition);

		AnswerViewHolder holder;
		// The holder is created only on inflation and kept as the view's tag, so recycled rows
		// must carry an AnswerViewHolder.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_answer_event_quizz,
					null);
			holder = new AnswerViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_txt_label);
			holder.answer = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_txt_answer);
			holder.frame = convertView.findViewById(R.id.item_fr_event_quizz_view_frame);
			holder.pointsLayout = convertView.findViewById(R.id.item_fr_event_quizz_lin_point);
			holder.points = (TextView) convertView.findViewById(R.id.item_fr_event_quizz_txt_point);
			convertView.setTag(holder);
			
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}

		holder.label.setText(answer.getKey());
		holder.answer.setText(answer.getValue());
		Logger.debug("====" + "history_chirent" + groupPosition + "===="
				+ childPosition + "====" + answer.getKey() + " == "
				+ event.getBanner());
		// Example: with logo "A" and banner "C", A is blue, C red and the rest black. With logo
		// and banner both "A", only A is blue. All comparisons ignore case.
		if (event.getLogo().equalsIgnoreCase(event.getBanner())) {
			if (event.getBanner().equalsIgnoreCase(answer.getKey())) {
				holder.label.setBackgroundResource(R.drawable.shape_circle_history_blue);
			} else {
				holder.label.setBackgroundResource(R.drawable.shape_circle_history_black);
			}
		} else {
			if (answer.getKey().equalsIgnoreCase(event.getLogo())) {
				holder.label.setBackgroundResource(R.drawable.shape_circle_history_blue);
			} else if (answer.getKey().equalsIgnoreCase(event.getBanner())) {
				holder.label.setBackgroundResource(R.drawable.shape_circle_history_red);
			} else {
				holder.label.setBackgroundResource(R.drawable.shape_circle_history_black);
			}
		}

		// Only the last answer row shows the points area. A score above 0 is blue, while 0 or a
		// negative score is red.
		if (childPosition == (event.getMatches().size() - 1)) {
			holder.pointsLayout.setVisibility(View.VISIBLE);
			if(event.getScore()>0){
				holder.points.setTextColor(context.getResources().getColor(R.color.blue2));
			}else{
				holder.points.setTextColor(context.getResources().getColor(R.color.red));
			}
			holder.points.setText(event.getScore() + "");
		}else {
			holder.pointsLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return quizzes.get(groupPosition).getMatches().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return quizzes.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return quizzes.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		MatchResult event = (MatchResult) getGroup(groupPosition);

		QuizzHeaderViewHolder holder;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_event_quizz, null);
			holder = new QuizzHeaderViewHolder();
			holder.question = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_txt_question);
			holder.flag = (ImageView) convertView
					.findViewById(R.id.item_fr_event_quizz_img_flag);
			holder.header = convertView
					.findViewById(R.id.item_fr_event_quizz_view_header);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_view_header_txt_time);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_view_header_txt_quantity);
			convertView.setTag(holder);

		} else {
			holder = (QuizzHeaderViewHolder) convertView.getTag();
		}

		// The true flag appears when logo and banner match ignoring case; otherwise the false flag
		// is shown.
		if(event.getLogo().equalsIgnoreCase(event.getBanner())){
			holder.flag.setImageResource(R.drawable.ic_quizz_flag_true);
		}else {
			holder.flag.setImageResource(R.drawable.ic_quizz_flag_false);
		}
		
		// Only entries with timestamp 0 keep the date header visible. Others still fill the texts
		// but end with the header hidden.
		if (event.getTimestamp() == 0) {
			holder.header.setVisibility(View.VISIBLE);
			holder.time.setText(event.getName());
			holder.quantity.setText("có "
					+ getHeaderCount(getHeaders(), event.getName())
					+ " trả lời");
		} else {
			holder.header.setVisibility(View.VISIBLE);
			holder.time.setText(event.getName());
			holder.quantity.setText("có "
					+ getHeaderCount(getHeaders(), event.getName())
					+ " trả lời");
			
			holder.header.setVisibility(View.GONE);
		}
		
		holder.question.setText(event.getCode());

		// Expands a collapsed group when it is drawn, then notifies a data change so the list
		// redraws with the children shown.
		if (!isExpanded) {
			((ExpandableListView) parent).expandGroup(groupPosition);
			notifyDataSetChanged();
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;

	}

}
