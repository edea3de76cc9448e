/*
 * Builds the app's main tabbed screen. A TabHost holds five added tabs (matches, news, live,
 * messages, account), each backed by a fragment container, alongside a toolbar, a navigation
 * drawer, billing and Facebook result handling. onCreate fills the containers and turns a
 * notification launch into a pending tab index in the static selectedTabPosition, sometimes also
 * opening a follow-up activity. onCreateOptionsMenu runs once the menu exists: it styles the
 * action bar for the current tab through selectTabByTag, then switches to the pending tab.
 * refreshTab pauses the tab fragments' work and restarts only the chosen one, and onDestroy resets
 * the shared caches in AppUtils.
 */
package com.tallario.bongda0h;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.updater.core.UpdateChecker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.tallario.bongda0h.adapter.AccountTopAdapter2;
import com.tallario.bongda0h.exception.BillingHelper;
import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.fragments.CommentsFragment;
import com.tallario.bongda0h.fragments.GameVnpFragment;
import com.tallario.bongda0h.fragments.LoginLiveScoreFrag;
import com.tallario.bongda0h.fragments.MatchOverviewFragment;
import com.tallario.bongda0h.fragments.NewsTabsFragment;
import com.tallario.bongda0h.fragments.SettingFragment;
import com.tallario.bongda0h.fragments.SocialFragment;
import com.tallario.bongda0h.fragments.SocialFragment2;
import com.tallario.bongda0h.model.ClubProfile;
import com.tallario.bongda0h.services.ActiveUserTask;
import com.tallario.bongda0h.services.CacheService;
import com.tallario.bongda0h.services.GcmIntentService;
import com.tallario.bongda0h.services.TeamSyncTask;
import com.tallario.bongda0h.storage.DatabaseHelper;
import com.tallario.bongda0h.util.ActionCallback;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.BillingManager;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.NetworkUtil;
import com.tallario.bongda0h.util.ShareHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity that answers drawer selections through selectItem and exposes itself and its state
 * through static fields such as instance and isResumed.
 */
