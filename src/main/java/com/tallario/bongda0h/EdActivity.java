package com.tallario.bongda0h;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.util.AppUtils;

/**
 * Profile editing, opened from the account tab with the current values in the extras keyDate
 * (birthday, unix seconds), keyNameDisplay, keyPhone, keyMail and keyGender. The save button asks
 * first: yes saves (SaveProfileClickListener checks the fields), no puts the values back. The
 * other buttons change the user name, the display name (paid), the password, and cancel a 3G
 * service package; the avatar picks a picture for AvatarActivity to crop and upload.
 */
public class EdActivity extends android.support.v7.app.AppCompatActivity {

	/**
	 * Extra of the result that carries a changed user name back to the account tab.
	 */
	static final String EXTRA_USER_NAME = "keyName";

	/**
	 * Years since the account was made (user/info's user_seniority, set when the editor opens); a
	 * display-name change needs at least 10.
	 */
	static int seniority = 0;

	/**
	 * A 3G service package of the user (user/info's user_msisdn and user_service_name), which the
	 * cancel button ends. The service row shows only when one is known.
	 */
	static class Subscription {
		private final String msisdn;
		private final String serviceName;

		Subscription(String msisdn, String serviceName) {
			this.msisdn = msisdn;
			this.serviceName = serviceName;
		}

		String getMsisdn() {
			return msisdn;
		}

		String getServiceName() {
			return serviceName;
		}
	}

	Subscription subscription;
	String newUserName;

	EditText nameInput;
	EditText displayNameInput;
	EditText addressInput;
	EditText phoneInput;
	EditText statusInput;
	EditText emailInput;
	EditText descriptionInput;
	/**
	 * The fields the save task sends: the same views as the display name, phone and e-mail inputs.
	 */
	TextView nameText;
	TextView phoneText;
	TextView emailText;
	TextView birthdayText;
	RadioGroup genderGroup;
	TextView serviceNameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ed);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		Drawable drawable = getResources().getDrawable(
				R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		drawable.setColorFilter(getResources().getColor(R.color.white),
				PorterDuff.Mode.SRC_ATOP);
		toolbar.setNavigationIcon(drawable);
		toolbar.setNavigationOnClickListener(new BackClickListener2(this));

		nameInput = (EditText) findViewById(R.id.edAcEdName);
		displayNameInput = (EditText) findViewById(R.id.edAcEdNameDisplay);
		addressInput = (EditText) findViewById(R.id.edAcEdAddress);
		phoneInput = (EditText) findViewById(R.id.edAcEdPhone);
		statusInput = (EditText) findViewById(R.id.edAcEdStatus);
		emailInput = (EditText) findViewById(R.id.edAcEdEmail);
		descriptionInput = (EditText) findViewById(R.id.edAcEdDescription);
		birthdayText = (TextView) findViewById(R.id.edAcEdBirthday);
		genderGroup = (RadioGroup) findViewById(R.id.rgAcEdGender);
		serviceNameText = (TextView) findViewById(R.id.tvAcEdServiceName);
		nameText = displayNameInput;
		phoneText = phoneInput;
		emailText = emailInput;
		fillFields();

		CoinBalance user = AppUtils.currentUserInfo;
		if (user != null) {
			seniority = user.getSeniority();
			if (AppUtils.isValidText(user.getMsisdn())) {
				subscription = new Subscription(user.getMsisdn(), user.getServiceName());
			}
		}
		if (subscription == null) {
			findViewById(R.id.layoutAcEdService).setVisibility(View.GONE);
		} else {
			serviceNameText.setText(subscription.getServiceName());
		}

		findViewById(R.id.tvAcEdSave).setOnClickListener(new SubmitClickListener(this));
		findViewById(R.id.tvAcEdChangeName).setOnClickListener(new ChangeNameClickListener(this));
		findViewById(R.id.tvAcEdChangeNameDisplay).setOnClickListener(
				new ChangeNameWarningClickListener(this));
		findViewById(R.id.tvAcEdChangePass).setOnClickListener(new ExecuteClickListener(this));
		findViewById(R.id.tvAcEdCancelService).setOnClickListener(
				new CancelServiceClickListener(this));
		findViewById(R.id.imgAcEdAvatar).setOnClickListener(new AvatarPickClickListener(this));
	}

	/**
	 * A picture picked for the avatar goes to AvatarActivity, which crops and uploads it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == AvatarPickClickListener.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
			Intent intent = new Intent(this, AvatarActivity.class);
			intent.putExtra("imageUri", data.getData().toString());
			startActivity(intent);
		}
	}

	/**
	 * Puts the values the screen was opened with into the fields.
	 */
	private void fillFields() {
		nameInput.setText(AppUtils.getUserSysName(getApplicationContext()));
		displayNameInput.setText(getIntent().getStringExtra("keyNameDisplay"));
		phoneInput.setText(getIntent().getStringExtra("keyPhone"));
		emailInput.setText(getIntent().getStringExtra("keyMail"));
		long birthday = getIntent().getLongExtra("keyDate", 0);
		if (birthday > 0) {
			birthdayText.setText(AppUtils.formatUnixTime(birthday, "dd/MM/yyyy"));
		} else {
			birthdayText.setText("");
		}
		if ("female".equalsIgnoreCase(getIntent().getStringExtra("keyGender"))) {
			genderGroup.check(R.id.radio1);
		} else {
			genderGroup.check(R.id.radio0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>"
				+ getString(R.string.sua_thong_tin) + "</font>"));
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppUtils.applyExitTransition(this);
	}

	static boolean isValidEmail(EdActivity activity, String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Asks before saving.
	 */
	void submit() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_confirm);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.findViewById(R.id.dialog_cf_id_txt_only_ok).setVisibility(View.GONE);
		dialog.findViewById(R.id.dialog_cf_id_view_yes_no).setVisibility(View.VISIBLE);
		((TextView) dialog.findViewById(R.id.dialog_cf_id_txt_mss))
				.setText("Bạn có muốn lưu thông tin tài khoản?");
		dialog.findViewById(R.id.dialog_cf_id_txt_right).setOnClickListener(
				new DialogConfirmClickListener(this, dialog));
		dialog.findViewById(R.id.dialog_cf_id_txt_left).setOnClickListener(
				new DialogDismissClickListener(this, dialog));
		dialog.show();
	}

	void confirm() {
		new SaveProfileClickListener(this).onClick(null);
	}

	void discard() {
		fillFields();
	}

	/**
	 * The paid display-name change: a dialog with the new name.
	 */
	void changeName() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_change_username);
		EditText input = (EditText) dialog.findViewById(R.id.edDialogChangeUserName);
		dialog.findViewById(R.id.btDialogChangeUserName).setOnClickListener(
				new ChangeNameConfirmListener(this, input, dialog));
		dialog.show();
	}

	void showRegisterFailed(Object serviceName) {
		Toast.makeText(getApplicationContext(), "Hủy gói dịch vụ " + serviceName
				+ " không thành công", Toast.LENGTH_LONG).show();
	}
}
