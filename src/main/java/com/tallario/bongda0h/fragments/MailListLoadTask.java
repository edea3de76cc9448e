package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MailAdapter;
import com.tallario.bongda0h.model.MailItem;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Loads unread inbox messages into fragment.mailList and binds them to mailListView.
 */
class MailListLoadTask extends AsyncTask<Void, Void, Void> {
    final AccountMailFragment fragment;

    ArrayList<MailItem> mails;

    MailListLoadTask(AccountMailFragment fm) {
        fragment = fm;
    }


    @Override
    protected void onPreExecute() {
        // selectedPosition 0 marks the first load. Only that load shows the progress bar, and it
        // then moves to 1.
        if (fragment.selectedPosition == 0) {
            fragment.selectedPosition = 1;
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        fragment.reloadButton.setVisibility(View.GONE);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            JSONObject json = new JSONObject();

            json.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
            Logger.debugLong("json_u", json.toString());
            String ret = ApiClient.postForm(AppUtils.userApiUrl + "user/inbox/unread", "user_msg", json.toString());
            Logger.debugLong("group_return", ret);

            mails = ApiClient.parseMails(ret);

            // Cleared only after parseMails returns, so a failed request or parse keeps the
            // previous mails.
            fragment.mailList.clear();
            fragment.mailList.addAll(mails);

            Logger.debugLong("mail_size", fragment.mailList.size() + "");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        fragment.progressBar.setVisibility(View.GONE);
        // With no mails, the list view's visibility and adapter are left as they were.
        if (fragment.mailList.size() > 0) {
            fragment.mailListView.setVisibility(View.VISIBLE);
            if (fragment.mailAdapter != null)
                fragment.mailAdapter.notifyDataSetChanged();
            else {
                fragment.mailAdapter = new MailAdapter(fragment.getActivity(), R.layout.item_lv_cm, fragment.mailList);
                fragment.mailListView.setAdapter(fragment.mailAdapter);
                fragment.mailListView.setOnItemClickListener(new MailItemClickListener(this));
            }
        }
        super.onPostExecute(result);

    }


}
