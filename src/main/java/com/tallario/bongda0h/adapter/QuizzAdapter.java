/*
 * Shows quiz questions as an expandable list in which each ScheduleEntry is a group whose items
 * are its answer rows. An entry counts as answered once isEnabled() is true. From then on getUrl()
 * holds the chosen key and isVisible() copies the reply's enabled flag; QuizzAnswerCallback writes
 * all three before calling notifyDataSetChanged. Binding reads those fields to colour the group
 * flag and the answer labels. Each answer row gets a fresh AnswerClickListener that leads to
 * confirmation and submission.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.detail.KeyValue;
import com.tallario.bongda0h.model.detail.ScheduleEntry;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

public class QuizzAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so that AnswerClickListener and QuizzAnswerCallback can reach it for
	 * dialogs, toasts and the refresh.
	 */
	Context context;
	private ArrayList<ScheduleEntry> events;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

	public QuizzAdapter(Context context, ArrayList<ScheduleEntry> groupList) {
		this.context = context;
		this.events = groupList;

		// Options are built once per adapter: one loading drawable for the loading, empty-URI and
		// failure states, memory and disk caching, and EXACTLY scaling.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

		imageListener = new FadeInImageLoaderListener();

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return events.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Logger.debug("==== getChildView");
		ScheduleEntry event = events.get(groupPosition);
		KeyValue answer = event.getItems().get(childPosition);

		AnswerItemViewHolder holder;
		// The holder is created only with a newly inflated row and stored as its tag. Recycled
		// rows reuse it, so the tag must always be an AnswerItemViewHolder.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_answer_event_quizz,
					null);
			holder = new AnswerItemViewHolder();
			holder.label = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_txt_label);
			holder.answer = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_txt_answer);
			holder.frame = convertView.findViewById(R.id.item_fr_event_quizz_view_frame);
			convertView.setTag(holder);

		} else {
			holder = (AnswerItemViewHolder) convertView.getTag();
		}

		holder.label.setText(answer.getKey());
		holder.answer.setText(answer.getValue());
		Logger.debug("====" + groupPosition + "===="
				+ childPosition + "====" + answer.getKey() + " == "
				+ event.getUrl());
		// Example: after answering "B" with a result whose enabled flag was false, url is "B" and
		// visible is false, so B's label turns red and the others black. An unanswered entry uses
		// the selector_bt_game_bet selector on every label.
		if (event.isEnabled()) {
			if (event.getUrl().equalsIgnoreCase(answer.getKey())) {
				if (event.isVisible()) {
					holder.label.setBackgroundResource(R.drawable.shape_circle_history_blue);
				} else {
					holder.label.setBackgroundResource(R.drawable.shape_circle_history_red);
				}
			} else {
				holder.label.setBackgroundResource(R.drawable.shape_circle_history_black);
			}
		} else {
			holder.label.setBackgroundResource(R.drawable.selector_bt_game_bet);
		}

		// A new listener on each bind ties a recycled row to its current event and answer.
		holder.frame.setOnClickListener(new AnswerClickListener(this, event, answer));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return events.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return events.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return events.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ScheduleEntry event = (ScheduleEntry) getGroup(groupPosition);

		QuizzItemViewHolder holder;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_event_quizz, null);
			holder = new QuizzItemViewHolder();
			holder.question = (TextView) convertView
					.findViewById(R.id.item_fr_event_quizz_txt_question);
			holder.flag = (ImageView) convertView
					.findViewById(R.id.item_fr_event_quizz_img_flag);
			holder.frame = (LinearLayout) convertView
					.findViewById(R.id.item_fr_event_quizz_view_frame);

			// This is the same view held in holder.frame. The 20-pixel top margin is set only on
			// first inflation, and recycled rows keep it.
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.item_fr_event_quizz_view_frame);
			LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) layout
					.getLayoutParams();
			params.setMargins(0, 20, 0, 0); // left, top, right, bottom
			layout.setLayoutParams(params);

			convertView.setTag(holder);

		} else {
			holder = (QuizzItemViewHolder) convertView.getTag();
		}

		// The plain flag marks an unanswered question; answered ones show the true or false flag
		// chosen by isVisible().
		if (!event.isEnabled()) {
			holder.flag.setImageResource(R.drawable.ic_quizz_flag);
		} else {
			if (event.isVisible()) {
				holder.flag.setImageResource(R.drawable.ic_quizz_flag_true);
			} else {
				holder.flag.setImageResource(R.drawable.ic_quizz_flag_false);
			}
		}

		// Sets the question text; the group is then expanded each time it is drawn, so its answers
		// are always on screen.
		holder.question.setText(event.getLabel());

		((ExpandableListView) parent).expandGroup(groupPosition);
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
