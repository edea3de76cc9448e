/*
 * Builds the lineup screen for a match. onCreateView inflates the layout and initViews looks up
 * the formation, lineup and status views. It then hides the formation and substitute sections and
 * starts a LineupLoadTask with this fragment. The package-level fields and the final helpers
 * showFormation, showSubViews and setRateBackground let code that holds the fragment fill and
 * reveal those sections.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tallario.bongda0h.R;

import java.util.ArrayList;

public class LineupFragment extends Fragment {


    ViewGroup rootView;
    GridLayoutManager layoutManager;
    RecyclerView lineupRecycler;
    int position;
    int tabIndex;

    //formation
    TextView team1NameText, team1FormationText, team2NameText, team2FormationText;
    private RelativeLayout formationLayout;

    //team lineup
    ListView team1Lineup;
    TextView team1SubName;
    TextView team1Coach;
    TextView team1SubRate;
    ImageView team1Image;
    private RelativeLayout sub1Layout;

    ListView team2Lineup;
    TextView team2SubName, team2Coach, team2SubRate;
    ImageView team2Image;
    private RelativeLayout sub2Layout;

    ProgressBar progressBar;
    TextView noDataText;


    /**
     * Four position codes in a fixed order, so index lookups into this array must stay within 0 to
     * 3.
     */
    public final String[] positionNames = {"GK", "DF", "MF", "FW"};

    /**
     * Stores the position under the "position" key in the arguments bundle, which the framework
     * keeps when it re-creates the fragment.
     */
    public static LineupFragment newInstance(int position) {
        LineupFragment fragment = new LineupFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Shared by every instance: images shown with these options are cached both in memory and on
     * disk.
     */
    static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout parameters from the layout's root element are not resolved
        // against the container.
        rootView = (ViewGroup) inflater.inflate(R.layout.matchdetail_item_lineup_new, null);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {

        // The top list gets a one-row adapter holding the string "1".
        ListView top = (ListView) rootView.findViewById(R.id.lvMatchLineUpTop);
        ArrayList<String> strings = new ArrayList<>();
        strings.add("1");
        top.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, strings));

        lineupRecycler = (RecyclerView) rootView.findViewById(R.id.recycler_view_line_up);
        // The grid has 60 spans, so the span size given to each cell sets how many share a row.
        // For example, a size of 15 fits four cells per row and 20 fits three.
        layoutManager = new GridLayoutManager(getActivity(), 60);
        lineupRecycler.setLayoutManager(layoutManager);

        //formation views
        team1NameText = (TextView) rootView.findViewById(R.id.tvMatchLineUpNameTeam1);
        team1FormationText = (TextView) rootView.findViewById(R.id.tvMatchLineUpFormationTeam1);
        team2NameText = (TextView) rootView.findViewById(R.id.tvMatchLineUpNameTeam2);
        team2FormationText = (TextView) rootView.findViewById(R.id.tvMatchLineUpFormationTeam2);
        formationLayout = (RelativeLayout) rootView.findViewById(R.id.layoutMatchLineupFormation);

        //lineup views
        team1Lineup = (ListView) rootView.findViewById(R.id.lvMatchLineupTeam1);
        team2Lineup = (ListView) rootView.findViewById(R.id.lvMatchLineupTeam2);
        team1SubName = (TextView) rootView.findViewById(R.id.tvMatchLineupNameTeam1Sub);
        team2SubName = (TextView) rootView.findViewById(R.id.tvMatchLineupNameTeam2Sub);
        team1Coach = (TextView) rootView.findViewById(R.id.tvMatchLineupTeam1Coach);
        team2Coach = (TextView) rootView.findViewById(R.id.tvMatchLineupTeam2Coach);
        team1SubRate = (TextView) rootView.findViewById(R.id.tvMatchLineupSubRate1);
        team2SubRate = (TextView) rootView.findViewById(R.id.tvMatchLineupSubRate2);
        team1Image = (ImageView) rootView.findViewById(R.id.imgMatchLineupTeam1);
        team2Image = (ImageView) rootView.findViewById(R.id.imgMatchLineupTeam2);
        sub1Layout = (RelativeLayout) rootView.findViewById(R.id.layoutMatchLineupSub1);
        sub2Layout = (RelativeLayout) rootView.findViewById(R.id.layoutMatchLineupSub2);

        //status views
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarMatchDetailLineUp);
        noDataText = (TextView) rootView.findViewById(R.id.imgNodataMatchDetailLineUp);

        // Both sections start hidden, so nothing half-filled shows before lineup data arrives.
        hideFormation();
        hideSubViews();

        // Starts only after every view field above is assigned, so anything reached through this
        // fragment is already set.
        new LineupLoadTask(this).execute();
    }

    /**
     * Parses the rating and, once that succeeds, shows the original text and picks a background by
     * range: below 5, 5 to under 6, 6 to under 6.5, 6.5 to under 7, 7 to under 8, and 8 or above.
     * For "6.7" the fourth range applies (rate_6_7_2); for "9.1" the last (rate_8_10).
     */
    final void setRateBackground(String strRate, TextView textView) {
        try {
            double rate = Double.parseDouble(strRate);
            textView.setText(strRate);
            if (rate < 5.0)
                textView.setBackgroundColor(getResources().getColor(
                        R.color.rate_0_5));
            else if (rate >= 5.0 && rate < 6.0)
                textView.setBackgroundColor(getResources().getColor(
                        R.color.rate_5_6));
            else if (rate >= 6.0 && rate < 6.5)
                textView.setBackgroundColor(getResources().getColor(
                        R.color.rate_6_7_1));
            else if (rate >= 6.5 && rate < 7.0)
                textView.setBackgroundColor(getResources().getColor(
                        R.color.rate_6_7_2));
            else if (rate >= 7.0 && rate < 8.0)
                textView.setBackgroundColor(getResources().getColor(
                        R.color.rate_7_8));
            else
                textView.setBackgroundColor(getResources().getColor(
                        R.color.rate_8_10));
        } catch (Exception e) {
            // A null or non-numeric rating such as "n/a" throws before setText, so the view is
            // hidden and keeps its old text.
            textView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Hides the team names, the formation texts, the formation grid and its container.
     */
    private void hideFormation() {

        team1NameText.setVisibility(View.GONE);
        team2NameText.setVisibility(View.GONE);
        team1FormationText.setVisibility(View.GONE);
        team2FormationText.setVisibility(View.GONE);
        lineupRecycler.setVisibility(View.GONE);
        formationLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses hideFormation for the same six views.
     */
    final void showFormation() {

        team1NameText.setVisibility(View.VISIBLE);
        team2NameText.setVisibility(View.VISIBLE);
        team1FormationText.setVisibility(View.VISIBLE);
        team2FormationText.setVisibility(View.VISIBLE);
        lineupRecycler.setVisibility(View.VISIBLE);
        formationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both substitute blocks and both team lineup lists.
     */
    private void hideSubViews() {

        sub1Layout.setVisibility(View.GONE);
        sub2Layout.setVisibility(View.GONE);
        team1Lineup.setVisibility(View.GONE);
        team2Lineup.setVisibility(View.GONE);
    }

    /**
     * Also hides the no-data text, which replaces the empty state with the lineups; hideSubViews
     * does not bring that text back.
     */
    final void showSubViews() {
        noDataText.setVisibility(View.GONE);
        sub1Layout.setVisibility(View.VISIBLE);
        sub2Layout.setVisibility(View.VISIBLE);
        team1Lineup.setVisibility(View.VISIBLE);
        team2Lineup.setVisibility(View.VISIBLE);
    }
}
