/*
 * Opens the head-to-head screen when a match row is clicked, passing three extras read from the
 * ApiResponse and logging one of them.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.AcHeadToHead;
import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.util.Logger;

class MatchClickListener implements View.OnClickListener {
	final ApiResponse match;
	final ChallengeAdapter adapter;

	MatchClickListener(ChallengeAdapter adapter, 
			ApiResponse match) {
		this.adapter = adapter;
		this.match = match;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, AcHeadToHead.class);
		// The match id extra is sent as a string built from the timestamp, while the other two
		// extras keep their own types.
		intent.putExtra("ac_head_to_head_match_id", "" + match.getTimestamp());
		intent.putExtra("ac_head_to_head_status_id", match.getRetryCount());
		intent.putExtra("ac_head_to_head_challenge_ready", match.getDelayMs());
		
		Logger.debugLong("challenge_ready", "" + match.getDelayMs());
		
		adapter.context.startActivity(intent);
	}
}
