/*
 * Shows a list of mail items with a progress bar and a reload button. onCreateView creates an
 * empty list and binds the views. Each onResume then starts a MailListLoadTask that is handed this
 * fragment, so the task can use these fields.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MailAdapter;
import com.tallario.bongda0h.model.MailItem;

import java.util.ArrayList;

public class AccountMailFragment extends Fragment {

	ListView mailListView;
	ArrayList<MailItem> mailList;
	ProgressBar progressBar;
	Button reloadButton;
	public MailAdapter mailAdapter;
	int selectedPosition;

	public AccountMailFragment() {
		selectedPosition = 0;
	}

	private void bindViews(View contentView) {
		reloadButton = (Button) contentView
				.findViewById(R.id.btFragmentAccountMailReload);
		mailListView = (ListView) contentView.findViewById(R.id.lvFragmentAccountMail);
		progressBar = (ProgressBar) contentView
				.findViewById(R.id.progressFragmentAccountMail);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means any layout parameters declared on the layout's root
		// are not applied.
		ViewGroup contentView = (ViewGroup) inflater.inflate(
				R.layout.fragment_account_mail, null);

		mailList = new ArrayList<MailItem>();
		bindViews(contentView);

		return contentView;
	}

	@Override
	public void onResume() {
		// This runs on every resume, so coming back to the fragment reloads the list. onCreateView
		// has already bound the views and created mailList by then.
		new MailListLoadTask(this).execute();
		super.onResume();
	}
}
