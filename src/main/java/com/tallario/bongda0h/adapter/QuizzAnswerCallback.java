package com.tallario.bongda0h.adapter;

import android.widget.Toast;

import com.tallario.bongda0h.model.detail.OptionItem;
import com.tallario.bongda0h.services.OnAnswerListener;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

/**
 * Handles the reply to a submitted answer. For a non-null result it builds a message, shows it in
 * an OK dialog, marks the event answered with the chosen key and refreshes the adapter. A null
 * result only shows an error toast and leaves the question open for another try.
 */
class QuizzAnswerCallback implements OnAnswerListener {
    final ConfirmDialogListener confirmListener;

    QuizzAnswerCallback(ConfirmDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onAnswer(OptionItem result) {
        if (result != null) {
            String str;

            // There are three message forms. An enabled result appends the amount gained and the
            // current coins. A zero amount or zero coins shows the text alone. Otherwise the
            // amount follows the text directly, then the coin count.
            if (result.isEnabled()) {
                str = result.getText() + " Bạn được cộng " + result.getAmount()
                        + " điểm .\nSố xu hiện tại là " + result.getCount() + " xu ";
            } else if (result.getAmount() == 0 || result.getCount() == 0) {
                str = result.getText();
            } else {
                str = result.getText() + result.getAmount()
                        + "\nSố xu hiện tại là " + result.getCount() + " xu ";
            }

            DialogUtils.showOkCallbackDialog(
                    confirmListener.clickListener.adapter.context,
                    str,
                    new DialogDismissListener(this)
            );

            // QuizzAdapter reads these three writes to colour the answer and flag. Setting enabled
            // to true also makes AnswerClickListener ignore later taps.
            confirmListener.clickListener.event.setEnabled(true);
            confirmListener.clickListener.event.setVisible(result.isEnabled());
            confirmListener.clickListener.event
                    .setUrl(confirmListener.clickListener.answer.getKey());

            confirmListener.clickListener.adapter.notifyDataSetChanged();
            Logger.debug("====" + result.getText());
        } else {
            Toast.makeText(
                    confirmListener.clickListener.adapter.context,
                    "Lỗi xác nhận câu hỏi",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
