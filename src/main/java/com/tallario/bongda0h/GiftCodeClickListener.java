/*
 * Checks a gift code entry before sending it. Without a stored user id it offers a login prompt,
 * and with an empty field it shows a short toast. Otherwise it closes the dialog and starts a
 * GiftCodeTask with the typed text.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

class GiftCodeClickListener
    implements android.view.View.OnClickListener
{

    final EditText codeInput;
    final TabMainActivity activity;
    final Dialog dialog;

    GiftCodeClickListener(TabMainActivity tabmainactivity, Dialog dialog1, EditText edittext)
    {
        super();
        activity = tabmainactivity;
        dialog = dialog1;
        codeInput = edittext;
    }

    @Override
    public void onClick(View view)
    {
        if (!AppUtils.hasUserId(activity.getApplicationContext()))
        {
            // LoginRequiredCallback reads this listener's activity and dialog fields, which is why
            // they are package-visible.
            DialogUtils.showCallbackDialog(activity, activity.getString(R.string.dang_nhap_gifcode), new LoginRequiredCallback(this));
            return;
        }
        if (codeInput.getText().toString().isEmpty())
        {
            Toast.makeText(activity, activity.getString(R.string.nhap_ma_code), Toast.LENGTH_SHORT).show();
            return;
        } else
        {
            dialog.dismiss();
            (new GiftCodeTask(activity, codeInput.getText().toString())).execute(new Void[0]);
            return;
        }
    }
}
