/*
 * Plays a live stream picked from a list. The "KEY_LIST_STREAM" extra is split on commas into
 * streamList, and a spinner labelled "Server 1", "Server 2" and so on chooses among the entries.
 * Selecting an item stops playback, shows the progress bar, sets the chosen URI on the VideoView,
 * and restarts a repeating StreamTimeoutTask on a new Timer with waitCount reset to 0. Prepared
 * and error events go to StreamPreparedListener and StreamErrorListener, the full-screen button
 * goes to StreamLandscapeListener, and onDestroy cancels the task and the timer.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.VideoView;

import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class StreamLiveActivity extends android.support.v7.app.AppCompatActivity implements
        AdapterView.OnItemSelectedListener {

    VideoView videoView;
    ProgressBar progressBar;
    Spinner serverSpinner;
    ArrayList<String> streamList;
    /**
     * A cancelled TimerTask or Timer cannot be scheduled again, so startRefreshTimer replaces both
     * with new objects each time.
     */
    StreamTimeoutTask refreshTask;
    Timer connectTimer;
    private String streamUrl, streamsParam;
    int serverIndex = 1;
    /**
     * Reset to 0 each time the timer restarts.
     */
    int waitCount = 0;

    /**
     * Cancels any earlier task and timer before scheduling, so at most one of these timers runs;
     * the new task first fires after 1000 ms and then every 1000 ms.
     */
    private void startRefreshTimer() {
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        waitCount = 0;
        refreshTask = new StreamTimeoutTask(this);
        connectTimer = new Timer();
        connectTimer.schedule(refreshTask, 1000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_live);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent intent = getIntent();
        streamsParam = intent.getStringExtra("KEY_LIST_STREAM");

        Logger.debugLong("list_stream", streamsParam);

        // "a,b" gives two servers; an empty extra still gives one empty entry, because
        // String.split keeps the leading element.
        String[] streams = streamsParam.split(",");

        // spinner for select stream
        serverSpinner = (Spinner) findViewById(R.id.spinner);
        serverSpinner.setOnItemSelectedListener(this);

        // buttons click listener
        findViewById(R.id.btFullScreen).setOnClickListener(new StreamLandscapeListener(this));

        // label for spinner
        List<String> list = new ArrayList<String>();
        streamList = new ArrayList<String>();
        // Labels are 1-based, e.g. index 0 is "Server 1", which matches serverIndex = position
        // + 1.
        for (int i = 0; i < streams.length; i++) {
            streamList.add(streams[i]);
            list.add("Server " + (i + 1));
        }
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        serverSpinner.setAdapter(dataAdapter);

        // Find the VideoView in the layout
        videoView = (VideoView) findViewById(R.id.myVideoView);
        streamUrl = "http://vtv.live.cdn.fptplay.net/vtvlive/smil:bongdatvsd_hls.smil/playlist.m3u8";
        // Create media controller
        try {
            // The controller is anchored to the video view so its controls appear over it; any
            // exception is logged and setup continues.
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            Uri video = Uri.parse(streamUrl);
            videoView.setMediaController(mediaController);

        } catch (Exception e) {
            Logger.error("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();
        // the prepared listener is notified when the video is ready for playback
        videoView.setOnPreparedListener(new StreamPreparedListener(this));

        videoView.setOnErrorListener(new StreamErrorListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer task and its timer so neither outlives the activity.
        if (refreshTask != null) {
            refreshTask.cancel();
        }
        if (connectTimer != null) {
            connectTimer.cancel();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // On selecting a spinner item
        if (refreshTask != null) {
            // Only the task is cancelled here; startRefreshTimer below also cancels the old timer.
            refreshTask.cancel();
        }
        serverIndex = position + 1;
        videoView.stopPlayback();
        progressBar.setVisibility(View.VISIBLE);
        // streamList and the spinner labels share indices, so position picks the matching URL; for
        // example position 0 gives serverIndex 1 and the first stream.
        videoView.setVideoURI(Uri.parse(streamList.get(position)));
        startRefreshTimer();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
