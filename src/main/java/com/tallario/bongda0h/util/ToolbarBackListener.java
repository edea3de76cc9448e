/*
 * Sends a toolbar navigation click to the activity's onBackPressed, so the back arrow acts like
 * the system back key.
 */
package com.tallario.bongda0h.util;

import android.view.View;

final class ToolbarBackListener
  implements View.OnClickListener
{
  final android.support.v7.app.AppCompatActivity activity;

  ToolbarBackListener(android.support.v7.app.AppCompatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
