/*
 * Finishes the host activity when the bet result dialog is cancelled, for example with Back,
 * rather than dismissed.
 */
package com.tallario.bongda0h.fragments;

import android.content.DialogInterface;

class ResultCancelListener implements DialogInterface.OnCancelListener {
    final PlaceBetTask2 task;

    ResultCancelListener(PlaceBetTask2 placeBetTask2) {
        this.task = placeBetTask2;
    }

    public void onCancel(DialogInterface dialog) {
        this.task.fragment.getActivity().finish();
    }
}
