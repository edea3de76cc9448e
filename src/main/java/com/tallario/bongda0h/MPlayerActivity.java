/*
 * Plays one video item passed as the serializable extra "modelplayer", either as a direct stream
 * in CustomVideoView or as a YouTube video in a player fragment. Each urls entry holds a title and
 * an address joined by the "@rain143bk@" separator, and only the first entry is read. onCreate
 * sizes the video area for portrait, shows the loading state and calls loadContent, which picks
 * the player and starts LoadVideoDetailTask. orientationState (0 portrait, 1 landscape) and
 * fullscreen decide what the back button does.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.tallario.bongda0h.customviews.CustomVideoView;
import com.tallario.bongda0h.customviews.FullScreenMediaController;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

public class MPlayerActivity extends android.support.v7.app.AppCompatActivity {

	private Toolbar toolbar;
	CustomVideoView videoView;
	private FrameLayout youtubeFrame;
	private TextView titleText,relatedText,timeText;
	TextView resourceText;
	View blackOverlay;
	GridView relatedGrid;
	ArrayList<String> urls;
	ArrayList<ChannelItem> relatedVideos = new ArrayList<ChannelItem>();
	ChannelItem playerModel;
	YouTubePlayer youTubePlayer;
	ProgressBar loadingView;
	private ProgressBar loadingBar;
	int orientationState = 0;
	private int counter = 0;
	FullScreenMediaController mediaController;
	boolean fullscreen = false;
	
	/**
	 * Switches to the YouTube frame and adds a new player fragment initialized with the API key;
	 * YouTubeInitListener receives the video id to play.
	 */
	private void playYoutubeVideo(String idVideo){
		videoView.setVisibility(View.INVISIBLE);
		youtubeFrame.setVisibility(View.VISIBLE);
		YouTubePlayerSupportFragment youtubeFragment = YouTubePlayerSupportFragment.newInstance();
		android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.add(R.id.m_view_frame_view_youtube, youtubeFragment);
		fragmentTransaction.commit();
		youtubeFragment.initialize(
				getString(R.string.google_api_key),
				new YouTubeInitListener(this,idVideo));
		
	}
	
	final void loadContent(){
		// Precondition: urls has at least one entry, since this line is outside any try.
		titleText.setText(urls.get(0).split("@rain143bk@")[0]);
		timeText.setText(AppUtils.formatDateTime(playerModel.getDate(), playerModel.getTime()));
		if(!playerModel.isYoutube()){
			videoView.setVisibility(View.VISIBLE);
			youtubeFrame.setVisibility(View.INVISIBLE);
			// A missing separator or a bad address is only logged; focus and listeners are still
			// set afterwards.
			try {
				videoView.setVideoURI(Uri.parse(urls.get(0).split("@rain143bk@")[1]));		
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			videoView.requestFocus();
			videoView.setOnPreparedListener(new MPlayerPreparedListener(this));
			videoView.setOnCompletionListener(new MPlayerCompletionListener(this));
		}else{
			blackOverlay.setVisibility(View.VISIBLE);
			String idVideo = playerModel.getYoutubeId();
			
			// Until youTubePlayer is set, a fragment is created. After that, the existing player
			// is reused: it is paused and then loads the new id, so no second fragment is added.
			if(youTubePlayer == null){
				playYoutubeVideo(idVideo);
			}else{
				videoView.setVisibility(View.INVISIBLE);
				youtubeFrame.setVisibility(View.VISIBLE);
				if(youTubePlayer.isPlaying()){
					youTubePlayer.pause();
				}
				youTubePlayer.loadVideo(idVideo);
			}
		}
		
		// Runs for both kinds of video, after the player has been chosen.
		LoadVideoDetailTask loadVideoDetailTask = new LoadVideoDetailTask(this);
		loadVideoDetailTask.execute(new Void[0]);
	}
	
	/**
	 * Switches between a landscape full-size layout and the portrait video layout. Any exception
	 * is logged, and one thrown before the final assignment leaves orientationState unchanged.
	 */
	final void toggleOrientation(){
		try {
			if(orientationState == 0){
				toolbar.setVisibility(View.GONE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				 DisplayMetrics metrics = new DisplayMetrics();
			        getWindowManager().getDefaultDisplay().getMetrics(metrics);
			        // In landscape the view fills its parent, and the surface is fixed using the
			        // display's width and height in swapped order.
			        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			         videoView.setVideoSize(metrics.widthPixels, metrics.heightPixels);
			         videoView.getHolder().setFixedSize(metrics.heightPixels, metrics.widthPixels);
			         
			        videoView.setLayoutParams(params);
					orientationState = 1;
				}
				else{
					toolbar.setVisibility(View.VISIBLE);
			        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			        DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
					params.height = (int) getResources().getDimension(R.dimen.height_video_potrait);
					params.width = metrics.widthPixels;
					// A top margin equal to the toolbar height puts the portrait video below the
					// toolbar, which is visible again.
					params.setMargins(0, toolbar.getLayoutParams().height, 0, 0);
					videoView.setVideoSize(metrics.widthPixels, (int) getResources().getDimension(R.dimen.height_video_potrait));
					videoView.getHolder().setFixedSize(metrics.widthPixels,
							(int) getResources().getDimension(R.dimen.height_video_potrait));
					videoView.requestLayout();
					orientationState = 0;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * showLoading and hideLoading swap the detail texts and the related grid against loadingBar;
	 * loadingView is not touched by either.
	 */
	final void showLoading(){
		titleText.setVisibility(View.GONE);
		resourceText.setVisibility(View.GONE);
		relatedText.setVisibility(View.GONE);
		relatedGrid.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}
	
	final void hideLoading(){
		titleText.setVisibility(View.VISIBLE);
		resourceText.setVisibility(View.VISIBLE);
		relatedText.setVisibility(View.VISIBLE);
		relatedGrid.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}
	
	public void setFullscreen(boolean fs) {
		fullscreen = fs;
	}
	
	public boolean isFullscreen() {
		return fullscreen;
	}
	
	@Override
	public void onBackPressed() {
		// Cases: in portrait, back leaves normally. In landscape with a direct video, it rotates
		// back instead. In landscape with YouTube in fullscreen, it leaves fullscreen and resets
		// the state; not in fullscreen, it leaves. With no player yet, it does nothing.
		if(orientationState == 0){
			super.onBackPressed();
		}else{
			if(!playerModel.isYoutube()){
				toggleOrientation();
			}else{
				if(youTubePlayer != null){
					if(isFullscreen()){
						youTubePlayer.setFullscreen(false);
						orientationState = 0;
					}else{
						super.onBackPressed();
					}
				}
				
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mplayer);
		toolbar = (Toolbar) findViewById(R.id.tool_bar_video_player);
		setSupportActionBar(toolbar);
		Drawable icon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(icon);
		toolbar.setNavigationOnClickListener(new MPlayerBackClickListener(this));
		toolbar.setVisibility(View.GONE);
		blackOverlay = findViewById(R.id.vAcPlayerBlack);
		blackOverlay.setVisibility(View.GONE);
		videoView = (CustomVideoView) findViewById(R.id.m_view);
		youtubeFrame = (FrameLayout) findViewById(R.id.m_view_frame_view_youtube);
		
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The existing params object is changed in place, so the portrait height and full width
		// take effect at the first layout without calling setLayoutParams.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		params.height = (int) getResources().getDimension(R.dimen.height_video_potrait);
		params.width = metrics.widthPixels;
		videoView.setVideoSize(metrics.widthPixels, (int) getResources().getDimension(R.dimen.height_video_potrait));
		videoView.getHolder().setFixedSize(metrics.widthPixels,
				(int) getResources().getDimension(R.dimen.height_video_potrait));
		titleText = (TextView) findViewById(R.id.tvAcPlayerVideoTitle);
		resourceText = (TextView) findViewById(R.id.tvAcPlayerVideoResource);
		relatedText = (TextView) findViewById(R.id.tvAcPlayerVideoLienquan);
		timeText = (TextView) findViewById(R.id.tvAcPlayerVideoTime);
		relatedGrid = (GridView) findViewById(R.id.lvAcYPlay);
		loadingView = (ProgressBar) findViewById(R.id.progressBarAcMPlayer);
		loadingBar = (ProgressBar) findViewById(R.id.progressBarAcMPlayer1);
		Intent intent = getIntent();
		playerModel = (ChannelItem) intent.getSerializableExtra("modelplayer");
		urls = playerModel.getUrls();
		if (playerModel.getUrls().size() > 0) {
			for (int i = 0; i < playerModel.getUrls().size(); i++) {
				try {
					Logger.debug("===> YT URI array: "
							+ Uri.parse(urls.get(0).split("@rain143bk@")[1]));

					Logger.debug("===> YT URI 1: " + Uri.parse(urls.get(0).split("@rain143bk@")[1]));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// The loading state is shown before loadContent starts the detail task.
		showLoading();
		loadContent();
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar(); 
	    // Gives the action bar a black background and shows the item title in white through an
	    // HTML font tag.
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		actionBar.setTitle(Html.fromHtml("<font color=#ffffff>" + playerModel.getTitle() + "</font>"));
		return super.onCreateOptionsMenu(menu);
	}
}
