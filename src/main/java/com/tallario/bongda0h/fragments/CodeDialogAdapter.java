/*
 * Adapts the purchasable lottery codes fetched by LotteryBuyInfoTask into rows of the buy dialog,
 * each showing the code with a label and its coin price. A tap on a row's name goes through
 * CodeItemClickListener, which reads the task and dialog held here to buy the code and close the
 * dialog.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tallario.bongda0h.R;

import java.util.List;

class CodeDialogAdapter extends ArrayAdapter<LotteryCode> {
    final LotteryBuyInfoTask task;
    Dialog dialog;

    public CodeDialogAdapter(LotteryBuyInfoTask buyInfoTask, Context context, int textViewResourceId, List<LotteryCode> objects, Dialog dialogA) {
        super(context, textViewResourceId, objects);
        this.task = buyInfoTask;
        this.dialog = dialogA;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so convertView is never reused.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_dialog_signup_vnp, parent, false);
        LotteryCode code = getItem(position);

        TextView nameTv = ((TextView) v.findViewById(R.id.tvDialogSignUp));

        TextView vipTv = ((TextView) v.findViewById(R.id.tvDialogSignUpDetail));

        nameTv.setText(code.getCode() + " " + task.fragment.getString(R.string.ma));
        vipTv.setText(code.getCoins() + " Xu");

        // Only the name TextView gets the click listener, so tapping the price text does not start
        // a purchase.
        nameTv.setOnClickListener(new CodeItemClickListener(this, code));

        return v;
    }
}
