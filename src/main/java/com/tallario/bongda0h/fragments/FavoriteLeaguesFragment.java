/*
 * Shows the user's favorite leagues as an expandable list, grouped by league, and offers a menu
 * action that opens ChooseLeaguesActivity to add more. Each onResume reloads from DatabaseHelper:
 * it reads the league groups, sorts them by name and drops repeated ballIds. It then files every
 * favorite League under its group's ballId in teamsByLeague, which MyLeaguesAdapter receives along
 * with the groups. Child clicks go to LeagueChildClickListener, and when AppUtils.defaultZero is
 * positive, onDestroy starts a TeamSyncTask.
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
import android.widget.ExpandableListView;

import com.tallario.bongda0h.ChooseLeaguesActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MyLeaguesAdapter;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class FavoriteLeaguesFragment extends Fragment {
    private ExpandableListView leagueList;
    /**
     * Group rows, one per distinct ballId after onResume removes repeats; rebuilt on every resume.
     */
    private ArrayList<BallResult> myLeagues;
    private ArrayList<League> allLeagueTeams;
    /**
     * Maps the decimal string of a ballId to the League rows sharing it, e.g. ballId 39 is stored
     * under key "39".
     */
    private HashMap<String,ArrayList<League>> teamsByLeague;

    /**
     * Copied from the arguments in onCreateView; not read anywhere else in this class.
     */
    private int sectionNumber;
    private static String sectionNumberKey = "ARG_SECTION_NUMBER";

    /**
     * The section number travels in the arguments Bundle, which the system restores when it
     * recreates the fragment.
     */
    public static FavoriteLeaguesFragment newInstance(int sectionNumber) {
        FavoriteLeaguesFragment fragment = new FavoriteLeaguesFragment();
        Bundle args = new Bundle();
        args.putInt(sectionNumberKey, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void setTitle(){
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=#ffffff>" + getString(R.string.giai_yeu_thich) + "</font>")
        );
    }
    private ActionBar getSupportActionBar(){
        return ((AppCompatActivity)getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mteamleague, menu);
        // Tints the add icon white at runtime; setTitle runs here so the title is set whenever the
        // menu is built.
        menu.findItem(R.id.action_add).setIcon(AppUtils.getTintedDrawable(getActivity() , R.drawable.add_icon ,R.color.white));
        setTitle();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState) {
        sectionNumber = getArguments().getInt(sectionNumberKey);
        // Without this call the framework never invokes this fragment's menu callbacks.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_leagues, container, false);
        leagueList = (ExpandableListView) rootView.findViewById(R.id.lvFragmentLeagues);
        return rootView;
    }

    @Override
    public void onDestroy(){
        if (AppUtils.defaultZero > 0){
            // The flags are passed as false, true here, the reverse order of the call in
            // FavoriteTeamsFragment.
            new TeamSyncTask(getActivity() , false , true).execute(new Void[0]);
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
                Intent i = new Intent(getActivity() ,ChooseLeaguesActivity.class);
                startActivity(i);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        // Rebuilding in onResume means that returning from ChooseLeaguesActivity shows the updated
        // favorites.
        teamsByLeague = new HashMap<>();

        DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
        databaseHelper.openWritableDatabase();
        Logger.debugLong("myleague_size" , "0");
        try {
            myLeagues = databaseHelper.getLeagueGroupsOfMyLeagues();
            Logger.debugLong("myleague_size" , "" + myLeagues.size());
            try {
                // Sorting before removing repeats means the entry kept for each ballId is the
                // first in name order; a comparator failure is caught and the list keeps its
                // loaded order.
                Collections.sort(myLeagues , new LeagueNameComparator(this));
            }catch (Exception e){
                e.printStackTrace();
            }

            //Remove Duplicate Leagues
            int size = myLeagues.size();
            // Removes later entries whose ballId equals an earlier one. j and size step back after
            // each removal so the element shifted into slot j is checked too. Example: ballIds [5,
            // 7, 5] become [5, 7] after i=0 removes index 2.
            for (int i = 0; i < size; i++) {
                for (int j = i + 1; j < size; j++) {
                    if (myLeagues.get(i).getBallId() == myLeagues.get(j).getBallId()){
                        myLeagues.remove(j);
                        size--;
                        j--;
                    }
                }
            }

            // For each group, scans all favorite League rows linearly and collects those with the
            // same ballId, so a group with no matching rows gets an empty list.
            allLeagueTeams = databaseHelper.getMyLeagues();
            for (int i = 0; i < myLeagues.size(); i++){
                int ballId = myLeagues.get(i).getBallId();
                ArrayList<League> matchingLeagues = new ArrayList<>();
                for (int j = 0; j < allLeagueTeams.size(); j++){
                    if (allLeagueTeams.get(j).getBallId() == ballId){
                        matchingLeagues.add(allLeagueTeams.get(j));
                    }
                }
                teamsByLeague.put("" + ballId , matchingLeagues);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Runs after the try, so the database is closed even when loading throws.
        databaseHelper.close();
        // With no groups, setAdapter is not called and any adapter from an earlier resume stays in
        // place.
        if (myLeagues.size() > 0) {
            MyLeaguesAdapter myLeaguesAdapter = new MyLeaguesAdapter(
                    getActivity(), myLeagues, teamsByLeague);
            leagueList.setAdapter(myLeaguesAdapter);
            leagueList.setOnChildClickListener(new LeagueChildClickListener(this));
        }
        super.onResume();
    }
}
