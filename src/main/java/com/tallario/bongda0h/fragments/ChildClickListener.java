/*
 * Handles taps on a channel row of ChanelFragment's expandable list: users without a stored id get
 * a login prompt, and others get a live-access check for the tapped entry.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.LotteryDetail;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

class ChildClickListener implements ExpandableListView.OnChildClickListener {

    final ChanelLoadTask task;

    ChildClickListener(ChanelLoadTask task) {
        this.task = task;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The cast relies on the adapter's children being LotteryDetail objects.
        LotteryDetail selectedChannel = (LotteryDetail) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (!AppUtils.hasUserId(task.fragment.getActivity())) {
            DialogUtils.showCallbackDialog(task.fragment.getActivity(), task.fragment.getString(R.string.dang_nhap_xem_live), new LoginRedirectCallback2(this));
        } else {
            new MatchLiveCheckTask(task.fragment, selectedChannel).execute();
        }
        // Returning false reports the click as not handled, so the list's default child-click
        // handling still runs.
        return false;
    }
}
