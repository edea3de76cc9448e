/*
 * Full-screen YouTube player with a list of clips. The clip strings arrive in the KEY_URL_Y extra
 * and fill a PickClipAdapter list. Once the player initializes, it loads the video id from the
 * first entry; list clicks go to YPlayerItemClickListener.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.tallario.bongda0h.adapter.PickClipAdapter;

import java.util.ArrayList;

public class YPlayerActivity extends YouTubeBaseActivity implements
		OnInitializedListener {
	
	private YouTubePlayerView playerView;
    ArrayList<String> urls;
    private ListView listView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Window features must be requested before setContentView, or the call throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.activity_yplayer);
         playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
         listView = (ListView) findViewById(R.id.lvAcYPlay);
         
         // The list must hold at least one entry, and the first must contain the @rain143bk@
         // marker, because playback splits on it.
         urls = getIntent().getStringArrayListExtra("KEY_URL_Y");
         PickClipAdapter mAdapter = new PickClipAdapter(this, R.layout.item_lv_pick_clip, urls);
         listView.setAdapter(mAdapter);
         listView.setOnItemClickListener(new YPlayerItemClickListener(this));
         // This activity receives the success or failure callback.
         playerView.initialize(getString(R.string.google_api_key), this);
 
    }

 
 
    @Override
    public void onInitializationFailure(Provider provider,
                           YouTubeInitializationResult result) {
         // Recoverable errors show the library's dialog with request code 1; others only show a
         // toast.
         if (result.isUserRecoverableError()) result.getErrorDialog(this, 1).show(); else Toast.makeText(this, "error", Toast.LENGTH_LONG).show();
    }

    @Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its previous video. Otherwise the second piece of urls.get(0) is
		// loaded; for example, "a@rain143bk@b" yields "b".
		if (!wasRestored)
			player.loadVideo(urls.get(0).split("@rain143bk@")[1]);
	}
 
}
