/*
 * Handles a tap in the expiry list. It copies the item's time into selectedTimeout and shows its
 * label on option 2.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class TimeOptionClickListener implements AdapterView.OnItemClickListener {
    final HthBetDetailFragment fragment;
    final Dialog dialog;

    TimeOptionClickListener(HthBetDetailFragment f,Dialog dialog) {
        this.fragment = f;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, View view,
                            int position, long id) {
        ExpiryTimeItem item = ((ExpiryTimeAdapter) adapter
                .getAdapter()).getItem(position);
        fragment.selectedTimeout = item.getTime();
        fragment.timeOption2Text.setText(item.getLabel());
        // Cancelling triggers TimeCancelListener. Because selectedTimeout now differs from
        // kick-off, option 2 stays selected.
        dialog.cancel();
    }
}
