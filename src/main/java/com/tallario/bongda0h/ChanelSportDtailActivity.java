/*
 * Shows a CategoryVideoFragment selected by the posmenu index and the namemenu name from the
 * intent, under a toolbar with a white back arrow.
 */
package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.tallario.bongda0h.fragments.CategoryVideoFragment;

public class ChanelSportDtailActivity extends android.support.v7.app.AppCompatActivity {
	private int position;
	private String menuName;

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

		toolbar.setNavigationOnClickListener(new ChanelSportBackClickListener(this));

		FragmentManager fm = getSupportFragmentManager();

		// Missing extras give position 0 and a null name, and both are passed to the fragment as
		// they are.
		position = getIntent().getIntExtra("posmenu", 0);
		menuName = getIntent().getStringExtra("namemenu");
		fm.beginTransaction()
				.replace(R.id.container_activity_other,
						CategoryVideoFragment.newInstance(position, menuName))
				.commit();
	}

}
