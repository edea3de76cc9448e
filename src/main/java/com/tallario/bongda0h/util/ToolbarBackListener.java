package com.tallario.bongda0h.util;

import android.view.View;

final class ToolbarBackListener
  implements View.OnClickListener
{
  final android.support.v7.a.f activity;

  ToolbarBackListener(android.support.v7.a.f activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
