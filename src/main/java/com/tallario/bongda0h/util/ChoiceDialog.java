/*
 * Two-button confirm dialog whose buttons are wired by its creator, not by itself. onCreate loads
 * the shared confirm layout, shows the yes/no group, sets the message, and writes the right and
 * left buttons into slot 0 of the caller's one-element arrays. Those slots stay null until show()
 * first triggers onCreate.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class ChoiceDialog extends Dialog {
    private final String message;
    private final TextView[] tvRight;
    private final TextView[] tvLeft;

    ChoiceDialog(Context ctx, String message, TextView[] tv1, TextView[] tv2) {
        super(ctx);
        this.message = message;
        this.tvRight = tv1;
        this.tvLeft = tv2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        setCanceledOnTouchOutside(true);

        // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        findViewById(R.id.dialog_cf_id_txt_only_ok).setVisibility(View.GONE);
        findViewById(R.id.dialog_cf_id_view_yes_no).setVisibility(View.VISIBLE);

        TextView messageView = (TextView) findViewById(R.id.dialog_cf_id_txt_mss);
        messageView.setText(message);

        tvRight[0] = (TextView) findViewById(R.id.dialog_cf_id_txt_right);
        tvLeft[0] = (TextView) findViewById(R.id.dialog_cf_id_txt_left);

    }
}
