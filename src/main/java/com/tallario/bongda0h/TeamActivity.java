/*
 * Shows a team screen with tabbed pages: onCreate attaches a TeamPagerAdapter built with this
 * activity to the ViewPager, then passes the pager to this package's SlidingTabLayout, which
 * builds one tab per page in its default mode. The home item finishes the activity, and other
 * items go to the superclass.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Holds the ImageLoader singleton, fetched when the activity object is constructed.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);

        viewPager = (ViewPager) findViewById(R.id.viewpager_team);
        viewPager.setAdapter(new TeamPagerAdapter(this, getSupportFragmentManager()));

        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs_team);
        // Must come after setAdapter, because setViewPager reads the adapter's page count and
        // titles to build the tabs.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up button in action bar clicked; close this screen
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
