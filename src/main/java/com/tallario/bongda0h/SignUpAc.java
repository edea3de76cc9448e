/*
 * Sign-up form screen. onCreate sets up a toolbar with a white back arrow that uses a
 * SignUpBackClickListener, binds the phone, password and repeat-password fields, and gives the OK
 * text view a SignUpSubmitListener built with this activity. The fields are package-private, so
 * classes in this package, such as these listeners, can reach them. The action bar title is a
 * fixed string shown in white.
 */
package com.tallario.bongda0h;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

public class SignUpAc extends android.support.v7.app.AppCompatActivity {
    EditText phoneInput;
    EditText passwordInput;
    EditText passwordAgainEdit;
    TextView submitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_signup_vnp);

        Toolbar toolbarPlayer = (Toolbar) findViewById(R.id.tool_bar_signup);
        setSupportActionBar(toolbarPlayer);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbarPlayer.setNavigationIcon(upArrow);
        toolbarPlayer.setNavigationOnClickListener(new SignUpBackClickListener(this));

        phoneInput = (EditText) findViewById(R.id.edFragSignUpSdt);
        passwordInput = (EditText) findViewById(R.id.edFragSignUpPass);
        passwordAgainEdit = (EditText) findViewById(R.id.edFragSignUpPassAgain);
        submitView = (TextView) findViewById(R.id.tvFragSignUpOk);
        submitView.setOnClickListener(new SignUpSubmitListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is a literal rather than a string resource, and the font tag turns it white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>Đăng kí tài khoản</font>"));
        return super.onCreateOptionsMenu(menu);
    }
}
