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

public class AccountDialogAc extends android.support.v7.a.f {
	String userName;

	/**
	 * These static views are replaced by the views of each new instance in bindViews.
	 */
	public static ScrollView scrollView;

	String userEmail;
	String userPhone;
	String userBirthday;

	public static FrameLayout frameLayout;

	TextView iconVipText;

	int vipLevel;
	String modelId;

	LinearLayout infoLayout;

	String userId;
	String userSysName;

	TextView totalText;
	TextView rateText;

	LinearLayout historyLayout;

	TextView winUserText;

	TextView loseUserText;

	TextView drawUserText;

	TextView predictWinUserText;

	TextView predictLostUserText;

	TextView predictDrawUserText;

	TextView predictEventWinUserText;

	TextView predictEventDrawUserText;

	TextView predictEventLostUserText;

	TextView historyText;

	String nickName;
	String avatarUrl;
	String levelText;
	String scoreText;

	String statusText;
	String linkText;

	private void bindViews() {
		winUserText = (TextView) findViewById(R.id.tvWinUser);
		loseUserText = (TextView) findViewById(R.id.tvLoseUser);
		drawUserText = (TextView) findViewById(R.id.tvDrawUser);
		predictWinUserText = (TextView) findViewById(R.id.tvPredictWinUser);
		predictLostUserText = (TextView) findViewById(R.id.tvPredictLostUser);
		predictDrawUserText = (TextView) findViewById(R.id.tvPredictDrawUser);
		predictEventWinUserText = (TextView) findViewById(R.id.tvPredictEventWinUser);
		predictEventDrawUserText = (TextView) findViewById(R.id.tvPredictEventDrawUser);
		predictEventLostUserText = (TextView) findViewById(R.id.tvPredictEventLostUser);
		historyText = (TextView) findViewById(R.id.tv_history);

		iconVipText = (TextView) findViewById(R.id.tv_icon_vip);

		frameLayout = (FrameLayout) findViewById(R.id.frame_account_dialog);

		scrollView = (ScrollView) findViewById(R.id.scroll_view);

		historyText.setOnClickListener(new AccountDialogClickListener(this));
	}

	public void reloadAccountInfo() {
		new UserInfoLoader(this).execute();
	}

	private String logTag = "Accountdialogac";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_account_dialog);

		AppUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

		// May be null. onCreateOptionsMenu then throws inside its try block and leaves the title
		// unchanged.
		modelId = getIntent().getStringExtra("keymodel");

		bindViews();

		UserGroupFeedFragment feedFragment = UserGroupFeedFragment
				.newInstance(modelId);
		getSupportFragmentManager().a().b(R.id.frame_account_dialog, feedFragment)
				.b();

		// Account info is requested on every creation. onResume requests it again only after a
		// logout.
		reloadAccountInfo();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		android.support.v7.a.a_2 actionBar = b();

		try {
			// only this model id shows the app name as title
			if (modelId.equalsIgnoreCase("58b50ac40c57e8959a501565")) {
				actionBar.a(Html.fromHtml("<font color=#ffffff>"
						+ getString(R.string.app_name) + "</font>"));
			} else {
				actionBar.a(Html.fromHtml("<font color=#ffffff></font>"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reload happens before the static flag is cleared, so only the first screen resumed
		// after a logout reloads.
		if (AccountInfoFragment.loggedOut) {
			reloadAccountInfo();
			AccountInfoFragment.loggedOut = false;
		}
	}

}
