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
                fragment.firstTab.loadEvents();
                fragment.secondTab.onRefreshTick();
                fragment.thirdTab.onHidden();
                break;
            case 1:
                fragment.secondTab.loadData();
                fragment.firstTab.refresh();
                fragment.thirdTab.onHidden();
                break;
            case 2:
                fragment.secondTab.onRefreshTick();
                fragment.firstTab.refresh();
                fragment.thirdTab.refreshIfLoaded();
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
