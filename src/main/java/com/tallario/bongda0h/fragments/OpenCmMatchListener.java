/*
 * Click handler for the fragment's floating button. It opens CmMatchActivity and passes the
 * current match id from the host under the extra key match.id.cm.macth; the host activity must be
 * a MatchActivity, or the cast fails.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.CmMatchActivity;
import com.tallario.bongda0h.MatchActivity;

class OpenCmMatchListener implements View.OnClickListener {
  final MatchOverviewFragment fragment;

  OpenCmMatchListener(MatchOverviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
      Intent intent = new Intent(fragment.getActivity(), CmMatchActivity.class);
      intent.putExtra("match.id.cm.macth", ((MatchActivity) fragment.getActivity()).getMatchId());
      fragment.startActivity(intent);
  }
}
