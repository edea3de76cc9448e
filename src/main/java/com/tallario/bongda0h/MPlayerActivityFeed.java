package com.tallario.bongda0h;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.util.ArrayList;

public class MPlayerActivityFeed extends android.support.v7.app.AppCompatActivity {
	VideoView videoView;
	ProgressBar progressBar;
	ArrayList<String> urls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mplayer_feed);
		videoView = (VideoView) findViewById(R.id.m_view);
		progressBar = (ProgressBar) findViewById(R.id.progressBarAcMPlayer);
		Intent intent = getIntent();
		// Entries use the same title/address form split on "@rain143bk@". A missing extra or
		// separator is only logged, and the listeners are attached anyway.
		urls = intent.getStringArrayListExtra("KEY_URL_Y");
		try {
			videoView.setVideoPath(urls.get(0).split("@rain143bk@")[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		videoView.setOnPreparedListener(new MPlayerFeedPreparedListener(this));
		videoView.setOnCompletionListener(new MPlayerFeedCompletionListener(this));
	}
}
