/*
 * Share button handler for the top-friends dialog. It cancels the dialog, passes the share header
 * view and the list to loadTabIcons with argument 1, and logs a user analytics event.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.tallario.bongda0h.util.AnalyticsHelper;

import java.util.ArrayList;

class ShareTopClickListener
    implements android.view.View.OnClickListener
{

    final ListView listView;
    final TabMainActivity activity;
    final View view;
    final Dialog dialog;

    ShareTopClickListener(TabMainActivity tabmainactivity, Dialog dialog1, View view1, ListView listview)
    {
        super();
        activity = tabmainactivity;
        dialog = dialog1;
        view = view1;
        listView = listview;
    }

    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        ArrayList arraylist = new ArrayList();
        // The header is looked up inside the view given at construction, not in the activity's own
        // layout.
        arraylist.add(view.findViewById(R.id.tvViewShareTop));
        arraylist.add(listView);
        activity.loadTabIcons(arraylist, 1);
        AnalyticsHelper.trackEvent(activity, activity.getString(R.string.category_user), activity.getString(R.string.action_user_info_share_top_friends), "", 0L);
    }
}
