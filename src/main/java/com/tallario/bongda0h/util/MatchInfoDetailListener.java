/*
 * Detail-button handler for the match info dialog. It opens MatchActivity with the match timestamp
 * under the "matchid" extra, using the task's context and match, and starts that activity before
 * cancelling the dialog.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;

class MatchInfoDetailListener implements View.OnClickListener {
    private final MatchInfoTask owner;
    private final Dialog dialog;

    MatchInfoDetailListener(MatchInfoTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent mainInt = new Intent(owner.context, MatchActivity.class);
        mainInt.putExtra("matchid", owner.match.getTimestamp());
        owner.context.startActivity(mainInt);
        dialog.cancel();
    }
}
