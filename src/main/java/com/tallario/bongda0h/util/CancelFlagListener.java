/*
 * When a dialog is cancelled, sets the static DialogHelper.cancellable flag to true; every
 * DialogHelper shares that flag.
 */
package com.tallario.bongda0h.util;

import android.content.DialogInterface;

class CancelFlagListener
  implements DialogInterface.OnCancelListener
{
  final DialogHelper dialogHelper;

  CancelFlagListener(DialogHelper dialogHelper)
  {
    this.dialogHelper = dialogHelper;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface)
  {
    DialogHelper.cancellable = true;
  }
}
