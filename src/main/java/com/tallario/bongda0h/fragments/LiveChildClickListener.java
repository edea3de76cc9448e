/*
 * Decides what a tap on a live-channel child row does. The row's start time must pass the
 * fragment's timestamp check, and the user must be logged in. Only then does it start a
 * CheckLiveRegistrationTask for the item.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.LiveChannelAdapter;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

class LiveChildClickListener implements ExpandableListView.OnChildClickListener {
	final LoadLiveMatchesTask task;

	LiveChildClickListener(LoadLiveMatchesTask task) {
		this.task = task;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
								int childPosition, long id) {

		LiveChannelAdapter adapter = (LiveChannelAdapter) parent.getExpandableListAdapter();
		// The child is cast to LotteryDetail, so the adapter's children must be of that type.
		LotteryDetail item = (LotteryDetail) adapter.getChild(groupPosition, childPosition);

		// When the time check fails, only an OK dialog is shown and no request is made.
		if (!task.fragment.checkTimeStamp(item.getStartTimestamp())) {
			DialogUtils.showOkDialog(task.fragment.getActivity(),
					"Kenh se duoc mo truoc khi tran dau bat dau 20 phut. Vui long quay lai sau!");
		} else if (AppUtils.currentUserInfo == null) {
			DialogUtils.showCallbackDialog(task.fragment.getActivity(),
					task.fragment.getString(R.string.dang_nhap_xem_live),
					new LoginPromptCallback(this));
		} else {
			new CheckLiveRegistrationTask(task.fragment, item.getLeague(), item.getTitle()).execute();
		}
		// Returns false, so the click is not reported as consumed.
		return false;
	}
}
