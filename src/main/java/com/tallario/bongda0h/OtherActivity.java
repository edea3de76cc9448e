/*
 * Hosts one of several screens, chosen by the "posmenu" int extra. onCreate sets up a toolbar with
 * a white back arrow, then places the matching fragment in container_activity_other. Positions 1,
 * 2, 3 and 7 pass position + 1 to their fragment, and 4, 8 and 40 pass nothing. Any position above
 * 40 opens a LotteryDetailFragment with the raw position. Every other value leaves the container
 * empty, including 0, which is what a missing extra gives.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.tallario.bongda0h.fragments.FavoriteLeaguesFragment;
import com.tallario.bongda0h.fragments.FavoriteTeamsFragment;
import com.tallario.bongda0h.fragments.GameVnpFragment;
import com.tallario.bongda0h.fragments.LotteryDetailFragment;
import com.tallario.bongda0h.fragments.LotteryFragment;
import com.tallario.bongda0h.fragments.SettingFragment;
import com.tallario.bongda0h.fragments.TiviFragment2;
import com.tallario.bongda0h.fragments.WebViewFragment;

/**
 * Activity hiển thị trang thông tin khác
 *
 */
public class OtherActivity extends BaseActivity {
    /**
     * Value of the "posmenu" extra; 0 when the extra is absent.
     */
    private int menuPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new OtherBackClickListener(this));

        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        menuPosition = intent.getIntExtra("posmenu", 0);
        // Example: posmenu 2 commits FavoriteTeamsFragment.newInstance(3). Values 5, 6, 9 to 39
        // and anything negative fall to default and show nothing.
        switch (menuPosition) {
            case 1:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other,
                        FavoriteLeaguesFragment.newInstance(menuPosition + 1)).commit();
                break;
            case 2:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other,
                        FavoriteTeamsFragment.newInstance(menuPosition + 1)).commit();
                break;
            case 3:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other, WebViewFragment.newInstance(menuPosition + 1)).commit();
                break;
            case 4:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other, TiviFragment2.newInstance()).commit();
                break;
            case 7:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other, SettingFragment.newInstance(menuPosition + 1)).commit();
                break;
            case 8:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other, GameVnpFragment.newInstance()).commit();
                break;
            case 40:
                fragmentManager.beginTransaction().replace(R.id.container_activity_other, LotteryFragment.newInstance()).commit();
                break;
            default:
                break;
        }
        // No case is above 40, so a value here has already gone through default and only this
        // branch commits. For example, 45 gives LotteryDetailFragment.newInstance(45), while 40
        // itself opens the list instead.
        if (menuPosition > 40) {
            fragmentManager.beginTransaction().replace(R.id.container_activity_other,
                    LotteryDetailFragment.newInstance(menuPosition)).commit();
        }
    }
}
