/*
 * On a playback error, moves StreamLiveActivity to the next stream server while any remain. It
 * cancels the connect timer, resets the wait count and names both servers in a toast.
 */
package com.tallario.bongda0h;

import android.media.MediaPlayer;
import android.widget.Toast;

class StreamErrorListener implements MediaPlayer.OnErrorListener {
    final StreamLiveActivity activity;

    StreamErrorListener(StreamLiveActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Switch to the next server when playback fails
        if (activity.serverIndex < activity.streamList.size()) {
            if (activity.connectTimer != null) activity.connectTimer.cancel();
            activity.waitCount = 0;
            Toast.makeText(
                    activity,
                    activity.getString(R.string.khong_ket_noi_server) + " " + activity.serverIndex + ". "
                            + activity.getString(R.string.ket_noi_server) + " "
                            + (activity.serverIndex + 1), Toast.LENGTH_LONG).show();
            // With serverIndex 2, the toast names servers 2 and 3, then the index becomes 3 and
            // the spinner moves down one entry.
            activity.serverIndex++;
            activity.serverSpinner.setSelection(activity.serverSpinner.getSelectedItemPosition() + 1);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
