/*
 * Yes/no dialog that shows a message. The right text is yes and the left is no, and each is wired
 * to a listener that holds this dialog. message and listener are fixed at construction.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class ConfirmDialog extends Dialog {

    final String message;
    /**
     * YesClickListener reads this field to call onConfirm.
     */
    final ChoiceListener listener;

    ConfirmDialog(Context context, String str, ChoiceListener choiceListener) {
        super(context);
        message = str;
        listener = choiceListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids below must exist in dialog_confirm, or findViewById returns null and the next
        // call throws.
        setContentView(R.layout.dialog_confirm);

        // An outside tap also cancels the dialog, like the no button, without calling onConfirm.
        setCanceledOnTouchOutside(true);
        // The window background is transparent, so only the dialog_confirm layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Ẩn view chỉ có 1 nút OK
        View viewOnlyOK = findViewById(R.id.dialog_cf_id_txt_only_ok);
        viewOnlyOK.setVisibility(View.GONE);
        // Hiển thị view có 2 nút YesNo
        View viewYesNo = findViewById(R.id.dialog_cf_id_view_yes_no);
        viewYesNo.setVisibility(View.VISIBLE);

        // Hiển thị nội dung tin nhắn
        TextView txtMss = findViewById(R.id.dialog_cf_id_txt_mss);
        txtMss.setText(message);

        // Xử lí sự kiện
        TextView yes = findViewById(R.id.dialog_cf_id_txt_right);
        TextView no = findViewById(R.id.dialog_cf_id_txt_left);
        yes.setOnClickListener(new YesClickListener(this));
        no.setOnClickListener(new NoClickListener(this));
    }
}
