/*
 * Single-button message dialog that reports the click. onCreate loads the shared confirm layout,
 * shows only the OK view, hides the yes/no group, sets the message and attaches
 * OkCallbackDialogListener.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class OkCallbackDialog extends Dialog {
    private final String message;
    /**
     * Package-visible so OkCallbackDialogListener can call onResult on it.
     */
    final SimpleCallback callback;

    OkCallbackDialog(Context ctx, String message, SimpleCallback callback) {
        super(ctx);
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);

        // A ColorDrawable of 0 is fully transparent, so the window frame behind the layout does
        // not show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        findViewById(R.id.dialog_cf_id_txt_only_ok).setVisibility(View.VISIBLE);
        findViewById(R.id.dialog_cf_id_view_yes_no).setVisibility(View.GONE);

        TextView messageView = (TextView)findViewById(R.id.dialog_cf_id_txt_mss);
        messageView.setText(message);


        findViewById(R.id.dialog_cf_id_txt_only_ok).setOnClickListener(new OkCallbackDialogListener(this));
    }
}
