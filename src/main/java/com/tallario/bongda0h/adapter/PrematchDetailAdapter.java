package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchResult2;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

/**
 * Rows of past results for AppUtils.currentMatch (its home team). convertView is not reused, and every call inflates a
 * new row.
 */
public class PrematchDetailAdapter extends ArrayAdapter<MatchResult2> {

    public PrematchDetailAdapter(Context context, int resource, List<MatchResult2> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        MatchResult2 item = getItem(pos);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_prematch_matchdetail, parent, false);

        TextView teamName1 = (TextView) view.findViewById(R.id.tv_name_item_lv_prematch_matchdetail_1);
        TextView teamName2 = (TextView) view.findViewById(R.id.tv_name_item_lv_prematch_matchdetail_2);
        TextView teamScore1 = (TextView) view.findViewById(R.id.tv_score_item_lv_prematch_matchdetail_1);
        TextView teamScore2 = (TextView) view.findViewById(R.id.tv_score_item_lv_prematch_matchdetail_2);
        TextView time = (TextView) view.findViewById(R.id.tv_time_item_lv_prematch_matchdetail);

        // Team ids are compared ignoring case. When the match's home team is this row's home team, its name goes left and
        // the away team's name right, and otherwise the two swap.
        if (AppUtils.currentMatch.getUrl().equalsIgnoreCase(item.getHomeTeamId())) {
            teamName1.setText(AppUtils.currentMatch.getHomeLineup());
            teamName2.setText(AppUtils.currentMatch.getAwayLineup());
        } else {
            teamName1.setText(AppUtils.currentMatch.getAwayLineup());
            teamName2.setText(AppUtils.currentMatch.getHomeLineup());
        }


        teamScore1.setText("" + item.getHomeScore());
        teamScore2.setText("" + item.getAwayScore());

        // Circles are judged from the home side. For example, 2-1 gives win/lose, 1-1 gives
        // draw/draw, and 0-2 gives lose/win.
        if (item.getHomeScore() > item.getAwayScore()) {
            teamScore1.setBackgroundResource(R.drawable.shape_circle_image_win);
            teamScore2.setBackgroundResource(R.drawable.shape_circle_image_lose);
        } else if (item.getHomeScore() == item.getAwayScore()) {
            teamScore1.setBackgroundResource(R.drawable.shape_circle_image_draw);
            teamScore2.setBackgroundResource(R.drawable.shape_circle_image_draw);
        } else {
            teamScore1.setBackgroundResource(R.drawable.shape_circle_image_lose);
            teamScore2.setBackgroundResource(R.drawable.shape_circle_image_win);
        }

        // Any failure here, such as no competition row or an entry without ": ", is swallowed and
        // leaves the time text unset.
        DatabaseHelper db = null;
        try {
            db = new DatabaseHelper(getContext());
            db.openWritableDatabase();
            // The stored entry has the form "label: name"; only the name is shown
            String comp = db.getLeagueDetails(item.getCompetitionId()).get(0).split(": ")[1];

            // Competition name followed by the match date as day-month-year.
            time.setText(comp + " " + AppUtils.formatUnixTime(item.getMatchTime(), "dd-MM-yyyy"));
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return view;
    }

}
