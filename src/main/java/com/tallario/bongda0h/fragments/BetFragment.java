/*
 * Runs the betting panel of a match screen. It binds the views, sets itself as the click handler
 * for the bet, event and score-guess buttons, and starts the loader tasks that fill the panel.
 * onClick copies the shared AppUtils.currentMatch into a Match or GameEvent, adding the team stats
 * in info when they are loaded. It then checks the match status and opens a detail activity or the
 * guess dialog. The guess dialog and its listener classes share guessScore1, guessScore2 and
 * guessCoins on this fragment, which PlaceBetTask is handed. startRefreshTimer runs an
 * OddsRefreshTask every 20 seconds, and onPause and onDestroy cancel it.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.BetDetailActivity;
import com.tallario.bongda0h.EventDetailActivity;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.model.GameEvent;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.model.TeamStats;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks for its own bet, event and guess buttons; every other clickable view gets a
 * separate listener object that holds a reference to this fragment.
 */
public class BetFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    /**
     * The timer and its task are created together in startRefreshTimer and cleared together; a
     * null refreshTask is what lets startRefreshTimer schedule again.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;
    /**
     * Team stats copied into the Match for the bet buttons; while this is null, the Match carries
     * only the current match's fields.
     */
    TeamStats info;
    /**
     * Balance read by startEventDetail, which opens an event only when getTotalBall is non-zero.
     */
    VotePredictionStats wallet;

    private TextView totalCoinText, totalPredictText, userCoinText, userPredictText;
    private TextView noDataText;
    private TextView helpText;
    LinearLayout waitingLayout, allBetLayout, eventLayout;
    RelativeLayout bet2x1Layout, betHcLayout, betOuLayout;
    TextView bet2x1Text, betHcText, ouBetText;
    ProgressBar loadingBar;
    TextView auButton1, auButton2, auButton3;
    TextView asianButton1, asianButton2;
    TextView overUnderButton1, overUnderButton2;
    private TextView guessButton;
    TextView eventButton1, eventButton2, eventButton3;
    TextView eventTotalCoin, eventTotalPredict, eventUserCoin, eventUserPredict;
    ImageView eventAvatar;
    private Animation slideAnimation;
    private TextView downBetText;
    Dialog dialog;
    private long lastLoadMillis = 0, lastUpdateMillis = 0, lastPollMillis = 0;
    TextView asianText, overUnderText;
    private int defaultBetCoin = 50;
    private boolean betInProgress = false;
    /**
     * Request codes compared in onActivityResult; startEventDetail passes eventRequestCode.
     */
    private final int loginRequestCode = 99;
    private final int eventRequestCode = 5;
    public static BetFragment newInstance() {
        return new BetFragment();
    }

    /**
     * Looks up and wires every view, hides the bet and event sections, then starts the loaders. It
     * reads slideAnimation and rootView, so onCreateView must set both first; if either were null,
     * the animation calls or the guide lookup would throw a NullPointerException.
     */
    private void bindViews(View parent) {
        totalCoinText = (TextView) parent.findViewById(R.id.tvBetFragmentTotalCoin);
        totalPredictText = (TextView) parent.findViewById(R.id.tvBetFragmentTotalPredict);
        userCoinText = (TextView) parent.findViewById(R.id.tvBetFragmentUserCoin);
        userPredictText = (TextView) parent.findViewById(R.id.tvBetFragmentUserPredict);
        waitingLayout = (LinearLayout) parent.findViewById(R.id.layoutWaitingBet);
        loadingBar = (ProgressBar) parent.findViewById(R.id.progressBarMatchDetailBet);
        noDataText = (TextView) parent.findViewById(R.id.imgNodataMatchDetailBet);
        bet2x1Layout = (RelativeLayout) parent.findViewById(R.id.layoutMatchDetailBet2x1);
        betHcLayout = (RelativeLayout) parent.findViewById(R.id.layoutMatchDetailBetHc);
        betOuLayout = (RelativeLayout) parent.findViewById(R.id.layoutMatchDetailBetOu);
        bet2x1Text = (TextView) parent.findViewById(R.id.tvlayoutMatchDetailBet2x1);
        betHcText = (TextView) parent.findViewById(R.id.tvlayoutMatchDetailBetHc);
        ouBetText = (TextView) parent.findViewById(R.id.tvlayoutMatchDetailBetOu);

        // Each of the three bet sections and its title text start hidden, as does the event
        // section just below.
        bet2x1Text.setVisibility(View.GONE);
        bet2x1Layout.setVisibility(View.GONE);
        betHcText.setVisibility(View.GONE);
        betHcLayout.setVisibility(View.GONE);
        ouBetText.setVisibility(View.GONE);
        betOuLayout.setVisibility(View.GONE);
        allBetLayout = (LinearLayout) parent.findViewById(R.id.layoutMatchDetailAllBet);
        eventLayout = (LinearLayout) parent.findViewById(R.id.layoutMatchDetailBetEvent);
        eventLayout.setVisibility(View.GONE);
        downBetText = (TextView) parent.findViewById(R.id.tv_down_bet);
        auButton1 = (TextView) parent.findViewById(R.id.btAu1);
        auButton2 = (TextView) parent.findViewById(R.id.btAu2);
        auButton3 = (TextView) parent.findViewById(R.id.btAu3);
        asianButton1 = (TextView) parent.findViewById(R.id.btA1);
        asianButton2 = (TextView) parent.findViewById(R.id.btA2);
        overUnderButton1 = (TextView) parent.findViewById(R.id.btTx1);
        overUnderButton2 = (TextView) parent.findViewById(R.id.btTx2);
        helpText = (TextView) parent.findViewById(R.id.tvFragmentBetHelp);
        guessButton = (TextView) parent.findViewById(R.id.btGuess);
        guessButton.setText("- : -");
        //event
        eventButton1 = (TextView) parent.findViewById(R.id.tvButtonEvent1);
        eventButton3 = (TextView) parent.findViewById(R.id.tvButtonEvent3);
        eventButton2 = (TextView) parent.findViewById(R.id.tvButtonEvent2);
        eventTotalCoin = (TextView) parent.findViewById(R.id.tvTableTotalCoinEvent);
        eventTotalPredict = (TextView) parent.findViewById(R.id.tvTableTotalPredictEvent);
        eventUserCoin = (TextView) parent.findViewById(R.id.tvTableUserCoinEvent);
        eventUserPredict = (TextView) parent.findViewById(R.id.tvTableUserPredictEvent);
        eventAvatar = (ImageView)parent.findViewById(R.id.imgAvatarEvent);
        parent.findViewById(R.id.tvFragBetChallenge).setOnClickListener(new ChallengeClickListener(this));
        parent.findViewById(R.id.tvFragmentBetTop).setOnClickListener(new FactoryClickListener(this));
        parent.findViewById(R.id.wr_guide1).setOnClickListener(new OddsGuideClickListener(this));
        parent.findViewById(R.id.wr_guide2).setOnClickListener(new EventPlayHelpClickListener(this));
        parent.findViewById(R.id.wr_guide3).setOnClickListener(new BetPlayHelpClickListener(this));
        parent.findViewById(R.id.wr_guide4).setOnClickListener(new RewardHelpClickListener(this));
        // The slide runs once over 500 ms, and fill-after keeps the text at its end position
        // instead of snapping back.
        slideAnimation.setDuration(500);
        slideAnimation.setFillAfter(true);
        downBetText.startAnimation(slideAnimation);
        helpText.setText("?");
        helpText.setOnClickListener(new BetHelpClickListener(this));
        auButton1.setOnClickListener(this);
        auButton2.setOnClickListener(this);
        auButton3.setOnClickListener(this);
        asianButton1.setOnClickListener(this);
        asianButton2.setOnClickListener(this);
        overUnderButton1.setOnClickListener(this);
        overUnderButton2.setOnClickListener(this);
        guessButton.setOnClickListener(this);
        eventButton1.setOnClickListener(this);
        eventButton3.setOnClickListener(this);
        eventButton2.setOnClickListener(this);
        asianText = (TextView) parent.findViewById(R.id.tvBetChauA);
        overUnderText = (TextView) parent.findViewById(R.id.tvBetTaiXiu);

        // User info is fetched only when a user id is stored, while odds and predictions are
        // loaded for everyone.
        if (AppUtils.hasUserId(getActivity())) {
            EmptyAsyncTask userInfoLoader = new EmptyAsyncTask(this);
            userInfoLoader.execute();
        }
        OddsLoadTask matchDetailLoader = new OddsLoadTask(this);
        matchDetailLoader.execute();

        PredictionLoadTask initLoad = new PredictionLoadTask(this);
        initLoad.execute();
        // A missing user_level reads as 0, so a user with no saved level also sees the guide.
        SharedPreferences sp = getActivity().getSharedPreferences("MyUser", Context.MODE_PRIVATE);
        int userLevel = sp.getInt("user_level", 0);
        // the guide is shown to users below level 5
        if(userLevel < 5) {
            rootView.findViewById(R.id.ln_layout_huong_dan).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.ln_layout_huong_dan).setVisibility(View.GONE);
        }
    }

    /**
     * Without a logged-in user, shows a login prompt with LoginNavigator as its callback.
     * Otherwise it opens BetDetailActivity with the match under "a", the position under "b", the
     * click type under "c" and bet.type.coin set to 1. The activity, not the fragment, starts it,
     * so no result reaches onActivityResult here.
     */
    private void startBetDetail(Match obj, int position, int clickType) {
        if (AppUtils.currentUserInfo == null) {
            DialogUtils.showCallbackDialog(getActivity(), getString(R.string.dang_nhap_dat_keo), new LoginNavigator(this));
        } else {
            Intent i = new Intent(getActivity(), BetDetailActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("a", obj);
            b.putInt("b", position);
            b.putInt("c", clickType);
            b.putInt("bet.type.coin",1);
            i.putExtras(b);
            getActivity().startActivity(i);
        }
    }

    /**
     * Checks run in order: the status must be "1", a user must be logged in, and the wallet must
     * hold balls; the first check that fails shows its message and stops. The fragment starts the
     * activity for a result, so onActivityResult receives eventRequestCode.
     */
    private void startEventDetail(GameEvent obj, int position, int clickType) {
        if(!AppUtils.currentMatch.getStatus().equalsIgnoreCase("1")) {
            DialogUtils.showOkDialog(getActivity(), getString(R.string.het_thoi_gian_su_kien));
        } else if (AppUtils.currentUserInfo == null) {
            DialogUtils.showCallbackDialog(getActivity(), getString(R.string.dang_nhap_dat_keo),new LoginForResultCallback(this));
        } else if (wallet.getTotalBall() == 0) {
            DialogUtils.showOkDialog(getActivity(), getString(R.string.khong_du_bong));
        } else {
            Intent i = new Intent(getActivity(), EventDetailActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("a", obj);
            b.putInt("b", position);
            b.putInt("c", clickType);
            i.putExtras(b);
            startActivityForResult(i, eventRequestCode);
        }
    }


    /**
     * Written by GuessConfirmListener and CoinSeekBarListener and left on the fragment that
     * PlaceBetTask is given; package visibility lets those classes reach them.
     */
    long guessScore1, guessScore2;
    long guessCoins;

    /**
     * Builds and shows the score-guess dialog. Needs AppUtils.currentUserInfo and
     * AppUtils.currentMatch to be set.
     */
    private void showGuessDialog() {
        if (AppUtils.currentUserInfo == null) {
            DialogUtils.showCallbackDialog(getActivity(), getString(R.string.dang_nhap_dat_keo), new LoginRedirectCallback(this));
        } else {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialog_layout = inflater.inflate(R.layout.dialog_guess, null);
            CircleImageView avatar = (CircleImageView) dialog_layout.findViewById(R.id.imgAvatarBetGuess);
            imageLoader.displayImage("http://img-api.scoreapp.example/users/" + AppUtils.getUserId(getActivity()) + ".jpg", avatar, imageOptions);
            alertDialog.setView(dialog_layout);
            final Dialog dialogGuess = alertDialog.create();
            SeekBar createSeekBar = (SeekBar) dialog_layout.findViewById(R.id.seekBarBetGuess);
            final EditText guessScore1Input = (EditText) dialog_layout.findViewById(R.id.edNumberPic1);
            final EditText guessScore2Input = (EditText) dialog_layout.findViewById(R.id.edNumberPic2);
            // Only the first score box gets the focus listener, and that listener is also handed
            // the dialog.
            guessScore1Input.setOnFocusChangeListener(new SoftInputFocusListener(this,dialogGuess));
            final TextView bettingScore = (TextView) dialog_layout.findViewById(R.id.tvScoreBetGuess);
            final TextView guessUserName = (TextView) dialog_layout.findViewById(R.id.tvNameBetGuess);
            final TextView dialogCancleGuess = (TextView) dialog_layout.findViewById(R.id.tvBetCancleGuess);
            final TextView dialogGuessOk = (TextView) dialog_layout.findViewById(R.id.tvBetOkGuess);
            final TextView betBall = (TextView) dialog_layout.findViewById(R.id.tvScoreDialogBetGuess);
            final TextView team1 = (TextView) dialog_layout.findViewById(R.id.tvDialogGuessTeam1);
            final TextView team2 = (TextView) dialog_layout.findViewById(R.id.tvDialogGuessTeam2);
            team1.setText(AppUtils.currentMatch.getTeamOneName());
            team2.setText(AppUtils.currentMatch.getTeamTwoName());
            guessUserName.setText(AppUtils.currentUserInfo.getUserName());
            betBall.setText(AppUtils.groupDigits(AppUtils.currentUserInfo.getCoins()) + " xu");
            // SeekBar.getThumb needs API 16, hence the version check; any failure is ignored and
            // the thumb keeps its default color.
            if (Build.VERSION.SDK_INT > 15) {
                try {
                    createSeekBar.getThumb().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {
                }
            }
            createSeekBar.setProgress(0);
            //set max based on user coins roughly
            double coinRatio = 1d;
            // The bar counts coins above the 50 minimum, so a user with 1,000 coins gets a max of
            // 950. At Integer.MAX_VALUE coins or more, the max is capped and coinRatio scales each
            // step; for example, twice Integer.MAX_VALUE coins gives a ratio of 2.0.
            if (AppUtils.currentUserInfo.getCoins() < Integer.MAX_VALUE) {
                createSeekBar.setMax((int) (AppUtils.currentUserInfo.getCoins() - 50));
            } else {
                createSeekBar.setMax(Integer.MAX_VALUE - 50);
                coinRatio = AppUtils.currentUserInfo.getCoins() / (double) Integer.MAX_VALUE;
            }
            Logger.debugLong("ty_le_seekbar", coinRatio + "");
            guessCoins = 50;
            createSeekBar.setOnSeekBarChangeListener(new CoinSeekBarListener(this,coinRatio,bettingScore));
            //notify seekbar at startup
            createSeekBar.setProgress(1);
            // Moving the progress 0 to 1 to 0 makes onProgressChanged fire even though the bar
            // already sat at 0; both values give the 50-coin minimum. Setting 0 alone would not
            // trigger the listener, and the stake label would stay unset.
            createSeekBar.setProgress(0);
            //set cancel and submit listeners
            dialogCancleGuess.setOnClickListener(new DialogCancelListener(this,dialogGuess));
            dialogGuessOk.setOnClickListener(new GuessConfirmListener(this,dialogGuess,guessScore1Input,guessScore2Input));
            dialogGuess.show();
        }
    }

    /**
     * Same cancellation as onPause and onDestroy; both fields are set to null so a later
     * startRefreshTimer passes its refreshTask == null check.
     */
    public void stopRefreshTask() {
        Logger.debugLong("match/bet", "pause");
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Runs OddsRefreshTask at once and then every 20,000 ms, but only for status codes 1–4, 6, 7
     * and 14 and only when no task is scheduled, so repeated calls don't stack timers. For
     * example, status "5" parses to 5, fails every branch, and nothing is scheduled. A non-numeric
     * or missing status throws inside the try and is printed, and then no timer starts.
     */
    public void startRefreshTimer() {
        try {
            int statusCode = Integer.parseInt(AppUtils.currentMatch.getStatus());
            if (((statusCode > 0 && statusCode < 5) || statusCode == 6 || statusCode == 7 || statusCode == 14)&& refreshTask == null) {
                    refreshTimer = new Timer();
                    refreshTask = new OddsRefreshTask(this);
                    refreshTimer.schedule(refreshTask, 0, 20000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads predictions after the login request, and after an event detail only when
     * GameBetDetailFragment2.betSubmitted is set; neither branch looks at resultCode or data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == loginRequestCode) {
            PredictionLoadTask initLoad = new PredictionLoadTask(this);
            initLoad.execute();
        }
        if(requestCode==eventRequestCode && GameBetDetailFragment2.betSubmitted) {
            PredictionLoadTask initLoad = new PredictionLoadTask(this);
            initLoad.execute();
        }
    }

    /**
     * Builds the payload first and checks the status after. Event taps fill objEvent from
     * AppUtils.currentMatch, the guess tap leaves both objects empty, and any other tap fills obj,
     * adding info's stats when loaded.
     */
    @Override
    public void onClick(View v) {
        Match obj = new Match();
        GameEvent objEvent = new GameEvent();
        if (v.getId() == R.id.btGuess || v.getId() == R.id.tvButtonEvent1 || v.getId() == R.id.tvButtonEvent2 || v.getId() == R.id.tvButtonEvent3) {
            if (v.getId() != R.id.btGuess) {
                objEvent.setTeamOneId(AppUtils.currentMatch.getTeamOneId());
                objEvent.setTeamTwoId(AppUtils.currentMatch.getTeamTwoId());
                objEvent.setTeamOneName(AppUtils.currentMatch.getTeamOneName());
                objEvent.setTeamTwoName(AppUtils.currentMatch.getTeamTwoName());
                objEvent.setMatchId(((MatchActivity) this.getActivity()).getMatchId());
                // The current match's time must parse as a long; otherwise the tap throws a
                // NumberFormatException before any dialog appears.
                objEvent.setMatchTime(Long.parseLong(AppUtils.currentMatch.getMatchTime()));
                objEvent.setScore(AppUtils.currentMatch.getScore());
                objEvent.setLeague(AppUtils.currentMatch.getLeague());
            }
        } else {
            if (info != null) {
                obj.setWins(info.getWins() + "");
                obj.setDraws(info.getDraws() + "");
                obj.setLosses(info.getLosses() + "");
                obj.setAveragePoints(info.getAveragePoints() + "");
                obj.setAverageGoals(info.getAverageGoals() + "");
                obj.setPossession(info.getPossession() + "");
                obj.setPassAccuracy(info.getPassAccuracy() + "");
                obj.setTeamName(info.getTeamName());
                obj.setShotsPerGame(info.getShotsPerGame() + "");
                obj.setTackles(info.getTackles() + "");
                obj.setTeamLogo(info.getTeamLogo());
                obj.setRating(info.getRating() + "");
            }
            obj.setTeamOneId(AppUtils.currentMatch.getTeamOneId());
            obj.setTeamTwoId(AppUtils.currentMatch.getTeamTwoId());
            obj.setTeamOneName(AppUtils.currentMatch.getTeamOneName());
            obj.setTeamTwoName(AppUtils.currentMatch.getTeamTwoName());
            obj.setMatchId(((MatchActivity) this.getActivity()).getMatchId());
            obj.setMatchTime(Long.parseLong(AppUtils.currentMatch.getMatchTime()));
            obj.setScore(AppUtils.currentMatch.getScore());
            obj.setLeague(AppUtils.currentMatch.getLeague());
        }
        if (v instanceof TextView) {
            ((TextView) v).getText().toString();
        }
        // Only statuses "1", "2" and "3" allow bets, and every other status shows the closed
        // message. btA1, btA2, btGuess and the event buttons also require "1", so with status "2"
        // only the btAu and btTx buttons reach BetDetailActivity.
        if (!AppUtils.currentMatch.getStatus().equalsIgnoreCase("1") && !AppUtils.currentMatch.getStatus().equalsIgnoreCase("2") && !AppUtils.currentMatch.getStatus().equalsIgnoreCase("3")) {
            DialogUtils.showOkDialog(getActivity(), getString(R.string.het_thoi_gian_dat_keo));
        } else {
            // Each button maps to a (position, clickType) pair: btAu1, btAu2 and btAu3 give (0,1),
            // (0,0) and (0,2); btA1 and btA2 give (1,1) and (1,2); btTx1 and btTx2 give (2,1) and
            // (2,2). The event buttons reuse the btAu click types with position 0.
            switch (v.getId()) {
                case R.id.btAu1:
                    startBetDetail(obj, 0, 1);
                    break;
                case R.id.btAu2:
                    startBetDetail(obj, 0, 0);
                    break;
                case R.id.btAu3:
                    startBetDetail(obj, 0, 2);
                    break;
                case R.id.btA1:
                    if (!AppUtils.currentMatch.getStatus().equalsIgnoreCase("1")) {
                        DialogUtils.showOkDialog(getActivity(), getString(R.string.het_thoi_gian_dat_keo_chau_a));
                    } else {
                        startBetDetail(obj, 1, 1);
                    }
                    break;
                case R.id.btA2:
                    if (!AppUtils.currentMatch.getStatus().equalsIgnoreCase("1")) {
                        DialogUtils.showOkDialog(getActivity(), getString(R.string.het_thoi_gian_dat_keo_chau_a));
                    } else {
                        startBetDetail(obj, 1, 2);
                    }
                    break;
                case R.id.btTx1:
                    startBetDetail(obj, 2, 1);
                    break;
                case R.id.btTx2:
                    startBetDetail(obj, 2, 2);
                    break;
                case R.id.btGuess:
                    if (!AppUtils.currentMatch.getStatus().equalsIgnoreCase("1")) {
                        DialogUtils.showOkDialog(getActivity(), getString(R.string.het_thoi_gian_dat_keo_ty_so));
                    } else {
                        showGuessDialog();
                    }
                    break;
                case R.id.tvButtonEvent1:
                    startEventDetail(objEvent, 0, 1);
                    break;
                case R.id.tvButtonEvent2:
                    startEventDetail(objEvent, 0, 0);
                    break;
                case R.id.tvButtonEvent3:
                    startEventDetail(objEvent, 0, 2);
                    break;
            }
        }
    }

    /**
     * rootView and slideAnimation are assigned before bindViews runs, because bindViews reads
     * both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup)inflater.inflate(R.layout.fragment_bet, null);
        this.rootView = root;
        // Uses one placeholder for loading, an empty URI and failure, and caches both in memory
        // and on disk; the guess dialog's avatar is shown with these options.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img).showImageForEmptyUri(R.drawable.ic_load_img)
                .showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        slideAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.right_to_left_anim);
        bindViews(root);
        return root;
    }

    /**
     * Cancels the timer before super.onDestroy, so no scheduled task outlives the fragment.
     */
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

    /**
     * Stops refreshing when the fragment leaves the foreground; onResume here does not restart it,
     * so refresh resumes only through startRefreshTimer.
     */
    @Override
    public void onPause() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
