/*
 * Shows one match's overview tab: start time and venue details, a three-way win/draw/lose
 * prediction poll drawn as sized buttons, and coin and prediction totals. bindViews resolves every
 * view from the inflated layout and reads the shared CommonUtils.currentMatch. onCreateView then
 * starts the vote and overview load tasks and, for live statuses, a repeating timer. A tap on a
 * poll button stores the choice in vote, raises the local count and calls refreshVoteState. That
 * call sends the vote in the background and redraws heights, percentages and highlights from the
 * three counts, while onDestroy cancels the timer and clears the shared event cache.
 */
package com.tallario.bongda0h.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnykov.fab.FloatingActionButton;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.PredictionGroup;
import com.tallario.bongda0h.model.TeamSquad;
import com.tallario.bongda0h.util.CommonUtils;
import com.tallario.bongda0h.util.LogUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ResourceAsColor")
public class MatchOverviewFragment extends Fragment implements View.OnClickListener {
    ListView overViewList;
    ListView topList;
    ListView preMatchList;
    private ScrollView overViewScroll;
    LinearLayout overViewLayout;
    LinearLayout refereeLayout;
    LinearLayout stadiumLayout;
    LinearLayout coachLayout;
    LinearLayout historyLayout;
    LinearLayout prematchLayout;

    private TextView startTimeText;

    TextView stadiumText;
    TextView refereeText;
    TextView coach1Text;
    TextView coach2Text;
    /**
     * Each list holds five views, created and filled in bindViews.
     */
    ArrayList<TextView> prematchTexts1;
    ArrayList<TextView> prematchTexts2;
    TextView progressEventsText;
    private int position;
    /**
     * Created empty in bindViews.
     */
    ArrayList<LinearLayout> overViewLayouts;
    RelativeLayout progressEventsLayout;

    public TextView tipFormText;
    public View tipFormView;

    TextView channelImgText, channelRegText;
    ProgressBar channelProgress;
    private LinearLayout liveChanelLayout;

    private TextView tableTotalCoinText, tableUserCoinText;
    private TextView tableTotalPredictText, tableUserPredictText;
    private TableLayout voteTable;
    private ImageView voteLike1, voteLike2, voteLike3, voteAvatar;
    private TextView voteNewText;

    /**
     * Choice that SubmitVoteTask sends: "1" for win, "x" for draw, "2" for lose, as set in
     * onClick.
     */
    String vote;

    private FloatingActionButton fab;

    LinearLayout overViewVoteLayout;
    LinearLayout overViewInforLayout;
    private LinearLayout overViewVoteLayoutAlt;
    private LinearLayout overViewInforLayoutAlt;
    RelativeLayout progressVoteLayout;
    RelativeLayout progressInfoLayout;
    ProgressBar eventsProgress;

    public PredictionGroup matchData;
    TeamSquad matchAd;

    private String deviceId;
    /**
     * Only one refresh task and timer are kept; onCreateView and startRefreshTimer both fill
     * these, and onDestroy cancels them.
     */
    private TimerTask refreshTask;
    private Timer refreshTimer;
    boolean loaded = false;
    /**
     * onActivityResult compares against the literal 99 rather than this field, so both values must
     * change together.
     */
    private final int requestCode = 99;
    private boolean refreshing = false;

    private TextView winPercent, drawPercent, losePercent;
    TextView totalVoteText;
    private TextView winVoteText, drawVoteText, loseVoteText;

    private LinearLayout votesLayout;
    private RelativeLayout winButtonLayout;
    private RelativeLayout drawButtonLayout;
    private RelativeLayout loseButtonLayout;

    Button winButton;
    Button drawButton;
    Button loseButton;

    /**
     * Poll tallies; onClick raises one of them locally before the vote has been sent.
     */
    int winVotes;
    int drawVotes;
    int loseVotes;

    /**
     * Figures shown in the vote table; totalPredict is added to the three poll counts to form the
     * overall prediction total.
     */
    long userCoin, userCoinTotalCoin, totalPredict, userPredict;

    // Returns the largest of the three counts.
    private int clampVotes(int a, int b, int c) {
        // Ties return the shared value, so refreshVoteState highlights every option equal to the
        // maximum; with counts 0, 0, 0 all three match.
        int max = a > b ? a : b;
        if (max > c) {
            return max;
        } else {
            return c;
        }
    }

