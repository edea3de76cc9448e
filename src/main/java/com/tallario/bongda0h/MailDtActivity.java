/*
 * Shows one conversation with a contact whose id and name arrive as intent extras. onCreate binds
 * the views, attaches the send and reload listeners and starts the initial load. The action bar
 * title is set later, from onCreateOptionsMenu. A timer and refresh task, if set, are cancelled in
 * onDestroy. Back and Up both finish with the same exit animation.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.adapter.MailDetailAdapter;
import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MailDtActivity extends android.support.v7.app.AppCompatActivity {
	ListView listView;
	long contactUserId;

	MailDetailAdapter adapter;
	ArrayList<CommentItem> mails;
	Button sendButton;

	Timer timer;

	private String contactUserName;
	EditText messageInput;

	private LinearLayout commentLayout;
	ProgressBar progressBar;
	View emptyView;

	Button reloadButton;
	TimerTask refreshTask;

	long firstTime = 0;
	long lastTime = 0;

	/**
	 * Called from onCreateOptionsMenu, so contactUserName has already been read in onCreate; a
	 * missing extra leaves it null, which concatenation renders as the text "null".
	 */
	private void setupActionBar() {
		final android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setNavigationMode(0);
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		ab.setDisplayHomeAsUpEnabled(true);

		ab.setTitle(Html.fromHtml("<font color=#dc1d46>" + contactUserName + "</font>"));
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

	}

	@Override
	public void onBackPressed() {
		// The exit animation is set right after finish, before the default back handling runs.
		finish();
		overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_detail);
		AppUtils.applyEnterTransition(this);
		mails = new ArrayList<CommentItem>();
		// Falls back to 0 when the intent carries no contact id.
		contactUserId = getIntent().getLongExtra("contactuserid", 0);
		contactUserName = getIntent().getStringExtra("contactusername");
		reloadButton = (Button) findViewById(R.id.btActivityMailDetailReload);
		listView = (ListView) findViewById(R.id.lvActivityMailDetail);
		commentLayout = (LinearLayout) findViewById(R.id.layoutCmMail);
		// The comment bar starts hidden; nothing in this class shows it again.
		commentLayout.setVisibility(View.GONE);
		sendButton = (Button) findViewById(R.id.btActivityMailDetailSend);

		messageInput = (EditText) findViewById(R.id.edActivityMailDetailCm);

		progressBar = (ProgressBar) findViewById(R.id.progressActivityMailDetail);
		emptyView = findViewById(R.id.tvActivityMailDetailEmpty);
		// Both listeners receive this activity, giving them access to its view and data fields.
		sendButton.setOnClickListener(new MailSendClickListener(this));
		reloadButton.setOnClickListener(new MailTaskClickListener(this));
		// Started last, after every view field is assigned, so the load task sees them set.
		new MailDetailLoadTask(this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		setupActionBar();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Neither field is set in onCreate, hence the null checks; cancelling both stops any
		// scheduled refresh once the activity is gone.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.zoom_in, R.anim.slide_out_right);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
