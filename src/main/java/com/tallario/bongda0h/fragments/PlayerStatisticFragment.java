/*
 * Shows a player's statistics through two linked spinners: one for the statistic name and one for
 * the bracketed value under that name. showStatistics receives the list, removes duplicate names
 * and fills both spinners. The spinner listeners then keep selectedStId in step with the current
 * pair, and SecondSpinnerListener reloads the data when the user changes the value. Every name is
 * expected to contain "(" and to end with ")".
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tallario.bongda0h.R;

import java.util.ArrayList;

public class PlayerStatisticFragment extends Fragment {
    /**
     * Set by showStatistics; the lookup helpers read it and assume it is non-null.
     */
    ArrayList<PlayerStatistic> statistics;
    View rootView;
    /**
     * Written by both spinner listeners; it is "" when no statistic matches the selected pair.
     */
    String selectedStId;
    /**
     * Counts second-spinner callbacks so that the first one, fired by the initial adapter setup,
     * does not start a reload.
     */
    int selectionCount = 0;

    ProgressBar progressBar;
    ScrollView scrollView;
    LinearLayout statisticsLayout;

    TextView
            avgRate,
            matchesTotal,
            matchesStarting,
            minutesPerGame,

    goalsConcededPerGame,
            penaltiesSaved,
            saves,
            cleanSheets,

    goals,
            goalsAverage,
            totalShotsPerGame,
            goalsFrequency,

    yellowCards,
            yellowRedCards,
            redCards,

    successfulDribblesPerGame,
            duelsWonPerGame,
            interceptionsPerGame,
            successfulTacklesPerGame,
            lostBallsPerGame,
            fouls,

    assists,
            accuratePassesPerGame,
            totalShotsPerGamePass;

    Spinner spinner1;
    Spinner spinner2;

    public static PlayerStatisticFragment newInstance() {
        return new PlayerStatisticFragment();
    }

    /**
     * Linear search returning the first statistic whose name contains both strings, or "" if none
     * does; e.g. ("A", "y") over "A(x)", "A(y)" gives the id of "A(y)".
     */
    String findStatId(String statName, String value) {
        String sId = "";
        for (int i = 0; i < statistics.size(); i++) {
            if (statistics.get(i).getName().contains(statName) && statistics.get(i).getName().contains(value)) {
                sId = statistics.get(i).getStId();
                break;
            }
        }
        return sId;
    }

    /**
     * Each match is a substring hit, so a short name also picks up longer names that contain it.
     */
    ArrayList<String> getBracketValues(String s) {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < statistics.size(); i++) {
            if (statistics.get(i).getName().contains(s)) {
                // "A(y)" splits to ["A", "y)"]; index 1 throws if a matching name has no "(".
                String vv = statistics.get(i).getName().split("\\(")[1];
                // Drops the last character, assumed to be ")": "y)" becomes "y".
                String v1 = vv.substring(0, vv.length() - 1);
                values.add(v1);
            }
        }
        return values;
    }

    private void bindViews(View v) {
        avgRate = (TextView) v.findViewById(R.id.tv_s_avg_rate);
        matchesTotal = (TextView) v.findViewById(R.id.tv_s_matchesTotal);
        matchesStarting = (TextView) v.findViewById(R.id.tv_s_matchesStarting);
        minutesPerGame = (TextView) v.findViewById(R.id.tv_s_minutesPerGame);

        goalsConcededPerGame = (TextView) v.findViewById(R.id.tv_s_goalsConcededPerGame);
        penaltiesSaved = (TextView) v.findViewById(R.id.tv_s_penaltiesSaved);
        saves = (TextView) v.findViewById(R.id.tv_s_saves);
        cleanSheets = (TextView) v.findViewById(R.id.tv_s_cleanSheets);

        goals = (TextView) v.findViewById(R.id.tv_s_goals);
        goalsAverage = (TextView) v.findViewById(R.id.tv_s_goalsAverage);
        totalShotsPerGame = (TextView) v.findViewById(R.id.tv_s_totalShotsPerGame);
        goalsFrequency = (TextView) v.findViewById(R.id.tv_s_goalsFrequency);

        yellowCards = (TextView) v.findViewById(R.id.tv_s_yellowCards);
        yellowRedCards = (TextView) v.findViewById(R.id.tv_s_yellowRedCards);
        redCards = (TextView) v.findViewById(R.id.tv_s_redCards);

        successfulDribblesPerGame = (TextView) v.findViewById(R.id.tv_s_successfulDribblesPerGame);
        duelsWonPerGame = (TextView) v.findViewById(R.id.tv_s_duelsWonPerGame);
        interceptionsPerGame = (TextView) v.findViewById(R.id.tv_s_interceptionsPerGame);
        successfulTacklesPerGame = (TextView) v.findViewById(R.id.tv_s_successfulTacklesPerGame);
        lostBallsPerGame = (TextView) v.findViewById(R.id.tv_s_lostBallsPerGame);
        fouls = (TextView) v.findViewById(R.id.tv_s_fouls);

        assists = (TextView) v.findViewById(R.id.tv_s_assists);
        accuratePassesPerGame = (TextView) v.findViewById(R.id.tv_s_accuratePassesPerGame);
        totalShotsPerGamePass = (TextView) v.findViewById(R.id.tv_s_totalShotsPerGame_pass);

        spinner1 = (Spinner) v.findViewById(R.id.SpinnerFragmentPlayerStatistic1);
        spinner2 = (Spinner) v.findViewById(R.id.SpinnerFragmentPlayerStatistic2);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBarFragmentPlayerStatistic);
        scrollView = (ScrollView) v.findViewById(R.id.ScrollFragmentPlayerStatistic);
        statisticsLayout = (LinearLayout) v.findViewById(R.id.layoutFragmentPlayerStatistic);

        // Both stay hidden until data arrives; showStatistics reveals the layout only when the
        // list is non-empty.
        scrollView.setVisibility(View.GONE);
        statisticsLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a modal dialog with a list of detail rows titled by the upper-cased name; tapping
     * outside it or its OK view closes it.
     */
    void showStatisticDetails(String name, ArrayList<PlayerInfoItem> statisticDetailArrayList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_player_statistic, null);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before the list is bound; filling it afterwards still works because
        // the views belong to the inflated layout.
        dialog.show();
        ListView listView = (ListView) view.findViewById(R.id.lvDialogPlayerStatistic);

        PlayerInfoAdapter adapter = new PlayerInfoAdapter(this, getActivity(), R.layout.item_lv_player_info, statisticDetailArrayList);
        listView.setAdapter(adapter);

        TextView title = (TextView) view.findViewById(R.id.tvDialogPlayerStatisticTitle);
        title.setText(name.toUpperCase());

        view.findViewById(R.id.tvDialogPlayerStatisticOk).setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * For non-goalkeepers, the goalkeeping table and its divider are hidden before the spinners
     * are filled.
     */
    public void showStatistics(ArrayList<PlayerStatistic> statistics2, boolean isGoalKeeper) {
        if (!isGoalKeeper) {
            rootView.findViewById(R.id.tableFragmentPlayerStatisticGoalKeeping).setVisibility(View.GONE);
            rootView.findViewById(R.id.vTableStatisticGoalkeeping).setVisibility(View.GONE);
        }
        statistics = statistics2;
        if (statistics2.size() > 0) {
            statisticsLayout.setVisibility(View.VISIBLE);
        }
        ArrayList<String> uniqueStatisticName = new ArrayList<>();
        for (int i = 0; i < statistics2.size(); i++) {
            // Takes the text before the first "(", so "A(x)" and "A(y)" both give "A".
            String sNanme = statistics2.get(i).getName().split("\\(")[0];
            uniqueStatisticName.add(sNanme);
        }
        int size = uniqueStatisticName.size();
        // Quadratic in-place dedup that ignores case: for ["A","B","a"], i=0 removes index 2, size
        // drops to 2, and j is decremented so the shifted element is not skipped.
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                if (uniqueStatisticName.get(i).equalsIgnoreCase(uniqueStatisticName.get(j))) {
                    uniqueStatisticName.remove(j);
                    size--;
                    j--;
                }
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, uniqueStatisticName);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);

        // Requires at least one statistic; an empty list throws here on get(0).
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getBracketValues(uniqueStatisticName.get(0)));
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(dataAdapter2);

        // The listeners are attached after both adapters are set, and the Spinner then reports its
        // initial selection, which selectionCount accounts for.
        spinner1.setOnItemSelectedListener(new FirstSpinnerListener(this));
        spinner2.setOnItemSelectedListener(new SecondSpinnerListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params of the root element are not applied from a
        // container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_player_sta, null);
        bindViews(rootView);
        return rootView;
    }
}
