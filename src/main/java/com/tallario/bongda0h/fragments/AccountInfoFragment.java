package com.tallario.bongda0h.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fyber.requesters.RewardedVideoRequester;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.tallario.bongda0h.BuyActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.storage.SyncRecord;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

import java.util.ArrayList;

/**
 * Account tab of a signed-in user: profile, balances, statistics, VIP level and rating, the
 * buttons to the account screens, and the rewarded video that pays balls. The views are filled by
 * UserInfoLoadTask; RewardVideoTask reports a watched video.
 */
public class AccountInfoFragment extends Fragment {

    /**
     * Set by UserInfoLoadTask when the user info is in. The account tab clears it on every visit,
     * so reloadIfNeeded then loads again.
     */
    public static boolean dataLoaded = false;
    /**
     * Set by UserInfoLoadTask after a load; AccountDialogAc reloads once on its next resume.
     */
    public static boolean loggedOut = false;
    /**
     * Set after a service package is cancelled; reloadIfNeeded then loads even if data is loaded.
     */
    public static boolean reloadRequired = false;
    /**
     * Id the server gave the video being watched (0 before the start report comes back).
     */
    public static long accumulatedPoints = 0;
    /**
     * Coin and ball balances handed to the lottery when it is opened; its tickets are paid from
     * them.
     */
    public static long lastUpdateTime = 0;
    public static long lastCheckTime = 0;
    /**
     * Application context from the last created account screen, for the static refresh.
     */
    static Context activityContext;
    /**
     * Score and ball count of the last created account screen, refreshed by refreshUserData.
     */
    static TextView scoreText, ballCountText;
    static ArrayList<Object> items = new ArrayList<Object>();

    ProgressBar accountProgressBar;
    View accountLayout, fabView, shareLayout;
    TextView totalText, winText, drawText, loseText;
    TextView predictWinText, predictDrawText, predictLostText;
    TextView scoreWinText, scoreLoseText;
    TextView predictEventWinText, predictEventDrawText, predictEventLostText;
    TextView followCountText, followedCountText;
    TextView ballPointText, vipValueText, scoreBonusText, scoreReturnText, receivedScoreText, scoreShareText,
            scoreBuyText, waitingText;
    ArrayList<TextView> vipTexts;
    TextView emailText, nickNameText, phoneText, birthDayText, sexText, idCoinText, secondIdCoinText;
    TextView greetingText, gemText, coinText, levelInfoText, rateInfoText;
    TextView levelText, rateText, rateStarsText, rateLabelText, titleText;
    View percentText;
    RatingBar ratingBar, redRatingBar;
    ImageView profileImage;
    DisplayImageOptions displayOptions;
    int pendingCount;

    // Top friends.
    ListView topList, topFriendsList;
    View topFriendsShareText, topFriendsLayout, infoText;

    // Tip over the buy button, shown until it is tapped once.
    SharedPreferences prefs;
    View bookmarkPopupImage, bookmarkPopupText;

    // Point history popup, set when it opens.
    ListView bottomList;
    ProgressBar bottomProgressBar;
    TextView bottomText;
    ArrayList<SyncRecord> friendList = new ArrayList<SyncRecord>();

    // Rewarded video: Supersonic or Fyber, picked at random on each tap (see RandomRewardClickListener).
    Supersonic supersonic;
    Intent resultIntent;
    TextView sonicText;
    int retryCount;
    int accountMode = 2;
    int requestCodeFyber = 1501;
    int requestCodeReload = 1502;
    String loadStartTime;
    String retryStartTime;

    public static AccountInfoFragment newInstance() {
        return new AccountInfoFragment();
    }

    /**
     * Reloads score and balls into the views of the last created account screen.
     */
    public static void refreshUserData() {
        new UserInfoTask().execute();
    }

