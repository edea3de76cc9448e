/*
 * Shows one feed post as a header above its comment list, with a comment box and send button
 * below. The post arrives as a serialized intent extra. It is kept in public static fields,
 * together with its list position and page, so the listener, load and timer classes built with
 * this activity can reach them. LoadCommentsTask does the first comment load. After that a Timer
 * runs ReloadTimerTask every 20 seconds while the screen is in the foreground; it is started in
 * onResume and torn down in onPause and onDestroy. bindHeader and updateFeedCounts rebuild the
 * header's like text from the post.
 */
package com.tallario.bongda0h;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tallario.bongda0h.adapter.CommentAdapter2;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.util.FeedViewHolder;
import com.tallario.bongda0h.util.MatchAdapterHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CmFeedActivity extends android.support.v7.app.AppCompatActivity{

	/**
	 * Static, so every instance shares these fields, and opening the screen again overwrites the
	 * previous post, position and page.
	 */
	public static FeedItem2 feed;
	public static int pos;
	public static int page;
	public static long lastUpdate;
	public static long lastLoad;
	public static String posExtra = "intentpos";
	public static String pageExtra = "intentpage";
	public static long likeCount, commentCount;
			
	public CommentAdapter2 commentAdapter;
	public Timer timer;
	public TimerTask refreshTask;
	
	ListView commentListView;
	private RelativeLayout headerLayout;
	EditText commentInput;
	Button sendButton;
	TextView likeCountView, commentCountText, noCommentsView ;
	private TextView likeView;
	TextView loadMoreLabel, loadMoreButton, loadingView;
	ProgressBar loadMoreProgress;
	ArrayList<Comment> comments;
	FeedViewHolder viewHolder;
	
	long firstTime = 0, lastTime = 0;
	
	/**
	 * Fills the header from the post. FeedAdapter.bindViews must populate viewHolder before
	 * bindItem uses it, and bindItem errors are only logged so the rest of the header still binds.
	 * It then hides controls not used here and sets the like line by post type. Type 1 gets the
	 * like text and a like listener. Type 4 reuses the fields for a view count and hides the like
	 * icon. Any other type hides both counters.
	 */
	private void bindHeader(RelativeLayout view){
		viewHolder = new FeedViewHolder();
		FeedAdapter.bindViews(viewHolder, view);
		com.nostra13.universalimageloader.core.DisplayImageOptions d = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_load_video_img)
				.showImageForEmptyUri(R.drawable.icon_load_video_img)
				.showImageOnFail(R.drawable.icon_load_video_img)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		MatchAdapterHelper matchHelper = new MatchAdapterHelper(d, null, CmFeedActivity.this, 0, null);
		try {
			matchHelper.bindItem(viewHolder, feed, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		view.findViewById(R.id.vItemLvFeedBackGround).setBackgroundResource(R.color.white);
		viewHolder.commentButton.setVisibility(View.GONE);
		viewHolder.shareButton.setVisibility(View.GONE);
		viewHolder.footerView.setVisibility(View.GONE);
		viewHolder.menuView.setVisibility(View.INVISIBLE);
		view.findViewById(R.id.vItemLvFeedLine).setVisibility(View.GONE);
		likeCountView = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmCountLike);
		commentCountText = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmCount);
		likeView = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmLike);
		commentCountText.setText(feed.getCommentCount() + "");
		if(feed.getType() == 1){
			if(feed.isLiked())
			{
				// Example: a liked post with 5 likes reads ban_va, 4, nguoi, because the user's
				// own like is taken out of the count. With exactly one like, only ban is shown.
				if(feed.getLikeCount() > 1)
					likeCountView.setText(getString(R.string.ban_va) + " " + (feed.getLikeCount()-1) + " " + getString(R.string.nguoi));
				else
					likeCountView.setText(getString(R.string.ban));
			}
			else
				likeCountView.setText(feed.getLikeCount() + " " + getString(R.string.nguoi));
			//make like
			viewHolder.likeButton.setOnClickListener(new LikeClickListener(this));
		}else if(feed.getType() == 4){
			likeView.setText(getString(R.string.luot_xem));
			likeCountView.setText(feed.getLikeCount() + " ");
			
			viewHolder.likeIcon.setVisibility(View.GONE);
		}
		else{
			likeCountView.setVisibility(View.GONE);
			likeView.setVisibility(View.GONE);
		}
		
		loadMoreButton = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmLoadMore);
		loadMoreLabel = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmLoadMoreIcon);
		loadingView = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmLoadMoreLoading);
		loadMoreProgress = (ProgressBar) view.findViewById(R.id.progressBarHeaderViewLvFeedCmLoadMore);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		// Must come after the four load-more views are found above, since it uses all of them.
		hideProgress();
		noCommentsView = (TextView) view.findViewById(R.id.tvHeaderViewLvFeedCmNoComment);
		noCommentsView.setVisibility(View.GONE);
	}
	
	private void setupTitle(){
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setTitle(Html.fromHtml("<font color=#dc1d46>" + getString(R.string.binh_luan_1) + "</font>"));
	}
	
	/**
	 * Hides every load-more control at once. The header starts in this state.
	 */
	final void hideProgress(){
		loadMoreButton.setVisibility(View.GONE);
		loadMoreLabel.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		loadMoreProgress.setVisibility(View.GONE);
	}
	
	/**
	 * Refreshes the like icon and like text after the post's state changes, using the same wording
	 * rules as bindHeader. Posts of other types are left untouched.
	 */
	final void updateFeedCounts(){
		if(feed.getType() == 1){
			if(feed.isLiked())
				viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_like);
			else
				viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_unlike_1);
			if(feed.isLiked())
			{
				if(feed.getLikeCount() > 1)
					likeCountView.setText(getString(R.string.ban_va) + " " + (feed.getLikeCount()-1) + " " + getString(R.string.nguoi));
				else
					likeCountView.setText(getString(R.string.ban));
			}
			else
				likeCountView.setText(feed.getLikeCount() + " " + getString(R.string.nguoi));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cm_feed);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		Drawable backIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		// SRC_ATOP tints the back arrow's visible pixels with red_score and keeps its shape.
		backIcon.setColorFilter(getResources().getColor(R.color.red_score), PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(backIcon);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
		
		// The post extra must be present, because getType is called on it right away and again in
		// bindHeader.
		feed = (FeedItem2) getIntent().getSerializableExtra("dataheader");
		pos = getIntent().getIntExtra(posExtra, 0);
		// page is read only for type 1 posts. For other types the static keeps whatever value it
		// already had.
		if(feed.getType() == 1)
			page = getIntent().getIntExtra(pageExtra, 0);
		commentListView = (ListView) findViewById(R.id.lvActivityCmFeed);
		commentInput = (EditText) findViewById(R.id.edActivityCmFeed);
		sendButton = (Button) findViewById(R.id.btActivityCmFeedSend);
		
		headerLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.header_view_lv_feed_cm, null);
		// The header is added before setAdapter, which older ListView versions require.
		commentListView.addHeaderView(headerLayout);
		bindHeader(headerLayout);
		
		comments = new ArrayList<Comment>();
		comments.add(new Comment()); // add dummy
		commentAdapter = new CommentAdapter2(this, R.layout.item_lv_feed_cm, comments, System.currentTimeMillis());
		commentListView.setAdapter(commentAdapter);
		// comments ends up empty here, so the list starts with no comment rows.
		comments.remove(0); // remove dummy
		commentAdapter.notifyDataSetChanged();
		
		new LoadCommentsTask(this).execute();
		sendButton.setOnClickListener(new SendCommentClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setupTitle();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	protected void onPause() {
		// Polling stops while paused. Nulling the task and timer lets onResume schedule fresh ones.
		if(refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
		// A cancelled java.util.Timer cannot schedule again, so the timer object itself is dropped
		// as well.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
        super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Right after onCreate, comments is still empty, so polling starts only on a later resume
		// or if comments were added by then. The first reload runs at once (delay 0), then every
		// 20000 ms.
		if(refreshTask == null && commentAdapter != null && comments.size() > 0){
			timer = new Timer();
			refreshTask = new ReloadTimerTask(this);
			timer.schedule(refreshTask, 0, 20 * 1000);
		}
		super.onResume();
	}
}
