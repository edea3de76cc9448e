/*
 * Shows one tab of head-to-head challenges for the match id that the host AcHeadToHead activity
 * supplies, with the list kind chosen by the type argument. Its package-private fields are state
 * shared with its helper classes: the two loading tasks read type, matchId and the time bounds,
 * then write items, while the listeners drive reloads, paging and the fab. Only type 1 shows the
 * fab; a tap leads through ChallengeOddsTask to showMakeHthDialog and then openDetail.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.AcHeadToHead;
import com.tallario.bongda0h.HeadToHeadDetailActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.model.TeamStats;
import com.tallario.bongda0h.util.ActionCallback;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

public class HeadToHeadFragment2 extends Fragment {
    /**
     * One public static flag per type. reloadIfNeeded clears the flag matching this fragment's
     * type and starts a single reload.
     */
    public static boolean pendingReloadType1 = false;
    public static boolean pendingReloadType2 = false;
    public static boolean pendingReloadType3 = false;

    /**
     * Values 1 and 2 select the general list, and any other value selects the user's own list. It
     * stays 0 when no arguments were set.
     */
    int type;
    String matchId;
    ListView listView;
    TextView emptyText;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    ImageView fab;
    RelativeLayout buyCoinLayout;
    private TextView rotateEffectText;
    private TextView commentAddText;
    private ImageView popupArrow;

    /**
     * Passed to each HeadToHeadAdapter; calling perform starts a full first-page reload.
     */
    ActionCallback adapterListener = new HeadToHeadReloadListener(this);

    /**
     * Replaced on each ChallengeListTask run and appended to by LoadMoreChallengesTask.
     */
    ArrayList<MatchSchedule> items;
    /**
     * Set while a LoadMoreChallengesTask runs; ListScrollListener starts no new page while it is
     * true.
     */
    boolean loading;

    /**
     * The smallest and largest getDeletedTime of the loaded rows, with 0 meaning unset. firstTime
     * is the paging cursor.
     */
    long firstTime;
    long lastTime;

    /**
     * Holds the last list end position that triggered a load-more, so scrolling to the same
     * position does not request again.
     */
    int lastScrollMarker;

    String logTag = "HeadToheadFrag";

    Animation fabAnimation;

    SharedPreferences preferences;

    public static HeadToHeadFragment2 newInstance(int type) {
        HeadToHeadFragment2 fragment = new HeadToHeadFragment2();
        Bundle b = new Bundle();
        b.putInt("fraghth_key_type", type);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Only widens the bounds, treating 0 as unset. Example: bounds 0/0 and times 300, 100, 200
     * give lastTime 300 from the first row and firstTime 100 from the second. Re-running it over
     * rows it has already seen changes nothing.
     */
    void computeTimeBounds() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (firstTime == 0 || firstTime > items.get(i).getDeletedTime()) {
                firstTime = items.get(i).getDeletedTime();
            }
            if (lastTime == 0 || lastTime < items.get(i).getDeletedTime()) {
                lastTime = items.get(i).getDeletedTime();
            }
        }
    }

    /**
     * Called from onResume. For type 1 it also shows the fab and coin layout again after a swipe
     * up may have hidden them. Each flag is cleared before its reload starts, so a later resume
     * does not reload again.
     */
    public void reloadIfNeeded() {
        if (type == 1) {
            fab.setVisibility(View.VISIBLE);
            buyCoinLayout.setVisibility(View.VISIBLE);
            if (pendingReloadType1) {
                pendingReloadType1 = false;
                new ChallengeListTask(this).execute();
            }
        }
        if (type == 2 && pendingReloadType2) {
            pendingReloadType2 = false;
            new ChallengeListTask(this).execute();
        }
        if (type == 3 && pendingReloadType3) {
            pendingReloadType3 = false;
            new ChallengeListTask(this).execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_head_to_head, container, false);

        fabAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_fab);
        if (this.getArguments() != null) {
            type = this.getArguments().getInt("fraghth_key_type");
        }
        Logger.debugLong("aaaaaaaaaaaaaaaaaaaaaaa ", "" + type);
        matchId = ((AcHeadToHead) getActivity()).getMatchId();
        listView = (ListView) view.findViewById(R.id.lvFragHeadToHead);
        fab = (ImageView) view.findViewById(R.id.fab);
        buyCoinLayout = (RelativeLayout) view.findViewById(R.id.layout_buy_coin);
        rotateEffectText = (TextView) view.findViewById(R.id.tv_rotate_effect_fab);
        commentAddText = (TextView) view.findViewById(R.id.tv_comment_add);
        popupArrow = (ImageView) view.findViewById(R.id.iv_down_popup);
        rotateEffectText.startAnimation(fabAnimation);

        progressBar = (ProgressBar) view.findViewById(R.id.barFragHth);

        // If this fails, swipeRefresh stays null, and ChallengeListTask checks for null before
        // using it.
        try {
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayoutHth);
            swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyText = (TextView) view.findViewById(R.id.tvFragHthNo);

        fab.setOnClickListener(new FabClickListener(this));
        if (type != 1) {
            fab.setVisibility(View.GONE);
            buyCoinLayout.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof AcHeadToHead) {
                // When the activity reports 0 here, the odds are fetched at once, which can open
                // the make-challenge dialog without a fab tap.
                if (((AcHeadToHead) getActivity()).getChallengeReady() == 0) {
                    new ChallengeOddsTask(this).execute();
                }
            }
        }

        // Each time the view is created, a first-page load starts.
        new ChallengeListTask(this).execute();

        return view;
    }

    /**
     * Builds and shows the dialog from the odds item and AppUtils.currentMatch, which
     * ChallengeOddsTask has checked is non-null. Each of the four buttons gets its own listener.
     * Each listener cancels this dialog and calls openDetail with its own pair of mode values.
     */
    void showMakeHthDialog(final TeamStats item) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) this.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_make_hth, null);
        dialogBuilder.setView(dialogView);

        final Dialog bet = dialogBuilder.create();
        bet.setCanceledOnTouchOutside(true);

        bet.show();

        TextView tvBetChauA = (TextView) dialogView.findViewById(R.id.tvBetChauA);
        TextView btA1 = (TextView) dialogView.findViewById(R.id.btA1);
        TextView btA2 = (TextView) dialogView.findViewById(R.id.btA2);

        TextView tvBetTaiXiu = (TextView) dialogView.findViewById(R.id.tvBetTaiXiu);
        TextView btTx1 = (TextView) dialogView.findViewById(R.id.btTx1);
        TextView btTx2 = (TextView) dialogView.findViewById(R.id.btTx2);

        TextView tvTeam1 = (TextView) dialogView.findViewById(R.id.tvItemHistoryTeam1);
        TextView tvTeam2 = (TextView) dialogView.findViewById(R.id.tvItemHistoryTeam2);
        TextView tvScore = (TextView) dialogView.findViewById(R.id.tvItemHistoryScore);
        TextView tvTime = (TextView) dialogView.findViewById(R.id.tvItemHistoryTimeMatch);

        ImageView imgTeam1 = (ImageView) dialogView.findViewById(R.id.imgItemHistoryTeam1);
        ImageView imgTeam2 = (ImageView) dialogView.findViewById(R.id.imgItemHistoryTeam2);

        tvBetChauA.setText(item.getTeamName());
        tvBetTaiXiu.setText(item.getTeamLogo());
        tvTeam1.setText(AppUtils.currentMatch.getHomeTeamName());
        tvTeam2.setText(AppUtils.currentMatch.getAwayTeamName());
        // The kickoff time is a numeric string. It is parsed as a long and formatted twice: once
        // as time of day and once as a date.
        tvScore.setText(AppUtils.formatUnixTime(Long.parseLong(AppUtils.currentMatch.getKickoffTime()), "HH:mm"));
        tvTime.setText(AppUtils.formatUnixTime(Long.parseLong(AppUtils.currentMatch.getKickoffTime()), "dd/MM/yyyy"));
        // The team logos load asynchronously through Universal Image Loader, using a URL built
        // from each team code.
        ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/32/" + AppUtils.currentMatch.getHomeCode() + ".png", imgTeam1);
        ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/32/" + AppUtils.currentMatch.getAwayCode() + ".png", imgTeam2);

        btA1.setOnClickListener(new BetChauAFirstListener(this, bet, item));
        btA2.setOnClickListener(new BetChauASecondListener(this, bet, item));

        btTx1.setOnClickListener(new BetTaiXiuFirstListener(this, bet, item));
        btTx2.setOnClickListener(new BetTaiXiuSecondListener(this, bet, item));
    }

    /**
     * Copies the odds item's statistics into a new Match as strings, together with the names,
     * codes and timing from AppUtils.currentMatch. It then starts HeadToHeadDetailActivity with
     * that Match under extra "a". Extras "b" and "c" carry the mode pair, which is (1,1), (1,2),
     * (2,1) or (2,2) from the dialog buttons.
     */
    final void openDetail(TeamStats item, int headToHead, int upDownOrAwayHome) {
        final Match teamStats = new Match();
        teamStats.setHomeWins(item.getWins() + "");
        teamStats.setHomeDraws(item.getDraws() + "");
        teamStats.setHomeLosses(item.getLosses() + "");
        teamStats.setHomePoints(item.getAveragePoints() + "");
        teamStats.setHomeGoals(item.getAverageGoals() + "");
        teamStats.setHomePossession(item.getPossession() + "");
        teamStats.setHomePassAccuracy(item.getPassAccuracy() + "");
        teamStats.setHomeName(item.getTeamName());

        teamStats.setHomeShots(item.getShotsPerGame() + "");
        teamStats.setHomeTackles(item.getTackles() + "");
        teamStats.setHomeLogo(item.getTeamLogo());
        teamStats.setHomeRating(item.getRating() + "");
        teamStats.setHomeCode(AppUtils.currentMatch.getHomeCode());
        teamStats.setAwayCode(AppUtils.currentMatch.getAwayCode());
        teamStats.setHomeTeamName(AppUtils.currentMatch.getHomeTeamName());
        teamStats.setAwayTeamName(AppUtils.currentMatch.getAwayTeamName());

        teamStats.setMatchName(AppUtils.currentMatch.getName());
        teamStats.setMatchId(matchId);
        teamStats.setKickoffTime(Long.parseLong(AppUtils.currentMatch.getKickoffTime()));
        teamStats.setStartTime(AppUtils.currentMatch.getStartTime());
        teamStats.setStage(AppUtils.currentMatch.getStage());

        Intent i = new Intent(getActivity(), HeadToHeadDetailActivity.class);
        i.putExtra("a", teamStats);
        i.putExtra("b", headToHead);
        i.putExtra("c", upDownOrAwayHome);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is read again on every resume, so the tip hides once the fab has been
        // tapped. Nothing here shows it again.
        preferences = getContext().getSharedPreferences(AppUtils.PREF_NAME, Context.MODE_PRIVATE);
        if (preferences.getBoolean(AppUtils.PREF_HIDE_TIP, false)) {
            commentAddText.setVisibility(View.GONE);
            popupArrow.setVisibility(View.GONE);
        }
        reloadIfNeeded();
    }
}
