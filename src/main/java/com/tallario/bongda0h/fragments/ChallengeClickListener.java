/*
 * Opens the head-to-head screen for the current match on tap. It passes the match id from the
 * hosting MatchActivity and the status of AppUtils.currentMatch parsed as an int. A host that is
 * not a MatchActivity or a non-numeric status throws.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.AcHeadToHead;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.util.AppUtils;

class ChallengeClickListener implements View.OnClickListener {
    final BetFragment fragment;

    ChallengeClickListener(BetFragment f) {
        fragment = f;
    }
    @Override
    public void onClick(View view) {
        Intent headToHead = new Intent(fragment.getActivity(),AcHeadToHead.class);
        headToHead.putExtra("ac_head_to_head_match_id",((MatchActivity)fragment.getActivity()).getMatchId());
        headToHead.putExtra("ac_head_to_head_status_id", Integer.parseInt(AppUtils.currentMatch.getStatus()));
        fragment.startActivity(headToHead);
    }
}
