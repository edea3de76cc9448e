/*
 * Handles the two answers of a buy prompt. Confirming opens BuyActivity on top of the current
 * screen, and cancelling goes back to TabMainActivity.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tallario.bongda0h.BuyActivity;
import com.tallario.bongda0h.TabMainActivity;

final class BuyPromptActions
  implements ChoiceListener
{
  final Context context;

  BuyPromptActions(Context context)
  {
    this.context = context;
  }

  @Override
  public void onCancel()
  {
    // The context must be an Activity, because once this intent starts, the context is cast to
    // Activity and finished.
    Intent intent = new Intent(this.context, TabMainActivity.class);
    intent.putExtra("key_dialog_buy", "ballfree");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.context.startActivity(intent);
    ((Activity)this.context).finish();
  }

  @Override
  public void onConfirm()
  {
    this.context.startActivity(new Intent(this.context, BuyActivity.class));
  }
}
