/*
 * Handles a pick in the first statistics spinner. It rebuilds the second spinner with the
 * bracketed values for that name, then selects a statistic id from the name and the first value.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tallario.bongda0h.util.Logger;

class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {

    final PlayerStatisticFragment fragment;

    FirstSpinnerListener(PlayerStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_spinner_item,
                fragment.getBracketValues((String) parent.getItemAtPosition(position)));
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fragment.spinner2.setAdapter(dataAdapter2);
        // The new adapter has just been set, so item 0 is its first value; for a pick of "A" with
        // names "A(x)" and "A(y)", the id of "A(x)" is stored.
        fragment.selectedStId = fragment.findStatId(parent.getItemAtPosition(position).toString(), fragment.spinner2.getItemAtPosition(0).toString());
        Logger.debugLong("id", fragment.selectedStId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
