/*
 * Shows the app's account dialogs: login prompts, coin purchase and exchange confirmations, follow
 * lists, OTP entry, password change and coin sharing. Static methods take a Context argument,
 * while instance methods build their dialogs with the static context field. showFollowDialog
 * stores the follow dialog, its two lists and its progress bar in static fields. refreshFollow
 * reloads the follow data only while that dialog exists and followPending is set. Clicks inside
 * each dialog go to small listener classes that receive this helper and the views they need.
 */
package com.tallario.bongda0h.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.AccountDialogAc;
import com.tallario.bongda0h.BuyActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.CoinBalance;
import com.tallario.bongda0h.model.CoinPackage;

import java.util.ArrayList;

public class DialogHelper implements View.OnClickListener {

	/**
	 * Set to false when an OTP dialog opens; CancelFlagListener is attached to that dialog's
	 * cancel event.
	 */
	public static boolean cancellable = true;
	/**
	 * refreshFollow acts only while this is true and clears it before starting the task, so one
	 * request gives one reload.
	 */
	public static boolean followPending = false;
	public static boolean loading = false;

	/**
	 * The follow dialog created most recently; refreshFollow does nothing while it is null.
	 */
	public static Dialog dialog;
	public static ListView followingListView;
	public static ListView followedListView;
	public static ProgressBar loadingBar;
	public static ArrayList<CoinBalance> followingUsers;
	public static ArrayList<CoinBalance> followedUsers;
	public static Dialog shareDialog;
    /**
     * Static, so each constructor call replaces the context that every instance method then uses,
     * including those of helpers created earlier.
     */
    public static Context context;

    public DialogHelper(Context context){
        this.context = context;
    }
	public static void refreshFollow() {
		if (dialog != null && followPending) {
			followPending = false;
            Logger.debugLong("update_follow", "1");
			new FollowListTask().execute();
		}
	}

	public static void showLoginRequired(Context context) {
		DialogUtils.showCallbackDialog(context,
				context.getString(R.string.ban_can_dang_nhap),
				new LoginOrAccountCallback(context));
	}

	/**
	 * The amounts are spliced into fixed English text with the localized coin and gem words, and
	 * an s is always added after the gem word; e.g. a cost of 1 still reads as plural. Confirming
	 * goes to GemExchangeCallback with the package.
	 */
	public static void showBuyCoinDialog(Context context, CoinPackage coin) {
		DialogUtils.showCallbackDialog(
				context,
				"Buy " + coin.getCoinAmount() + " "	+ context.getString(R.string.coin) + " (it costs "
						+ coin.getGemCost() + " " + context.getString(R.string.gem)
						+ "s)\n Do you want to continue?", new GemExchangeCallback(context, coin));
	}

	public static void runTaskAsync(Context context, String userSeession, String couponCode){
		new GemBuyTask(context, userSeession, couponCode).execute();
	}

	/**
	 * coin picks the balance: true checks coins and false checks balls. A prompt appears only
	 * below 50, e.g. 49 prompts and 50 does not, and nothing is shown while currentUserInfo is
	 * null.
	 */
	public static void checkBalances(Context context, boolean coin) {
		if (AppUtils.currentUserInfo != null) {
			if (AppUtils.currentUserInfo.getCoins() < 50 && coin) {
				DialogUtils.showCallbackDialog(context, context.getString(R.string.nap_them_xu), new BuyCallback(context));
			}
			if (AppUtils.currentUserInfo.getBalls() < 50 && !coin) {
				DialogUtils.showYesNoDialog(context, context.getString(R.string.nap_them_bong), new BuyPromptActions(context));
			}
		}

	}

	/**
	 * Does nothing; each dialog here attaches its own listener objects.
	 */
	@Override
	public void onClick(View v) {}

	/**
	 * Creates and shows the dialog and fills the static view fields before starting
	 * UserFollowListTask, so those fields are set when the task begins. Each tab label gets a
	 * listener that holds both labels.
	 */
	public void showFollowDialog(String paramUserId) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertLayout = inflater.inflate(R.layout.dialog_folow, null);

		dialogBuilder.setView(alertLayout);
		dialog = dialogBuilder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		View okButton = alertLayout.findViewById(R.id.tvDialogFolowOk);
		okButton.setOnClickListener(new CancelDialogClickListener(this));

		TextView followingButton = (TextView) alertLayout.findViewById(R.id.tvDialogFollowing);
		TextView followersButton = (TextView) alertLayout.findViewById(R.id.tvDialogFollowed);

		followingListView = (ListView) alertLayout.findViewById(R.id.lvDialogFolow);
		followedListView = (ListView) alertLayout.findViewById(R.id.lvDialogFolowed);
		loadingBar = (ProgressBar) alertLayout.findViewById(R.id.barDialogFolow);

		followingButton.setOnClickListener(new ShowFollowingTabListener(this, followingButton, followersButton));
		followersButton.setOnClickListener(new ShowFollowersTabListener(this, followingButton, followersButton));

