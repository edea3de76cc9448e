/*
 * Shows a match's statistics. Each created view is inflated from matchdetail_item_stats, and its
 * list, progress bar and no-data text go to a MatchStatsLoader task that starts at once.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.MatchStatsLoader;

public class MatchStatsFragment extends Fragment {
	
	/**
	 * Puts the position into the arguments bundle, which the framework keeps when it recreates the
	 * fragment.
	 */
	public static MatchStatsFragment newInstance(int position) {
		MatchStatsFragment myFragment = new MatchStatsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        myFragment.setArguments(bundle);

        return myFragment;
	}
	
	private void bindViews(View rootView) {
		ListView lvStats = (ListView) rootView.findViewById(R.id.lvItemMatchDetailStats);
		ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMatchDetailStats);
		TextView nodataText = (TextView) rootView.findViewById(R.id.imgNodataMatchDetailStats);
		
		// A new loader runs every time the view is created, for example when the page's view is
		// rebuilt after being destroyed.
		new MatchStatsLoader(getActivity(), lvStats, progressBar, nodataText).execute();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {        
	    super.onCreate(savedInstanceState);
	}
	
	@Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
	    // Inflated with a null parent, so the root's layout params are not resolved against a
	    // container.
	    final View rootView = inflater.inflate(R.layout.matchdetail_item_stats, null);
	    bindViews(rootView);
	    return rootView;    
    }
	
}
