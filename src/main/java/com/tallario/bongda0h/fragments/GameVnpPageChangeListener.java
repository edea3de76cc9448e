package com.tallario.bongda0h.fragments;

import android.support.v4.view.do_;

class GameVnpPageChangeListener implements do_ {
    final GameVnpFragment fragment;

    GameVnpPageChangeListener(GameVnpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        switch (position) {
            case 0:
                fragment.firstTab.onTabSelected();
                fragment.secondTab.onTabUnselected();
                fragment.thirdTab.onTabUnselected();
                break;
            case 1:
                fragment.secondTab.onTabSelected();
                fragment.firstTab.onTabUnselected();
                fragment.thirdTab.onTabUnselected();
                break;
            case 2:
                fragment.secondTab.onTabUnselected();
                fragment.firstTab.onTabUnselected();
                fragment.thirdTab.onTabActivated();
                break;
        }
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int state) {

    }
}
