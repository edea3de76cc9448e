/*
 * Opens the head-to-head screen for one match, passing getTitle() under the extra key
 * "ac_head_to_head_match_id". It starts the activity from the adapter's context.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.AcHeadToHead;
import com.tallario.bongda0h.model.MatchDetail;

class HeadToHeadClickListener implements View.OnClickListener{
	final MatchDetail match;
	final MatchesAdapter parent;

	HeadToHeadClickListener( MatchesAdapter parent,MatchDetail match) {
		this.match = match;
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.context,AcHeadToHead.class);
		intent.putExtra("ac_head_to_head_match_id",match.getTitle());
		parent.context.startActivity(intent);
	}
}
