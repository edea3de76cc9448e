/*
 * When clicked, validates three registration text fields and, only if all pass, starts a
 * PasswordUpdateTask given this listener. The checks run in order; the first failure shows its
 * message through DialogUtils.showOkDialog on DialogHelper.context and stops.
 */
package com.tallario.bongda0h.util;

import android.view.View;
import android.widget.EditText;

class RegisterClickListener implements View.OnClickListener {
    final DialogHelper parent;
    final EditText firstInput;
    final EditText passwordInput;
    final EditText confirmInput;

    RegisterClickListener(DialogHelper helper, EditText firstText, EditText passwordText, EditText confirmText) {
        parent = helper;
        firstInput = firstText;
        passwordInput = passwordText;
        confirmInput = confirmText;
    }

    @Override
    public void onClick(View view) {
        String firstValue = firstInput.getText().toString();
        String passwordValue = passwordInput.getText().toString();
        String confirmValue = confirmInput.getText().toString();

        // Text is not trimmed, so a field holding only spaces passes this check.
        if (firstValue.isEmpty() || passwordValue.isEmpty() || confirmValue.isEmpty()) {
            DialogUtils.showOkDialog(DialogHelper.context, "Bạn chưa điền hết thông tin đăng kí");
            return;
        }

        // Six characters is the minimum: a five-character password gets the length message even
        // when the confirmation also differs.
        if (passwordValue.length() < 6) {
            DialogUtils.showOkDialog(DialogHelper.context, "Mật khẩu phải có ít nhất 6 ký tự");
        } else if (!passwordValue.equals(confirmValue)) {
            DialogUtils.showOkDialog(DialogHelper.context, "Mật khẩu và Mật khẩu nhập lại không trùng nhau");
        } else {
            // All checks passed
            PasswordUpdateTask updateTask = new PasswordUpdateTask(this);
            updateTask.execute();
        }
    }
}
