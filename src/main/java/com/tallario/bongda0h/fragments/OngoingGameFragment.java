/*
 * Lists ongoing games of one key type in listView, loaded by EventListLoader. newInstance stores
 * the key type in the arguments bundle, and onCreateView reads it back before starting a load.
 * loadData starts another load only after the view exists and while the static loaded flag is
 * false. onDestroy cancels refreshTask if one was assigned.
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

public class OngoingGameFragment extends Fragment {

    public static boolean loaded = false;
    public TimerTask refreshTask;
    ProgressBar progressBar;
    ListView listView;
    ArrayList<GameEvent2> items;
    int keyType;
    private boolean viewCreated;

    public static OngoingGameFragment newInstance(int key_type) {
        OngoingGameFragment instance = new OngoingGameFragment();
        Bundle args = new Bundle();
        // onCreateView reads this bundle key back, so the two must match.
        args.putInt("gamevnpkeytype", key_type);
        instance.setArguments(args);
        return instance;
    }

    private void initViews(View v) {
        listView = (ListView) v.findViewById(R.id.lvFragmentGameVnpIng);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBarFragmentGameVnpIng);
    }

    public void loadData() {
        // viewCreated keeps a load from starting before listView and progressBar have been found.
        if (!loaded && viewCreated)
            new EventListLoader(this).execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_game_vnp_ing, null);
        // The fragment must be created through newInstance; without arguments getArguments returns
        // null.
        keyType = getArguments().getInt("gamevnpkeytype");
        initViews(root);

        // This load runs on every view creation whatever loaded holds; loadData is the path that
        // checks the flags.
        new EventListLoader(this).execute();
        return root;
    }

    public void onRefreshTick() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The field is nulled after cancelling, so a later destroy does not cancel the same task
        // again.
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        super.onDestroy();
    }

}
