/*
 * Shows lottery results for one region and one day, chosen by the position argument given to
 * newInstance. onCreateView maps the position to a region code and title, sets the calendar to the
 * day before now (or before the override time) and calls initViews, which wires the buttons and
 * starts the first LotteryLoadTask. The calendar and selectedDate are shared state: the back and
 * next buttons step the calendar a day and the date picker sets it, and each change stores
 * selectedDate in seconds, updates the time button and starts another load.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.LotteryLoadTask;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;

public class LotteryDetailFragment extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	/**
	 * Bundle key under which newInstance stores the position that onCreateView reads back.
	 */
	private static String argKey = "ARGDETAILLVE";
	private ImageView headerImage;
	private PatchedExpandableListView listView;
	private ProgressBar progressBar;
	private Button timeButton;
	private Button backButton;
	private Button nextButton;
	private String regionTitle, lotteryRegion;
	/**
	 * Seconds since the epoch, derived each time as the calendar's milliseconds divided by 1000.
	 */
	private long selectedDate;
	private View shareLayout;
	private Calendar calendar;
	/**
	 * Starts at -1 to match the one-day step back in onCreateView. The buttons move it, but onDateSet
	 * does not.
	 */
	private int dayOffset = -1;

	/**
	 * onCreateView recognises only positions 41, 42 and 43; any other value leaves lotteryRegion
	 * and regionTitle null.
	 */
	public static LotteryDetailFragment newInstance(int position) {
		LotteryDetailFragment d = new LotteryDetailFragment();
		Bundle arguments = new Bundle();
		arguments.putInt(argKey, position);
		d.setArguments(arguments);
		return d;
	}

	private void updateTitle() {
		// Html.fromHtml wraps regionTitle in a white font tag so the action bar shows it in white.
		getActionBar().setTitle(
				Html.fromHtml("<font color=#ffffff>" + regionTitle + "</font>"));
	}

	private ActionBar getActionBar() {
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Must run after selectedDate is set, since it formats that value onto the time button and
	 * starts the first load with it.
	 */
	private void initViews(View v) {
		shareLayout = v.findViewById(R.id.layoutShareLotteryRusult);
		listView = (PatchedExpandableListView) v
				.findViewById(R.id.lvDetailLiveLottery);
		AppUtils.setupListView(listView, getActivity());
		progressBar = (ProgressBar) v.findViewById(R.id.progressBarDetailLiveLottery);
		backButton = (Button) v.findViewById(R.id.btFragmentLotteryBack);
		timeButton = (Button) v.findViewById(R.id.btFragmentLotteryTime);
		nextButton = (Button) v.findViewById(R.id.btFragmentLotteryNext);
		timeButton.setText(AppUtils.formatUnixTime(selectedDate, "dd/MM/yyyy"));
		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		timeButton.setOnClickListener(this);
		// The first load uses the constructor without the trailing 1 that every later reload
		// passes.
		new LotteryLoadTask(getActivity(), lotteryRegion, listView, headerImage,
				progressBar, selectedDate).execute();
	}

	public void captureAndShare(View v) {
		// Renders the view at its current size into an ARGB_8888 bitmap; createBitmap throws if
		// the view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		if (bitmap != null) {
			Logger.debugLong("share", "start_share");
			ArrayList<Bitmap> images = new ArrayList<Bitmap>();
			images.add(bitmap);
		}

	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int day) {
		// Calendar months are zero-based, hence month + 1; this text has no zero padding, unlike
		// the dd/MM/yyyy format used elsewhere, and showDatePickerDialog reads both since it
		// splits on slashes.
		timeButton.setText(day + "/" + (month + 1) + "/" + year);
		// set changes only the date fields, so the calendar keeps its time of day and later back
		// and next steps start from the picked date.
		calendar.set(year, month, day);
		selectedDate = calendar.getTimeInMillis() / 1000;
		new LotteryLoadTask(getActivity(), lotteryRegion, listView, headerImage,
				progressBar, selectedDate, 1).execute();
	}

	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btFragmentLotteryNext:
			// Both step buttons move the calendar and dayOffset by one day each way, then
			// recompute selectedDate, update the button text and reload.
			dayOffset++;
			calendar.add(Calendar.DATE, 1);
			selectedDate = calendar.getTimeInMillis() / 1000;
			timeButton.setText(AppUtils.formatUnixTime(selectedDate, "dd/MM/yyyy"));
			new LotteryLoadTask(getActivity(), lotteryRegion, listView, headerImage,
					progressBar, selectedDate, 1).execute();
			break;
		case R.id.btFragmentLotteryBack:
			dayOffset--;
			calendar.add(Calendar.DATE, -1);
			selectedDate = calendar.getTimeInMillis() / 1000;
			timeButton.setText(AppUtils.formatUnixTime(selectedDate, "dd/MM/yyyy"));
			new LotteryLoadTask(getActivity(), lotteryRegion, listView, headerImage,
					progressBar, selectedDate, 1).execute();
			break;
		case R.id.btFragmentLotteryTime:
			showDatePickerDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		updateTitle();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// Inflated with a null parent, so the layout's root layout parameters are not applied from
		// the container.
		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_detail_live, null);
		Bundle b = getArguments();
		int position = b.getInt(argKey);
		// Positions 41, 42 and 43 map to the MB, MT and MN region codes and their titles.
		if (position == 41) {
			lotteryRegion = "MB";
			regionTitle = getString(R.string.xo_so_mien_bac);
		}
		if (position == 42) {
			lotteryRegion = "MT";
			regionTitle = getString(R.string.xo_so_mien_trung);
		}
		if (position == 43) {
			lotteryRegion = "MN";
			regionTitle = getString(R.string.xo_so_mien_nam);
		}
		calendar = Calendar.getInstance();
		if (AppUtils.overrideTimeMillis > 0) {
			// The override is in seconds, hence the multiplication by 1000; a value of zero or
			// below keeps the current time.
			calendar.setTimeInMillis(AppUtils.overrideTimeMillis * 1000);
		}
		// Steps back one day, so the screen first shows the previous day; dayOffset starts at -1
		// to match.
		calendar.add(Calendar.DATE, -1);
		selectedDate = calendar.getTimeInMillis() / 1000;
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share_matchdetail:
			captureAndShare(shareLayout);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}



	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void showDatePickerDialog() {
		int year, month, day;

		// Day, month and year come back from the button text, split on slashes, with the month
		// turned zero-based; each part has its own fixed fallback when parsing fails.
		if (!timeButton.getText().toString().isEmpty()) {
			String date = timeButton.getText().toString();
			try {
				day = Integer.valueOf(date.split("/")[0]);
			} catch (Exception e) {
				e.printStackTrace();
				day = 2014;
			}

			try {
				month = Integer.valueOf(date.split("/")[1]) - 1;
			} catch (Exception e1) {
				e1.printStackTrace();
				month = 1;
			}

			try {
				year = Integer.valueOf(date.split("/")[2]);
				// Years below 1950 are clamped to the lower bound of the picker's year range set
				// below.
				if (year < 1950) {
					year = 1950;
				}
			} catch (Exception e) {
				e.printStackTrace();
				year = 1;
			}
		} else {
			// Empty button text uses the device's current date, not AppUtils.overrideTimeMillis.
			Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		}

		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
				LotteryDetailFragment.this, year, month, day, false);
		datePickerDialog.setVibrate(false);
		datePickerDialog.setYearRange(1950, 2028);
		datePickerDialog.setCloseOnSingleTapDay(false);
		datePickerDialog.show(getFragmentManager(), "datepicker");
	}
}
