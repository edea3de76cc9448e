/*
 * Shows the login screen: onCreate inflates the login layout and calls
 * AppUtils.applyEnterTransition, and the action bar title is set when the options menu is created.
 */
package com.tallario.bongda0h;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;

import com.tallario.bongda0h.util.AppUtils;

public class NewLoginActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        AppUtils.applyEnterTransition(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Returning true without inflating anything gives an empty menu, but this callback is
        // still where the title is set.
        showActionBarTitle();
        return true;
    }

    private void showActionBarTitle() {
        // The login string is wrapped in a font tag and parsed by Html.fromHtml so the action bar
        // shows it in white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + getString(R.string.dang_nhap) + "</font>"));
    }
}
