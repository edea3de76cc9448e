/*
 * Login prompt callback for the gift code flow. Confirming switches the main tabs to "account0h"
 * and cancels the gift code dialog; declining changes nothing.
 */
package com.tallario.bongda0h;

import com.tallario.bongda0h.util.ChoiceListener;

class LoginRequiredCallback
    implements ChoiceListener
{

    final GiftCodeClickListener parent;

    LoginRequiredCallback(GiftCodeClickListener giftcodeclicklistener)
    {
        super();
        parent = giftcodeclicklistener;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onConfirm()
    {
        parent.activity.tabHost.setCurrentTabByTag("account0h");
        parent.dialog.cancel();
    }
}