public class TabMainActivity extends BaseActivity
        implements View.OnClickListener, NavigationCallbacks {

    public static boolean firstLaunchDone = false;
    public static String currentTag = "";
    /**
     * Pending tab index in addTab order (0 matches, 1 news, 2 live, 3 messages, 4 account).
     * onCreate sets it from saved state or the notification type, and onCreateOptionsMenu applies
     * it and resets it to 0, so 0 means nothing is pending.
     */
    public static int selectedTabPosition = 0;
    public static TabMainActivity instance;
    public static boolean matchesTabSelected;
    /**
     * True between onResume and onPause, readable from other classes as a static flag.
     */
    public static boolean isResumed;
    /**
     * Disposed and set to null in onDestroy when present; this class does not assign it.
     */
    static BillingHelper cleaner;
    private static int tabLoadCount = 0;
    /**
     * Receives every activity result in onActivityResult, so the Facebook share and invite flows
     * started through ShareHelper with it get their outcome.
     */
    CallbackManager callbackManager;
    TabHost tabHost;
    DrawerLayout drawerLayout;
    String logTag = "TABMAINACTIVITY";
    /**
     * Created and started in onCreate; it gets the first chance to consume activity results and
     * runs the purchase started by setAdapterCallback.
     */
    BillingManager navigationHelper;
    private String[] tabTitlesRaw;
    /**
     * Titles by title index, not tab position: 0 matches, 1 live, 2 messages, 3 account, 4 menu, 5
     * news, 6 settings. The array resource must hold at least seven entries because index 6 is
     * read in onCreate.
     */
    private String[] tabTitles;
    private Toolbar toolbar;
    private MatchesFragment matchesFragment;
    private Toast currentToast;
    /**
     * Null until onCreateOptionsMenu stores it. hideAllMenuItems checks for null, but showMatchTab
     * calls findItem on it directly and so depends on it being set.
     */
    private Menu menu;
    /**
     * Notification type from the "nform" extra; a value of 2 keeps onCreate from loading the
     * matches fragment until MatchActivity returns with request code 13.
     */
    private int startForm;
    private int unusedCounter = 0;
    /**
     * Tab index that showMenuTab switches to; 0 selects the matches tab.
     */
    protected int defaultTab = 0;
    /**
     * Holds the index passed to loadTabIcons before ShareScreenshotTask starts.
     */
    private int pendingPosition = 0;
    /**
     * Written through setResumedState: false in onPause, true in onResume.
     */
    private boolean resumedFlag = true;
    /**
     * Set by showMenuTab so that the next showTutorial call for type 1 shows nothing; showTutorial
     * clears it again.
     */
    protected boolean suppressTutorial = false;
    /**
     * Stays true for two seconds after a first back press; a second press in that window closes
     * the activity.
     */
    boolean backPressedOnce;
    /**
     * Font colour used for the match and settings tab titles.
     */
    private String highlightColor = "#ffffff";

    /**
     * Builds one tab indicator. It inflates tabs_bg without a parent, because TabHost attaches the
     * view to its tab widget, then fills the text and image from the arguments.
     */
    private static View createTabView(final Context context, final String text, final int ditconMas) {
        View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg,
                null);
        TextView tv = (TextView) view.findViewById(R.id.tvTabMain);
        tv.setText(text);
        ImageView img = (ImageView) view.findViewById(R.id.imgTabMain);
        img.setImageResource(ditconMas);
        return view;
    }

    /**
     * Maps a tab tag to the method that sets the action bar for that tab. Tags outside the five
     * listed, such as news0h or setting0h, leave the title and menu unchanged. onCreateOptionsMenu
     * calls it to style whichever tab is current when the menu is built.
     */
    private void selectTabByTag(String tag) {
        Logger.debugLong("tab", tag);
        if (tag.equalsIgnoreCase("match0h")) {
            showMatchTab();
        } else if (tag.equalsIgnoreCase("live0h")) {
            showLiveTab();
        } else if (tag.equalsIgnoreCase("cm0h")) {
            showMessageTab();
        } else if (tag.equalsIgnoreCase("account0h")) {
            showAccountTab();
        } else if (tag.equalsIgnoreCase("menu0h")) {
            showMenuTab();
        }
    }

    /**
     * Stops the matches refresh and pauses the live and social fragments first, then restarts only
     * the fragment of the target tag. Tags without a branch, such as menu0h, leave all three
     * paused. If a fragment is missing or of another type, the call or cast throws; the outer
     * catch then ends the method and the later steps are skipped.
     */
    final void refreshTab(final String targetTabTag) {
        try {
            MatchesFragment matchesFrag = (MatchesFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTab1);
            matchesFrag.stopRefresh();
            SocialFragment2 msgFrag = (SocialFragment2) getSupportFragmentManager().findFragmentById(R.id.fragmentTab3);
            msgFrag.pauseCurrentTab();
            GameVnpFragment gameVnpFragment = (GameVnpFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTab2);
            gameVnpFragment.pauseTabs();
            if (targetTabTag.equalsIgnoreCase("match0h")) {
                matchesFrag = (MatchesFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTab1);
                matchesFrag.startRefresh();
            } else if (targetTabTag.equalsIgnoreCase("live0h")) {
                gameVnpFragment = (GameVnpFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentTab2);
                gameVnpFragment.refreshCurrentTab();
            } else if (targetTabTag.equalsIgnoreCase("cm0h")) {
                msgFrag = (SocialFragment2) getSupportFragmentManager().findFragmentById(R.id.fragmentTab3);
                msgFrag.refreshCurrentTab();
            } else if (targetTabTag.equalsIgnoreCase("account0h")) {
                // The account container holds an AccountInfoFragment only when a user id exists
                // (otherwise LoginLiveScoreFrag), so the cast is tried only then, inside its own
                // try.
                if (AppUtils.hasUserId(getApplicationContext())) {
                    try {
                        AccountInfoFragment acFrag = (AccountInfoFragment) getSupportFragmentManager().findFragmentById(
                                R.id.fragmentTab4);
                        acFrag.reloadIfNeeded();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (targetTabTag.equalsIgnoreCase("news0h")) {
                NewsTabsFragment newsTabsFrag = (NewsTabsFragment) getSupportFragmentManager().findFragmentById(
                        R.id.fragmentTab5);
                newsTabsFrag.refreshCurrentTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toolbar and the live, search, bet and share actions, and sets the title from
     * tabTitles[0] in highlightColor. It requires menu to be set already.
     */
    final void showMatchTab() {
        toolbar.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=" + highlightColor + ">" + tabTitles[0] + "</font>"));
        hideAllMenuItems();
        menu.findItem(R.id.action_live).setVisible(true);
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_bet).setVisible(true);
        menu.findItem(R.id.action_chanel).setVisible(false);
        menu.findItem(R.id.action_share).setVisible(true);
        // Each icon depends on its AppUtils flag. For example, tempIntA equal to 1 gives
        // live_btn_icon_active tinted new_color_active_1; any other value, including the 0 that
        // onDestroy restores, gives the inactive icon tinted new_color_not_active.
        if (AppUtils.tempIntA == 1) {
            menu.findItem(R.id.action_live).setIcon(
                    AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.live_btn_icon_active,
                            R.color.new_color_active_1));

        } else {
            menu.findItem(R.id.action_live).setIcon(
                    AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.live_btn_icon,
                            R.color.new_color_not_active));
        }
        if (AppUtils.tempIntB == 1) {
            menu.findItem(R.id.action_search).setIcon(
                    AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.seach_btn_icon_active,
                            R.color.new_color_active_1));
        } else {
            menu.findItem(R.id.action_search)
                    .setIcon(
                            AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.seach_btn_icon,
                                    R.color.new_color_not_active));
        }
        if (AppUtils.tempIntC == 1) {
            menu.findItem(R.id.action_bet).setIcon(
                    AppUtils.getTintedDrawable(getApplicationContext(),
                            R.drawable.icon_ac_match_bet_active, R.color.new_color_active_1));
        } else {
            menu.findItem(R.id.action_bet).setIcon(

                    AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.icon_ac_match_bet,
                            R.color.new_color_not_active));
        }
        // action_chanel stays hidden above, but its icon is still picked here from tempIntD,
        // untinted.
        if (AppUtils.tempIntD == 1) {
            menu.findItem(R.id.action_chanel).setIcon(R.drawable.icon_ac_match_event_active);
        } else {
            menu.findItem(R.id.action_chanel).setIcon(R.drawable.icon_ac_match_event);
        }
    }

    final void showLiveTab() {
        // The live tab hides the toolbar and every action item and keeps only the title.
        toolbar.setVisibility(View.GONE);
        hideAllMenuItems();
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=" + highlightColor + ">" + tabTitles[1] + "</font>"));

    }

    final void showMessageTab() {
        toolbar.setVisibility(View.GONE);
        hideAllMenuItems();
        // Sets the static CommentsFragment.loadPending flag each time the message tab is shown.
        CommentsFragment.loadPending = true;
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=#dc1d46>" + tabTitles[2] + "</font>"));

    }

    /**
     * The account tab's actions depend on login. With a user id, only share is shown, the three
     * icons are tinted white and the mail icon follows the unread count. Without one, the title
     * becomes the dang_nhap_1 string and all three actions are hidden. Any exception, for example
     * from a null menu, is printed and skipped.
     */
    final void showAccountTab() {

        toolbar.setVisibility(View.GONE);
        hideAllMenuItems();
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + tabTitles[3] + "</font>"));

        try {
            if (AppUtils.hasUserId(getApplicationContext())) {

                getSupportActionBar().setTitle(
                        Html.fromHtml("<font color=#ffffff>" + tabTitles[3] + "</font>"));
                menu.findItem(R.id.action_mail).setVisible(false);
                menu.findItem(R.id.action_trans_coins).setVisible(false);
                menu.findItem(R.id.action_share).setVisible(true);

                menu.findItem(R.id.action_mail).setIcon(

                        AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.icon_mail_ac,
                                R.color.white));
                menu.findItem(R.id.action_trans_coins).setIcon(
                        AppUtils.getTintedDrawable(getApplicationContext(), R.drawable.trans_coins,
                                R.color.white));
                menu.findItem(R.id.action_share).setIcon(
                        AppUtils.getTintedDrawable(getApplicationContext(),
                                R.drawable.ic_action_share_main, R.color.white));
                // A count above zero, e.g. 3, gives icon_mail_n_ac and 0 gives icon_mail_ac; both
                // replace the tinted icon set just above, while mail stays hidden either way.
                if (MailStatus.unreadCount > 0) {

                    menu.findItem(R.id.action_mail).setIcon(R.drawable.icon_mail_n_ac);
                } else {
                    menu.findItem(R.id.action_mail).setIcon(R.drawable.icon_mail_ac);
                }

            } else {
                getSupportActionBar().setTitle(
                        Html.fromHtml("<font color=#ffffff>" + getString(R.string.dang_nhap_1) + "</font>"));
                menu.findItem(R.id.action_mail).setVisible(false);
                menu.findItem(R.id.action_trans_coins).setVisible(false);
                menu.findItem(R.id.action_share).setVisible(false);
            }
        } catch (Exception e11) {
            e11.printStackTrace();
        }

    }

    /**
     * Suppresses the next tutorial, clears the actions and jumps to defaultTab, so choosing the
     * menu tab lands on the matches tab while defaultTab is 0.
     */
    final void showMenuTab() {
        suppressTutorial = true;
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=#dc1d46>" + tabTitles[4] + "</font>"));
        hideAllMenuItems();
        tabHost.setCurrentTab(defaultTab);
    }

    /**
     * Same toolbar and action reset as the live tab, without changing the title.
     */
    final void hideToolbarAndMenu() {
        toolbar.setVisibility(View.GONE);
        hideAllMenuItems();
    }

    /**
     * Settings uses title index 6 and keeps the toolbar visible with no actions.
     */
    final void showSettingsTab() {
        toolbar.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle(
                Html.fromHtml("<font color=" + highlightColor + ">" + tabTitles[6] + "</font>"));
        hideAllMenuItems();

    }

    private void showGiftCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TabMainActivity.this);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_gift_code, null);

        TextView tvDialogGiftCodeCancle = (TextView) view.findViewById(R.id.tvGiftCodeCancleYN);
        TextView tvDialogGiftCodeOk = (TextView) view.findViewById(R.id.tvGiftCodeOkYN);
        final EditText edDialgoGiftCode = (EditText) view.findViewById(R.id.edGiftCode);

        builder.setView(view);

        final Dialog dialog = builder.create();

        // The dialog is created before the listeners are attached because both need it: cancel
        // dismisses it, and OK receives it together with the code field.
        tvDialogGiftCodeCancle.setOnClickListener(new DismissDialogListener(this, dialog));
        tvDialogGiftCodeOk.setOnClickListener(new GiftCodeClickListener(this, dialog, edDialgoGiftCode));
        dialog.show();

    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu. action_share_title is not
     * touched here, because onCreateOptionsMenu hides it once.
     */
    private void hideAllMenuItems() {
        if (menu != null) {
            menu.findItem(R.id.action_mail).setVisible(false);
            menu.findItem(R.id.action_trans_coins).setVisible(false);
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_share_chanel).setVisible(false);
            menu.findItem(R.id.action_live).setVisible(false);
            menu.findItem(R.id.action_search).setVisible(false);
            menu.findItem(R.id.action_bet).setVisible(false);
            menu.findItem(R.id.action_chanel).setVisible(false);
        }
    }

    /**
     * Checks for updates only when NetworkUtil reports a connection. The checker gets a title,
     * type 2, cancellable and a MainActivityCallback, then showIfNeeded decides whether anything
     * appears. Offline, a short toast asks for a connection; any exception is printed.
     */
    private void checkForUpdate() {
        try {
            NetworkUtil.getInstance(getApplicationContext());
            if (NetworkUtil.isOnline()) {
                new UpdateChecker(this).setTitle("Update")
                        .setType(2).setCancelable(true).setCallback(new MainActivityCallback(this)).apply();
                UpdateChecker.showIfNeeded(this);

            } else {
                Toast.makeText(TabMainActivity.this, "Check your connection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Position 5 opens the gift code dialog, 6 shows a callback dialog with the mo_lai_huong_dan
     * string and a MatchTabCallback, and 0 selects the account tab; these three close the drawer
     * first. Any other position, e.g. 3, starts OtherActivity with "posmenu" set to 3 and leaves
     * the drawer as it is.
     */
    @Override
    public void selectItem(int position) {
        if (position == 5) {
            drawerLayout.closeDrawers();
            showGiftCodeDialog();
        } else if (position == 6) {
            drawerLayout.closeDrawers();
            DialogUtils.showCallbackDialog(this, getString(R.string.mo_lai_huong_dan),
                    new MatchTabCallback(this));
        } else if (position == 0) {
            drawerLayout.closeDrawers();
            tabHost.setCurrentTabByTag("account0h");
        } else {
            Intent i2 = new Intent(this, OtherActivity.class);
            i2.putExtra("posmenu", position);
            startActivity(i2);
        }
    }

    public void onListViewReady(final ListView listView) {
    }

    public void setAdapterCallback(final ActionCallback aCallback) {
        // Starts navigationHelper's purchaseNoAds flow with the given callback.
        navigationHelper.purchaseNoAds(aCallback);
    }

    public void showToast(final String message) {
        // Cancels a toast still on screen, so that rapid messages replace each other instead of
        // queueing.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * Lists the given club profiles under the sourceTag heading.
     * MatchOverviewFragment.fitListViewHeight is applied to the list before the dialog is built.
     * The share button gets the dialog, content view and list, and OK closes the dialog through
     * TabMainDialogCancelListener. Any exception is swallowed, so no dialog appears.
     */
    public void showShareTopDialog(final String sourceTag, final ArrayList<ClubProfile> sharedString) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View contentView = inflater.inflate(R.layout.dialog_share_top, null);

            final TextView textView = (TextView) contentView.findViewById(R.id.tvViewShareTop);
            textView.setText(sourceTag);

            final ListView lvTeams = (ListView) contentView.findViewById(R.id.lvViewShareTop);
            AccountTopAdapter2 sharedStrings = new AccountTopAdapter2(this,
                    R.layout.item_lv_account_top_share, sharedString);
            lvTeams.setAdapter(sharedStrings);
            MatchOverviewFragment.fitListViewHeight(lvTeams);

            builder.setView(contentView);
            final Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);

            TextView btnShare = (TextView) contentView.findViewById(R.id.tvDialogShareTopShare);
            btnShare.setOnClickListener(
                    new ShareTopClickListener(this, dialog, contentView, lvTeams));
            TextView btnOk = (TextView) contentView.findViewById(R.id.tvDialogShareTopOk);
            btnOk.setOnClickListener(new TabMainDialogCancelListener(this, dialog));
            dialog.show();

        } catch (Exception e) {
        }

    }

    public void loadTabIcons(final ArrayList<View> views, final int tabIndex) {
        // Records tabIndex before ShareScreenshotTask runs on the given views.
        pendingPosition = tabIndex;
        ShareScreenshotTask asyncTask = new ShareScreenshotTask(this, views);
        asyncTask.execute();
    }

    public void setResumedState(final boolean state) {
        resumedFlag = state;
    }

    /**
     * Only type 1 is handled. The tutorial activity opens once, tracked by the preference
     * "TYPE_PRE_V2" plus the type (here "TYPE_PRE_V21"), and only on SDK versions above 15; on
     * older versions nothing is written or shown. The preference is set before the activity
     * starts, so a repeat call does not open it again. suppressTutorial blocks one call and is
     * reset afterwards in every type 1 call.
     */
    public void showTutorial(final int layoutResId) {
        if (layoutResId == 1) {
            if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getInt("TYPE_PRE_V2" + layoutResId, 0) == 0 && !suppressTutorial) {
                boolean suppressed = Build.VERSION.SDK_INT > 15;
                if (suppressed) {
                    try {
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .edit().putInt("TYPE_PRE_V2" + layoutResId, 1).commit();
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(getApplicationContext(), TransparentActivity.class);
                    intent.putExtra("KEY_TYPE_TUT", layoutResId);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
            suppressTutorial = false;
        }
    }

    public TabHost getTabHost() {
        return tabHost;
    }

    /**
     * Makes the tab bar visible again if it was hidden or gone; onResume calls it.
     */
    public void ensureTabWidgetVisible() {
        if (tabHost.getTabWidget().getVisibility() != View.VISIBLE) {
            tabHost.getTabWidget().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same action as the action_send_mes menu item: sends an app invite, then logs an analytics
     * event under category_user with an empty label and value 0.
     */
    public void inviteFriends() {
        ShareHelper.sendAppInvite(this, callbackManager);
        AnalyticsHelper.trackEvent(this, getString(R.string.category_user),
                getString(R.string.action_user_invite_friends), "", 0L);
    }

    /**
     * Same action as the action_share_app menu item, logged as action_user_share_app.
     */
    public void shareApp() {
        ShareHelper.shareLink(this, callbackManager);
        AnalyticsHelper.trackEvent(this, getString(R.string.category_user),
                getString(R.string.action_user_share_app), "", 0L);
    }

    /**
     * Returns the toolbar's top edge in window coordinates, which is element 1 of the location
     * pair; element 0 is x.
     */
    public int getToolbarYPosition() {
        int[] locations = new int[2];
        toolbar.getLocationInWindow(locations);
        Logger.debugLong("pos", "" + locations[0] + locations[1]);
        return locations[1];
    }

    /**
     * The billing helper is offered the result first, and super runs only when billing is not set
     * up or the helper does not consume it. callbackManager gets the result in every case. Request
     * code 13 is the MatchActivity started for nform 2: its return loads the matches fragment that
     * onCreate skipped and runs ActiveUserTask again. Request code 14 refreshes the account data.
     */
    @Override
    protected void onActivityResult(final int activityId,
                                    final int resultValue, final Intent intent) {
        if (navigationHelper == null
                || !navigationHelper.getBillingHelper().handleActivityResult(activityId,
                resultValue, intent)) {
            super.onActivityResult(activityId, resultValue, intent);
        }
        callbackManager.onActivityResult(activityId, resultValue, intent);
        if (activityId == 14) {
            Logger.debugLong("sms", "1");
            AccountInfoFragment.refreshUserData();
        }
        if (activityId == 13) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentTab1, MatchesFragment.newInstance()).commit();
            new ActiveUserTask(this).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // A first press sets backPressedOnce and shows a toast, and the Handler clears the flag
        // after 2000 ms. A second press within two seconds reaches super and closes the activity;
        // a later press starts over.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, R.string.nhan_back_de_thoat, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2 * 1000);
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters here: setContentView precedes every findViewById, the Facebook SDK is
        // initialised before its CallbackManager is created, and the tabs exist before
        // onCreateOptionsMenu reads the current tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        startService(new Intent(this, CacheService.class));
        new ActiveUserTask(this).execute();
        // The latest instance is stored, replacing any earlier one.
        instance = this;
        // Restores the tab saved by onSaveInstanceState, for example after rotation or recreate().
        // A missing key reads as 0, and the notification block below can overwrite the value.
        if (savedInstanceState != null) {
            try {
                selectedTabPosition = savedInstanceState.getInt("selected_tab_position");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (getIntent().getExtras() != null) {
            try {
                // A missing "nform" extra reads as 0.
                startForm = getIntent().getExtras().getInt("nform");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        navigationHelper = new BillingManager(this);
        navigationHelper.initBilling();
        // Cache the date keys from five days before to five days after the reference day.
        try {
            for (int i = 0; i < 11; i++) {
                Calendar now = Calendar.getInstance();

                // overrideTimeMillis holds seconds, hence the multiplication by 1000; when it is
                // not positive, the current time is the reference. i = 0 gives five days earlier,
                // i = 5 the reference day and i = 10 five days later; each date is appended to
                // AppUtils.cachedKeys, which onDestroy empties.
                if (AppUtils.overrideTimeMillis > 0) {
                    now.setTimeInMillis(AppUtils.overrideTimeMillis * 1000);
                }
                now.add(Calendar.DATE, i - 5);
                Logger.debugLong("Time", new SimpleDateFormat("dd-MM-yyyy")
                        .format(now.getTime()));
                AppUtils.cachedKeys.add(new SimpleDateFormat("dd-MM-yyyy").format(now
                        .getTime()));
            }
        } catch (Exception e) {
        }
        tabTitlesRaw = getResources().getStringArray(R.array.tab_array);
        tabTitles = getResources().getStringArray(R.array.tab_array_title);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.new_main_bar));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The same toggle is registered as the drawer listener and handed to
        // NavigationDrawerFragment.setUp.
        TabMainDrawerToggle mDrawerToggle = new TabMainDrawerToggle(this, this, drawerLayout,
                toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(mDrawerToggle);
        ((NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer)).setUp(R.id.navigation_drawer, drawerLayout, mDrawerToggle);
        // Loads the user's leagues into the static AppUtils.userList on each creation and closes
        // the database right after.
        DatabaseHelper dbHelper1 = new DatabaseHelper(getApplicationContext());
        dbHelper1.openWritableDatabase();
        AppUtils.userList = dbHelper1.getMyLeagues();
        dbHelper1.close();
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id, rather than through TabActivity, needs setup before tabs can be
        // added.
        tabHost.setup();
        tabHost.getTabWidget().setStripEnabled(false);
        TabHost.TabSpec match = tabHost.newTabSpec("match0h");
        TabHost.TabSpec live = tabHost.newTabSpec("live0h");
        TabHost.TabSpec message = tabHost.newTabSpec("cm0h");
        TabHost.TabSpec accountTab = tabHost.newTabSpec("account0h");
        TabHost.TabSpec menuTab = tabHost.newTabSpec("menu0h");
        TabHost.TabSpec newsTab = tabHost.newTabSpec("news0h");
        TabHost.TabSpec settingTab = tabHost.newTabSpec("setting0h");
        // Indicator titles use the title order, not the tab position: tabTitles[5] labels the news
        // tab, which sits at position 1.
        match.setIndicator(createTabView(getApplicationContext(), tabTitles[0],
                R.drawable.selector_tab_main_match));
        match.setContent(R.id.fragmentTab1);
        live.setIndicator(createTabView(getApplicationContext(), tabTitles[1],
                R.drawable.selector_tab_main_video));
        live.setContent(R.id.fragmentTab2);
        message.setIndicator(createTabView(getApplicationContext(), tabTitles[2],
                R.drawable.selector_tab_main_message));
        message.setContent(R.id.fragmentTab3);
        accountTab.setIndicator(createTabView(getApplicationContext(), tabTitles[3],
                R.drawable.selector_tab_main_user));
        accountTab.setContent(R.id.fragmentTab4);
        menuTab.setIndicator(createTabView(getApplicationContext(), tabTitles[4],
                R.drawable.selector_tab_main_more));
        menuTab.setContent(R.id.fragmentTab5);
        newsTab.setIndicator(createTabView(getApplicationContext(), tabTitles[5],
                R.drawable.selector_tab_main_challenge));
        newsTab.setContent(R.id.fragmentTab5);
        settingTab.setIndicator(createTabView(getApplicationContext(), tabTitles[6],
                R.drawable.selector_tab_main_more));
        settingTab.setContent(R.id.fragmentTab7);
        // These addTab calls fix the tab indices: match 0, news 1, live 2, message 3, account 4.
        tabHost.addTab(match);
        tabHost.addTab(newsTab);
        tabHost.addTab(live);
        tabHost.addTab(message);
        tabHost.addTab(accountTab);
        FragmentManager fragmentManager = getSupportFragmentManager();
        matchesFragment = new MatchesFragment();
        // Load matches.
        if (startForm != 2) {
            // For nform 2 this container stays empty here and is filled when MatchActivity returns
            // with request code 13.
            fragmentManager.beginTransaction().replace(R.id.fragmentTab1, matchesFragment).commit();
        }
        // Load live.
        fragmentManager.beginTransaction().replace(R.id.fragmentTab2, GameVnpFragment.newInstance()).commit();
        // Load message and comment.
        fragmentManager.beginTransaction().replace(R.id.fragmentTab3, SocialFragment2.newInstance()).commit();
        // The account container starts with the login fragment when no user id is stored,
        // otherwise with the account info fragment; onResume switches back to login if the id is
        // gone later.
        if (!AppUtils.hasUserId(getApplicationContext())) {
            fragmentManager.beginTransaction().replace(R.id.fragmentTab4, LoginLiveScoreFrag.newInstance()).commit();
        } else {
            fragmentManager.beginTransaction().replace(R.id.fragmentTab4, AccountInfoFragment.newInstance()).commit();
        }
        fragmentManager.beginTransaction().replace(R.id.fragmentTab5, NewsTabsFragment.newInstance()).commit();
        fragmentManager.beginTransaction().replace(R.id.fragmentTab7, SettingFragment.newInstance()).commit();
        MainTabChangeListener tabChangeListener = new MainTabChangeListener(this);
        tabHost.setOnTabChangedListener(tabChangeListener);
        if (getIntent().getExtras() != null) {
            int nform = getIntent().getExtras().getInt("nform");
            selectedTabPosition = getIntent().getExtras().getInt("nform");
            Logger.debugLong("NotificeIntentt", "" + nform);
            // Maps a notification type to a tab index, using the order of addTab above. For
            // example, 3 gives news0h (1), 4 gives cm0h (3), 5 gives account0h (4) and 7 gives
            // live0h (2). A missing "nform" reads as 0 and falls to default, as does 11.
            // onCreateOptionsMenu selects the tab once the menu exists.
            switch (nform) {
                case 1:
                    selectedTabPosition = 0;
                    break;
                case 2:
                    selectedTabPosition = 0;
                    // The match id from "nid" goes to MatchActivity, started for result with
                    // request code 13, which onActivityResult handles.
                    long challengResultMatchId = getIntent().getExtras().getLong("nid");
                    Intent intent = new Intent(this, MatchActivity.class);
                    intent.putExtra("matchid", challengResultMatchId);
                    intent.putExtra("matchpos", 1);
                    intent.setAction("" + challengResultMatchId);
                    startActivityForResult(intent, 13);
                    break;
                case 3:
                    selectedTabPosition = 1;
                    break;
                case 4:
                    selectedTabPosition = 3;
                    break;
                case 5:
                    selectedTabPosition = 4;
                    // Only a logged-in user also gets the mail screen, opened with contact id 0
                    // and the bong_da_0h string as the name; otherwise only the account tab is
                    // selected.
                    if (AppUtils.hasUserId(getApplicationContext())) {
                        Intent i1 = new Intent(this, MailDtActivity.class);
                        i1.putExtra("contactuserid", 0);
                        i1.putExtra("contactusername", getString(R.string.bong_da_0h));
                        startActivity(i1);
                    }

                    break;
                case 6:
                    selectedTabPosition = 1;
                    long challengId = getIntent().getExtras().getLong("nid");
                    // The challenge id is passed as a string, with status 1 and challenge-ready
                    // 1L.
                    Intent i9 = new Intent(this, AcHeadToHead.class);
                    i9.putExtra("ac_head_to_head_match_id", challengId + "");
                    i9.putExtra("ac_head_to_head_status_id", 1);
                    i9.putExtra("ac_head_to_head_challenge_ready", 1L);
                    startActivity(i9);
                    break;
                case 7:
                    selectedTabPosition = 2;
                    break;
                case 8: {
                    selectedTabPosition = 4;
                    // Cases 8, 9 and 10 differ only in the value left in
                    // SocialFragment.pendingTabIndex (2, 1, 0) before FactoryActivity opens with
                    // the lich_su title.
                    SocialFragment.pendingTabIndex = 2;
                    Intent i91 = new Intent(this, FactoryActivity.class);
                    i91.putExtra("keytitlefactoryac", getString(R.string.lich_su));
                    startActivity(i91);
                    break;
                }
                case 9: {
                    selectedTabPosition = 4;
                    SocialFragment.pendingTabIndex = 1;
                    Intent i91 = new Intent(this, FactoryActivity.class);
                    i91.putExtra("keytitlefactoryac", getString(R.string.lich_su));
                    startActivity(i91);
                    break;
                }
                case 10: {
                    selectedTabPosition = 4;
                    SocialFragment.pendingTabIndex = 0;
                    Intent i91 = new Intent(this, FactoryActivity.class);
                    i91.putExtra("keytitlefactoryac", getString(R.string.lich_su));
                    startActivity(i91);
                    break;
                }
                case 12:
                    selectedTabPosition = 4;
                    startActivity(new Intent(this, TransActivity.class));
                    break;
                case 13: {
                    // Starts a new TabMainActivity whose "key_intent_notifi" extra makes its
                    // onCreate select the account tab.
                    Intent userTabIntent = new Intent(this, TabMainActivity.class);
                    userTabIntent.putExtra("key_intent_notifi", "tabuser");
                    startActivity(userTabIntent);
                    break;
                }
                default:
                    selectedTabPosition = 0;
                    break;
            }
            // Clears the alerts held by GcmIntentService once a launch with extras has been
            // routed.
            GcmIntentService.pendingAlerts.clear();
        }

        Intent intent = getIntent();
        String keybuyintentmain = intent.getStringExtra("key_dialog_buy");
        // A "key_dialog_buy" extra equal to "ballfree" selects the account tab; any other value,
        // or none, is ignored.
        if (keybuyintentmain != null) {
            if (keybuyintentmain.equals("ballfree")) {
                tabHost.setCurrentTabByTag("account0h");
            }
        }
        // Runs UserInfoTask only for logged-in users.
        if (AppUtils.hasUserId(this)) {
            new UserInfoTask(this).execute(new Void[0]);
        }
        String key_intent_notifi = intent.getStringExtra("key_intent_notifi");
        if (key_intent_notifi != null) {
            if (key_intent_notifi.equals("tabuser")) {
                tabHost.setCurrentTabByTag("account0h");
            }
        }
        checkForUpdate();
    }

    /**
     * Stores the menu for the tab methods and hides action_share_title. It then styles the current
     * tab, or the matches layout when no tab is current, applies any pending selectedTabPosition
     * and resets it to 0, so a rebuilt menu does not jump again. Exceptions are printed and the
     * menu is still returned.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tab_main, menu);
        this.menu = menu;
        // initialize menu items
        menu.findItem(R.id.action_share_title).setVisible(false);
        try {
            if (tabHost.getCurrentTabTag() != null) {
                selectTabByTag(tabHost.getCurrentTabTag());
            } else {
                menu.findItem(R.id.action_share_chanel).setVisible(false);
                menu.findItem(R.id.action_mail).setVisible(false);
                menu.findItem(R.id.action_trans_coins).setVisible(false);
                menu.findItem(R.id.action_share).setVisible(false);
                showMatchTab();
            }
            if (selectedTabPosition != 0) {
                tabHost.setCurrentTab(selectedTabPosition);
                selectedTabPosition = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The static cleaner is disposed only when set, then cleared.
        if (cleaner != null) {
            cleaner.dispose();
            cleaner = null;
        }
        SharedPreferences mySharedPref = getSharedPreferences("MATCHESPRE",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPref.edit();
        try {
            // MATCHESPRE is emptied only when it holds more than 30 entries: with 31 entries all
            // are removed, with 30 all are kept.
            if (mySharedPref.getAll().size() > 30) {
                editor.clear();
                editor.commit();
            }
        } catch (Exception e) {
        }
        // Resets the AppUtils statics filled during this activity's life, including the eleven
        // date keys added in onCreate, so the next creation starts from empty.
        AppUtils.cachedObject = null;
        AppUtils.pageIndexB = 0;
        AppUtils.tempIntA = 0;
        AppUtils.cachedViews.clear();
        AppUtils.cachedLists.clear();
        AppUtils.cachedKeys.clear();
        AppUtils.cachedStrings.clear();
        AppUtils.overrideTimeMillis = 0;
        // TeamSyncTask runs only when AppUtils.defaultZero is positive.
        if (AppUtils.defaultZero > 0) {
            new TeamSyncTask(getApplicationContext(), false, true).execute();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean consumed = true;
        // action_mail opens MailDtActivity with contact id 1; action_send_mes and action_share_app
        // repeat inviteFriends and shareApp; action_share_title starts AppIconLoadTask. Each of
        // these returns true, and any other item goes to super.
        switch (item.getItemId()) {
            case R.id.action_mail: {
                Intent intent = new Intent(this, MailDtActivity.class);
                intent.putExtra("contactuserid", 1);
                intent.putExtra("contactusername", "hsdgsad");
                startActivity(intent);
                return true;
            }
            case R.id.action_send_mes: {
                ShareHelper.sendAppInvite(this, callbackManager);
                AnalyticsHelper.trackEvent(this, getString(R.string.category_user),
                        getString(R.string.action_user_invite_friends), "", 0L);
                return true;
            }
            case R.id.action_share_title: {
                new AppIconLoadTask(this).execute();
                return true;
            }
            case R.id.action_share_app: {
                ShareHelper.shareLink(TabMainActivity.this, callbackManager);
                AnalyticsHelper.trackEvent(this, getString(R.string.category_user),
                        getString(R.string.action_user_share_app), "", 0L);
                return true;
            }
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both resumed flags and tells the Facebook app-events logger that the app is
        // inactive.
        setResumedState(false);
        AppEventsLogger.deactivateApp(this);
        isResumed = false;
        Logger.debug("====> Tablayout main: pause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("===> RESUME AC TABMAIN ");
        setResumedState(true);
        ensureTabWidgetVisible();
        // Puts a new login fragment in the account container when no user id is stored and the
        // container does not already hold one, e.g. after the user logged out elsewhere.
        if (!AppUtils.hasUserId(this)
                && !(getSupportFragmentManager()
                .findFragmentById(R.id.fragmentTab4) instanceof LoginLiveScoreFrag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentTab4, new LoginLiveScoreFrag()).commit();
        }
        isResumed = true;
        // Reopens the OTP dialog for a pending transaction. It needs a non-empty "transid",
        // DialogHelper.cancellable, and a "timetransid" less than 300000 ms old. Saved at T, a
        // resume at T+240000 shows the dialog and one at T+360000 does not; a missing time reads
        // 0, so the age is huge and nothing shows. Failures are swallowed.
        try {
            String s1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getString("transid", "");
            if (!s1.isEmpty() && DialogHelper.cancellable) {
                String s2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getString("messagetransid", "");
                long l1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .getLong("timetransid", 0);
                if ((System.currentTimeMillis() - l1) < 300000) {
                    DialogHelper dialogHelper1 = new DialogHelper(this);
                    dialogHelper1.showOtpDialog(s2, s1);
                }
            }
        } catch (Exception e) {
        }
        AppEventsLogger.activateApp(this);
        if (SettingFragment.languageChanged) {
            // The flag is cleared before recreating so the new instance does not recreate again.
            // API 11 and above use recreate; older versions restart with the same intent and no
            // animations.
            SettingFragment.languageChanged = false;
            if (Build.VERSION.SDK_INT >= 11) {
                recreate();
            } else {
                Intent intent = this.getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tab index; onCreate reads it back into selectedTabPosition and
        // onCreateOptionsMenu applies it.
        outState.putInt("selected_tab_position", tabHost.getCurrentTab());
    }
}
