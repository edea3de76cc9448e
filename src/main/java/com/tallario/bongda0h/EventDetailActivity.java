package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tallario.bongda0h.fragments.GameBetDetailFragment2;
import com.tallario.bongda0h.model.GameEvent;

import java.util.ArrayList;

/**
 * Ball prediction on a game event: hosts GameBetDetailFragment2 for the event in extra "a", with
 * the bet type in "b" and the chosen side in "c".
 */
public class EventDetailActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Captures the bet result views into one picture.
	 */
	public void shareViews(ArrayList<View> views, int index) {
		new CaptureShareTask(this, views).execute();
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
		toolbar.setNavigationOnClickListener(new BackClickListener3(this));

		GameEvent event = (GameEvent) getIntent().getSerializableExtra("a");
		int betType = getIntent().getIntExtra("b", 0);
		int teamChoice = getIntent().getIntExtra("c", 0);
		getSupportFragmentManager().beginTransaction().replace(R.id.container_activity_other,
				GameBetDetailFragment2.newInstance(event, betType, teamChoice)).commit();
	}
}
