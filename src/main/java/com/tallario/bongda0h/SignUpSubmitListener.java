/*
 * Validates the sign-up form on click and starts SignUpRequestTask only when every check passes.
 * Otherwise a single dialog reports the first check that failed.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class SignUpSubmitListener implements View.OnClickListener {
    final SignUpAc activity;

    SignUpSubmitListener(SignUpAc pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneInput.getText().toString();
        String pass = activity.passwordInput.getText().toString();
        String repass = activity.passwordAgainEdit.getText().toString();
        // Checks run in order and stop at the first failure: a 9-character phone with a
        // 3-character password reports only the phone. Lengths count characters, not digits.
        if (phone.isEmpty() || pass.isEmpty() || repass.isEmpty())
            DialogUtils.showOkDialog(activity, "Bạn chưa điền hết thông tin đăng kí");
        else if (phone.length() < 10)
            DialogUtils.showOkDialog(activity, "Số điện thoại không hợp lệ");
        else if (pass.length() < 6)
            DialogUtils.showOkDialog(activity, "Mật khẩu phải có ít nhất 6 ký tự");
        else if (!pass.equals(repass))
            DialogUtils.showOkDialog(activity, "Mật khẩu và Mật khẩu nhập lại không trùng nhau");
        else new SignUpRequestTask(activity).execute();
    }
}
