/*
 * Submits the input's text on click. Non-empty input starts an OtpConfirmTask with the
 * DialogHelper, the entered text, the stored value and the dialog; empty input does nothing.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SubmitClickListener
  implements View.OnClickListener
{
  final DialogHelper dialogHelper;
  final EditText input;
  final String value;
  final Dialog dialog;

  SubmitClickListener(DialogHelper dialogHelper, EditText input, String value, Dialog dialog)
  {
    this.dialogHelper = dialogHelper;
    this.input = input;
    this.value = value;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.input.getText().toString().isEmpty())
      new OtpConfirmTask(this.dialogHelper, this.input.getText().toString(), this.value, this.dialog).execute(new Void[0]);
  }
}
