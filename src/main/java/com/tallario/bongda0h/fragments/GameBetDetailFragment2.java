/*
 * Shows the stake screen for one match: both teams with their logos, three choices labelled 1, x
 * and 2, and a seek bar plus a text field for the coin stake, capped at the current user's
 * balance. newInstance packs the event, bet type and chosen side into the arguments, and
 * onCreateView reads them back before initViews wires the widgets. The choice listeners write
 * teamChoice and call highlightChoice, and the seek bar listener feeds showWinCoins.
 * showResultDialog shows a confirmation dialog for a stake and side, and onDestroy cancels any
 * task held in timerTask.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.GameEvent;
import com.tallario.bongda0h.util.AppUtils;

import java.util.TimerTask;

public class GameBetDetailFragment2 extends Fragment {

	TextView coinWinText;
	TextView coinsText;
	EditText coinEdit;
	SeekBar coinSeekBar;
	TextView team1NameText, team2NameText, titleText, timeOutText;
	TextView bet1Text, bet2Text, bet3Text;
	TextView okButton;
	ImageView team1Image, team2Image;
	private DisplayImageOptions imageOptions;
	/**
	 * Static, so every instance shares it; onCreateView resets it to false.
	 */
	public static boolean betSubmitted = false;
	/**
	 * Only type 0 enables the draw choice: DrawChoiceClickListener and highlightChoice both check
	 * for it.
	 */
	int betType;
	/**
	 * 0 means draw, 1 the first team and 2 the second, matching the switch in initViews.
	 */
	int teamChoice;
	private int defaultCoins = 30;
	GameEvent event;
	public TimerTask timerTask;

	/**
	 * These bundle keys must match the ones read in onCreateView, and the event must be
	 * Serializable to be stored this way.
	 */
	public static GameBetDetailFragment2 newInstance(GameEvent event,
			int betType, int teamChoice) {
		GameBetDetailFragment2 fragment = new GameBetDetailFragment2();
		Bundle bundle = new Bundle();
		bundle.putSerializable("modelkey", event);
		bundle.putInt("keytypeteam", teamChoice);
		bundle.putInt("keytypebet", betType);
		fragment.setArguments(bundle);
		return fragment;
	}

	private void setupActionBar() {
		android.support.v7.app.ActionBar actionBar = getActionBarCompat();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		actionBar.setTitle(Html.fromHtml("<font color=#dc1d46>" +  getString(R.string.du_doan_1)
				+ "</font>"));
	}

	/**
	 * Builds the dialog from a layout showing the user's avatar and name, the league, the kick-off
	 * time, both teams and a message with the stake and chosen side; the odds row is hidden.
	 */
	final void showResultDialog(int coin, int team) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View rootview = inflater.inflate(R.layout.dialog_bet_result, null);
		ImageLoader.getInstance().displayImage(
				"http://images.example/users/"
						+ AppUtils.getUserId(getActivity()) + ".jpg",
				((ImageView) rootview
						.findViewById(R.id.imgDialogBetResultAvata)));
		((TextView) rootview.findViewById(R.id.tvDialogBetResultUserName)).setText(AppUtils.currentUserInfo.getUserName());
		((TextView) rootview.findViewById(R.id.tvDialogBetResultTitle)).setText(getString(R.string.su_kien));
		rootview.findViewById(R.id.layoutDialogBetResutOdd).setVisibility(View.GONE);
		String mUnit = " " + getString(R.string.ngoc);
		((TextView) rootview.findViewById(R.id.tvDialogBetResultTitle)).setBackgroundColor(getResources().getColor(R.color.circle_win));
		((TextView) rootview.findViewById(R.id.tvDialogBetResultLeague)).setText(event.getLeagueName());
		
		// A team of 1 or 2 gives that team's name with a leading space; any other value, such as
		// 0, gives the draw text.
		String mTeam = "";
		if (team == 1)
			mTeam = " " + event.getTeam1Name();
		else if (team == 2)
			mTeam = " " + event.getTeam2Name();
		else
			mTeam = getString(R.string.ty_so_hoa_1);
		((TextView) rootview.findViewById(R.id.tvDialogBetResultMessage)).setText(Html.fromHtml(getString(R.string.da_dat) + "<font color=#45b8f9><b> "
				+ +coin + mUnit + "</b></font> " + getString(R.string.cho_doi) + " <font color=#45b8f9><b>"
				+ mTeam + "</b></font>"));
		
		// If formatting the start time fails, the error is logged and the time field keeps what
		// the layout set.
		try {
			((TextView) rootview.findViewById(R.id.tvDialogBetResultTime))
					.setText(AppUtils.formatUnixTime(
							event.getStartTime(), "HH:mm   dd/MM/yyyy"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		((TextView) rootview.findViewById(R.id.tvDialogBetResultTeam1))
				.setText(event.getTeam1Name());
		((TextView) rootview.findViewById(R.id.tvDialogBetResultTeam2))
				.setText(event.getTeam2Name());

		String team1Url = "http://images.example/teams/" + 64 + "/"
				+ event.getTeam1Id() + ".png";
		String team2Url = "http://images.example/teams/" + 64 + "/"
				+ event.getTeam2Id() + ".png";
		ImageLoader.getInstance().displayImage(
				team1Url,
				((ImageView) rootview
						.findViewById(R.id.imgDialogBetResultTeam1)),
				imageOptions);
		ImageLoader.getInstance().displayImage(
				team2Url,
				((ImageView) rootview
						.findViewById(R.id.imgDialogBetResultTeam2)),
				imageOptions);

		dialogBuilder.setView(rootview);
		final Dialog dialog = dialogBuilder.create();
		((TextView) rootview.findViewById(R.id.tvDialogBetResultShare))
				.setOnClickListener(new BetResultClickListener(this, dialog,
						rootview));

		((TextView) rootview.findViewById(R.id.tvDialogBetResultOk))
				.setOnClickListener(new DismissDialogClickListener(this, dialog));
		dialog.show();
		// The cancel listener is attached after show. Cancelling closes the whole activity, while
		// the OK button only dismisses the dialog.
		dialog.setOnCancelListener(new ExitOnCancelListener(this));
	}

	/**
	 * The odd is fixed at 1.0, so the shown win equals the stake: a stake of 150 coins shows as
	 * 150, formatted by groupDigitsAlt.
	 */
	void showWinCoins(long coins) {
		double odd = 1.0;
		long coinWin = (long) (coins * odd);
		coinWinText.setText(AppUtils.groupDigitsAlt(coinWin));

	}

	private void initViews(View rootview) {
		coinWinText = (TextView) rootview
				.findViewById(R.id.tvGameBetDetailCoinWin);
		coinsText = (TextView) rootview.findViewById(R.id.tvGameBetDetailCoins);
		bet1Text = (TextView) rootview.findViewById(R.id.tvGameBetDetailBet1);
		bet2Text = (TextView) rootview.findViewById(R.id.tvGameBetDetailBet2);
		bet3Text = (TextView) rootview.findViewById(R.id.tvGameBetDetailBet3);
		okButton = (TextView) rootview.findViewById(R.id.tvGameBetDetailOk);
		timeOutText = (TextView) rootview
				.findViewById(R.id.tvGameBetDetailTimeOut);
		coinEdit = (EditText) rootview.findViewById(R.id.edGameBetDetail);
		coinSeekBar = (SeekBar) rootview
				.findViewById(R.id.seekBarGameBetDetail);
		team1NameText = (TextView) rootview
				.findViewById(R.id.tvGameBetDetailTeam1);
		team2NameText = (TextView) rootview
				.findViewById(R.id.tvGameBetDetailTeam2);
		team1Image = (ImageView) rootview
				.findViewById(R.id.imgameBetDetailTeam1);
		team2Image = (ImageView) rootview
				.findViewById(R.id.imgameBetDetailTeam2);
		titleText = (TextView) rootview
				.findViewById(R.id.tvGameBetDetailTitleBet);
		team1NameText.setText(event.getTeam1Name());
		team2NameText.setText(event.getTeam2Name());
		ImageLoader.getInstance().displayImage(
				"http://images.example/teams/" + 64 + "/"
						+ event.getTeam1Id() + ".png", team1Image,
				imageOptions);
		ImageLoader.getInstance().displayImage(
				"http://images.example/teams/" + 64 + "/"
						+ event.getTeam2Id() + ".png", team2Image,
				imageOptions);

		bet1Text.setText("1");
		bet2Text.setText("x");
		bet3Text.setText("2");

		// Highlights the incoming choice: 0 marks x, 1 marks "1" and 2 marks "2". Any other value
		// leaves all three as the layout set them.
		switch (teamChoice) {
		case 0:
			highlightChoice(bet2Text, bet1Text, bet3Text);
			break;
		case 1:
			highlightChoice(bet1Text, bet2Text, bet3Text);
			break;
		case 2:
			highlightChoice(bet3Text, bet2Text, bet1Text);
			break;

		default:
			break;
		}

		bet1Text.setOnClickListener(new FirstChoiceClickListener(this));
		bet2Text.setOnClickListener(new DrawChoiceClickListener(this));
		bet3Text.setOnClickListener(new SecondChoiceClickListener(this));

		// Tinting the thumb runs only above API 15; if it fails, the error is ignored and the
		// default thumb colour stays.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			try {
				coinSeekBar
						.getThumb()
						.setColorFilter(
								getResources()
										.getColor(R.color.red_score),
								PorterDuff.Mode.SRC_IN);
			} catch (Exception e) {
			}

		}

		coinsText.setText(AppUtils
				.groupDigitsAlt(AppUtils.currentUserInfo.getCoins()));
		// The seek bar moves one coin per step, up to the balance cast to int.
		coinSeekBar.setMax((int) AppUtils.currentUserInfo.getCoins());
		coinSeekBar.setOnSeekBarChangeListener(new CoinSeekBarChangeListener(
				this));

		coinSeekBar.setProgress(0);

		// The field's maximum length is the digit count of the balance: a balance of 12500 allows
		// at most five digits.
		String max = AppUtils.currentUserInfo.getCoins() + "";
		int maxLength = max.length();
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		coinEdit.setFilters(FilterArray);
		coinEdit.addTextChangedListener(new SeekBarSyncTextWatcher(this));
		okButton.setOnClickListener(new BetClickListener(this));
	}

	/**
	 * view1 gets the selected background and view3 the waiting one. view2 is reset only for bet
	 * type 0, so for other types its background is left as it was.
	 */
	void highlightChoice(TextView view1, TextView view2, TextView view3) {
		view1.setBackgroundResource(R.drawable.shape_circle_image_bet_win);
		if (betType == 0)
			view2.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);
		view3.setBackgroundResource(R.drawable.shape_circle_image_bet_wait);

	}

	private android.support.v7.app.ActionBar getActionBarCompat() {
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Refreshes the balance and the seek bar range, zeroes the stake in both the seek bar and the
	 * field, and installs a different seek bar listener plus another text watcher on the field.
	 */
	final void resetBetInput() {
		coinsText.setText(AppUtils
				.groupDigitsAlt(AppUtils.currentUserInfo.getCoins()));
		coinSeekBar.setMax((int) AppUtils.currentUserInfo.getCoins());

		coinSeekBar.setOnSeekBarChangeListener(new BetSeekBarListener2(this));

		coinSeekBar.setProgress(0);
		coinEdit.setText("0");
		coinEdit.setSelection(coinEdit.getText().length());
		String max = AppUtils.currentUserInfo.getCoins() + "";
		int maxLength = max.length();
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLength);
		coinEdit.setFilters(FilterArray);
		coinEdit.addTextChangedListener(new AmountTextWatcher(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		setupActionBar();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// setHasOptionsMenu makes onCreateOptionsMenu run, and that is where the action bar title
		// and colour are set.
		setHasOptionsMenu(true);
		ViewGroup root = (ViewGroup) inflater.inflate(
				R.layout.fragment_game_event_detail, null);
		event = (GameEvent) getArguments().getSerializable(
				"modelkey");
		betType = getArguments().getInt("keytypebet");
		teamChoice = getArguments().getInt("keytypeteam");
		betSubmitted = false;
		// Every team logo uses these options: a placeholder while loading, for an empty address
		// and on failure, with memory and disk caching.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
		// initViews reads event, betType and teamChoice, so it must come after the argument reads
		// above.
		initViews(root);
		timeOutText.setText("");
		return root;
	}
	

	@Override
	public void onDestroy() {
		// Cancelling here stops any further runs once the fragment is destroyed, and clearing the
		// field lets later checks see that no task is set.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;

		}
		super.onDestroy();
	}

}