    /**
     * Stores position in the arguments bundle rather than a field, so the value survives the
     * framework re-creating the fragment; onCreate reads it back.
     */
    public static MatchOverviewFragment newInstance(int position) {
        MatchOverviewFragment fragment = new MatchOverviewFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Redraws the poll in its answered state from winVotes, drawVotes and loseVotes; type 1 also
     * starts SubmitVoteTask, any other value only redraws. bindViews must have run first, since
     * every view field is used without a null check.
     */
    final void refreshVoteState(int type) {

        if (type == 1) {
            LogUtils.debugLong("click", "ok");
            new SubmitVoteTask(this).execute();
        }

        // Disabling the three buttons and hiding votesLayout stops a second vote from this view.
        this.winButton.setClickable(false);
        this.drawButton.setClickable(false);
        this.loseButton.setClickable(false);
        this.votesLayout.setVisibility(View.GONE);
        // Options equal to the highest count get circle_draw and the rest gray_1; the same rule is
        // applied again to the button containers further down.
        if (this.winVotes == clampVotes(this.winVotes, this.drawVotes, this.loseVotes)) {
            this.winButton.setBackgroundColor(this.getResources().getColor(R.color.circle_draw));
        } else {
            this.winButton.setBackgroundColor(this.getResources().getColor(R.color.gray_1));
        }
        if (this.drawVotes == clampVotes(this.winVotes, this.drawVotes, this.loseVotes)) {
            this.drawButton.setBackgroundColor(this.getResources().getColor(R.color.circle_draw));
        } else {
            this.drawButton.setBackgroundColor(this.getResources().getColor(R.color.gray_1));
        }
        if (this.loseVotes == clampVotes(this.winVotes, this.drawVotes, this.loseVotes)) {
            this.loseButton.setBackgroundColor(this.getResources()
                    .getColor(R.color.circle_draw));
        } else {
            this.loseButton.setBackgroundColor(this.getResources().getColor(R.color.gray_1));
        }
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.winButton
                .getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.drawButton
                .getLayoutParams();
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.loseButton
                .getLayoutParams();
        // Bar heights in pixels: each option gets minHeight plus its share of maxHeight, so the
        // three extra amounts add up to at most maxHeight.
        int minHeight = 100;
        int maxHeight = 160;
        try {
            // Platforms below API 16 use the smaller heights 50 and 100.
            if (Build.VERSION.SDK_INT < 16) {
                minHeight = 50;
                maxHeight = 100;
            }
        } catch (Exception e) {

        }
        // With no votes at all, every bar gets the minimum height and 0%, which also keeps the
        // divisions below from dividing by zero.
        if (this.winVotes == 0 && this.drawVotes == 0 && this.loseVotes == 0) {
            layoutParams1.height = minHeight;
            layoutParams2.height = minHeight;
            layoutParams3.height = minHeight;
            this.winButton.setText("");
            this.drawButton.setText("");
            this.loseButton.setText("");
            this.winPercent.setText("0%");
            this.drawPercent.setText("0%");
            this.losePercent.setText("0%");
        } else {
            // Example: counts 3, 1, 0 give a total of 4, so heights are 100 + 480/4 = 220, 100 +
            // 160/4 = 140 and 100; integer division drops any remainder.
            layoutParams1.height = minHeight
                    + (this.winVotes * maxHeight)
                    / (this.winVotes + this.drawVotes + this.loseVotes);
            layoutParams2.height = minHeight
                    + (this.drawVotes * maxHeight)
                    / (this.winVotes + this.drawVotes + this.loseVotes);
            layoutParams3.height = minHeight
                    + (loseVotes * maxHeight)
                    / (this.winVotes + this.drawVotes + this.loseVotes);
            this.winButton.setText("");
            this.drawButton.setText("");
            this.loseButton.setText("");
            // Percentages use integer division, so they can sum below 100: counts 1, 1, 1 show 33%
            // each.
            this.winPercent
                    .setText(((this.winVotes * 100) / (this.winVotes + this.drawVotes + this.loseVotes)) + "%");
            this.drawPercent
                    .setText(((this.drawVotes * 100) / (this.winVotes + this.drawVotes + this.loseVotes)) + "%");
            this.losePercent
                    .setText(((this.loseVotes * 100) / (this.winVotes + this.drawVotes + this.loseVotes)) + "%");
        }
        this.voteNewText.setVisibility(View.GONE);
        this.voteNewText.setText("");
        // The edited params are set back on each button so the new heights take effect.
        this.winButton.setLayoutParams(layoutParams1);
        this.drawButton.setLayoutParams(layoutParams2);
        this.loseButton.setLayoutParams(layoutParams3);
        // INVISIBLE, unlike GONE, keeps each button's space, so the computed heights still shape
        // the layout while the button itself is hidden.
        this.winButton.setVisibility(View.INVISIBLE);
        this.drawButton.setVisibility(View.INVISIBLE);
        this.loseButton.setVisibility(View.INVISIBLE);
        if (this.winVotes == clampVotes(this.winVotes, this.drawVotes, this.loseVotes)) {
            this.winButtonLayout
                    .setBackgroundColor(this.getResources().getColor(R.color.circle_draw));
        } else {
            this.winButtonLayout.setBackgroundColor(this.getResources().getColor(R.color.gray_1));
        }
        if (this.drawVotes == clampVotes(this.winVotes, this.drawVotes, this.loseVotes)) {
            this.drawButtonLayout.setBackgroundColor(this.getResources()
                    .getColor(R.color.circle_draw));
        } else {
            this.drawButtonLayout
                    .setBackgroundColor(this.getResources().getColor(R.color.gray_1));
        }
        if (this.loseVotes == clampVotes(this.winVotes, this.drawVotes, this.loseVotes)) {
            this.loseButtonLayout.setBackgroundColor(this.getResources()
                    .getColor(R.color.circle_draw));
        } else {
            this.loseButtonLayout.setBackgroundColor(this.getResources().getColor(R.color.gray_1));
        }
        this.voteLike1.setVisibility(View.VISIBLE);
        this.voteLike2.setVisibility(View.VISIBLE);
        this.voteLike3.setVisibility(View.VISIBLE);
        // Each count is shown with the phieu string resource appended.
        this.winVoteText.setText(this.winVotes + " "
                + this.getActivity().getResources().getString(R.string.phieu));
        this.drawVoteText.setText(this.drawVotes + " "
                + this.getActivity().getResources().getString(R.string.phieu));
        this.loseVoteText.setText(this.loseVotes + " "
                + this.getActivity().getResources().getString(R.string.phieu));
        this.totalVoteText.setVisibility(View.GONE);
        // The hidden total line sums the three poll counts plus totalPredict, the same sum used
        // for tableTotalPredictText below.
        this.totalVoteText.setText((this.winVotes + this.drawVotes + this.loseVotes + this.totalPredict)
                + " " + getString(R.string.du_doan) + " - " + CommonUtils.groupDigits(userCoin) + " xu");
        voteTable.setVisibility(View.VISIBLE);
        voteTable.setOnClickListener(new MatchTabClickListener(this));
        // Numbers pass through CommonUtils.groupDigits before display.
        tableTotalCoinText.setText("" + CommonUtils.groupDigits(userCoin));
        tableTotalPredictText.setText("" + CommonUtils.groupDigits(this.winVotes + this.drawVotes + this.loseVotes + totalPredict));
        tableUserCoinText.setText("" + CommonUtils.groupDigits(userCoinTotalCoin));
        tableUserPredictText.setText("" + CommonUtils.groupDigits(userPredict));

        // The avatar image is fetched by user id only when a user id is stored.
        if (CommonUtils.hasUserId(getActivity())) {
            ImageLoader.getInstance().displayImage("http://img-api.livescore-app.example/users/" + CommonUtils.getUserId(getActivity()) + ".jpg", voteAvatar);
        }

    }

    /**
     * Records the chosen option, raises its local count and redraws with type 1, which sends the
     * vote. vote must be set before refreshVoteState because SubmitVoteTask reads it from the
     * fragment; ids other than the three buttons are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btwin:
                this.vote = "1";
                this.winVotes++;
                refreshVoteState(1);
                break;
            case R.id.btdraw:
                this.vote = "x";
                this.drawVotes++;
                refreshVoteState(1);
                break;
            case R.id.btlose:
                this.vote = "2";
                this.loseVotes++;
                refreshVoteState(1);
                break;
        }
    }

    /**
     * Runs UpdateDetailTask at once and then every 20 seconds, but only when no refresh task
     * exists yet; if onCreateView already scheduled RefreshTask2 for a live match, this call does
     * nothing.
     */
    public void startRefreshTimer() {
        if (this.refreshTask == null) {
            this.refreshTimer = new Timer();
            this.refreshTask = new UpdateDetailTask(this);
            this.refreshTimer.schedule(this.refreshTask, 0, 20000);
        }
    }

    /**
     * Handles results for request code 99 by starting LiveCheckTask for the match.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99) {
            // When the shared match is missing, it is restored from the serialized extra on the
            // host intent; a failure there is only logged.
            if (CommonUtils.currentMatch == null) {
                try {
                    CommonUtils.currentMatch = (MatchDetail) getActivity().getIntent()
                            .getExtras().getSerializable("matchdetailkey");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With a match available, the id comes from the host MatchActivity; otherwise the long
            // "matchid" extra is turned into a string, and any failure on that path is silently
            // ignored.
            if (CommonUtils.currentMatch != null) {
                new LiveCheckTask(this, ((MatchActivity) getActivity())
                        .getMatchId(), "").execute(new Void[0]);
            } else {
                try {
                    long match_id = getActivity().getIntent().getExtras()
                            .getLong("matchid");
                    new LiveCheckTask(this, match_id + "", "").execute(new Void[0]);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * This requires CommonUtils.currentMatch to be set. Any exception here finishes the host
     * activity, for example a missing view, a null matchDetail or a non-numeric value from
     * getLeague.
     */
    private void bindViews(View rootView) {
        try {

            this.tipFormText = (TextView) rootView.findViewById(R.id.match_item_overview_txt_tip_form);
            this.tipFormView = rootView.findViewById(R.id.match_detail_item_overview_view_tipform);

            this.channelImgText = (TextView) rootView.findViewById(R.id.tvFragmentDetailChanelImg);
            this.channelRegText = (TextView) rootView.findViewById(R.id.tvFragmentDetailChanelReg);
            // The channel views, the vote table, the floating button and the live channel layout
            // all start hidden.
            this.channelImgText.setVisibility(View.GONE);
            this.channelRegText.setVisibility(View.GONE);
            this.channelProgress = (ProgressBar) rootView.findViewById(R.id.progressBarMatchLiveChanel);
            this.channelProgress.setVisibility(View.GONE);

            this.tableTotalCoinText = (TextView) rootView.findViewById(R.id.tvTableTotalCoin);
            this.tableTotalPredictText = (TextView) rootView.findViewById(R.id.tvTableTotalPredict);
            this.tableUserCoinText = (TextView) rootView.findViewById(R.id.tvTableUserCoin);
            this.tableUserPredictText = (TextView) rootView.findViewById(R.id.tvTableUserPredict);
            this.voteTable = (TableLayout) rootView.findViewById(R.id.layoutTableVote);
            this.voteTable.setVisibility(View.GONE);

            this.voteLike1 = (ImageView) rootView.findViewById(R.id.imgVoteLike1);
            this.voteLike2 = (ImageView) rootView.findViewById(R.id.imgVoteLike2);
            this.voteLike3 = (ImageView) rootView.findViewById(R.id.imgVoteLike3);
            this.voteAvatar = (ImageView) rootView.findViewById(R.id.imgVoteAva);

            this.voteNewText = (TextView) rootView.findViewById(R.id.tvVoteNew);

            eventsProgress = (ProgressBar) rootView
                    .findViewById(R.id.progressBarMatchEvents);

            winPercent = (TextView) rootView.findViewById(R.id.tvButton1);
            drawPercent = (TextView) rootView.findViewById(R.id.tvButton2);
            losePercent = (TextView) rootView.findViewById(R.id.tvButton3);

            winButton = (Button) rootView.findViewById(R.id.btwin);
            drawButton = (Button) rootView.findViewById(R.id.btdraw);
            loseButton = (Button) rootView.findViewById(R.id.btlose);
            // Below API 14 the poll buttons get a different selector background.
            if (Build.VERSION.SDK_INT < 14) {
                winButton.setBackgroundResource(R.drawable.selector_bt_v10);
                drawButton.setBackgroundResource(R.drawable.selector_bt_v10);
                loseButton.setBackgroundResource(R.drawable.selector_bt_v10);
            }

            winButtonLayout = (RelativeLayout) rootView
                    .findViewById(R.id.reLayoutBtwin);
            drawButtonLayout = (RelativeLayout) rootView
                    .findViewById(R.id.reLayoutBtdraw);
            loseButtonLayout = (RelativeLayout) rootView
                    .findViewById(R.id.reLayoutBtlose);

            totalVoteText = (TextView) rootView.findViewById(R.id.tvVoteTotal);
            winVoteText = (TextView) rootView.findViewById(R.id.tvVoteWin);
            drawVoteText = (TextView) rootView.findViewById(R.id.tvVoteDraw);
            loseVoteText = (TextView) rootView.findViewById(R.id.tvVoteLose);

            votesLayout = (LinearLayout) rootView.findViewById(R.id.layout_votes);

            fab = (FloatingActionButton) rootView.findViewById(R.id.fabMatchDetailFrag);
            fab.setVisibility(View.GONE);

            startTimeText = (TextView) rootView.findViewById(R.id.tvStartTimeInfo);
            // The value from getLeague is parsed as an int and formatted twice, as HH:mm and as
            // dd-MM-yyyy, after the start label.
            startTimeText.setText(getString(R.string.bat_dau_luc)
                    + " "
                    + CommonUtils.formatUnixTime(
                    Integer.parseInt(CommonUtils.currentMatch.getLeague()), "HH:mm") + "  " + CommonUtils
                    .formatUnixTime(
                            Integer.parseInt(CommonUtils.currentMatch.getLeague()), "dd-MM-yyyy"));
            // If a referee value is present and is not the text "null", the start line is
            // rewritten with an extra Live line. Any exception here, such as a null value, keeps
            // the plain start line instead of finishing the activity.
            try {
                if (!CommonUtils.currentMatch.getReferee().isEmpty() && !CommonUtils.currentMatch.getReferee().equalsIgnoreCase("null")) {
                    startTimeText.setText(getString(R.string.bat_dau_luc)
                            + " "
                            + CommonUtils.formatUnixTime(
                            Integer.parseInt(CommonUtils.currentMatch.getLeague()), "HH:mm") + "  " + CommonUtils
                            .formatUnixTime(
                                    Integer.parseInt(CommonUtils.currentMatch.getLeague()), "dd-MM-yyyy") + "\n Live: " + CommonUtils.currentMatch.getReferee());
                }
            } catch (Exception e) {
            }

            stadiumText = (TextView) rootView.findViewById(R.id.tvStadium);
            refereeText = (TextView) rootView.findViewById(R.id.tvReferee);
            coach1Text = (TextView) rootView.findViewById(R.id.tvCoach1);
            coach2Text = (TextView) rootView.findViewById(R.id.tvCoach2);

            // Index 0 of prematchTexts1 is tvPrematch5 and index 4 is tvPrematch1, a reversed
            // order, while prematchTexts2 runs from tvPrematch7 up to tvPrematch11.
            prematchTexts1 = new ArrayList<TextView>();
            prematchTexts2 = new ArrayList<TextView>();

            TextView tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch5);
            prematchTexts1.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch4);
            prematchTexts1.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch3);
            prematchTexts1.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch2);
            prematchTexts1.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch1);
            prematchTexts1.add(tvPrematch);

            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch7);
            prematchTexts2.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch8);
            prematchTexts2.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch9);
            prematchTexts2.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch10);
            prematchTexts2.add(tvPrematch);
            tvPrematch = (TextView) rootView.findViewById(R.id.tvPrematch11);
            prematchTexts2.add(tvPrematch);

            progressEventsText = (TextView) rootView
                    .findViewById(R.id.tvProgressMatchEvents);

            overViewList = (ListView) rootView
                    .findViewById(R.id.lvMatchOverView);
            topList = (ListView) rootView
                    .findViewById(R.id.lvTop);
            preMatchList = (ListView) rootView
                    .findViewById(R.id.listviewMatchDetailPreMatch);

            overViewScroll = (ScrollView) rootView
                    .findViewById(R.id.scrollViewMatchOverView);

            overViewLayout = (LinearLayout) rootView
                    .findViewById(R.id.layoutOverViewMatch);

            // Status values "1", "16", "18" and "19" hide the overview section; the comparison is
            // by string, ignoring case.
            if (CommonUtils.currentMatch.getStatus().equalsIgnoreCase("1")
                    || CommonUtils.currentMatch.getStatus()
                    .equalsIgnoreCase("16")
                    || CommonUtils.currentMatch.getStatus()
                    .equalsIgnoreCase("18")
                    || CommonUtils.currentMatch.getStatus()
                    .equalsIgnoreCase("19")) {
                overViewLayout.setVisibility(View.GONE);
            }

            overViewVoteLayout = (LinearLayout) rootView
                    .findViewById(R.id.layoutOverViewVote);
            overViewInforLayout = (LinearLayout) rootView
                    .findViewById(R.id.layoutOverViewInfor);

            // These look up the same ids as overViewVoteLayout and overViewInforLayout, so they
            // refer to the same views.
            overViewVoteLayoutAlt = (LinearLayout) rootView.findViewById(R.id.layoutOverViewVote);
            overViewInforLayoutAlt = (LinearLayout) rootView.findViewById(R.id.layoutOverViewInfor);

            stadiumLayout = (LinearLayout) rootView
                    .findViewById(R.id.layout_match_info_stadium);
            refereeLayout = (LinearLayout) rootView
                    .findViewById(R.id.layout_match_info_referee);
            coachLayout = (LinearLayout) rootView
                    .findViewById(R.id.layout_match_info_coach);
            historyLayout = (LinearLayout) rootView
                    .findViewById(R.id.layout_match_info_history);
            prematchLayout = (LinearLayout) rootView
                    .findViewById(R.id.layout_match_info_prematch);

            overViewLayouts = new ArrayList<LinearLayout>();
            progressEventsLayout = (RelativeLayout) rootView
                    .findViewById(R.id.layoutProgressMatchEvents);
            progressVoteLayout = (RelativeLayout) rootView
                    .findViewById(R.id.layoutProgressMatchVote);
            progressInfoLayout = (RelativeLayout) rootView
                    .findViewById(R.id.layoutProgressMatchInfo);

            this.liveChanelLayout = (LinearLayout) rootView.findViewById(R.id.layoutLiveChanelMatch);
            this.liveChanelLayout.setVisibility(View.GONE);

            // The listener is attached while the button is still GONE; taps reach
            // OpenCmMatchListener only once it is shown.
            fab.setOnClickListener(new OpenCmMatchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            this.getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflating with a null parent means the root's layout attributes are not resolved against
        // a container.
        View rootView = inflater.inflate(R.layout.matchdetail_item_overview,
                null);

        try {
            // Views are bound before the two load tasks start; if bindViews failed, it has already
            // finished the activity.
            bindViews(rootView);
            new VoteInfoLoadTask(this).execute(new Void[0]);
            new MatchOverviewLoadTask(this).execute(new Void[0]);

            // Status must be numeric here; a parse failure is caught below and finishes the
            // activity.
            int status = Integer.parseInt(CommonUtils.currentMatch.getStatus());
            // Statuses 2, 3, 4, 6, 7 and 14 start RefreshTask2 after 15 seconds and then every 20
            // seconds; other statuses get no timer from here.
            if (status > 1 && status < 5 || status == 6 || status == 7
                    || status == 14) {
                refreshTimer = new Timer();
                refreshTask = new RefreshTask2(this);
                refreshTimer.schedule(refreshTask, 15000, 20000);
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.getActivity().finish();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sets a ListView's height to fit all its rows. Each row is built from the adapter and its
     * layout param height is summed, so rows need an explicit pixel height; padding and one
     * divider between each pair of rows are added. Example: 3 rows of 50, padding 10 and 10, and
     * divider 2 give 20 + 150 + 4 = 174. A list without an adapter is left unchanged.
     */
    public static void fitListViewHeight(ListView list) {
        ListAdapter adapter = list.getAdapter();

        if (adapter != null) {
            int totalHeight = list.getPaddingTop()
                    + list.getPaddingBottom();
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, list);
                // Measured with unspecified size on both axes, though only the layout param height
                // is read next.
                view.measure(0, 0);
                totalHeight += view.getLayoutParams().height;
            }

            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = totalHeight + (list.getDividerHeight() * (adapter.getCount() - 1));
            list.setLayoutParams(params);
            list.requestLayout();
        }
    }

    /**
     * Clears the shared CommonUtils.cachedEvents and cancels both the task and the timer, so no
     * further refresh runs are scheduled.
     */
    @Override
    public void onDestroy() {
        CommonUtils.cachedEvents = null;
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
        }
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reads position, which requires arguments as set by newInstance, and gets the device id;
     * CommonUtils.deviceId is filled only if it is still null, so an existing value is kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getArguments().getInt("position");
        deviceId = CommonUtils.getDeviceId((Context) getActivity());
        if (CommonUtils.deviceId == null) {
            CommonUtils.deviceId = deviceId;
        }
    }

}
