/*
 * Two-button choice dialog on the shared confirm layout, with fixed button labels and a message
 * from the caller. onCreate shows the yes/no group, relabels both buttons, and wires the left
 * button to callback.onConfirm and the right one to callback.onCancel. Both listeners close the
 * dialog before calling back.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class YesNoDialog extends Dialog {

    private final String message;
    /**
     * Package-visible so the two click listeners can call it after cancelling.
     */
    final ChoiceListener callback;

    YesNoDialog(Context ctx, String mss, ChoiceListener callback) {
        super(ctx);
        this.message = mss;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        findViewById(R.id.dialog_cf_id_txt_only_ok).setVisibility(View.GONE);
        findViewById(R.id.dialog_cf_id_view_yes_no).setVisibility(View.VISIBLE);

        TextView yesView = (TextView) findViewById(R.id.dialog_cf_id_txt_left);
        TextView noView = (TextView) findViewById(R.id.dialog_cf_id_txt_right);

        // These fixed labels replace whatever text the layout gives the left and right buttons.
        yesView.setText("Nạp bóng");
        noView.setText("Săn thưởng");


        TextView messageView = (TextView)findViewById(R.id.dialog_cf_id_txt_mss);
        messageView.setText(message);

        TextView tvRight = (TextView) findViewById(R.id.dialog_cf_id_txt_right);
        TextView tvLeft = (TextView) findViewById(R.id.dialog_cf_id_txt_left);
        tvLeft.setOnClickListener(new YesNoLeftClickListener(this));
        tvRight.setOnClickListener(new YesNoRightClickListener(this));

    }
}
