/*
 * Click handler that opens FactoryActivity from the owning fragment and passes it a title under a
 * fixed extra key.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.FactoryActivity;
import com.tallario.bongda0h.R;

class FactoryClickListener implements android.view.View.OnClickListener {
    final BetFragment fragment;

    FactoryClickListener(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), FactoryActivity.class);

        // The title comes from the fragment's resources at click time, which needs the fragment
        // attached to its activity.
        intent.putExtra("keytitlefactoryac", fragment.getString(R.string.top_du_doan));
        fragment.startActivity(intent);
    }
}
