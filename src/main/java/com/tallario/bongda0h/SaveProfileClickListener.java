/*
 * Checks the profile form. It either shows the first error it finds in a dialog or starts
 * UpdateAccountInfoTask.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class SaveProfileClickListener implements View.OnClickListener {

    private final EdActivity activity;

    SaveProfileClickListener(EdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = activity.nameInput.getText().toString();
        String displayName = activity.displayNameInput.getText().toString();
        String address = activity.addressInput.getText().toString();
        String phone = activity.phoneInput.getText().toString();
        String status = activity.statusInput.getText().toString();
        String email = activity.emailInput.getText().toString();
        String description = activity.descriptionInput.getText().toString();

        String errorMessage = "";
        // An empty display name is allowed; otherwise it must be 2 to 30 characters, so "A" fails.
        // Email is checked only when the display name passes and the email field is not empty.
        if (!displayName.isEmpty() && displayName.length() < 2) {
            errorMessage = activity.getString(R.string.error_name_display);
        } else if (!displayName.isEmpty() && displayName.length() > 30) {
            errorMessage = activity.getString(R.string.error_name_display);
        } else if (!email.isEmpty()) {
            if (!EdActivity.isValidEmail(activity, email)) {
                errorMessage = activity.getString(R.string.error_email);
            }
        }

        // An empty message means there is no error. Any message longer than 3 characters is shown,
        // and the save does not run.
        if (errorMessage.length() > 3) {
            DialogUtils.showOkDialog(activity, errorMessage);
        } else {
            new UpdateAccountInfoTask(activity).execute();
        }
    }
}
