/*
 * Shows the GameEvent2 list for one event status, which is passed in as the "gamevnpkeytype"
 * argument. Creating the view inflates the layout, binds the list and progress bar, and starts an
 * EventListTask. That task fills events and sets the list adapter. The static loading flag is
 * shared by every instance and written by that task, and loadEvents checks it together with
 * viewCreated before starting another load.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.GameEvent2;

import java.util.ArrayList;
import java.util.TimerTask;

public class EventListFragment extends Fragment {
    /**
     * EventListTask sets this true before each request, keeps it true after a non-empty result and
     * sets it false after an empty one.
     */
    public static boolean loading = false;
    private boolean viewCreated;

    ListView eventList;
    int keyType;
    ProgressBar progressBar;

    ArrayList<GameEvent2> events;

    public TimerTask refreshTimer;

    public void refresh() { }

    /**
     * The key type goes into the arguments bundle, so onCreateView can read it back even when the
     * framework recreates the fragment.
     */
    public static EventListFragment newInstance(int keyType) {
        EventListFragment fragment = new EventListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gamevnpkeytype", keyType);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View v) {
        eventList = v.findViewById(R.id.lvFragmentGameVnpIng);
        progressBar = v.findViewById(R.id.progressBarFragmentGameVnpIng);
    }

    public void loadEvents() {
        // 2 TH: Nếu đang loading rồi thì thôi, nếu chưa thì load.
        if (!loading && viewCreated) {
            new EventListTask(this).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_game_vnp_ing, null);
        keyType = getArguments().getInt("gamevnpkeytype");

        bindViews(v);

        // keyType and the bound views must be set before this line, because the task sends keyType
        // as event_status and its onPreExecute shows progressBar.
        new EventListTask(this).execute();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a scheduled refresh from running after the fragment is destroyed, and
        // clearing the field makes a second call do nothing.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
