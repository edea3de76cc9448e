/*
 * Hosts a banner ad. The layout is inflated in onCreateView, the AdView is found and loaded in
 * onActivityCreated, and pause, resume and destroy are passed on to it.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tallario.bongda0h.R;

public class AdFragment extends Fragment {
    private AdView adView;

    public AdFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        adView = (AdView) getView().findViewById(R.id.adView);
        // The emulator and the two listed device ids are registered as test devices, so they are
        // served test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("6E8E99651C5033F2EE33EE1C3BE525B4")
                .addTestDevice("1D80899617E7D890B89EE88450508AA5")
                .build();
        adView.setAdListener(new AdListener(this));
        adView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_ad, container, false);
    }

    @Override
    public void onDestroy() {
        // adView stays null if the fragment is torn down before onActivityCreated ran, which is
        // why all three callbacks check it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
