package com.tallario.bongda0h;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;

import com.tallario.bongda0h.adapter.TeamChooserAdapter;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.storage.DatabaseHelper;

/**
 * Drives the two-step first-run picker with one button. On the first click the list switches from
 * leagues to teams, and the title, footer, adapter, row handler and button label change with it.
 * On the second click every checked league and team is written to the local database. The
 * first-open flag is then set, a team sync is started, and the main tab screen replaces this one.
 */
class FinishChooseTeamClickListener
        implements android.view.View.OnClickListener {
    final FirstChooseTeamActivity activity;

    FinishChooseTeamClickListener(FirstChooseTeamActivity firstchooseteamactivity) {
        activity = firstchooseteamactivity;
    }

    public void onClick(View view) {
        // stepIndex 0 means the league step is showing. Any other value is treated as the final
        // step.
        if (activity.stepIndex == 0) {
            activity.checkMenuItem
                    .setIcon(R.drawable.icon_uncheckall);
            activity.stepIndex = 1;
            activity.getToolbar().setTitle(
                    Html.fromHtml((new StringBuilder()).append("<font color=#dc1d46>")
                            .append(activity.getResources()
                                    .getString(R.string.theo_doi_doi_bong))
                            .append("</font>").toString()));
            activity.footerText.setText(R.string.ko_co_doi_bong);
            // The team adapter is built over the activity's teams list. The row handler changes
            // items by position in that same list.
            activity.teamAdapter = new TeamChooserAdapter(
                    activity.getApplicationContext(), R.layout.item_lv_choose_teams,
                    activity.teams);
            activity.listView.setAdapter(activity.teamAdapter);
            activity.listView
                    .setOnItemClickListener(new LeagueCheckItemClickListener(this));
            activity.continueButton.setText("Xong");
            return;
        }
        String s = "";
        DatabaseHelper databasehelper = new DatabaseHelper(
                activity.getApplicationContext());
        // The database stays open for both insert loops and is closed after them.
        databasehelper.openWritableDatabase();
        for (int i = 0; i < activity.leagues.size(); i++) {
            // Only leagues marked with checked == 1 are stored.
            if (activity.leagues.get(i).getChecked() != 1) {
                continue;
            }
            // If one insert fails, the error is ignored and the loop goes on with the rest.
            try {
                databasehelper.insertMyLeague(activity.leagues.get(i));
                s = (new StringBuilder()).append(s)
                        .append(activity.leagues.get(i).getId())
                        .append(",").toString();
            } catch (Exception exception) {
            }
        }

        String s1 = "";
        for (int j = 0; j < activity.teams.size(); j++) {
            // Only teams with attendance == 1 are stored.
            if (activity.teams.get(j).getAttendance() != 1) {
                continue;
            }
            try {
                databasehelper.insertMyTeam(activity.teams.get(j));
                s1 = (new StringBuilder()).append(s1)
                        .append(activity.teams.get(j).getRound())
                        .append(",").toString();
            } catch (Exception exception1) {
            }
        }

        databasehelper.close();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                activity.getApplicationContext()).edit();
        // The flag is set to 1 only after the database writes, so the picker runs again if this
        // step never gets that far.
        editor.putInt("isfirstopenappv2", 1);
        editor.commit();
        // The sync starts in the background and is not awaited before the screen changes.
        new TeamSyncTask(activity.getApplicationContext(), true, true).execute(new Void[0]);
        activity.startActivity(new Intent(activity, TabMainActivity.class));
        // Finishing here takes the picker out of the back stack.
        activity.finish();
    }
}
