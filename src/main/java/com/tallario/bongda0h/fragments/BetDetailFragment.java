/*
 * Shows one match's odds for a chosen market, lets the user pick a side and a coin amount, and
 * runs a 30-second countdown that closes the activity. newInstance packs the match, the market
 * (betType) and the side (teamChoice) into arguments. onCreateView reads them, builds image
 * options and calls bindViews, which fills the three odds slots, sizes the amount controls to the
 * balance and wires the slot, amount and submit listeners. Those helper classes and PlaceBetTask2
 * read and write the package-visible fields directly, and updateWinAmount is the calculation the
 * amount listeners share.
 */
package com.tallario.bongda0h.fragments;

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
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BetDetailFragment extends Fragment {

	TextView coinWinText;
	TextView totalCoinsText;

	TextView bet1Text;
	TextView bet2Text;
	TextView bet3Text;

	TextView team1NameText;
	TextView team2NameText;

	TextView titleText;

	TextView okText;
	TextView timeOutText;

	EditText betAmountEdit;
	SeekBar amountSeekBar;

	ImageView team1Logo;
	ImageView team2Logo;

	Match match;

	/**
	 * Market: 0 European, 1 Asian handicap, 2 over/under, going by the odds bindViews loads for
	 * each.
	 */
	int betType;
	/**
	 * Selected slot: 1 is the first (team 1 or over), 2 is the third (team 2 or under), and 0 is
	 * the middle slot, which can only be picked in the European market.
	 */
	int teamChoice;

	String betTitle;

	/**
	 * CountdownTick lowers this once a second and finishes the activity when it reaches 0.
	 */
	int secondsLeft = 30;

	/**
	 * SubmitBetListener fills these just before PlaceBetTask2 sends them; each submit writes only
	 * the predict field of the chosen side.
	 */
	int oddsType;
	long oddsId;

	long predictTeam1;
	long predictTeam2;
	long predictDraw;

	/**
	 * Both are created once in onCreateView and cancelled in onDestroy; after a successful bet,
	 * PlaceBetTask2 cancels only the task, which stops the countdown.
	 */
	public Timer countdownTimer;
	public TimerTask countdownTask;

	public static boolean loaded = false;
	DisplayImageOptions imageOptions;

	/**
	 * These argument keys must match the ones onCreateView reads back.
	 */
	public static BetDetailFragment newInstance(Match match, int betType,
			int teamChoice) {
		BetDetailFragment f = new BetDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("modelkey", match);
		args.putInt("keytypeteam", teamChoice);
		args.putInt("keytypebet", betType);
		f.setArguments(args);
		return f;
	}

	/**
	 * Called from onCreateOptionsMenu. The host must be an AppCompatActivity with a support action
	 * bar, and the font tag makes the title white.
	 */
	private void setupActionBar() {
		android.support.v7.app.ActionBar ab = getActionBarSupport();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(Html.fromHtml("<font color=#ffffff>" + getString(R.string.du_doan_1)
				+ "</font>"));
	}

	/**
	 * Reads the odds from the selected slot's text: the middle slot for choice 0, the first for 1,
	 * the third for 2; any other choice leaves rateText null, and parseDouble then throws. Outside
	 * the European market, odds above 1 count as 2 and smaller odds get 1 added. The result keeps
	 * 95% and is truncated: European odds 2.5 with 100 coins give 237, Asian odds 0.5 with 200
	 * coins give 285, and odds 1.2 give 190.
	 */
	void updateWinAmount(long amount) {
		String rateText = null;

		switch (teamChoice) {
		case 0:
			rateText = bet2Text.getText().toString();
			break;
		case 1:
			rateText = bet1Text.getText().toString();
			break;
		case 2:
			rateText = bet3Text.getText().toString();
			break;
		}
		double rate = Double.parseDouble(rateText);

		if (betType != 0) {
			if (rate > 1) {
				rate = 2f;
			} else {
				rate += 1;
			}
		}

		long realbalance = (long) (rate * amount * 0.95);
		coinWinText.setText(AppUtils.groupDigitsAlt(realbalance));
	}

	/**
	 * Needs match, betType, teamChoice and imageOptions already set, which onCreateView does
	 * before calling it.
	 */
	private void bindViews(View view) {
		coinWinText = (TextView) view.findViewById(R.id.tvGameBetDetailCoinWin);
		totalCoinsText = (TextView) view.findViewById(R.id.tvGameBetDetailCoins);

		TextView ddd = (TextView) view
				.findViewById(R.id.tvGameBetDetailCoinWinText);
		ddd.setText(getString(R.string.xu));

		TextView ahihi = (TextView) view
				.findViewById(R.id.tvFragGameBetDetailCoinText);
		ahihi.setText(getString(R.string.tong_xu));
		ImageView coinIc = (ImageView) view
				.findViewById(R.id.imgFragGameBetDetailCoin);
		coinIc.setImageResource(R.drawable.icon_coin);

		bet1Text = (TextView) view.findViewById(R.id.tvGameBetDetailBet1);
		bet2Text = (TextView) view.findViewById(R.id.tvGameBetDetailBet2);
		bet3Text = (TextView) view.findViewById(R.id.tvGameBetDetailBet3);
		okText = (TextView) view.findViewById(R.id.tvGameBetDetailOk);
		timeOutText = (TextView) view.findViewById(R.id.tvGameBetDetailTimeOut);
		betAmountEdit = (EditText) view.findViewById(R.id.edGameBetDetail);
		amountSeekBar = (SeekBar) view.findViewById(R.id.seekBarGameBetDetail);
		team1NameText = (TextView) view.findViewById(R.id.tvGameBetDetailTeam1);
		team2NameText = (TextView) view.findViewById(R.id.tvGameBetDetailTeam2);
		team1Logo = (ImageView) view.findViewById(R.id.imgameBetDetailTeam1);
		team2Logo = (ImageView) view.findViewById(R.id.imgameBetDetailTeam2);
		titleText = (TextView) view
				.findViewById(R.id.tvGameBetDetailTitleBet);

		team1NameText.setText(match.getTeam1Name());
		team2NameText.setText(match.getTeam2Name());

		// LAZY LOAD IMAGES
		if (AppUtils.isIconShown(getActivity())) {
			// When the icon setting is on, team logos are fetched by team id; otherwise fixed
			// placeholder drawables are shown.
			ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/64/" + match.getTeam1Id() + ".png",
					team1Logo, imageOptions);
			ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/64/" + match.getTeam2Id() + ".png",
					team2Logo, imageOptions);
		} else {
			team1Logo.setImageResource(R.drawable.ic_fball_1_small);
			team2Logo.setImageResource(R.drawable.ic_fball_2_small);
		}

		// Each market fills the slots from left to right: team 1 or over odds, then the middle
		// value (draw odds, handicap or goal line), then team 2 or under odds. The result dialog
		// reuses betTitle.
		switch (betType) {
		case 0:
			// CHAU AU
			bet1Text.setText(match.getEuroTeam1Odds());
			bet2Text.setText(match.getEuroDrawOdds());
			bet3Text.setText(match.getEuroTeam2Odds());
			betTitle = getString(R.string.chau_au);
			break;
		case 1:
			// CHAU a
			bet1Text.setText(match.getAsianTeam1Odds());
			bet2Text.setText(match.getAsianHandicap());
			bet3Text.setText(match.getAsianTeam2Odds());
			betTitle = getString(R.string.chau_a);

			break;
		case 2:
			// TAI XIU
			bet1Text.setText(match.getOverOdds());
			bet2Text.setText(match.getOverUnderLine());
			bet3Text.setText(match.getUnderOdds());
			betTitle = getString(R.string.tai_xiu);
			break;
		}

		titleText.setText(betTitle);

		// Choices 1 and 2 pass bet2Text as unselected1, so the middle slot's background is reset
		// only in the European market.
		switch (teamChoice) {
		case 0:
			highlightBet(bet2Text, bet1Text, bet3Text);
			break;
		case 1:
			highlightBet(bet1Text, bet2Text, bet3Text);
			break;
		case 2:
			highlightBet(bet3Text, bet2Text, bet1Text);
			break;
		}

		bet1Text.setOnClickListener(new SelectBet1Listener(this));
		bet2Text.setOnClickListener(new SelectBet2Listener(this));
		bet3Text.setOnClickListener(new SelectBet3Listener(this));

		// SeekBar.getThumb exists only from API 16, hence the version check; any failure while
		// tinting is ignored.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			try {
				amountSeekBar.getThumb().setColorFilter(
						getResources().getColor(R.color.new_main_bar),
						PorterDuff.Mode.SRC_IN);
			} catch (Exception e) {
			}
		}

		setupAmountControls();
		okText.setOnClickListener(new SubmitBetListener(this));
	}

	/**
	 * selectedText gets the win background and unselected2 the wait background; unselected1 is
	 * reset only when betType is 0.
	 */
	void highlightBet(TextView selectedText, TextView unselected1,
			TextView unselected2) {
		selectedText.setBackgroundResource(R.drawable.shape_circle_image_bet_win);
		if (betType == 0) {
			unselected1.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
		}
		unselected2.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
	}

	private android.support.v7.app.ActionBar getActionBarSupport() {
		return ((android.support.v7.app.AppCompatActivity) getActivity())
				.getSupportActionBar();
	}

	/**
	 * Shows the balance, sizes the seek bar to it and attaches both amount listeners with the same
	 * coin ratio.
	 */
	private void setupAmountControls() {
		totalCoinsText.setText(AppUtils
				.groupDigitsAlt(AppUtils.currentUserInfo.getCoins()));

		double coinRatio = 1;

		// Balances beyond the int range are scaled onto the seek bar
		if (AppUtils.currentUserInfo.getCoins() < Integer.MAX_VALUE) {
			amountSeekBar.setMax((int) AppUtils.currentUserInfo.getCoins());
			coinRatio = 1;
		} else {
			// For example, a balance of 4,294,967,294 gives a ratio of 2.0, so progress 1000 means
			// 2000 coins.
			amountSeekBar.setMax(Integer.MAX_VALUE);
			coinRatio = AppUtils.currentUserInfo.getCoins()
					/ (double) Integer.MAX_VALUE;
		}
		amountSeekBar.setOnSeekBarChangeListener(new ProgressChangeListener(
				this, coinRatio));
		amountSeekBar.setProgress(0);

		// The field is cleared before the watcher is attached, so this reset does not call
		// updateWinAmount.
		betAmountEdit.setText("");
		betAmountEdit.setSelection(betAmountEdit.getText().length());

		// Typing is limited to as many digits as the balance has, for example 5 digits for 10000
		// coins.
		int maxAmountDigits = String
				.valueOf(AppUtils.currentUserInfo.getCoins())
				.length();
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxAmountDigits);
		betAmountEdit.setFilters(FilterArray);

		betAmountEdit
				.addTextChangedListener(new BetAmountWatcher(this, coinRatio));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a stored user id, a local guest balance of 10000 coins is created so the
		// controls have something to size against.
		if (!AppUtils.hasUserId(getActivity())) {
			AppUtils.currentUserInfo = new CoinBalance();
			AppUtils.currentUserInfo.setCoins(10000);
		}
		loaded = true;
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
		ViewGroup axv = (ViewGroup) inflater.inflate(
				R.layout.fragment_game_bet_detail, null);
		// These are written by newInstance and must be read before bindViews, which uses all
		// three.
		match = (Match) getArguments().getSerializable("modelkey");
		betType = getArguments().getInt("keytypebet");
		teamChoice = getArguments().getInt("keytypeteam");

		View coinView = axv.findViewById(R.id.layout_text_bet_coins);
		coinView.setVisibility(View.VISIBLE);

		// Built before bindViews, which passes these options to the logo loads; PlaceBetTask2
		// reuses them for the result dialog.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();

		bindViews(axv);

		timeOutText.setText(secondsLeft + "");

		// The null check stops a second timer from starting if the view is created again while the
		// task is alive. The first tick comes after one second, then one every second.
		if (countdownTask == null) {
			countdownTimer = new Timer();
			countdownTask = new CountdownTask(this);
			countdownTimer.schedule(countdownTask, 1000, 1000);
		}

		return axv;
	}

	@Override
	public void onDestroy() {
		// The task may already be null after a successful bet; both are nulled so a later check
		// starts fresh.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_game_bet_help:

			// The help page opens only when a valid article id is stored under PRE_HELP_BET; the
			// analytics event is sent either way.
			String helpNewsId = AppUtils.getPref(getActivity(),
					"PRE_HELP_BET");

			if (AppUtils.isValidText(helpNewsId)) {
				AppUtils.openNewsPage(getActivity(), helpNewsId,
						"Hướng Dẫn");
			}

			AnalyticsHelper.trackEvent(getActivity(),
					getString(R.string.category_game_bet),
					getString(R.string.action_game_bet_help), "", 0);

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
