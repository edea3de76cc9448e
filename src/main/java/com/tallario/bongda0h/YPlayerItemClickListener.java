/*
 * Item click listener for YPlayerActivity whose handler takes no action for any item. The activity
 * reference is stored but not read.
 */
package com.tallario.bongda0h;

import android.view.View;
import android.widget.AdapterView;

class YPlayerItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final YPlayerActivity activity;

    YPlayerItemClickListener(YPlayerActivity yplayeractivity)
    {
        super();
        activity = yplayeractivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
    }
}
