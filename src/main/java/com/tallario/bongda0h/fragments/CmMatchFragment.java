/*
 * Shows comments for a match, with a send box, a load-more header and follow and comment counters.
 * onCreateView finds the views, wires the listener classes and starts LoadCommentsTask; these all
 * receive this fragment and share its fields. While resumed with comments present, a
 * java.util.Timer runs a task every 20 seconds. onPause, onDestroy and stopRefresh stop that
 * timer. sendResultBack returns the two counts to MatchActivity as the activity result.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.CommentAdapter2;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CmMatchFragment extends Fragment {

	public static boolean autoRefresh = false;
	TextView loadMoreText, loadingText;
	ProgressBar loadMoreProgress;
	boolean commentsLoaded;
	private Timer refreshTimer;
	private TimerTask refreshTask;
	ListView commentsListView;
	Button sendButton, loginButton;
	EditText commentInput;
	CommentAdapter2 commentAdapter;
	ArrayList<Comment> comments;
	RelativeLayout contentLayout, headerView, emptyLayout;
	ProgressBar commentProgress;
	Button reloadButton;
	TextView followCountText, loadMoreIcon;
	private TextView commentCountText;
	View contentView, likeLayout;
	int followCount, commentCount;
	TextView noCommentText;

	long sinceId = 0, beforeId = 0;
	private boolean sendingComment = false;
	protected int requestCode = 12;

	public static CmMatchFragment newInstance() {
		return new CmMatchFragment();
	}

	/**
	 * Appending an empty string turns the ints into text. Passing a bare int to setText would be
	 * read as a string resource id.
	 */
	final void updateCounts() {
		followCountText.setText(followCount + "");
		commentCountText.setText(commentCount + "");
	}

	final void hideLoadMore() {
		loadMoreText.setVisibility(View.GONE);
		loadMoreIcon.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		loadMoreProgress.setVisibility(View.GONE);
	}

	public void stopRefresh() {
		Logger.debugLong("match/cm", "pause");
		// A cancelled Timer cannot take new tasks, so both fields are nulled. The null check in
		// startRefresh and onResume then lets them build fresh ones.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		AppUtils.hideKeyboardDelayed(getActivity(), commentInput);
	}

	public void startRefresh() {
		// Allows one timer at a time, and only once an adapter is assigned and at least one
		// comment is held. A delay of 0 and a period of 20000 ms give a first run at once and then
		// one every 20 s, on the Timer's own background thread.
		if (refreshTask == null && commentAdapter != null
				&& comments.size() > 0) {
			refreshTimer = new Timer();
			refreshTask = new ReloadTimerTask(this);
			refreshTimer
					.schedule(refreshTask, 0, 20000L);
		}
	}

	public void sendResultBack() {
		Logger.debugLong("sendataback", "...");
		try {
			Intent it = new Intent();
			Bundle b = new Bundle();
			// Only the follow and comment counts are set on this item, which is sent under
			// "databack" with result code 1.
			FeedItem2 itemResult = new FeedItem2();

			itemResult.setFollowCount(followCount);
			itemResult.setCommentCount(commentCount);

			b.putSerializable("databack", itemResult);
			it.putExtras(b);
			((MatchActivity) getActivity()).setResult(
					1, it);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Compares against the instance field, which is 12. A match fetches more comments.
		if (requestCode == this.requestCode) {
			new LoadMoreCommentsTask(this).execute();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup contentView = (ViewGroup) inflater.inflate(
				R.layout.fragment_cm_match, null);
		// The list is created before the listeners and the load task, so they never see it as
		// null.
		comments = new ArrayList<Comment>();

		reloadButton = (Button) contentView
				.findViewById(R.id.btActivityCmReload);
		commentsListView = (ListView) contentView
				.findViewById(R.id.commentsListView);
		contentLayout = (RelativeLayout) contentView
				.findViewById(R.id.layoutCmMatch);
		emptyLayout = (RelativeLayout) contentView
				.findViewById(R.id.layoutFragmentCmMatch);
		emptyLayout.setVisibility(View.GONE);

		headerView = (RelativeLayout) getActivity().getLayoutInflater().inflate(
				R.layout.header_view_lv_cm_match, null);
		loadMoreText = (TextView) headerView
				.findViewById(R.id.tvHeaderViewLvCmMatchLoadMore);
		loadMoreIcon = (TextView) headerView
				.findViewById(R.id.tvHeaderViewLvCmMatchLoadMoreIcon);
		loadingText = (TextView) headerView
				.findViewById(R.id.tvHeaderViewLvCmMatchLoadMoreLoading);
		loadMoreProgress = (ProgressBar) headerView
				.findViewById(R.id.progressBarHeaderViewLvCmMatchLoadMore);
		headerView.setOnClickListener(new LoadMoreClickListener2(this));
		// The header goes in before any adapter is set. On platform versions before API 19,
		// addHeaderView must precede setAdapter.
		commentsListView.addHeaderView(headerView);
		hideLoadMore();

		sendButton = (Button) contentView.findViewById(R.id.btCmSendMatch);
		loginButton = (Button) contentView.findViewById(R.id.btCmLoginMatch);
		// Below API level 14 the send button gets a separate background selector.
		if (Build.VERSION.SDK_INT < 14)
			sendButton.setBackgroundResource(R.drawable.selector_bt_v10);
		commentInput = (EditText) contentView
				.findViewById(R.id.writeCommentMatch);
		commentProgress = (ProgressBar) contentView
				.findViewById(R.id.progressActivityCm);
		commentInput.addTextChangedListener(new ChatInputWatcher(this));
		sendButton.setOnClickListener(new SendCommentClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener2(this));
		reloadButton.setOnClickListener(new RefreshCommentsClickListener(this));

		// The field receives the inner view with id vFragmentCmMatch, while the local variable of
		// the same name is the whole inflated root that is returned.
		this.contentView = contentView.findViewById(R.id.vFragmentCmMatch);
		likeLayout = contentView.findViewById(R.id.vLayoutFragmentCmMatchLike);
		followCountText = (TextView) contentView
				.findViewById(R.id.tvFragmentCmMatchFolowCount);
		commentCountText = (TextView) contentView
				.findViewById(R.id.tvFragmentCmMatchCommentCount);
		noCommentText = (TextView) contentView
				.findViewById(R.id.tvFragmentCmMatchNoComment);
		likeLayout.setOnClickListener(new LikeClickListener(this));
		new LoadCommentsTask(this).execute();

		return contentView;
	}

	@Override
	public void onDestroy() {
		Logger.debugLong("match/cm", "destroy");
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Same teardown as stopRefresh, but without hiding the keyboard.
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so a login completed elsewhere swaps the login button for the
		// input box and send button.
		if (AppUtils.hasUserId(getActivity())) {
			commentInput.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
		} else {
			commentInput.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		}

		if (refreshTask == null && commentAdapter != null
				&& comments.size() > 0) {
			refreshTimer = new Timer();
			// onResume schedules RefreshTimerTask, whereas startRefresh schedules ReloadTimerTask,
			// under the same guard and the same 20 s period.
			refreshTask = new RefreshTimerTask(this);
			refreshTimer
					.schedule(refreshTask, 0, 20000L);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
