package com.tallario.bongda0h;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.widget.ScrollView;

import com.tallario.bongda0h.fragments.UserGroupFeedFragment;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.util.AppUtils;

/**
 * A group account's page: the group's feed, for the feed item passed as "keymodel".
 */
public class GroupUserAc extends android.support.v7.app.AppCompatActivity {
    FeedItem2 groupItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_group_user);
        setSupportActionBar((Toolbar) findViewById(R.id.tool_bar));

        AppUtils.applyEnterTransition(this);

        groupItem = (FeedItem2) getIntent().getSerializableExtra("keymodel");
        // The group feed scrolls this page to the top through AccountDialogAc's static scroll view.
        AccountDialogAc.scrollView = (ScrollView) findViewById(R.id.scroll_view);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentUserGroup,
                UserGroupFeedFragment.newInstance(groupItem.getUserId())).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>"
                + groupItem.getUserName() + "</font>"));
        return super.onCreateOptionsMenu(menu);
    }
}
