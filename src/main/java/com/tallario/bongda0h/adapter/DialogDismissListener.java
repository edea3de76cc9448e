/*
 * Callback for the OK dialog shown with an answer result; closing that dialog triggers no further
 * action.
 */
package com.tallario.bongda0h.adapter;

import com.tallario.bongda0h.util.SimpleCallback;

class DialogDismissListener implements SimpleCallback {
    final QuizzAnswerCallback answerCallback;

    DialogDismissListener(QuizzAnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    public void onResult() {
        // No-op
    }
}
