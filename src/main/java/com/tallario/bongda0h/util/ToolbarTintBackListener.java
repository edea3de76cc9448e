/*
 * Sends a tinted toolbar's navigation click to the activity's onBackPressed, so its arrow acts
 * like the system back key.
 */
package com.tallario.bongda0h.util;

import android.view.View;

final class ToolbarTintBackListener
  implements View.OnClickListener
{
  final android.support.v7.app.AppCompatActivity activity;

  ToolbarTintBackListener(android.support.v7.app.AppCompatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