		new UserFollowListTask(this, paramUserId).execute();
	}

	/**
	 * When sCode is given, the dialog asks for an OTP and cannot be dismissed by an outside touch;
	 * SubmitClickListener gets the input field, sCode and the dialog. When sCode is null, it
	 * becomes a notice instead: an outside touch dismisses it, the input, the submit control and
	 * the hint are hidden, the label turns red, and the title shows the thong_bao string.
	 */
	public void showOtpDialog(String labelMessage, final String sCode) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertLayout = inflater.inflate(R.layout.dialog_buy_otp_confirm, null);

		TextView label = (TextView) alertLayout
				.findViewById(R.id.tvDialogBuyOtpConfirm);
		TextView submit = (TextView) alertLayout
				.findViewById(R.id.btDialogBuyOtpConfirm);
		final EditText otpCode = (EditText) alertLayout
				.findViewById(R.id.edDialogBuyOtpConfirmCode);
		label.setText(labelMessage);

		dialogBuilder.setView(alertLayout);
		final Dialog dialog_top = dialogBuilder.create();
		dialog_top.setCanceledOnTouchOutside(false);
		dialog_top.setOnCancelListener(new CancelFlagListener(this));
		dialog_top.show();
		cancellable = false;

		submit.setOnClickListener(new SubmitClickListener(this, otpCode, sCode, dialog_top));

		if (sCode == null) {
			dialog_top.setCanceledOnTouchOutside(true);
			label.setTextColor(context.getResources().getColor(
					R.color.red_score));
			submit.setVisibility(View.GONE);
			otpCode.setVisibility(View.GONE);
			alertLayout.findViewById(R.id.tvDialogBuyOtpConfirmHide)
					.setVisibility(View.GONE);
			TextView title = (TextView) alertLayout
					.findViewById(R.id.tvDialogBuyOtpConfirmTitle);
			title.setBackgroundResource(R.color.red_score_dark);
			title.setText(context.getString(R.string.thong_bao));
		}
	}

	/**
	 * The dialog is kept only in a local variable and is not passed to RegisterClickListener,
	 * which gets the three password fields.
	 */
	public void showChangePasswordDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertLayout = inflater.inflate(R.layout.dialog_change_pass, null);

		dialogBuilder.setView(alertLayout);
		Dialog dialog = dialogBuilder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		EditText pass = (EditText) alertLayout
				.findViewById(R.id.edDialogChangePassOld);
		EditText passNew = (EditText) alertLayout
				.findViewById(R.id.edDialogChangePassNew);
		EditText passNewAgain = (EditText) alertLayout
				.findViewById(R.id.edDialogChangePassNewAgain);
		TextView okTextView = (TextView) alertLayout
				.findViewById(R.id.tvDialogChangePassOk);

		okTextView.setOnClickListener(new RegisterClickListener(this, pass, passNew, passNewAgain));
	}

	public void openBuyScreen(Context packageContext) {
		Intent intent = new Intent(packageContext, BuyActivity.class);
		packageContext.startActivity(intent);
	}

	public void showMessage(String message) {
		DialogUtils.showOkDialog(context, message);
	}

	/**
	 * Passes the user id to AccountDialogAc under the extra key keymodel, starting it from the
	 * static context.
	 */
	public void openAccountScreen(String paramUserId){
		Intent intent = new Intent(context, AccountDialogAc.class);
		intent.putExtra("keymodel", paramUserId);
		context.startActivity(intent);
	}

	/**
	 * Reads AppUtils.currentUserInfo directly, so a logged-in user is required.
	 */
	public void showShareCoinDialog(String titleTextUser, String paramUserId) {
		// The avatar URL is built from AppUtils.getUserId, while the name and coin count come from
		// currentUserInfo.
		final Dialog diaShare;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View alertLayout = inflater.inflate(R.layout.dialog_share_coin, null);

		ImageView image = (ImageView) alertLayout
				.findViewById(R.id.imgDialogShareAvatar);

		TextView tvOk = (TextView) alertLayout
				.findViewById(R.id.tvDialogShareOk);
		TextView tvCancle = (TextView) alertLayout
				.findViewById(R.id.tvDialogShareCancle);
		TextView titleTextDisplay = (TextView) alertLayout
				.findViewById(R.id.tvDialogShareName);
		TextView titleTextXu = (TextView) alertLayout
				.findViewById(R.id.tvDialogShareCoin);
		TextView titleTextUser1 = (TextView) alertLayout
				.findViewById(R.id.tvDialogShareNameRecive);
		final TextView titleTextXu1 = (TextView) alertLayout
				.findViewById(R.id.tvDialogShareCoinShare);
		SeekBar seekBarShareCoin = (SeekBar) alertLayout
				.findViewById(R.id.seekBarDialogShareCoin);
		// getThumb exists only from API 16, hence the check; any failure while tinting is ignored
		// and the default thumb stays.
		if(android.os.Build.VERSION.SDK_INT > 15){
			try {
				seekBarShareCoin.getThumb().setColorFilter(0xffff0000,PorterDuff.Mode.SRC_IN);
			} catch (Exception e) {
			}
		}

		titleTextDisplay.setText(AppUtils.currentUserInfo.getDisplayName());
		titleTextXu.setText(AppUtils.currentUserInfo.getCoins() + "");
		ImageLoader.getInstance().displayImage("http://img.sportsapp.example/users/" + AppUtils.getUserId(context) + ".jpg", image);

		titleTextUser1.setText(titleTextUser);
		// The amount shown is (progress + 1) * 1000, so progress 0 shows 1000 and progress 4 shows
		// 5000. SeekBarProgressListener gets the same label.
		titleTextXu1.setText("" + (seekBarShareCoin.getProgress() + 1) * 1000);

		seekBarShareCoin.setOnSeekBarChangeListener(new SeekBarProgressListener(this, titleTextXu1));

		dialogBuilder.setView(alertLayout);
		diaShare = dialogBuilder.create();

		// The OK listener gets the dialog, the seek bar itself and the recipient id, not the
		// amount label.
		tvOk.setOnClickListener(new CoinShareClickListener(this, diaShare, seekBarShareCoin, paramUserId));
		tvCancle.setOnClickListener(new DismissDialogClickListener(this, diaShare));

		diaShare.setCanceledOnTouchOutside(true);
		diaShare.show();
	}
}
