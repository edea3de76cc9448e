/*
 * Two-button confirm dialog with a title. onCreate loads the shared confirm layout, shows the
 * yes/no group instead of the single OK view, fills in the title and message, and wires its own
 * buttons. The right button runs callback.onConfirm and then closes the dialog. The left button
 * only closes it, so onCancel is never called from this dialog.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class TitledConfirmDialog extends Dialog {
    private final String title;
    private final String message;
    /**
     * Package-visible so TitledConfirmOkListener can reach onConfirm.
     */
    final ChoiceListener callback;

    TitledConfirmDialog(Context ctx, String title, String message, ChoiceListener callback) {
        super(ctx);
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);

        // Color 0 is transparent, so only the layout's own shape is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        findViewById(R.id.dialog_cf_id_txt_only_ok).setVisibility(View.GONE);
        findViewById(R.id.dialog_cf_id_view_yes_no).setVisibility(View.VISIBLE);

        TextView titleView = (TextView)findViewById(R.id.dialog_cf_id_txt_title);
        titleView.setText(title);

        TextView messageView = (TextView)findViewById(R.id.dialog_cf_id_txt_mss);
        messageView.setText(message);

        TextView tvRight = (TextView) findViewById(R.id.dialog_cf_id_txt_right);
        TextView tvLeft = (TextView) findViewById(R.id.dialog_cf_id_txt_left);
        tvRight.setOnClickListener(new TitledConfirmOkListener(this));
        tvLeft.setOnClickListener(new TitledConfirmCancelListener(this));
    }
}
