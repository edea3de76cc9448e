/*
 * Plays a YouTube video full screen. onCreate removes the title bar and status bar, reads a list
 * of strings from the KEY_URL_Y extra, and initializes the player view with the API key from
 * resources, using this activity as the listener. On success, the player loads a video id taken
 * from the first list entry, unless the player was restored. On failure, a recoverable error shows
 * the library's error dialog and any other error shows a toast.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class ChanelYPlayerActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {
	private GridView gridView;
	ArrayList<String> videoUrls;

	private YouTubePlayerView playerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_yplayer);
		playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
		gridView = (GridView) findViewById(R.id.ac_chanel_yplayer_lv);

		videoUrls = getIntent().getStringArrayListExtra("KEY_URL_Y");

		playerView.initialize(getString(R.string.google_api_key), this);

	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) {
		if (result.isUserRecoverableError()) {
			// The dialog uses request code 1 and offers the user a way to resolve the error, such
			// as installing or updating the YouTube service.
			result.getErrorDialog(this, 1).show();
		} else {
			Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer youTubePlayer, boolean wasRestored) {
		// A restored player resumes its own video, so no load is issued. The list must be
		// non-empty, and an entry such as x@rain143bk@abc yields abc; an entry without the
		// separator throws ArrayIndexOutOfBoundsException.
		if (!wasRestored) {
			// the video id follows the separator in the first entry
			String videoCode = videoUrls.get(0).split("@rain143bk@")[1];
			youTubePlayer.loadVideo(videoCode);

		}

	}

}
