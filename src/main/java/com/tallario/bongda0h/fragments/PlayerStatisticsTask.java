/*
 * Fetches one player's statistics from the data API on a background thread, parses the JSON into a
 * PlayerStatistics, then fills the fragment's views with it on the main thread. onPreExecute hides
 * the scroll view and shows the progress bar, doInBackground delegates to loadStatistics, and
 * onPostExecute delegates to showStatistics. The parsed object stays in the playerStatistics
 * field, which the three click listeners read later to open detail lists. Each JSON section is
 * read in its own try block, so a missing section leaves only its own values unset.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Void parameters, progress and result: all input comes from the fragment's fields, and all output
 * is left in playerStatistics.
 */
class PlayerStatisticsTask extends AsyncTask<Void,Void,Void> {
    final PlayerStatisticFragment fragment;
    /**
     * Stays null when the request or JSON parsing fails before construction; showStatistics then
     * leaves the scroll view hidden.
     */
    PlayerStatistics playerStatistics;

    PlayerStatisticsTask(PlayerStatisticFragment playerStatisticFragment) {
        this.fragment = playerStatisticFragment;
    }



    /**
     * Runs on the worker thread and touches no views; it only reads string resources through the
     * fragment and fills playerStatistics.
     */
    protected Void loadStatistics(Void... voids) {
        try{
            // The URL is dataApiUrl followed by "player/", the selected id and "/statistic", so an
            // id of 42 requests player/42/statistic.
            String json_string=ApiClient.get(AppUtils.dataApiUrl+"player/"+fragment.selectedStId+"/statistic");

            Logger.debugLong("player/statistic",json_string);
            // A body that is not a JSON object throws here, before playerStatistics is created, so
            // the field stays null.
            JSONObject object = new JSONObject(json_string);
            // Created before any key is read, so a failure on a later line still leaves a non-null
            // object with partial or null values.
            playerStatistics=new PlayerStatistics(fragment);
            // The only key read outside a nested try: a missing "avg_rate" jumps to the outer
            // catch with every other field still null.
            playerStatistics.setAvgRate(object.getString("avg_rate"));
            // Within a section, setters that ran before a missing key keep their values; if
            // matches lacks only minutesPerGame, total and starting are still set.
            try{
                JSONObject jsonObject=object.getJSONObject("matches");
                playerStatistics.setMatchesTotal(jsonObject.getString("matchesTotal"));
                playerStatistics.setMatchesStarting(jsonObject.getString("matchesStarting"));
                playerStatistics.setMinutesPerGame(jsonObject.getString("minutesPerGame"));
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("goalkeeping");
                playerStatistics.setGoalsConcededPerGame(jsonObject.getString("goalsConcededPerGame"));
                playerStatistics.setPenaltiesSaved(jsonObject.getString("penaltiesSaved"));
                playerStatistics.setSaves(jsonObject.getString("saves"));
                playerStatistics.setCleanSheets(jsonObject.getString("cleanSheets"));
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("goals");
                playerStatistics.setGoals(jsonObject.getString("goals"));
                playerStatistics.setGoalsAverage(jsonObject.getString("goalsAverage"));
                playerStatistics.setTotalShotsPerGame(jsonObject.getString("totalShotsPerGame"));
                playerStatistics.setGoalsFrequency(jsonObject.getString("goalsFrequency"));
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("cards");
                playerStatistics.setYellowCards(jsonObject.getString("yellowCards"));
                playerStatistics.setYellowRedCards(jsonObject.getString("yellowRedCards"));
                playerStatistics.setRedCards(jsonObject.getString("redCards"));
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("other");
                playerStatistics.setSuccessfulDribblesPerGame(jsonObject.getString("successfulDribblesPerGame"));
                playerStatistics.setDuelsWonPerGame(jsonObject.getString("duelsWonPerGame"));
                playerStatistics.setInterceptionsPerGame(jsonObject.getString("interceptionsPerGame"));
                playerStatistics.setSuccessfulTacklesPerGame(jsonObject.getString("successfulTacklesPerGame"));
                playerStatistics.setLostBallsPerGame(jsonObject.getString("lostBallsPerGame"));
                playerStatistics.setFouls(jsonObject.getString("fouls"));
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("passes");
                playerStatistics.setAssists(jsonObject.getString("assists"));
                playerStatistics.setAccuratePassesPerGame(jsonObject.getString("accuratePassesPerGame"));
                // This value comes from the passes object's own "totalShotsPerGame" key, stored
                // separately from the goals section's value.
                playerStatistics.setPassesShotsPerGame(jsonObject.getString("totalShotsPerGame"));
            }catch (Exception ignored){}

            // The list is built locally and stored only after all eight items succeed, so one
            // missing key leaves goalkeepingList null and hides that row's detail indicator.
            try{
                JSONObject jsonObject=object.getJSONObject("goalkeeping_more");
                // Insertion order is the display order in the detail list.
                ArrayList<PlayerInfoItem> goalkeepingList=new ArrayList<>();
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_goalsConceded),jsonObject.getString("goalsConceded")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_goalsConcededInsideBox),jsonObject.getString("goalsConcededInsideBox")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_goalsConcededOutsideBox),jsonObject.getString("goalsConcededOutsideBox")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_totalSaves),jsonObject.getString("totalSaves")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_savesFromInsideBox),jsonObject.getString("savesFromInsideBox")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_savesFromOutsideBox),jsonObject.getString("savesFromOutsideBox")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_savesCaught),jsonObject.getString("savesCaught")));
                goalkeepingList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goalkeeping_more_savesParried),jsonObject.getString("savesParried")));
                playerStatistics.setGoalkeepingList(goalkeepingList);
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("passes_more");
                // Four items, stored only if every key is present.
                ArrayList<PlayerInfoItem> passesList=new ArrayList<>();
                passesList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.passes_more_keyPasses),jsonObject.getString("keyPasses")));
                passesList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.passes_more_successfulLongPasses),jsonObject.getString("successfulLongPasses")));
                passesList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.passes_more_successfulPassesOwnHalf),jsonObject.getString("successfulPassesOwnHalf")));
                passesList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.passes_more_successfulPassesOppositionHalf),jsonObject.getString("successfulPassesOppositionHalf")));
                playerStatistics.setPassesList(passesList);
            }catch (Exception ignored){}

            try{
                JSONObject jsonObject=object.getJSONObject("goals_more");
                // Ten items, stored only if every key is present.
                ArrayList<PlayerInfoItem> goalsList=new ArrayList<>();
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_goalConversion),jsonObject.getString("goalConversion")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_headedGoals),jsonObject.getString("headedGoals")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_penalties),jsonObject.getString("penalties")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_penaltiesConversion),jsonObject.getString("penaltiesConversion")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_setPieceGoals),jsonObject.getString("setPieceGoals")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_setPiecesConversion),jsonObject.getString("setPiecesConversion")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_goalsInsideBox),jsonObject.getString("goalsInsideBox")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_goalsOutsideBox),jsonObject.getString("goalsOutsideBox")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_leftFootGoals),jsonObject.getString("leftFootGoals")));
                goalsList.add(new PlayerInfoItem(fragment,fragment.getString(R.string.goals_more_rightFootGoals),jsonObject.getString("rightFootGoals")));
                playerStatistics.setGoalsList(goalsList);
            }catch (Exception ignored){}

            // the API sends the text "null" for missing values; show a dash instead
            if(playerStatistics.getTotalShotsPerGame().equalsIgnoreCase("null")){
                playerStatistics.setTotalShotsPerGame("-");
            }
            // Only these three values are normalized; all others are displayed as received,
            // including the text "null".
            if(playerStatistics.getGoalsFrequency().equalsIgnoreCase("null")){
                playerStatistics.setGoalsFrequency("-");
            }
            if(playerStatistics.getAccuratePassesPerGame().equalsIgnoreCase("null")){
                playerStatistics.setAccuratePassesPerGame("-");
            }
        }catch(Exception e){
            // Any failure is logged and swallowed; whatever playerStatistics holds at this point
            // is what gets shown.
            e.printStackTrace();
        }
        // The Void result is always null; success is signalled through playerStatistics instead.
        return null;
    }

    /**
     * Runs on the main thread after loading and reads only the fragment's views and
     * playerStatistics.
     */
    protected void showStatistics(Void result) {
        super.onPostExecute(result);

        // Hidden before the try so the spinner stops even if filling views fails.
        fragment.progressBar.setVisibility(View.GONE);
        try{
            // The statistics layout depends on the fragment's own statistics list, not on this
            // task's result.
            if(fragment.statistics!=null&&fragment.statistics.size()>0){
                fragment.statisticsLayout.setVisibility(View.VISIBLE);
            }
            // When loading failed before construction, the scroll view hidden in onPreExecute
            // stays hidden.
            if(playerStatistics!=null){
                fragment.scrollView.setVisibility(View.VISIBLE);
                try{
                    // A value such as "null" or a missing one throws here and falls to the catch
                    // that hides both rating rows.
                    double avgRate=Double.parseDouble(playerStatistics.getAvgRate());
                    fragment.rootView.findViewById(R.id.tableRowStatisticRate).setVisibility(View.VISIBLE);
                    fragment.rootView.findViewById(R.id.vtableRowStatisticRate).setVisibility(View.VISIBLE);
                    fragment.avgRate.setText(playerStatistics.getAvgRate());
                    // Bands are tested in rising order, so 6.8 fails the first three tests and
                    // gets rate_6_7_2; 8 and above, and NaN since every comparison fails, fall
                    // through to rate_8_10.
                    if(avgRate<5)
                        fragment.avgRate.setTextColor(fragment.getResources().getColor(R.color.rate_0_5));
                    else if(avgRate>=5&&avgRate<6)
                        fragment.avgRate.setTextColor(fragment.getResources().getColor(R.color.rate_5_6));
                    else if(avgRate>=6&&avgRate<6.5)
                        fragment.avgRate.setTextColor(fragment.getResources().getColor(R.color.rate_6_7_1));
                    else if(avgRate>=6.5&&avgRate<7)
                        fragment.avgRate.setTextColor(fragment.getResources().getColor(R.color.rate_6_7_2));
                    else if(avgRate>=7&&avgRate<8)
                        fragment.avgRate.setTextColor(fragment.getResources().getColor(R.color.rate_7_8));
                    else
                        fragment.avgRate.setTextColor(fragment.getResources().getColor(R.color.rate_8_10));
                }catch (Exception e){
                    // Both rating rows are hidden so no stale or blank rating is shown.
                    fragment.rootView.findViewById(R.id.tableRowStatisticRate).setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.vtableRowStatisticRate).setVisibility(View.GONE);
                }
                fragment.matchesTotal.setText(playerStatistics.getMatchesTotal());
                fragment.matchesStarting.setText(playerStatistics.getMatchesStarting());
                fragment.minutesPerGame.setText(playerStatistics.getMinutesPerGame());
                fragment.goalsConcededPerGame.setText(playerStatistics.getGoalsConcededPerGame());
                fragment.penaltiesSaved.setText(playerStatistics.getPenaltiesSaved());
                fragment.saves.setText(playerStatistics.getSaves());
                fragment.cleanSheets.setText(playerStatistics.getCleanSheets());
                fragment.goals.setText(playerStatistics.getGoals());
                fragment.goalsAverage.setText(playerStatistics.getGoalsAverage());
                fragment.totalShotsPerGame.setText(playerStatistics.getTotalShotsPerGame());
                fragment.goalsFrequency.setText(playerStatistics.getGoalsFrequency());
                fragment.yellowCards.setText(playerStatistics.getYellowCards());
                fragment.yellowRedCards.setText(playerStatistics.getYellowRedCards());
                fragment.redCards.setText(playerStatistics.getRedCards());
                fragment.successfulDribblesPerGame.setText(playerStatistics.getSuccessfulDribblesPerGame());
                fragment.duelsWonPerGame.setText(playerStatistics.getDuelsWonPerGame());
                fragment.interceptionsPerGame.setText(playerStatistics.getInterceptionsPerGame());
                fragment.successfulTacklesPerGame.setText(playerStatistics.getSuccessfulTacklesPerGame());
                fragment.lostBallsPerGame.setText(playerStatistics.getLostBallsPerGame());
                fragment.fouls.setText(playerStatistics.getFouls());
                fragment.assists.setText(playerStatistics.getAssists());
                fragment.accuratePassesPerGame.setText(playerStatistics.getAccuratePassesPerGame());
                // The pass section's shots field shows passesShotsPerGame, not the goals section's
                // value.
                fragment.totalShotsPerGamePass.setText(playerStatistics.getPassesShotsPerGame());
                // Listeners receive this task, so they read playerStatistics when tapped.
                // Attaching a click listener makes a view clickable, so these calls must come
                // before the setClickable calls below, which set the final state.
                fragment.rootView.findViewById(R.id.tableRowStatisticGoalKeeping).setOnClickListener(new GoalkeepingClickListener(this));
                fragment.rootView.findViewById(R.id.tableRowStatisticGoal).setOnClickListener(new GoalsClickListener(this));
                fragment.rootView.findViewById(R.id.tableRowStatisticPass).setOnClickListener(new PassesClickListener(this));
                // With no detail list the indicator is hidden and the row made unclickable; the
                // listener also re-checks the list on each tap.
                if(playerStatistics.getGoalkeepingList()!=null&&playerStatistics.getGoalkeepingList().size()>0){
                    fragment.rootView.findViewById(R.id.tvTableRowStatisticGoalKeeping).setVisibility(View.VISIBLE);
                    fragment.rootView.findViewById(R.id.tableRowStatisticGoalKeeping).setClickable(true);
                }else{
                    fragment.rootView.findViewById(R.id.tvTableRowStatisticGoalKeeping).setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.tableRowStatisticGoalKeeping).setClickable(false);
                }
                if(playerStatistics.getGoalsList()!=null&&playerStatistics.getGoalsList().size()>0){
                    fragment.rootView.findViewById(R.id.tvTableRowStatisticGoal).setVisibility(View.VISIBLE);
                    fragment.rootView.findViewById(R.id.tableRowStatisticGoal).setClickable(true);
                }else{
                    fragment.rootView.findViewById(R.id.tvTableRowStatisticGoal).setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.tableRowStatisticGoal).setClickable(false);
                }
                if(playerStatistics.getPassesList()!=null&&playerStatistics.getPassesList().size()>0){
                    fragment.rootView.findViewById(R.id.tvTableRowStatisticPass).setVisibility(View.VISIBLE);
                    fragment.rootView.findViewById(R.id.tableRowStatisticPass).setClickable(true);
                }else{
                    fragment.rootView.findViewById(R.id.tvTableRowStatisticPass).setVisibility(View.GONE);
                    fragment.rootView.findViewById(R.id.tableRowStatisticPass).setClickable(false);
                }
            }
        }catch (Exception e){
            // A failure stops the remaining view updates, but the progress bar is already hidden.
            e.printStackTrace();
        }
    }

    /**
     * Runs off the main thread; the work is kept in loadStatistics.
     */
    @Override
    protected Void doInBackground(Void[] objects) {
        return loadStatistics(objects);
    }

    /**
     * Delivered on the main thread after doInBackground returns.
     */
    @Override
    protected void onPostExecute(Void result) {
        showStatistics(result);
    }

    /**
     * Runs on the main thread before doInBackground, so the spinner shows while the request is
     * pending.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //show loadding
        try{
            fragment.scrollView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
        }catch(Exception ignored){}
    }
}
