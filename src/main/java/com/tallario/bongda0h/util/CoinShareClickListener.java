/*
 * Click handler for the coin-share dialog: it dismisses the dialog, starts a CoinShareTask that
 * reads this listener's seek bar and recipient id, and logs an analytics event.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import com.tallario.bongda0h.R;

class CoinShareClickListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final SeekBar seekBar;
    final String userId;
    final DialogHelper dialogHelper;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        (new CoinShareTask(this)).execute(new Void[0]);
        // DialogHelper.context must be an Activity here, or the cast throws ClassCastException.
        AnalyticsHelper.trackEvent((Activity) DialogHelper.context, DialogHelper.context.getString(R.string.category_social_comment), DialogHelper.context.getString(R.string.action_social_comment_send_xu), "", 0L);
    }

    CoinShareClickListener(DialogHelper dialogHelper, Dialog dialog, SeekBar seekBar, String userId) {
        this.dialogHelper = dialogHelper;
        this.dialog = dialog;
        this.seekBar = seekBar;
        this.userId = userId;
    }
}
