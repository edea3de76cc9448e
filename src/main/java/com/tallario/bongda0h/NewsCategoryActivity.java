/*
 * Shows one news category: the Article in the "keymodel" extra gives the screen title and is
 * passed to a NewsCategoryFragment placed in the fragmentUserGroup container. The same title is
 * set again, in white, when the options menu is created.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;

import com.tallario.bongda0h.fragments.NewsCategoryFragment;
import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.util.AppUtils;

public class NewsCategoryActivity extends android.support.v7.app.AppCompatActivity {
    Article newsItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_group_user);

        AppUtils.applyEnterTransition(this);

        Intent data = getIntent();
        // The extra must hold a serialized Article, and onCreateOptionsMenu reads newsItem later,
        // so it has to be assigned here first.
        newsItem = (Article) data.getSerializableExtra("keymodel");
        setTitle(newsItem.getTitle());
        NewsCategoryFragment newsFragment = NewsCategoryFragment.newInstance(newsItem);
        // replace swaps out whatever fragment the container holds, so the container shows only
        // this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentUserGroup, newsFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + newsItem.getTitle() + "</font>"));
        return super.onCreateOptionsMenu(menu);
    }
}
