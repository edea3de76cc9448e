/*
 * Confirms a pending SMS payment by sending the OTP code and transaction id to the pay server. The
 * background step stores the server's result flag and message in fields; onPostExecute then either
 * closes the OTP dialog, shows the message, refreshes account data and clears the stored
 * transaction preferences, or reopens the OTP dialog with the server message, or shows a generic
 * error.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.fragments.AccountInfoFragment;

import org.json.JSONObject;

class OtpConfirmTask extends AsyncTask<Void, Void, Void> {

    Dialog dialog;
    String otpCode;
    String transId;
    /**
     * Stays false unless the server returns result true, so any failure takes one of the error
     * branches.
     */
    boolean result;
    String message;
    final DialogHelper dialogHelper;

    public OtpConfirmTask(DialogHelper dialogHelper, String otpCode, String transId, Dialog dialog) {
        this.dialogHelper = dialogHelper;
        this.otpCode = otpCode;
        this.transId = transId;
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return confirmOtp(params);
    }

    @Override
    protected void onPostExecute(Void avoidResult) {
        if (result) {
            dialog.cancel();
            DialogUtils.showOkDialog(DialogHelper.context, message);
            AccountInfoFragment.refreshUserData();

            // Clear các giá trị OTP trong lưu trữ
            PreferenceManager.getDefaultSharedPreferences(DialogHelper.context)
                    .edit().putString("transid", "").commit();

            PreferenceManager.getDefaultSharedPreferences(DialogHelper.context)
                    .edit().putString("messagetransid", "").commit();

            // The saved transaction time is reset to 0, alongside the two emptied strings.
            PreferenceManager.getDefaultSharedPreferences(DialogHelper.context)
                    .edit().putLong("timetransid", 0L).commit();

        } else if (message != null && !message.isEmpty()) {
            // A rejected code that came with a server message shows the OTP dialog again carrying
            // that message.
            dialogHelper.showOtpDialog(message, null);
        } else {
            DialogUtils.showOkDialog(DialogHelper.context, DialogHelper.context.getString(R.string.loi_dat_keo));
        }
        super.onPostExecute(avoidResult);
    }


    protected Void confirmOtp(Void params[]) {
        // Gửi mã OTP lên server để xác nhận giao dịch
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("user_sys_id", UserSession.getUserId(DialogHelper.context));
            jsonobject.put("transid", transId);
            jsonobject.put("otp_code", otpCode);
            String json = com.tallario.bongda0h.services.ApiClient
                    .post(UserSession.payApiUrl + "pay/sms/otp/confirm", "post_otp_confirm",
                            jsonobject.toString());
            Logger.debugLong("request", jsonobject.toString());
            Logger.debugLong("json", json);
            // A failed post or a reply that is not JSON throws here, leaving result false and
            // message null, which leads to the generic error dialog.
            JSONObject responseObject = new JSONObject(json);
            result = responseObject.getBoolean("result");
            message = responseObject.getString("message");
        } catch (Exception e) {
            // Bỏ qua lỗi
        }
        return null;
    }


}
