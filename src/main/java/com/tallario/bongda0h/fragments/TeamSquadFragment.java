/*
 * Shows a team's squad as a list backed by TeamSquadAdapter, with a row tap opening TeamActivity.
 * It also builds the image display options for the squad's pictures in onCreate.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;

public class TeamSquadFragment extends Fragment {

	final static String[] teamNames = {"ManUtd", "Chelsea", "Ars", "Liver", 
		"ManCity"};
	/**
	 * Built in onCreate, which runs before onCreateView, so it is set before the adapter is
	 * created.
	 */
	DisplayImageOptions displayOptions;
	/**
	 * Holds the ImageLoader singleton, fetched when the fragment is constructed.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public static TeamSquadFragment newInstance(int page) {
    	TeamSquadFragment f = new TeamSquadFragment();
        Bundle args = new Bundle();
        // The page number is stored under "position" in the fragment arguments.
        args.putInt("position", page);
        f.setArguments(args);
        return f;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Shows a stub image while loading, another for an empty URI and an error image on
		// failure, caches in memory and on disk, honours EXIF orientation and rounds corners with
		// radius 20.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
			.build();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.teamdetail_item_squad, null);
	    initViews(view);
	    return view;
	}

	private void initViews(View view) {
		ListView lvSquad = (ListView) view.findViewById(R.id.lvTeamSquad);
		// The adapter receives this fragment rather than a Context.
		TeamSquadAdapter squadAdapter = new TeamSquadAdapter(this);
		lvSquad.setAdapter(squadAdapter);
		lvSquad.setOnItemClickListener(new SquadItemClickListener(this));
	}
}
