/*
 * Static entry points that build and show the app's dialogs. Some inflate a layout into an
 * AlertDialog and attach the small listener classes to its buttons; others construct a Dialog
 * subclass that wires its own buttons in onCreate. Every method shows its dialog before returning
 * except showMatchInfo, which only starts a background fetch whose result opens the dialog later.
 * Methods that cast the context to Activity need an Activity context.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.ApiResponse;

public class DialogUtils {

    /**
     * Builds a dialog from the waiting layout that outside touches cannot close. The returned
     * dialog is the new instance built here, not the one passed in, so callers must keep the
     * return value to dismiss it.
     */
    public static Dialog showWaitingDialog(Context ctx, Dialog dialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The cast requires ctx to be an Activity; any other Context throws ClassCastException
        // here.
        LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_waiting, null);

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        return dialog;
    }

    public static void showMatchInfo(Context ctx, ApiResponse match) {
        // Returns at once. The match dialog appears only after MatchInfoTask finishes its network
        // fetch, and not at all if no data is parsed.
        new MatchInfoTask(match, ctx).execute();
    }

    public static void showGiftCodeDialog(Context ctx, ViewClickListener callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(ctx.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_gift_code, null);
        TextView tvCancel = (TextView)view.findViewById(R.id.tvGiftCodeCancleYN);
        TextView tvOk = (TextView)view.findViewById(R.id.tvGiftCodeOkYN);

        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Both listeners get the dialog so they can close it. OK also gets the inflated view, so
        // the callback receives the whole gift-code content rather than the button.
        tvOk.setOnClickListener(new GiftCodeOkListener(dialog, callback, view));
        tvCancel.setOnClickListener(new GiftCodeCancelListener(dialog));

    }

    public static void showOkDialog(Context ctx, String message) {
        Dialog dialog= new OkDialog(ctx, message);
        // requestWindowFeature has to run before the content is set. That holds here because the
        // subclass calls setContentView in onCreate, which runs only during show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void showOkCallbackDialog(Context ctx, String message, SimpleCallback callback) {
        Dialog dialog= new OkCallbackDialog(ctx, message, callback);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void showCallbackDialog(Context ctx, String message, ChoiceListener callback) {
        Dialog dialog= new ConfirmDialog(ctx, message, callback);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void showChoiceDialog(Context ctx, String message, DialogListener callback) {
        TextView[] tvRight = new TextView[1];
        TextView[] tvLeft = new TextView[1];
        // The dialog fills these one-element arrays with its buttons inside onCreate, so they are
        // read only after show() has run it.
        Dialog dialog= new ChoiceDialog(ctx, message, tvRight, tvLeft);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        // The right button goes to callback.onShow and the left to callback.onDismiss; neither
        // listener closes the dialog.
        tvRight[0].setOnClickListener(new ChoiceDialogOkListener(callback, dialog));
        tvLeft[0].setOnClickListener(new ChoiceDialogCancelListener(callback, dialog));
    }

    public static void showTitledConfirmDialog(Context ctx, String mss, String title, ChoiceListener callback) {
        Dialog dialog= new TitledConfirmDialog(ctx, title, mss, callback);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void showChangeUsernameDialog(Context ctx, ViewClickListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(ctx.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_change_username, null);
        TextView tvChange = (TextView)view.findViewById(R.id.btDialogChangeUserName);

        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvChange.setOnClickListener(new ChangeUsernameListener(dialog, callback, view));

    }

    public static void showYesNoDialog(Context ctx, String mss, ChoiceListener callback) {
        Dialog dialog= new YesNoDialog(ctx, mss, callback);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public static void showPickActiveDialog(Context ctx, String coin, ChoiceListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        LayoutInflater inflater = ((Activity) ctx).getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_live_pick_active, null);
        TextView tvcoin = (TextView)dialogView.findViewById(R.id.tvDialogPickActiveCoin);
        TextView tvcancel = (TextView)dialogView.findViewById(R.id.tvDialogPickActiveCancel);
        TextView tvshare = (TextView)dialogView.findViewById(R.id.tvDialogPickActiveShare);

        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        // For coin "50", the label reads the dang_ki_bang_xu string followed by " (50 xu)".
        tvcoin.setText(ctx.getString(R.string.dang_ki_bang_xu) + " (" + coin + " xu)");
        // The coin label calls onConfirm, the share label calls onCancel, and the cancel label
        // only closes the dialog without any callback.
        tvcoin.setOnClickListener(new PickActiveCoinListener(callback, dialog));
        tvshare.setOnClickListener(new PickActiveShareListener(callback, dialog));
        tvcancel.setOnClickListener(new PickActiveCancelListener(dialog));

        dialog.show();

    }


}
