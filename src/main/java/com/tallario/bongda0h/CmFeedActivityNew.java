/*
 * Shows one feed post's comments in a sliding-up panel. It has a combined like and comment
 * counter, a comment box whose send button reacts to typing, and a back button that collapses the
 * panel. As in CmFeedActivity, the post and its position live in static fields, and
 * LoadCommentsTask2 does the first load. A Timer runs RefreshTimerTask every 20 seconds between
 * onResume and onPause, and each resume also posts ExpandPanelRunnable to run 200 ms later.
 */
package com.tallario.bongda0h;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.adapter.CommentAdapter2;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.model.FeedItem2;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CmFeedActivityNew extends Activity {
	
	ListView commentListView;
	public CommentAdapter2 commentAdapter;
	ArrayList<Comment> comments;
	public static FeedItem2 feed;
	public static int feedPosition;
	public static int page;
	public static long lastUpdate, lastLoad;
	public static long likeCount, commentCount;
	public static String posExtra = "intentpos";
	private LinearLayout headerView;
	LinearLayout loadMoreView, loadingView;
	EditText commentInput;
	Button sendButton;
	TextView likeCountView;
	View likeView;
	private Button backButton;
	SlidingUpPanelLayout slidingPanel;
	
	public Timer timer; // reloads comments every 20 seconds
    public TimerTask refreshTask;
	long firstTime = 0, lastTime = 0;
	
	/**
	 * Puts both totals on one line, read from the post. For example, 3 likes and 2 comments give 3
	 * thích, then spaces, then 2 bình luận.
	 */
	final void updateCounters(){
		likeCountView.setText(feed.getLikeCount() + " thích        " + feed.getCommentCount() + " bình luận");
	}
	
	@Override
	public void onBackPressed() {
		if(slidingPanel != null){
			slidingPanel.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cm_feed_new);
		
		backButton = (Button) findViewById(R.id.btAcCmFeedNewBack);
		sendButton = (Button) findViewById(R.id.btAcCmFeedNewSend);
		likeCountView = (TextView) findViewById(R.id.tvAcCmFeedNewLike);
		likeView = findViewById(R.id.vAcCmFeedNewLike);
		commentInput = (EditText) findViewById(R.id.edAcCmFeedNew);
		commentListView = (ListView) findViewById(R.id.lvAcCmFeedNew);
		
		headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_lv_cm, null);
		// The load-more row and the loading row live in the header. The load-more row starts
		// hidden.
		loadMoreView = (LinearLayout) headerView.findViewById(R.id.layoutLoadmoreCm);
		loadingView = (LinearLayout) headerView.findViewById(R.id.layoutProgressBarLoadmoreCm);
		loadMoreView.setOnClickListener(new ShowFeedClickListener(this));
		loadMoreView.setVisibility(View.GONE);
		commentListView.addHeaderView(headerView);
		
		feed = (FeedItem2) getIntent().getSerializableExtra("dataheader");
		feedPosition = getIntent().getIntExtra(posExtra, 0);
		// Page is read only for type 1 posts, under its own key. Other types keep the previous
		// static value.
		if(feed.getType() == 1)
			page = getIntent().getIntExtra("intenpager", 0);
		comments = new ArrayList<Comment>();
		comments.add(new Comment()); // add dummy
		commentAdapter = new CommentAdapter2(this, R.layout.item_lv_feed_cm, comments, System.currentTimeMillis());
		commentListView.setAdapter(commentAdapter);
		comments.remove(0); // remove dummy
		commentAdapter.notifyDataSetChanged();
		new LoadCommentsTask2(this).execute();
		
		commentInput.addTextChangedListener(new SendButtonWatcher(this));
		sendButton.setOnClickListener(new PostCommentClickListener(this));
		
		// Has to follow the feed assignment above, since it reads the post's counts.
		updateCounters();
		likeView.setOnClickListener(new LikeClickListener2(this));
		backButton.setOnClickListener(new CollapseClickListener(this));
		
		slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout_ac_cm_feed);
		slidingPanel.setPanelSlideListener(new PanelListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the task is cancelled here. The timer is cancelled in onPause, which runs before
		// onDestroy.
		if(refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
	}
	
	@Override
	protected void onPause() {
		if(refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
		if(timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A Handler created here on the main thread runs ExpandPanelRunnable 200 ms after each
		// resume.
		new Handler().postDelayed(new ExpandPanelRunnable(this), 200);
		// Same start rule as CmFeedActivity: no polling while comments is empty, then a first
		// reload at once and one every 20000 ms.
		if(refreshTask == null && commentAdapter != null && comments.size() > 0){
			timer = new Timer();
			refreshTask = new RefreshTimerTask(this);
			timer.schedule(refreshTask, 0, 20 * 1000);
		}
	}
	
}
