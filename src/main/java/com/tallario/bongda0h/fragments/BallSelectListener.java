/*
 * Toggles a tapped ball in the buy dialog's grid, using each Point's Y as its selected flag (1
 * selected, 0 not). A ball can be deselected at any time, but is selected only while fewer than
 * three are picked, and the grid adapter is then refreshed.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

final class BallSelectListener implements AdapterView.OnItemClickListener {
    final PrizeLotteryFragment host;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only this list's size is used, and it equals how many balls currently have Y == 1.
        List selectedNumbers = new ArrayList();
        int index;
        for(index=0; index<this.host.ballNumbers.size(); ++index) {
            if(this.host.ballNumbers.get(index).getY() == 1) {
                selectedNumbers.add(this.host.ballNumbers.get(position).getX());
            }
        }
        if(this.host.ballNumbers.get(position).getY() == 1) {
            this.host.ballNumbers.get(position).setY(0);
        }
        else if(selectedNumbers.size() < 3) {
            this.host.ballNumbers.get(position).setY(1);
        }

        this.host.ballAdapter.notifyDataSetChanged();
    }

    BallSelectListener(PrizeLotteryFragment fragment) {
        super();
        this.host = fragment;
    }
}
