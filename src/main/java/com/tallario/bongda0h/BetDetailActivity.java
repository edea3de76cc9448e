/*
 * Shows a BetDetailFragment for a Match passed in the intent, together with the chosen option
 * index and coin amount, under a toolbar with a white back arrow. The activity also hosts image
 * sharing: shareBet hands a view to ShareHelper along with a Facebook CallbackManager, and
 * onActivityResult forwards every result to that manager. GameBetFragment.loading is reset to
 * false both on create and on pause.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.CallbackManager;
import com.tallario.bongda0h.fragments.BetDetailFragment;
import com.tallario.bongda0h.fragments.GameBetFragment;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.util.ShareHelper;

import java.util.ArrayList;

public class BetDetailActivity extends BaseActivity {
	private Match bet;
	private int choiceIndex;
	private int coinAmount;

	private int betType;

	private int shareIndex;
	/**
	 * Created at the end of onCreate, so shareBet and onActivityResult depend on onCreate having
	 * completed.
	 */
	CallbackManager callbackManager;

	/**
	 * Only list.get(0) is shared, so the list must hold at least one view; index is stored in
	 * shareIndex and also passed on to ShareHelper.
	 */
	public void shareBet(ArrayList<View> list, int index) {
		shareIndex = index;
		ShareHelper.shareViewImage(this, list.get(0), callbackManager, index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded before super so the callbacks registered with this manager receive the results
		// of activities that sharing starts.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		Drawable drawable = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		drawable.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);

		toolbar.setNavigationOnClickListener(new BetDetailBackClickListener(this));
		GameBetFragment.loading = false;
		// The extras use the keys a, b and c. Missing ints default to 0, and a missing match
		// leaves bet null.
		bet = (Match) getIntent().getSerializableExtra("a");
		choiceIndex = getIntent().getIntExtra("b", 0);
		coinAmount = getIntent().getIntExtra("c", 0);

		betType = getIntent().getIntExtra("bet.type.coin", 0);

		FragmentManager fm = getSupportFragmentManager();
		if (betType == 0) {
			fm.beginTransaction().replace(
					R.id.container_activity_other,
					BetDetailFragment.newInstance(bet, choiceIndex,
							coinAmount)).commit();
		} else
			fm.beginTransaction().replace(
					R.id.container_activity_other,
					BetDetailFragment.newInstance(bet, choiceIndex, coinAmount))
					.commit();

		callbackManager = CallbackManager.Factory.create();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared again on leaving, matching the reset in onCreate.
		GameBetFragment.loading = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
