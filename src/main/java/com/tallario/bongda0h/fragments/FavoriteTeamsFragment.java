/*
 * Shows the user's favorite teams in a plain list and offers a menu action that opens
 * ChooseTeamsActivityNew to add more. onResume reloads the teams from DatabaseHelper every time
 * the fragment resumes. It binds them through MyTeamsAdapter, with FavoriteTeamClickListener2
 * handling item clicks. When AppUtils.defaultZero is positive, onDestroy starts a TeamSyncTask
 * with flags true, false.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tallario.bongda0h.ChooseTeamsActivityNew;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MyTeamsAdapter;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class FavoriteTeamsFragment extends Fragment {
    private ListView teamList;
    private ArrayList<MatchResult> myTeams;

    private int sectionNumber;
    private static String sectionNumberKey = "ARG_SECTION_NUMBER";

    /**
     * Stores the section number in the arguments Bundle, which the system restores when it
     * recreates the fragment.
     */
    public static FavoriteTeamsFragment newInstance(int sectionNumber) {
        FavoriteTeamsFragment fragment = new FavoriteTeamsFragment();
        Bundle args = new Bundle();
        args.putInt(sectionNumberKey, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void setTitle(){
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=#ffffff>" + getString(R.string.doi_yeu_thich) + "</font>")
        );
    }
    /**
     * Casts the host to AppCompatActivity, so this fragment needs such a host; setTitle also
     * assumes the host has a support action bar.
     */
    private ActionBar getSupportActionBar(){
        return ((AppCompatActivity)getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mteamleague, menu);
        // Tints the add icon white; the title is refreshed each time the menu is built.
        menu.findItem(R.id.action_add).setIcon(AppUtils.getTintedDrawable(getActivity() , R.drawable.add_icon ,R.color.white));
        setTitle();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        sectionNumber = getArguments().getInt(sectionNumberKey);
        // Needed for the framework to call this fragment's menu callbacks.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_my_teams, container, false);
        teamList = (ListView) rootView.findViewById(R.id.lvFragmentMyTeams);
        return rootView;
    }

    @Override
    public void onDestroy(){
        if (AppUtils.defaultZero > 0){
            // The flag order true, false is the reverse of the call in FavoriteLeaguesFragment.
            new TeamSyncTask(getActivity() , true , false).execute(new Void[0]);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Search returns true without any action, marking the event handled.
            case R.id.action_search:
                break;

            case R.id.action_add:
                Intent i = new Intent(getActivity() ,ChooseTeamsActivityNew.class);
                startActivity(i);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        // The whole load runs inside one try, so a failure anywhere leaves the list showing
        // whatever adapter it had before.
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
            databaseHelper.openWritableDatabase();
            myTeams = databaseHelper.getMyTeams();
            databaseHelper.close();
            // With no teams, the adapter is cleared and no click listener is set, so the list
            // shows no content.
            if (myTeams.size() > 0) {
                MyTeamsAdapter myTeamsAdapter = new MyTeamsAdapter(
                        getActivity(), R.layout.item_lv_my_teams, myTeams);
                teamList.setAdapter(myTeamsAdapter);
                // A new listener holding this fragment is attached on each resume.
                teamList.setOnItemClickListener(new FavoriteTeamClickListener2(this));
            } else {
                teamList.setAdapter(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onResume();
    }
}
