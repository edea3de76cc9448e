package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.f.a.b.d_2;
import com.f.a.b.f_2;
import com.f.a.b.g_2;
import com.tallario.bongda0h.R;

public class TeamSquadFragment extends Fragment {

	final static String[] teamNames = {"ManUtd", "Chelsea", "Ars", "Liver", 
		"ManCity"};
	d_2 displayOptions;
	g_2 imageLoader = g_2.a();

	public static TeamSquadFragment newInstance(int page) {
    	TeamSquadFragment f = new TeamSquadFragment();
        Bundle args = new Bundle();
        args.putInt("position", page);
        f.setArguments(args);
        return f;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		displayOptions = new f_2().a(R.drawable.ic_stub)
			.b(R.drawable.ic_empty)
			.c(R.drawable.ic_error).a(true).b(true).c(true)
			.a(new com.f.a.b.c.c(20))
			.a();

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
		TeamSquadAdapter squadAdapter = new TeamSquadAdapter(this);
		lvSquad.setAdapter(squadAdapter);
		lvSquad.setOnItemClickListener(new SquadItemClickListener(this));
	}
}
