/*
 * Screen for creating a head-to-head challenge on one match. newInstance packs the match, bet type
 * and side into arguments, and onCreateView unpacks them before bindViews fills team names, logos
 * and the three option texts. The package-private fields hold the state that the separate listener
 * classes read and write. The coin slider and text box stay in step through CoinSeekBarListener2
 * and CoinTextWatcher, and both call updateWinCoins. The expiry row opens a picker whose items set
 * selectedTimeout, and the confirm listener copies the amount and bet id into fields before
 * submitting.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.TimerTask;

public class HthBetDetailFragment extends Fragment implements View.OnClickListener {

	TextView coinsText;
	TextView coinWinText;

	TextView bet1Text;
	TextView bet2Text;
	TextView bet3Text;

	TextView team1NameText;
	TextView team2NameText;

	EditText coinInput;

	TextView titleBetText;
	ImageView team1Logo;
	ImageView team2Logo;

	TextView okButton;
	SeekBar coinSeekBar;

	private View timeOption1Circle;
	private TextView timeOption1Text;
	private TableRow timeOption1Row;
	private View timeOption2Circle;
	TextView timeOption2Text;
	private TableRow timeOption2Row;

	String titleText;
	/**
	 * 0 shows European odds, 1 the Asian handicap and 2 over/under, as laid out in bindViews.
	 */
	int betType; // betTypeHTH
	int teamChoice; // 0 = bet2; 1=bet1; 2=bet3;
	long bet1Amount;
	long bet2Amount;
	long bet3Amount;
	TextView timeOutText;
	/**
	 * Only written into timeOutText when the view is created.
	 */
	private int defaultTimeoutMinutes = 30;
	/**
	 * Set only by BetOkClickListener: timeoutType is 1 to 3 by bet type, and timeoutAmount is the
	 * match's bet id for that type.
	 */
	int timeoutType;
	long timeoutAmount;

	/**
	 * Expiry time in epoch seconds. It defaults to kick-off and is replaced by the time of a
	 * picked list item.
	 */
	long selectedTimeout;

	com.tallario.bongda0h.model.Match match;

	/**
	 * The bundle keys must match those read in onCreateView. chooseType becomes teamChoice there.
	 */
	public static HthBetDetailFragment newInstance(
			com.tallario.bongda0h.model.Match match, int betType, int chooseType) {
		HthBetDetailFragment fragment = new HthBetDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("modelkey", match);
		args.putInt("keytypeteam", chooseType);
		args.putInt("keytypebet", betType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Set to true in onCreate and never cleared here.
	 */
	public static boolean sCreated;
	DisplayImageOptions bettingCoinLabel;
	public TimerTask countdownTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no stored user id, a fresh 100-coin balance is placed in the shared
		// AppUtils.currentUserInfo. This gives setupCoinInput a balance to size the slider and
		// length filter.
		if (!AppUtils.hasUserId(getActivity())) {
			AppUtils.currentUserInfo = new com.tallario.bongda0h.model.CoinBalance();
			AppUtils.currentUserInfo.setCoins(100L);
		}
		sCreated = true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		setupActionBar();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_game_hth_detail, null);
		match = (com.tallario.bongda0h.model.Match) getArguments()
				.getSerializable("modelkey");
		betType = getArguments().getInt("keytypebet");
		teamChoice = getArguments().getInt("keytypeteam");
		// Default expiry is kick-off, matching time option 1.
		selectedTimeout = match.getStartTime();
		bettingCoinLabel = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img).showImageOnFail(R.drawable.ic_load_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

		// bindViews reads match, betType and teamChoice, so it must run after they are unpacked
		// above.
		bindViews(root);
		timeOutText.setText("" + defaultTimeoutMinutes);
		return root;

	}

	private void setupActionBar() {
		// Casts the host to AppCompatActivity, so the fragment needs such a host to show its
		// title.
		android.support.v7.app.ActionBar actionBar = getActionBarCompat();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(Html.fromHtml("<font color=#ffffff>"
				+ getString(R.string.tao_thach_dau_title) + "</font>"));
	}

	// bind views
	private void bindViews(View rootView) {
		coinWinText = (TextView) rootView
				.findViewById(R.id.tvGameBetDetailCoinWin);
		coinsText = (TextView) rootView.findViewById(R.id.tvGameBetDetailCoins);

		bet1Text = (TextView) rootView.findViewById(R.id.tvGameBetDetailBet1);
		bet2Text = (TextView) rootView.findViewById(R.id.tvGameBetDetailBet2);
		bet3Text = (TextView) rootView.findViewById(R.id.tvGameBetDetailBet3);

		okButton = (TextView) rootView.findViewById(R.id.tvGameBetDetailOk);
		okButton.setText(getString(R.string.tao_thach_dau_title));

		timeOutText = (TextView) rootView
				.findViewById(R.id.tvGameBetDetailTimeOut);
		coinInput = (EditText) rootView.findViewById(R.id.edGameBetDetail);
		coinSeekBar = (SeekBar) rootView.findViewById(R.id.seekBarGameBetDetail);
		team1NameText = (TextView) rootView.findViewById(R.id.tvGameBetDetailTeam1);
		team2NameText = (TextView) rootView.findViewById(R.id.tvGameBetDetailTeam2);
		team1Logo = (ImageView) rootView.findViewById(R.id.imgameBetDetailTeam1);
		team2Logo = (ImageView) rootView.findViewById(R.id.imgameBetDetailTeam2);

		titleBetText = (TextView) rootView.findViewById(R.id.tvGameBetDetailTitleBet);

		timeOption1Circle = rootView.findViewById(R.id.vGameHthDetailExTime1);
		timeOption2Circle = rootView.findViewById(R.id.vGameHthDetailExTime2);
		timeOption1Text = (TextView) rootView.findViewById(R.id.tvGameHthDetailExTime1);
		timeOption2Text = (TextView) rootView.findViewById(R.id.tvGameHthDetailExTime2);
		timeOption1Row = (TableRow) rootView.findViewById(R.id.rowGameHthDetailExTime1);
		timeOption2Row = (TableRow) rootView.findViewById(R.id.rowGameHthDetailExTime2);

		team1NameText.setText(match.getTeam1Name());
		team2NameText.setText(match.getTeam2Name());

		// Logos are loaded by team id from the image service with the options built in
		// onCreateView. Otherwise two fixed placeholder drawables are used.
		if (AppUtils.isIconShown(getActivity())) {
			ImageLoader.getInstance().displayImage(
					"http://img-api.example/teams/64/" + match.getTeam1Id() + ".png",
					team1Logo, bettingCoinLabel);
			ImageLoader.getInstance().displayImage(
					"http://img-api.example/teams/64/" + match.getTeam2Id() + ".png",
					team2Logo, bettingCoinLabel);
		} else {
			team1Logo.setImageResource(R.drawable.ic_fball_1_small);
			team2Logo.setImageResource(R.drawable.ic_fball_2_small);
		}

		// Only betType 0 shows three prices. For types 1 and 2 the outer options are fixed labels
		// and the middle shows the handicap or line.
		switch (betType) {
		case 0: // AU
			bet1Text.setText(match.getEuroOdds1());
			bet2Text.setText(match.getEuroOdds2());
			bet3Text.setText(match.getEuroOdds3());
			titleText = getString(R.string.chau_au);
			break;
		case 1:
			bet1Text.setText(getString(R.string.chu_nha));
			bet2Text.setText(match.getAsianHandicap());
			bet3Text.setText(getString(R.string.khach));
			titleText = getString(R.string.chau_a);
			break;
		case 2:
			bet1Text.setText(getString(R.string.tai));
			bet2Text.setText(match.getOverUnderLine());
			bet3Text.setText(getString(R.string.xiu));
			titleText = getString(R.string.tai_xiu);
			break;
		}

		titleBetText.setText(titleText);

		// The initial highlight follows the side passed to newInstance.
		switch (teamChoice) {
		case 0:
			highlightBetChoice(bet2Text,bet1Text,bet3Text);
			break;
		case 1:
			highlightBetChoice(bet1Text,bet2Text,bet3Text);
			break;
		case 2:
			highlightBetChoice(bet3Text,bet2Text,bet1Text	);
			break;
		}

		bet1Text.setOnClickListener(new BetOneClickListener(this));

		bet2Text.setOnClickListener(new BetTwoClickListener(this));

		bet3Text.setOnClickListener(new BetThreeClickListener(this));

		// The thumb is tinted only above API level 15. Any failure is ignored and the default
		// thumb stays.
		if (Build.VERSION.SDK_INT > 15) {
			try {
				coinSeekBar.getThumb().setColorFilter(
						getResources().getColor(R.color.new_main_bar),
						android.graphics.PorterDuff.Mode.SRC_IN);
			} catch (Exception e) {
			}
		}

		setupCoinInput();

		okButton.setOnClickListener(new BetOkClickListener(this));
		// Starting on option 1 also sets selectedTimeout back to kick-off.
		selectTimeOption(1);
		timeOption1Row.setOnClickListener(this);
		timeOption2Row.setOnClickListener(this);
	}

	/**
	 * The middle argument is cleared only for betType 0. BetTwoClickListener ignores that option
	 * for other types, so its background is left alone.
	 */
	void highlightBetChoice(TextView highLightText, TextView clearText1, TextView clearText2) {
		highLightText.setBackgroundResource(R.drawable.shape_circle_image_bet_win);
		if (betType == 0) {
			clearText1.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
		}
		clearText2.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
	}

	private android.support.v7.app.ActionBar getActionBarCompat() {
		return ((android.support.v7.app.AppCompatActivity) getActivity())
				.getSupportActionBar();
	}

	void selectTimeOption(int timeOption) {
		if (timeOption == 1) {
			// Option 1 resets expiry to kick-off and restores the option 2 label, which a picked
			// time may have replaced.
			selectedTimeout = match.getStartTime();
			timeOption2Text
					.setText(getString(R.string.chon_thoi_gian_huy_thach_dau));
			timeOption1Circle
					.setBackgroundResource(R.drawable.shape_circle_image_main);
			timeOption1Text.setTextColor(getResources().getColor(
					R.color.new_main_bar));

			timeOption2Circle
					.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
			timeOption2Text.setTextColor(getResources().getColor(
					R.color.gray_game_bet_text));
		} else {

			// Option 2 only restyles here; selectedTimeout is set by TimeOptionClickListener.
			timeOption2Circle
					.setBackgroundResource(R.drawable.shape_circle_image_main);
			timeOption2Text.setTextColor(getResources().getColor(
					R.color.new_main_bar));

			timeOption1Circle
					.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
			timeOption1Text.setTextColor(getResources().getColor(
					R.color.gray_game_bet_text));
		}
	}

	private void showTimePicker() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_pick_extime, null);
		builder.setView(layout);

		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		ListView listView = (ListView) layout
				.findViewById(R.id.lvDialogPickExtime);

		// Current time in seconds. When an override is set, the seconds elapsed since
		// lastRefreshTime are added to it. Example: an override of 1,000,000 and a refresh 90,000
		// ms ago give 1,000,090.
		long currentTime = System.currentTimeMillis() / 1000;
		if (AppUtils.overrideTimeMillis > 0
				&& AppUtils.lastRefreshTime > 0) {
			currentTime = AppUtils.overrideTimeMillis
					+ (System.currentTimeMillis() - AppUtils.lastRefreshTime)
					/ 1000;
		}

		// Whole hours until kick-off, truncated, so 2.5 hours gives 2.
		int hours = (int) ((match.getStartTime() - currentTime) / 3600);

		ArrayList<ExpiryTimeItem> hourList = new ArrayList<ExpiryTimeItem>();

		// With kick-off 2.5 hours away the list offers 10 min, 30 min, 1 h and 2 h.
		if (hours > 0) {
			hourList.add(new ExpiryTimeItem(this, getString(R.string.sau)
					+ " 10 " + getString(R.string.phut), currentTime + 600));
			hourList.add(new ExpiryTimeItem(this, getString(R.string.sau)
					+ " 30 " + getString(R.string.phut), currentTime + 1800));
			for (int i = 0; i < hours; i++) {
				hourList.add(new ExpiryTimeItem(this, getString(R.string.sau)
						+ " " + (i + 1) + " " + getString(R.string.gio),
						currentTime + (i + 1) * 3600));
			}
		} else {
			// Under an hour, the list offers 5-minute steps before kick-off: 23 minutes gives 5,
			// 10, 15 and 20. Four minutes or less leaves the list empty.
			int mins = (int) ((match.getStartTime() - currentTime) / 60);
			if (mins > 4) {
				for (int i = 0; i < (mins / 5); i++) {
					hourList.add(new ExpiryTimeItem(this, getString(R.string.sau)
							+ " " + (i + 1) * 5 + " " + getString(R.string.phut),
							currentTime + (i + 1) * 5 * 60));
				}
			}
		}

		final ExpiryTimeAdapter adapter = new ExpiryTimeAdapter(this,
				getActivity(), 0, hourList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TimeOptionClickListener(this,dialog));
		// A pick also cancels the dialog, so this listener runs in both cases and decides from
		// selectedTimeout whether to fall back to option 1.
		dialog.setOnCancelListener(new TimeCancelListener(this));
	}

	private void setupCoinInput() {

		coinsText.setText(AppUtils
				.groupDigitsAlt(AppUtils.currentUserInfo.getCoins()));
		// The slider max must fit an int. Above Integer.MAX_VALUE coins the max is capped and the
		// ratio scales progress back to coins.
		double coinSeekBarRatio = 1;
		if (AppUtils.currentUserInfo.getCoins() < Integer.MAX_VALUE) {
			coinSeekBar.setMax((int) AppUtils.currentUserInfo.getCoins());
		} else {
			coinSeekBar.setMax(Integer.MAX_VALUE);
			coinSeekBarRatio = AppUtils.currentUserInfo.getCoins()
					/ (double) Integer.MAX_VALUE;
		}
		coinSeekBar
				.setOnSeekBarChangeListener(new CoinSeekBarListener2(this,coinSeekBarRatio));

		coinSeekBar.setProgress(0);
		coinInput.setText("");
		coinInput.setSelection(coinInput.getText().length());

		// Typed input is limited to as many digits as the balance has. A 100-coin balance allows 3
		// digits, so up to 999.
		int maxLength = ("" + AppUtils.currentUserInfo.getCoins())
				.length();
		InputFilter[] fArray = new InputFilter[1];
		fArray[0] = new InputFilter.LengthFilter(maxLength);
		coinInput.setFilters(fArray);
		coinInput
				.addTextChangedListener(new CoinTextWatcher(this,coinSeekBarRatio));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rowGameHthDetailExTime1:
			selectedTimeout = match.getStartTime();
			selectTimeOption(1);
			break;
		case R.id.rowGameHthDetailExTime2:
			// The picker opens first, then option 2 is styled. Cancelling without a pick lets
			// TimeCancelListener switch back to option 1.
			showTimePicker();
			selectTimeOption(2);
			break;
		default:
			break;
		}
	}

	void updateWinCoins(long value) {
		// Possible winnings are the stake plus 0.95 of it, truncated, so 100 gives 195.
		long winCoins = (long) (value + 1 * value * 0.95);
		coinWinText.setText(AppUtils.groupDigitsAlt(winCoins));
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_game_bet_help:
			String link = AppUtils.getPref(getActivity(),
					"PRE_HELP_BET");
			// The help page opens only when the stored link is valid. The event is tracked either
			// way, and returning true consumes the item.
			if (AppUtils.isValidText(link))
				AppUtils.openNewsPage(getActivity(), link, "H\u01b0\u1edbng D\u1eabn");
			AnalyticsHelper.trackEvent(getActivity(), getString(R.string.category_game_bet), getString(R.string.action_game_bet_help), "", 0L);
			return true;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		// Stops the pending task and drops the reference before the fragment goes away.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		super.onDestroy();
	}
}
