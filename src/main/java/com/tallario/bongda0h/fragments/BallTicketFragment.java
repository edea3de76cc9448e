/*
 * Shows ticket history as an expandable list grouped by league, with pull-to-refresh and a
 * progress bar. onCreateView reads the type argument, then binds the views and starts a
 * LoadTicketsTask. Each swipe refresh or reload starts another task. Those tasks write matches,
 * groups, children and adapter straight into this fragment's package-private fields and rebuild
 * the list on the UI thread, so the views must be bound before any task finishes.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.TicketListAdapter;
import com.tallario.bongda0h.model.TeamProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BallTicketFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	private String logTag = "BallTicketfm";
	
	ExpandableListView listView;
	TicketListAdapter adapter;
	ArrayList<TeamProfile> matches;
	/**
	 * Ticket type that onRefresh and the first load pass to LoadTicketsTask; it stays 0 when no
	 * arguments were set.
	 */
	private int type;
	List<String> groups;
	HashMap<String, ArrayList<TeamProfile>> children;	
	SwipeRefreshLayout refreshLayout;
	ProgressBar progressBar;
	/**
	 * Kept so LoadTicketsTask can show or hide the empty-list message after a load.
	 */
	View rootView;

	public static BallTicketFragment newInstance(int type) {
		BallTicketFragment fragment = new BallTicketFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	private void initViews(View view){
		listView = (ExpandableListView) view.findViewById(R.id.list_view_ball);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout_ticket);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_ticket);
		refreshLayout.setOnRefreshListener(this);
		
		LoadTicketsTask loadTask = new LoadTicketsTask(this, type);
		loadTask.execute();
	}
	
	@Override
	public void onRefresh() {
		LoadTicketsTask loadTask = new LoadTicketsTask(this, type);
		loadTask.execute();
	}
	
	/**
	 * Loads type 1 once without changing the type field, so the next swipe refresh returns to the
	 * type given at creation.
	 */
	public void reloadTypeOne(){
		LoadTicketsTask loadTask = new LoadTicketsTask(this, 1);
		loadTask.execute();
	}
	
	public void reloadTypeTwo(){
		LoadTicketsTask loadTask = new LoadTicketsTask(this, 2);
		loadTask.execute();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_ball_ticket, container, false);	
		
		rootView = view;
		
		// Must run before initViews, which hands type to the first load.
		if (getArguments() != null) {
			type = getArguments().getInt("type");
		}
		
		initViews(view);
		
		return view;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
	}

}
