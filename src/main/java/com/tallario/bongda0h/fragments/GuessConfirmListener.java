/*
 * Handles the OK button of the score-guess dialog. A user with fewer than 50 coins gets the dialog
 * closed and a message instead. If either score box is empty, a toast appears and the dialog stays
 * open for correction. Otherwise the dialog closes, both scores are stored on the fragment and
 * PlaceBetTask starts.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

class GuessConfirmListener implements View.OnClickListener {
    final Dialog dialog;
    final BetFragment fragment;
    final EditText guessHomeInput, guessAwayInput;
    GuessConfirmListener(BetFragment f, Dialog d, EditText edit1, EditText edit2) {
        fragment = f;
        dialog = d;
        guessHomeInput = edit1; guessAwayInput = edit2;
    }
    @Override
    public void onClick(View view) {
        if (AppUtils.currentUserInfo.getCoins() < 50) {
            dialog.cancel();
            DialogUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.khong_du_tien_bet));
        } else if (guessHomeInput.getText().toString().isEmpty() || guessAwayInput.getText().toString().isEmpty()) {
            Toast.makeText(fragment.getActivity(), R.string.chon_ty_so, Toast.LENGTH_LONG).show();
        } else {
            dialog.cancel();
            // The scores must be stored before the task is created, since the task receives only
            // the fragment.
            fragment.guessScore1 = Integer.parseInt(guessHomeInput.getText().toString());
            fragment.guessScore2 = Integer.parseInt(guessAwayInput.getText().toString());
            PlaceBetTask ptask = new PlaceBetTask(fragment);
            ptask.execute();
        }
    }
}
