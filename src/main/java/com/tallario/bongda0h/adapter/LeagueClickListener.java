/*
 * Opens LeagueActivity when the ApiResponse status code is 0 and does nothing for any other code.
 * Before starting the activity, it replaces AppUtils.currentMatch and AppUtils.currentUser with
 * new objects built from the response. getFetchedAt() becomes the match time text and, cast to
 * int, the rank; getExpiresAt() becomes the summary text and, cast to int, the id; getAuthor()
 * becomes the name.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.LeagueActivity;
import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.util.AppUtils;

class LeagueClickListener implements View.OnClickListener {
        final ChallengeAdapter adapter;
        final ApiResponse league;

        LeagueClickListener(ChallengeAdapter adapter, ApiResponse league) {
            this.adapter = adapter;
            this.league = league;
        }

        @Override
        public void onClick(View v) {
            if (league.getStatusCode() == 0) {
                Intent intent = new Intent(adapter.context, LeagueActivity.class);
                AppUtils.currentMatch = new MatchDetail();
                AppUtils.currentMatch.setTime("" + league.getFetchedAt());
                AppUtils.currentMatch.setSummary("" + league.getExpiresAt());
                AppUtils.currentUser = new League();
                AppUtils.currentUser.setId((int) league.getExpiresAt());
                AppUtils.currentUser.setName(league.getAuthor());
                AppUtils.currentUser.setRank((int) league.getFetchedAt());
                adapter.context.startActivity(intent);
            }
        }
    }
