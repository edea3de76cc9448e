/*
 * Runnable that sets the activity's backPressedOnce flag back to false each time it runs.
 */
package com.tallario.bongda0h;

class ResetFlagRunnable
    implements Runnable
{

    final TabMainActivity activity;

    ResetFlagRunnable(TabMainActivity tabmainactivity)
    {
        super();
        activity = tabmainactivity;
    }

    @Override
    public void run()
    {
        activity.backPressedOnce = false;
    }
}
