/*
 * Shows a user's profile. onCreate takes the user id from the keymodel extra, binds the stat
 * views, puts a UserGroupFeedFragment for that id into the frame, and starts UserInfoLoader to
 * fill in the profile. The scroll view and frame layout are published in public static fields, so
 * code outside this activity can reach the views of the most recently created instance. The action
 * bar title is chosen in onCreateOptionsMenu from the user id. onResume reloads the profile once
 * after AccountInfoFragment reports a logout.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.fragments.UserGroupFeedFragment;
import com.tallario.bongda0h.util.AppUtils;

public class AccountDialogAc extends android.support.v7.app.AppCompatActivity {
	String userName;

	/**
	 * Static, and overwritten by every bindViews call, so it always points at the view of the
	 * latest instance.
	 */
	public static ScrollView scrollView;

	String userEmail;
	String userPhone;
	String userBirthday;

	public static FrameLayout frameLayout;

	TextView iconVipText;

	int vipLevel;

	LinearLayout infoLayout;

	String userId;
	String userSysName;

	TextView totalText;
	TextView rateText;

	LinearLayout historyLayout;

	TextView challengeWinView;

	TextView challengeLoseView;

	TextView challengeDrawView;

	TextView pdWinView;

	TextView pdLoseView;

	TextView pdDrawView;

	TextView eventWinView;

	TextView eventDrawView;

	TextView eventLoseView;

	TextView historyText;

	TextView followerCountView;
	TextView followingCountView;

	LinearLayout notFollowLayout;
	LinearLayout followUserLayout;

	String followingText;
	String followerText;
	String challengeWinText;
	String challengeDrawText;
	String challengeLoseText;
	String eventWinText;
	String eventDrawText;
	String eventLoseText;
	String pdWinText;
	String pdDrawText;
	String pdLoseText;

	String nickName;
	String avatarUrl;
	String levelText;
	String scoreText;

	String statusText;
	String linkText;

	/**
	 * Must run after setContentView, because every lookup searches the fragment_account_dialog
	 * layout. The click listener on the history text receives this activity.
	 */
	private void bindViews() {
		challengeWinView = (TextView) findViewById(R.id.tvWinUser);
		challengeLoseView = (TextView) findViewById(R.id.tvLoseUser);
		challengeDrawView = (TextView) findViewById(R.id.tvDrawUser);
		pdWinView = (TextView) findViewById(R.id.tvPredictWinUser);
		pdLoseView = (TextView) findViewById(R.id.tvPredictLostUser);
		pdDrawView = (TextView) findViewById(R.id.tvPredictDrawUser);
		eventWinView = (TextView) findViewById(R.id.tvPredictEventWinUser);
		eventDrawView = (TextView) findViewById(R.id.tvPredictEventDrawUser);
		eventLoseView = (TextView) findViewById(R.id.tvPredictEventLostUser);
		historyText = (TextView) findViewById(R.id.tv_history);

		iconVipText = (TextView) findViewById(R.id.tv_icon_vip);

		frameLayout = (FrameLayout) findViewById(R.id.frame_account_dialog);

		scrollView = (ScrollView) findViewById(R.id.scroll_view);

		historyText.setOnClickListener(new AccountDialogClickListener(this));
	}

	/**
	 * Starts a new UserInfoLoader on every call. It is called from onCreate and from onResume
	 * after a logout.
	 */
	public void reloadAccountInfo() {
		new UserInfoLoader(this).execute();
	}

	private String logTag = "Accountdialogac";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_account_dialog);

		AppUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

		// Read before the feed fragment is created for this id and before onCreateOptionsMenu
		// compares it. A missing extra leaves it null.
		userId = getIntent().getStringExtra("keymodel");

		bindViews();

		UserGroupFeedFragment feedFragment = UserGroupFeedFragment
				.newInstance(userId);
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_account_dialog, feedFragment)
				.commit();

		reloadAccountInfo();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();

		// A null userId or a null action bar throws inside this try; the exception is printed and
		// the menu is still created.
		try {
			// only this model id shows the app name as title
			if (userId.equalsIgnoreCase("58b50ac40c57e8959a501565")) {
				actionBar.setTitle(Html.fromHtml("<font color=#ffffff>"
						+ getString(R.string.app_name) + "</font>"));
			} else {
				// Every other id gets an empty white title, which replaces the default activity
				// label.
				actionBar.setTitle(Html.fromHtml("<font color=#ffffff></font>"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared after the reload starts, so one logout triggers a single refresh.
		if (AccountInfoFragment.loggedOut) {
			reloadAccountInfo();
			AccountInfoFragment.loggedOut = false;
		}
	}

}