    /**
     * Forgets the signed-in user: stored id and name, session key and loaded info.
     */
    public static void clearUserData() {
        AppUtils.getPrefs(activityContext).edit().putString("PREIDSYSAPPV2", "")
                .putString("PREIDSYSANAMEPPV2", "").commit();
        AppUtils.saveSessionKey(activityContext, "");
        AppUtils.userId = null;
        AppUtils.userSysName = null;
        AppUtils.currentUserInfo = null;
        dataLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_info, container, false);
        activityContext = getActivity().getApplicationContext();
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_player_img).showImageForEmptyUri(R.drawable.no_player_img)
                .showImageOnFail(R.drawable.no_player_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        accountProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar_ac);
        accountLayout = rootView.findViewById(R.id.layoutAccountInfo);
        fabView = rootView.findViewById(R.id.fabAccountInfo);
        shareLayout = rootView.findViewById(R.id.layoutAccountShare);
        profileImage = (ImageView) rootView.findViewById(R.id.profilePicture);
        greetingText = (TextView) rootView.findViewById(R.id.tvAccountGreeting);
        titleText = (TextView) rootView.findViewById(R.id.tvAccountTitle);
        percentText = rootView.findViewById(R.id.tvAccountPercent);
        levelText = (TextView) rootView.findViewById(R.id.tvAccountLevel);
        rateText = (TextView) rootView.findViewById(R.id.tvAccountRate);
        rateStarsText = (TextView) rootView.findViewById(R.id.tvAccountRateStars);
        rateLabelText = (TextView) rootView.findViewById(R.id.tvAccountRateLabel);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBarAccount);
        redRatingBar = (RatingBar) rootView.findViewById(R.id.ratingBarRedAccount);
        levelInfoText = (TextView) rootView.findViewById(R.id.tvAccountLevelInfo);
        rateInfoText = (TextView) rootView.findViewById(R.id.tvAccountRateInfo);
        scoreText = (TextView) rootView.findViewById(R.id.tvAccountScore);
        ballCountText = (TextView) rootView.findViewById(R.id.tvAccountBallCount);
        coinText = (TextView) rootView.findViewById(R.id.tvAccountCoin);
        gemText = (TextView) rootView.findViewById(R.id.tvAccountGem);

        totalText = (TextView) rootView.findViewById(R.id.tvTotalUser);
        winText = (TextView) rootView.findViewById(R.id.tvWinUser);
        drawText = (TextView) rootView.findViewById(R.id.tvDrawUser);
        loseText = (TextView) rootView.findViewById(R.id.tvLoseUser);
        predictWinText = (TextView) rootView.findViewById(R.id.tvPredictWinUser);
        predictDrawText = (TextView) rootView.findViewById(R.id.tvPredictDrawUser);
        predictLostText = (TextView) rootView.findViewById(R.id.tvPredictLostUser);
        scoreWinText = (TextView) rootView.findViewById(R.id.tvScoreWinUser);
        scoreLoseText = (TextView) rootView.findViewById(R.id.tvScoreLoseUser);
        predictEventWinText = (TextView) rootView.findViewById(R.id.tvPredictEventWinUser);
        predictEventDrawText = (TextView) rootView.findViewById(R.id.tvPredictEventDrawUser);
        predictEventLostText = (TextView) rootView.findViewById(R.id.tvPredictEventLostUser);
        followCountText = (TextView) rootView.findViewById(R.id.tv_user_following);
        followedCountText = (TextView) rootView.findViewById(R.id.tv_user_follower);
        ballPointText = (TextView) rootView.findViewById(R.id.tvBallPointUser);
        vipValueText = (TextView) rootView.findViewById(R.id.tvVipValueUser);
        scoreBonusText = (TextView) rootView.findViewById(R.id.tvScoreBonusUser);
        scoreReturnText = (TextView) rootView.findViewById(R.id.tvScoreReturnUser);
        receivedScoreText = (TextView) rootView.findViewById(R.id.tvReceivedScoreUser);
        scoreShareText = (TextView) rootView.findViewById(R.id.tvScoreShareUser);
        scoreBuyText = (TextView) rootView.findViewById(R.id.tvScoreBuyUser);
        waitingText = (TextView) rootView.findViewById(R.id.tvWaitingUser);

        // VIP levels 0 to 5, one indicator each.
        vipTexts = new ArrayList<TextView>();
        vipTexts.add((TextView) rootView.findViewById(R.id.tvVip0));
        vipTexts.add((TextView) rootView.findViewById(R.id.tvVip1));
        vipTexts.add((TextView) rootView.findViewById(R.id.tvVip2));
        vipTexts.add((TextView) rootView.findViewById(R.id.tvVip3));
        vipTexts.add((TextView) rootView.findViewById(R.id.tvVip4));
        vipTexts.add((TextView) rootView.findViewById(R.id.tvVip5));

        emailText = (TextView) rootView.findViewById(R.id.tvEmailUser);
        nickNameText = (TextView) rootView.findViewById(R.id.tvNickNameUser);
        phoneText = (TextView) rootView.findViewById(R.id.tvPhoneUser);
        birthDayText = (TextView) rootView.findViewById(R.id.tvBirthDayUser);
        sexText = (TextView) rootView.findViewById(R.id.tvSexUser);
        idCoinText = (TextView) rootView.findViewById(R.id.tvIdCoinUser);
        secondIdCoinText = (TextView) rootView.findViewById(R.id.tvIdCoinUser2);

        topList = (ListView) rootView.findViewById(R.id.lvAccountTop);
        topFriendsList = (ListView) rootView.findViewById(R.id.lvAccountTopFriends);
        topFriendsShareText = rootView.findViewById(R.id.tvAccountTopFriendsShare);
        topFriendsLayout = rootView.findViewById(R.id.layoutAccountTopFriends);
        infoText = rootView.findViewById(R.id.tvAccountTopInfo);

        sonicText = (TextView) rootView.findViewById(R.id.tvAccountVideo);

        // The tip stays until the buy button has been tapped once.
        bookmarkPopupImage = rootView.findViewById(R.id.imgAccountBookmarkPopup);
        bookmarkPopupText = rootView.findViewById(R.id.tvAccountBookmarkPopup);
        prefs = getContext().getSharedPreferences(AppUtils.PREF_NAME, 0);
        if (prefs.getBoolean(AppUtils.KEY_BOOKMARK_TIP_SHOWN, false)) {
            bookmarkPopupImage.setVisibility(View.GONE);
            bookmarkPopupText.setVisibility(View.GONE);
        }

        fabView.setOnClickListener(new AccountHideTipClickListener(this));
        profileImage.setOnClickListener(new AccountEditClickListener(this));
        rootView.findViewById(R.id.btAccountEdit).setOnClickListener(new EditProfileClickListener(this));
        rootView.findViewById(R.id.btAccountHistory).setOnClickListener(new AccountHistoryClickListener(this));
        rootView.findViewById(R.id.btAccountSettings).setOnClickListener(new AccountSettingsClickListener(this));
        rootView.findViewById(R.id.btAccountTrans).setOnClickListener(new TransactionClickListener(this));
        rootView.findViewById(R.id.btAccountLottery).setOnClickListener(new LotteryClickListener(this));
        rootView.findViewById(R.id.btAccountGiftCode).setOnClickListener(new AccountInfoClickListener(this));
        rootView.findViewById(R.id.btAccountLogout).setOnClickListener(new LogoutClickListener(this));
        rootView.findViewById(R.id.layoutAccountFollow).setOnClickListener(new AccountDialogClickListener(this));
        totalText.setOnClickListener(new AccountListClickListener(this));
        ballPointText.setOnClickListener(new AccumulateHistoryClickListener(this));
        vipValueText.setOnClickListener(new DonateDialogClickListener(this));
        sonicText.setOnClickListener(new RandomRewardClickListener(this));
        gemText.setOnClickListener(new StoreClickListener(this));

        new UserInfoLoadTask(this).execute();
        new TopShareTask(this).execute();
        // Supersonic starts once the advertising id is known; Fyber is asked for a video now.
        new AdvertisingIdTask(this).execute();
        RewardedVideoRequester.create(new AdRequestCallback(this)).request(getActivity());
        return rootView;
    }

    /**
     * Back from the store: after a gem purchase or exchange (DialogHelper.loading) the gems and
     * coins that the server answered are shown; back from the buy screen (BuyActivity.playing) the
     * user's info is loaded again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DialogHelper.loading && AppUtils.currentUserInfo != null) {
            DialogHelper.loading = false;
            gemText.setText("" + AppUtils.currentUserInfo.getGems());
            coinText.setText(AppUtils.formatCountShort(AppUtils.currentUserInfo.getCoins()));
        }
        if (BuyActivity.playing) {
            BuyActivity.playing = false;
            new UserInfoLoadTask(this).execute();
        }
    }

    @Override
    public void onDestroyView() {
        View rootView = getView();
        if (rootView != null && rootView.findViewById(R.id.tvAccountScore) == scoreText) {
            scoreText = null;
            ballCountText = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeFyber) {
            // The video was watched to the end: report it, then ask for the next one.
            if (resultCode == Activity.RESULT_OK) {
                retryStartTime = String.valueOf(System.currentTimeMillis() / 1000);
                new RewardVideoTask(this).execute(1);
            }
            RewardedVideoRequester.create(new AdRequestCallback(this)).request(getActivity());
        } else if (requestCode == requestCodeReload || requestCode == 1430) {
            // Back from the lottery or the profile editor: balances or profile may have changed.
            new UserInfoLoadTask(this).execute();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The lottery pays tickets from these balances.
        if (requestCode == requestCodeReload && AppUtils.currentUserInfo != null) {
            lastUpdateTime = AppUtils.currentUserInfo.getCoins();
            lastCheckTime = AppUtils.currentUserInfo.getGems();
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Loads the user info again when the tab was left (dataLoaded cleared) or a reload was asked.
     */
    public void reloadIfNeeded() {
        if (!dataLoaded || reloadRequired) {
            reloadRequired = false;
            new UserInfoLoadTask(this).execute();
        }
    }

    /**
     * Starts the Supersonic rewarded video for this user (called by AdvertisingIdTask).
     */
    void initSupersonicAds(String appKey, String userId) {
        supersonic = SupersonicFactory.getInstance();
        supersonic.initRewardedVideo(getActivity(), appKey, userId);
    }

    /**
     * Colours the video button: highlighted while a video is available.
     */
    void setVideoAvailable(boolean available) {
        getActivity().runOnUiThread(new ColorUpdateRunnable(this, available));
    }

    /**
     * Reports the start of a video; the server answers the id the end report is sent with.
     */
    void beginLoad() {
        loadStartTime = String.valueOf(System.currentTimeMillis() / 1000);
        accumulatedPoints = 0;
        new RewardVideoTask(this).execute(0);
    }

    /**
     * Fills the point history popup that AccumulateHistoryClickListener opened.
     */
    void loadExtraData() {
        new PointHistoryLoadTask(this).execute();
    }

    /**
     * Confirmed logout: tells the server, then uploads the followed teams and signs out, which puts
     * the login screen in the account tab.
     */
    void logout() {
        new LogoutTask(this).execute();
        new TeamSyncTask(getActivity(), true, false, true).execute();
    }
}
