/*
 * Shows an account history list for the event type passed through newInstance. onCreateView
 * inflates the layout, binds the views, wires the two tab labels and the swipe refresh to listener
 * objects, and starts an EventHistoryTask at once. The static isLoaded flag is shared by every
 * instance. reload and refreshIfLoaded start another EventHistoryTask only while that flag is
 * false. copyList, removeDuplicates and groupEvents are list helpers that key players by birth
 * place, compared without regard to case.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.PredictHistoryAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.Player;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountHistoryFragment2 extends Fragment {
	PatchedExpandableListView listView;
	public PredictHistoryAdapter adapter;
	/**
	 * Static, so one value is shared by every instance of this fragment; reload and
	 * refreshIfLoaded start nothing while it is true.
	 */
	public static boolean isLoaded = false;
	LinearLayout tabLayout;
	ArrayList<Player> events, eventCopy;
	HashMap<String,ArrayList<Player>> eventsByType;
	int eventType;
	ProgressBar progressBar;
	SwipeRefreshLayout refreshLayout;
	
	/**
	 * Stores eventType under the key onCreateView reads back, so onCreateView depends on the
	 * fragment being created through this method.
	 */
	public static AccountHistoryFragment2 newInstance(int eventType){
		
		AccountHistoryFragment2 fragment = new AccountHistoryFragment2();
		Bundle bundle = new Bundle();
		bundle.putInt("account_history_event", eventType);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Shallow copy: the new list holds the same Player objects, so a change made to a player
	 * through either list shows in both.
	 */
	public static ArrayList<Player> copyList(ArrayList<Player> origin){
		ArrayList<Player> newList = new ArrayList<Player>();
		for(int i=0; i<origin.size(); i++){
			newList.add(origin.get(i));
		}
		
		return newList;
	}
	
	/**
	 * For each entry of groupList, collects every player whose birth place matches it ignoring
	 * case, keyed by that entry's own spelling. Example: groupList places [Hanoi, Hue] and players
	 * [hanoi, Hue, HANOI] give {Hanoi: 2 players, Hue: 1 player}. A place repeated in groupList
	 * with the same spelling just rebuilds and overwrites the same key.
	 */
	final HashMap<String,ArrayList<Player>> groupEvents(ArrayList<Player> groupList, ArrayList<Player> players){
		HashMap<String,ArrayList<Player>> result = new HashMap<String, ArrayList<Player>>();
		for(int i=0; i<groupList.size(); i++){
			String birthPlace = groupList.get(i).getBirthPlace();
			ArrayList<Player> group = new ArrayList<Player>();
			for(int j=0; j<players.size(); j++){
				if(players.get(j).getBirthPlace().equalsIgnoreCase(birthPlace)){
					group.add(players.get(j));
				}
			}
			
			result.put(birthPlace, group);
		}

		return result;
	}
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = (ViewGroup)inflater.inflate(R.layout.fragment_account_history, null);

		// Needs the arguments Bundle set by newInstance.
		eventType = getArguments().getInt("account_history_event");
		bindViews(contentView);
		 
		return contentView;
	}
	 
	 private void bindViews(View contentView){
        tabLayout = (LinearLayout) contentView.findViewById(R.id.layoutTabAccountHistory);
        listView = (PatchedExpandableListView) contentView.findViewById(R.id.lvPredictHistory);
         // Hands the list to the host activity's static instance, so that instance must already
         // exist when this fragment's view is created.
         TabMainActivity.instance.onListViewReady(listView);
         listView.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressBarAccountHistory);
		TextView datXu = (TextView) contentView.findViewById(R.id.tvAccountHistoryDatXu);
        TextView datNgoc = (TextView) contentView.findViewById(R.id.tvAccountHistoryDatNgoc);
        datXu.setOnClickListener(new TabHighlightListener(this,datXu,datNgoc));
         datNgoc.setOnClickListener(new TabClickListener2(this,datXu,datNgoc));
         // A failure here, such as the layout lacking the refresh view, is printed and ignored,
         // leaving swipe refresh unwired while the rest of the screen still loads.
         try{
             refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refreshLayoutHistoryEvent);
             refreshLayout.setOnRefreshListener(new RefreshListener(this));
         }
         catch (Exception ex){ex.printStackTrace();}
        // Loading starts as soon as the views are bound, whatever the value of isLoaded.
        new EventHistoryTask(this).execute();
    }

    /**
     * Works in place and returns the same list: it keeps the first entry for each birth place,
     * ignoring case, and removes the later ones. j is stepped back after a removal because the
     * next element shifts into index j. Example: [Hanoi, hue, HANOI, Hue] becomes [Hanoi, hue].
     */
    final ArrayList<Player> removeDuplicates(ArrayList<Player> origin){
		for (int i = 0; i < origin.size(); i++) {
		    for (int j = i + 1; j < origin.size(); j++) {
		        if (origin.get(i).getBirthPlace().equalsIgnoreCase(origin.get(j).getBirthPlace())) {
		        	origin.remove(j);
		            j--;
		        }
		    }
		}
		
		return origin;
	}
	public void reload(){
		if(!isLoaded){
            new EventHistoryTask(this).execute();
        }
	}
	
	public void onHidden(){
		
	}
	
	/**
	 * Unlike reload, this also waits until bindViews has set listView, so it does nothing before
	 * the view exists.
	 */
	public void refreshIfLoaded(){
		if(!isLoaded && listView!=null){
            new EventHistoryTask(this).execute();
        }
	}
}
