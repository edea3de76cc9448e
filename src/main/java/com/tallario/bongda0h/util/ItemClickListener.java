/*
 * Handles a tap on a feed item's avatar. Items with user type 2 open GroupUserAc with the whole
 * item serialized under keymodel. For other items, loaded user info opens the poster's account
 * screen; if only a stored user id exists, UserInfoTask runs with a PostRefreshListener wrapping
 * this listener. With neither, the tap does nothing.
 */
package com.tallario.bongda0h.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallario.bongda0h.GroupUserAc;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.services.UserInfoTask;

class ItemClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 item;

    ItemClickListener(MatchAdapterHelper adapter, FeedItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(item.getUserType() == 2){
            Intent intent = new Intent(adapter.context, GroupUserAc.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("keymodel", item);
            intent.putExtras(bundle);
            adapter.fragment.startActivity(intent);
        }else{
            if (AppUtils.currentUserInfo != null){
                DialogHelper instance = new DialogHelper(adapter.context);
                instance.openAccountScreen(item.getUserId());
            }else{
                if (AppUtils.hasUserId(adapter.context)) {
                    new UserInfoTask(new PostRefreshListener(this), adapter.context).execute();
                }
            }
        }
    }
}
