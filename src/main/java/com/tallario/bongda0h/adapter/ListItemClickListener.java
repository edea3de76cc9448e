/*
 * Click handler holding an AccountTopAdapter, an account and a position. On tap it casts the
 * adapter's context to TabMainActivity and calls showShareTopDialog. It passes the account's city
 * and the list that childrenByGroup maps under the city of the group at the stored position. Any
 * exception, including a failed cast or missing entry, is caught and the tap then has no effect.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.model.ClubProfile;

import java.util.ArrayList;

class ListItemClickListener implements View.OnClickListener
{
    final int position;
    final ClubProfile account;
    final AccountTopAdapter host;
    
    ListItemClickListener(final AccountTopAdapter adapter, final ClubProfile account, final int position) {
        super();
        host = adapter;
        this.account = account;
        this.position = position;
    }
    
    public void onClick(final View view) {
        try {
            ((TabMainActivity)host.context).showShareTopDialog(account.getCity(), (ArrayList)host.childrenByGroup.get(host.groups.get(position).getCity()));

        }
        catch (Exception ex) {
        }
    }
}
