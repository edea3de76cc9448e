/*
 * The UI-thread half of a connect timeout, posted by StreamTimeoutTask through runOnUiThread
 * because the toast and spinner must be used on that thread. It repeats StreamErrorListener's
 * switch to the next server; the posting task checks the server bound first.
 */
package com.tallario.bongda0h;

import android.widget.Toast;

class StreamTimeoutRunnable implements Runnable {
    final StreamTimeoutTask task;

    StreamTimeoutRunnable(StreamTimeoutTask pTask) {
        task = pTask;
    }

    @Override
    public void run() {
        if (task.activity.connectTimer != null) task.activity.connectTimer.cancel();
        // waitCount is reset so the count starts over for the next server.
        task.activity.waitCount = 0;
        Toast.makeText(
                task.activity,
                task.activity.getString(R.string.khong_ket_noi_server) + " " +
                        task.activity.serverIndex + ". " + task.activity.getString(R.string.ket_noi_server)
                        + " " + (task.activity.serverIndex + 1), Toast.LENGTH_LONG).show();
        task.activity.serverIndex++;
        task.activity.serverSpinner.setSelection(task.activity.serverSpinner.getSelectedItemPosition() + 1);
    }
}
