/*
 * Shows a player profile with tabs. onCreate reads the player name and id from the intent, loads
 * the avatar, creates a PlayerInfoFragment and a PlayerStatisticFragment, and binds a ViewPager
 * using a PlayerInfoPagerAdapter to a sliding tab strip in mode 2. setPlayers forwards statistics
 * to the statistic fragment, and getPlayerId returns the id read from the intent. The action bar
 * title is the player name in white, and the home item finishes the activity.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.fragments.PlayerInfoFragment;
import com.tallario.bongda0h.fragments.PlayerStatistic;
import com.tallario.bongda0h.fragments.PlayerStatisticFragment;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class PlayerInfoActivity extends android.support.v7.app.AppCompatActivity {
    private String playerId;
    private String playerName;
    private CircleImageView avatarView;
    private ViewPager viewPager;
    private com.tallario.bongda0h.customviews.SlidingTabLayout tabLayout;
    PlayerInfoFragment firstTabFragment;
    /**
     * The fragment that setPlayers writes to; it is only created in onCreate, so setPlayers must
     * not be called earlier.
     */
    PlayerStatisticFragment infoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        Toolbar toolbarPlayer = (Toolbar) findViewById(R.id.tool_bar_player);
        toolbarPlayer.setBackgroundColor(getResources().getColor(R.color.cover_player));
        setSupportActionBar(toolbarPlayer);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbarPlayer.setNavigationIcon(upArrow);
        toolbarPlayer.setNavigationOnClickListener(new PlayerInfoBackListener(this));

        Intent data = getIntent();
        playerName = data.getStringExtra("playername");
        playerId = data.getStringExtra("playerid");

        avatarView = (CircleImageView) findViewById(R.id.img_ac_player_avatar);
        // ImageLoader fetches the avatar from an address built from the player id only when
        // AppUtils.isIconShown is true; otherwise the bundled no-player image is shown.
        if (AppUtils.isIconShown(getApplicationContext()))
            ImageLoader.getInstance().displayImage("http://img-api.example/players/" + playerId + ".png", avatarView);
        else
            avatarView.setImageResource(R.drawable.no_player_img);

        firstTabFragment = PlayerInfoFragment.newInstance();

        infoFragment = PlayerStatisticFragment.newInstance();

        viewPager = (ViewPager) findViewById(R.id.viewpager_player);
        viewPager.setAdapter(new PlayerInfoPagerAdapter(this, getSupportFragmentManager()));

        tabLayout = (com.tallario.bongda0h.customviews.SlidingTabLayout) findViewById(R.id.sliding_tabs_player);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPagerWithMode(viewPager, 2);
    }

    /**
     * Passes the list and the flag unchanged to the statistic fragment.
     */
    public void setPlayers(ArrayList<PlayerStatistic> playerStatistics, boolean isPlayerFr) {
        infoFragment.showStatistics(playerStatistics, isPlayerFr);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        updateActionBarTitle();
        return super.onCreateOptionsMenu(menu);
    }

    private void updateActionBarTitle() {
        // If the "playername" extra was absent, playerName is null, and string concatenation makes
        // the title the text "null".
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + playerName + "</font>"));
    }

    public String getPlayerId() {
        return playerId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The follow-league item is consumed without doing anything; home finishes the
            // activity; any other item goes to the superclass.
            case R.id.action_folow_league:
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
