/*
 * Once user info has loaded, opens the account screen for the user id of the owning
 * ItemClickListener's item, using that listener's adapter context.
 */
package com.tallario.bongda0h.util;

import com.tallario.bongda0h.services.OnUserInfoListener;

class PostRefreshListener implements OnUserInfoListener {
    final ItemClickListener owner;

    PostRefreshListener(ItemClickListener itemClickListener) {
        this.owner = itemClickListener;
    }

    @Override
    public void onLoaded() {
        new DialogHelper(this.owner.adapter.context).openAccountScreen(this.owner.item.getUserId());
    }
}
