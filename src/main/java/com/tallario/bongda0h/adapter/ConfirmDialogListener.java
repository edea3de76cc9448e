/*
 * Runs once the user confirms an answer. onConfirm builds a QuizAnswerTask from the event's end
 * time, the chosen key and the event total, with a QuizzAnswerCallback to handle the reply.
 * Cancelling sends nothing and leaves the question open.
 */
package com.tallario.bongda0h.adapter;

import com.tallario.bongda0h.services.QuizAnswerTask;
import com.tallario.bongda0h.util.ChoiceListener;

class ConfirmDialogListener implements ChoiceListener {
    final AnswerClickListener clickListener;

    ConfirmDialogListener(AnswerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        QuizAnswerTask task = new QuizAnswerTask(
                clickListener.adapter.context,
                clickListener.event.getEndTime(),
                clickListener.answer.getKey(),
                clickListener.event.getTotal(),
                new QuizzAnswerCallback(this)
        );
        task.execute();
    }

    @Override
    public void onCancel() {
        // No-op
    }
}
