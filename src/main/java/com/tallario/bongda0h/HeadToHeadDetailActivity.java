package com.tallario.bongda0h;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.CallbackManager;
import com.tallario.bongda0h.fragments.HthBetDetailFragment;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.util.ShareHelper;

import java.util.ArrayList;

/**
 * Making a head-to-head challenge: hosts HthBetDetailFragment for the match in extra "a", with the
 * bet type in "b" and the chosen side in "c".
 */
public class HeadToHeadDetailActivity extends android.support.v7.app.AppCompatActivity {

	CallbackManager callbackManager;

	public void shareToFacebook(ArrayList<View> views, int index) {
		// Only the first view is shared.
		ShareHelper.shareViewImage(this, views.get(0), callbackManager, index);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded before super so the Facebook SDK can handle share results.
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
		toolbar.setNavigationOnClickListener(new HeadToHeadBackClickListener(this));

		callbackManager = CallbackManager.Factory.create();

		Match match = (Match) getIntent().getSerializableExtra("a");
		int betType = getIntent().getIntExtra("b", 0);
		int chooseType = getIntent().getIntExtra("c", 0);
		getSupportFragmentManager().beginTransaction().replace(R.id.container_activity_other,
				HthBetDetailFragment.newInstance(match, betType, chooseType)).commit();
	}
}
