/*
 * Handles a tap on a related-video grid cell by resetting the player in the task's MPlayerActivity
 * and loading the tapped entry.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.model.ChannelItem;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final LoadVideoDetailTask task;

    ChannelItemClickListener(LoadVideoDetailTask loadVideoDetailTask) {
        this.task = loadVideoDetailTask;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The overlay and loading view are shown and playback is stopped before urls and
        // playerModel are replaced, so loadContent starts from a stopped player. Position i
        // indexes relatedVideos, the same list that LoadVideoDetailTask gives to the grid adapter.
        this.task.activity.blackOverlay.setVisibility(View.VISIBLE);
        this.task.activity.videoView.stopPlayback();
        this.task.activity.videoView.setMediaController(null);
        this.task.activity.loadingView.setVisibility(View.VISIBLE);
        this.task.activity.urls = this.task.activity.relatedVideos.get(i).getUrls();
        this.task.activity.playerModel = this.task.activity.relatedVideos.get(i);
        this.task.activity.loadContent();
    }
}
