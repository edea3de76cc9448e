/*
 * Shows a list of head-to-head challenge matches and reloads it when its view is created, on a
 * swipe refresh, when its callback fires, or when reloadList is called. Loading is handed to
 * ChallengeHistoryFirstTask, which receives the fragment itself. reloadList skips the task while
 * the class-wide loading flag is set, and shows an empty list instead when no user id is stored.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.HeadToHeadAdapter;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.util.ActionCallback;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class HeadToHeadFragment extends Fragment {
    ListView listView;
    ArrayList<MatchSchedule> matches;
    /**
     * Smallest and largest deleted time seen so far, with 0 meaning not yet set.
     */
    long firstTime;
    long lastTime;
    boolean hasData;
    int count;
    /**
     * Static, so one flag is shared by every instance; reloadList checks it and NewsTabsFragment
     * clears it.
     */
    public static boolean loading = false;
    TextView homeLabel;
    TextView awayLabel;
    ImageView expandIcon;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    ActionCallback refreshCallback;
    private ImageView fab;

    public HeadToHeadFragment() {
        super();
        firstTime = 0L;
        lastTime = 0L;
        count = 0;
        refreshCallback = new HeadToHeadRefreshCallback(this);
    }

    public static HeadToHeadFragment newInstance() {
        HeadToHeadFragment headtoheadfragment = new HeadToHeadFragment();
        return headtoheadfragment;
    }

    /**
     * Takes the minimum and maximum of getDeletedTime over matches, treating 0 as unset; the
     * fields are not reset here, so a second call only widens the range. Example: from 0 and 0
     * with times 500, 300, 800, firstTime becomes 500 then 300 and lastTime 500 then 800.
     */
    final void computeTimes() {
        for (int i = 0; i < matches.size(); i++) {
            if (firstTime == 0L || firstTime > matches.get(i).getDeletedTime()) {
                firstTime = matches.get(i).getDeletedTime();
            }
            if (lastTime == 0L || lastTime < matches.get(i).getDeletedTime()) {
                lastTime = matches.get(i).getDeletedTime();
            }
        }

    }

    public void reloadList() {
        // Without a stored user id an empty adapter replaces the list and the spinner is hidden,
        // so no task starts.
        if (!AppUtils.hasUserId(getActivity())) {
            listView.setAdapter(new HeadToHeadAdapter(getActivity(), 0, new ArrayList<MatchSchedule>(), refreshCallback));
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The loading flag avoids a second overlapping load, and a null view means there is no
        // layout yet to fill.
        if (!loading && getView() != null) {
            (new ChallengeHistoryFirstTask(this)).execute(new Void[0]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        View view = layoutinflater.inflate(R.layout.frag_head_to_head, viewgroup, false);

        listView = (ListView) view.findViewById(R.id.lvFragHeadToHead);

        fab = (ImageView) view.findViewById(R.id.fab);
        homeLabel = (TextView) view.findViewById(R.id.tv_rotate_effect_fab);
        awayLabel = (TextView) view.findViewById(R.id.tv_comment_add);
        expandIcon = (ImageView) view.findViewById(R.id.iv_down_popup);

        progressBar = (ProgressBar) view.findViewById(R.id.barFragHth);
        // If the refresh layout is missing or of another type, the error is only printed and the
        // view is still returned, without pull-to-refresh.
        try {
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayoutHth);

            refreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // After hiding these views, a first load starts on every view creation, without the user
        // id or loading checks of reloadList.
        fab.setVisibility(View.GONE);
        homeLabel.setVisibility(View.GONE);
        awayLabel.setVisibility(View.GONE);
        expandIcon.setVisibility(View.GONE);
        (new ChallengeHistoryFirstTask(this)).execute(new Void[0]);

        return view;
    }

    @Override
    public void onResume()


    {
        super.onResume();
    }

}
