/*
 * Opens the mail detail screen for a tapped mail row. It passes the sender id and sender name of
 * the entry at the clicked position as intent extras, read through the load task's fragment.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.MailDtActivity;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailListLoadTask task;

    MailItemClickListener(MailListLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(task.fragment.getActivity(), MailDtActivity.class);
        // The row position indexes fragment.mailList directly, so the list shown must be in the
        // same order as mailList.
        i.putExtra("contactuserid", task.fragment.mailList.get(position).getSenderId());
        i.putExtra("contactusername", task.fragment.mailList.get(position).getSenderName());
        task.fragment.startActivity(i);
    }

}
