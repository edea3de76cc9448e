package com.tallario.bongda0h;

/**
 * Common base of the app's AppCompat screens (TabMainActivity, AcEvent, AcHeadToHead, BetDetailActivity,
 * BuyActivity, CmMatchActivity, LotteryActivity, OtherActivity).
 */
public class BaseActivity extends android.support.v7.app.ActionBarActivity {
}
