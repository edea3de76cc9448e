package com.tallario.bongda0h;

import android.view.View;
import android.widget.EditText;

import com.tallario.bongda0h.util.ViewClickListener;

class ChangeNameDialogCallback implements ViewClickListener {
    final ChangeNameClickListener clickListener;

    ChangeNameDialogCallback(ChangeNameClickListener changeNameClickListener) {
        this.clickListener = changeNameClickListener;
    }

    @Override
    public void onClick(View view) {
        // The field is looked up inside the view passed to the callback.
        EditText edDialogChangeUserName = (EditText) view.findViewById(R.id.edDialogChangeUserName);
        ChangeNameClickListener changeNameClickListener = this.clickListener;
        // No empty or length check happens here; the name is stored as newUserName and passed
        // as the task's only argument.
        changeNameClickListener.activity.newUserName = edDialogChangeUserName.getText().toString();
        new ChangeUsernameTask(this.clickListener.activity).execute(new String[]{this.clickListener.activity.newUserName});
    }
}
