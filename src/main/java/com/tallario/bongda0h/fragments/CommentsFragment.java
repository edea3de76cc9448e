/*
 * Runs a chat-style comment screen. It builds the list, input and buttons, and hands each click,
 * scroll and load job to a small helper class that keeps a reference to this fragment. Those
 * helpers read and write the package-visible fields below directly. CommentsLoadTask fills the
 * list once, LoadMoreTask prepends older comments, PostCommentTask merges the reply to a post, and
 * a Timer polls every 10000 ms through TalkLoadTask. Polling is started from loadComments or from
 * a finished load, and is stopped by onPause (through stopRefreshing) and by onDestroy.
 */
package com.tallario.bongda0h.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.CommentAdapter;
import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CommentsFragment extends Fragment {
    private String logTag = "CMCMCMCCMCMCMCM";
    /**
     * Helper tasks add to this list, re-sort it with CategoryComparator and then call
     * notifyDataSetChanged. CommentsLoadTask clears it before a full reload.
     */
    ArrayList<Category> comments;
    CommentAdapter commentAdapter;
    LinearLayout commentsLayout, newMessageLayout;
    LinearLayout loadMoreLayout, loadMoreProgressLayout;
    EditText commentInput;
    Button sendButton, loginButton, reloadButton;
    ProgressBar progressBar;
    ListView commentList;
    /**
     * Static, so its value outlives any one instance. CommentsLoadTask sets it true after a
     * non-empty load, and loadComments keeps doing full loads while it is false.
     */
    public static boolean loaded = false;
    public static boolean loadPending = false;
    /**
     * Written by CommentsScrollListener: isScrolling is false only in scroll state 0, and
     * wasScrolling is cleared when a scroll starts.
     */
    boolean isScrolling, wasScrolling;
    /**
     * True while the last list row is on screen, tracked by CommentsScrollListener.
     */
    boolean atLastItem = false;
    private LinearLayout headerLayout;
    /**
     * A null refreshTask means no poll is scheduled. stopRefreshing and onDestroy cancel both
     * objects and null them, so the next loadComments schedules a fresh pair.
     */
    Timer refreshTimer;
    TimerTask refreshTask;
    /**
     * createdAt of the last and first comment after sorting, and 0 until a load succeeds.
     * LoadMoreTask sends oldestTime as first_time, and PostCommentTask sends latestTime as
     * last_time.
     */
    long latestTime = 0;
    long oldestTime = 0;

    public static CommentsFragment newInstance() {
        return new CommentsFragment();
    }

    /**
     * Does a full load when the list has no adapter or the static loaded flag is false. Otherwise
     * it only makes sure polling runs. In both cases it then shows either the input and send
     * button or the login button, based on AppUtils.hasUserId.
     */
    public void loadComments() {
        try {
            if (commentList != null) {
                if (commentList.getAdapter() == null || !loaded) {
                    new CommentsLoadTask(this).execute();
                } else {
                    // Tutorial step 7 is requested only when the matches tab flag is set, a user
                    // id exists and the comments page is the visible one.
                    if (TabMainActivity.matchesTabSelected && AppUtils.hasUserId(getActivity()) && isCommentsTabSelected()) {
                        ((TabMainActivity) getActivity()).showTutorial(7);
                    }
                    try {
                        // The null check keeps repeated onResume calls from stacking timers. The
                        // first TalkLoadTask runs at once (delay 0), then every 10000 ms.
                        if (refreshTask == null) {
                            refreshTimer = new Timer();
                            refreshTask = new RefreshTask(this);
                            refreshTimer.schedule(refreshTask, 0, 10000);
                        }
                    } catch (Exception e) {
                    }
                }
                if (AppUtils.hasUserId(getActivity())) {
                    commentInput.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.GONE);
                } else {
                    commentInput.setVisibility(View.GONE);
                    sendButton.setVisibility(View.GONE);
                    loginButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and clears both timer objects so that loadComments can reschedule later, then hides
     * the soft keyboard for the comment input.
     */
    public void stopRefreshing() {
        Logger.debugLong("onPause", "Social/Cm");
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        try {
            AppUtils.hideKeyboardDelayed(getActivity(), commentInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        Logger.debugLong(logTag, "onpause");
        super.onPause();
        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loads and starts polling only when the comments page is actually visible, so a
            // fragment kept alive behind another tab does not poll.
            if (isCommentsTabSelected()) {
                loadComments();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fb_popup_layout, null);
        comments = new ArrayList<Category>();
        reloadButton = (Button) rootView.findViewById(R.id.btActivityCmReload);
        commentList = (ListView) rootView.findViewById(R.id.commentsListView);
        commentsLayout = (LinearLayout) rootView.findViewById(R.id.layoutCm);
        newMessageLayout = (LinearLayout) rootView.findViewById(R.id.layoutFragCmNewMessage);
        // The header holds the load-more and progress rows and is added as a ListView header. List
        // row 0 is therefore the header, and adapter item n sits at list row n + 1.
        headerLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.header_lv_cm, null);
        loadMoreLayout = (LinearLayout) headerLayout.findViewById(R.id.layoutLoadmoreCm);
        loadMoreProgressLayout = (LinearLayout) headerLayout.findViewById(R.id.layoutProgressBarLoadmoreCm);
        loadMoreLayout.setOnClickListener(new LoadMoreClickListener(this));
        // A no-op listener makes the progress row clickable, so taps on it while older comments
        // load have no effect.
        loadMoreProgressLayout.setOnClickListener(new EmptyClickListener(this));
        commentList.addHeaderView(headerLayout);
        sendButton = (Button) rootView.findViewById(R.id.btCmSend);
        loginButton = (Button) rootView.findViewById(R.id.btCmLogin);
        // Below API 14 the send button gets the alternate selector drawable.
        if (Build.VERSION.SDK_INT < 14) {
            sendButton.setBackgroundResource(R.drawable.selector_bt_v10);
        }
        commentInput = (EditText) rootView.findViewById(R.id.writeComment);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressActivityCm);
        sendButton.setOnClickListener(new SendClickListener(this));
        commentInput.addTextChangedListener(new CommentInputWatcher(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        reloadButton.setOnClickListener(new ReloadClickListener(this));
        newMessageLayout.setOnClickListener(new ScrollToEndClickListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Switches the send button background between two drawables depending on whether the input
     * currently has text.
     */
    final void updateSendIcon(boolean hasText) {
        if (hasText) {
            sendButton.setBackground(getResources().getDrawable(R.drawable.icon_set_chat_red));
        } else {
            sendButton.setBackground(getResources().getDrawable(R.drawable.icon_sent_chat));
        }
    }

    /**
     * Returns true only when the host TabHost's current tag equals "cm0h" (ignoring case) and the
     * SocialFragment2 in fragmentTab3 shows pager page 1. The casts assume the activity is a
     * TabMainActivity.
     */
    final boolean isCommentsTabSelected() {
        TabHost tabHost = ((TabMainActivity) getActivity()).getTabHost();
        if (!tabHost.getCurrentTabTag().equalsIgnoreCase("cm0h")) {
            return false;
        }
        SocialFragment2 socialFragment = (SocialFragment2) getActivity().getSupportFragmentManager().findFragmentById(
                R.id.fragmentTab3);
        return socialFragment.getViewPager().getCurrentItem() == 1;
    }
}
