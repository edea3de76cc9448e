/*
 * Single-button message dialog with no callback. onCreate uses the shared confirm layout, shows
 * only its OK view, sets the message, and wires that view to close the dialog; touching outside
 * also closes it.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class OkDialog extends Dialog {
    private final String message;

    OkDialog(Context ctx, String message) {
        super(ctx);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);

        // Color value 0 is fully transparent, leaving only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        findViewById(R.id.dialog_cf_id_txt_only_ok).setVisibility(View.VISIBLE);
        findViewById(R.id.dialog_cf_id_view_yes_no).setVisibility(View.GONE);

        TextView messageView = (TextView) findViewById(R.id.dialog_cf_id_txt_mss);
        messageView.setText(message);


        findViewById(R.id.dialog_cf_id_txt_only_ok).setOnClickListener(new OkDialogClickListener(this));
    }
}
