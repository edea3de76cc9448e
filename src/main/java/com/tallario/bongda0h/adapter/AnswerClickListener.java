/*
 * Click handler bound to each answer row of the quiz list. It first requires a user id and shows a
 * login prompt when there is none. Then, only for a question not yet answered, it asks for
 * confirmation and hands itself to ConfirmDialogListener, which reads its adapter, event and
 * answer fields to submit the choice.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.detail.KeyValue;
import com.tallario.bongda0h.model.detail.ScheduleEntry;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.DialogUtils;

class AnswerClickListener implements View.OnClickListener {
    final QuizzAdapter adapter;
    final ScheduleEntry event;
    final KeyValue answer;

    AnswerClickListener(QuizzAdapter adapter, ScheduleEntry event, KeyValue answer) {
        this.adapter = adapter;
        this.event = event;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.hasUserId(adapter.context)) {
            DialogHelper.showLoginRequired(adapter.context);
            return;
        }

        // An event already marked enabled has been answered, since QuizzAnswerCallback sets that
        // flag, so further taps on its answers do nothing.
        if (!event.isEnabled()) {
            DialogUtils.showTitledConfirmDialog(
                    adapter.context,
                    "Bạn chắc chắn chọn đáp án " + answer.getKey()
                            + " là phương án cuối cùng.",
                    "Câu hỏi " + event.getTotal() + " xu ",
                    new ConfirmDialogListener(this)
            );
        }
    }
}
