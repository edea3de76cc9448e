/*
 * Shows the event leaderboard and, when a user id is stored, a header row with three actions plus
 * the user's own standing. onCreateView inflates the layout, and initViews wires the header and
 * starts EventTopLoadTask, which fills topAccounts and sets topAdapter on accountListView. Tapping
 * the prize entry opens a dialog whose list is filled by BonusLoadTask through the static
 * bonusList and prizeListView fields, so only one prize list can be bound at a time.
 * EventTopLoadTask reads back the boolean given to newInstance to decide whether the reward entry
 * is shown.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.TopEventListAdapter;
import com.tallario.bongda0h.model.Reward;
import com.tallario.bongda0h.model.TeamRecord;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class EventTopFragment extends Fragment {
    /**
     * Static so BonusLoadTask can append to it; initPrizeView replaces it with a new list on each
     * call.
     */
    static ArrayList<Reward> bonusList;
    /**
     * EventTopLoadTask sets this true when a load starts and false when the loaded list is empty.
     */
    public static boolean isLoaded = false;
    static ListView prizeListView;
    /**
     * Bundle key for the boolean stored by newInstance and read by EventTopLoadTask.
     */
    static String argPlayingKey = "arg_playing";
    public TopEventListAdapter topAdapter;
    ListView accountListView;
    View rootView;
    ArrayList<TeamRecord> topAccounts;
    ProgressBar progressBar;

    /**
     * Keeping the flag in the arguments bundle lets it survive fragment re-creation, which a
     * constructor field would not.
     */
    public static EventTopFragment newInstance(boolean isPlaying) {
        EventTopFragment fragment = new EventTopFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean(argPlayingKey, isPlaying);
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * The dialog is shown before initPrizeView runs, so its list is empty until BonusLoadTask
     * finishes.
     */
    private void showPrizeDialog(Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.activity_prize, null);
        dialogBuilder.setView(view);
        Dialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        initPrizeView(view);
    }

    /**
     * A linear scan that compares each record's getCountry() value, ignoring case, with the stored
     * user id. An empty list returns false.
     */
    boolean containsCurrentUser(ArrayList<TeamRecord> accountTops) {
        for (int i = 0; i < accountTops.size(); i++) {
            if (accountTops.get(i).getCountry().equalsIgnoreCase(AppUtils.getUserId(getContext()))) {
                return true;
            }
        }
        return false;
    }

    private void initViews(View rootView) {
        accountListView = (ListView) rootView.findViewById(R.id.lvAccountTop);
        // The header and its three tap targets are added only when a user id is stored. Otherwise
        // the list has no header, and the later lookup of the reward view returns null.
        if (AppUtils.hasUserId(getActivity())) {
            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View headerLv = mInflater.inflate(R.layout.header_lv_top_event, null, false);
            headerLv.findViewById(R.id.wr_giai_thuong).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showPrizeDialog(getContext());
                }
            });
            headerLv.findViewById(R.id.wr_cach_tinh_diem).setOnClickListener(new ScoringInfoClickListener(this));
            headerLv.findViewById(R.id.wr_nhan_thuong).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens a fixed web link through the generic view intent, handled by whichever
                    // app claims it.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://m.me/footballapp")));
                }
            });
            accountListView.addHeaderView(headerLv);
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressAccountTop);
        // Started on every view creation, so returning to the fragment reloads the leaderboard.
        new EventTopLoadTask(this).execute(new Void[0]);
    }

    public void initPrizeView(View rootView) {
        // A fresh list each time, so reopening the dialog does not append prizes onto the earlier
        // ones.
        bonusList = new ArrayList();
        prizeListView = (ListView) rootView.findViewById(R.id.list_view_prize);
        new BonusLoadTask(this).execute(new Void[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView= (ViewGroup) inflater.inflate(R.layout.fragment_account_top, null);
        this.rootView = rootView;
        initViews(rootView);
        return rootView;
    }
}
