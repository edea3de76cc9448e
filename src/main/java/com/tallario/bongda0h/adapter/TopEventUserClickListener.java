/*
 * Opens the account screen for the record's getCountry() value through a new DialogHelper built on
 * the adapter's context; the record is captured when the row binds.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.util.DialogHelper;

class TopEventUserClickListener implements View.OnClickListener {
        final TopEventListAdapter adapter;
        final TeamRecord user;


        TopEventUserClickListener(TopEventListAdapter adapter, TeamRecord user) {
            this.adapter = adapter;
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            new DialogHelper(adapter.getContext()).openAccountScreen(user.getCountry());
        }
    }
