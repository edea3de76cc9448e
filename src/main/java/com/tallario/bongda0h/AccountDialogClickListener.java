/*
 * Handles clicks in the account dialog activity by starting a fresh HeadToHeadTask on each click.
 * A new instance is needed per click because an AsyncTask can run only once.
 */
package com.tallario.bongda0h;

import android.view.View;

class AccountDialogClickListener
    implements android.view.View.OnClickListener
{

    final AccountDialogAc activity;

    AccountDialogClickListener(AccountDialogAc accountdialogac)
    {
        super();
        activity = accountdialogac;
    }

    @Override
    public void onClick(View view)
    {
        (new HeadToHeadTask(activity)).execute(new Void[0]);
    }
}
