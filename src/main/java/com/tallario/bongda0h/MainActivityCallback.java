/*
 * Implements b by answering true to a for every argument combination. The activity field is never
 * read.
 */
package com.tallario.bongda0h;

import com.d.a.b;

class MainActivityCallback implements b
{
    final TabMainActivity activity;

    MainActivityCallback(TabMainActivity tabmainactivity)
    {
        super();
        activity = tabmainactivity;
    }

    @Override
    public boolean a(boolean flag, boolean flag1, String s)
    {
        return true;
    }
}
