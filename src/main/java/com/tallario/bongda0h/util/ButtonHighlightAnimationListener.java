/*
 * Swaps a view's background and its label's text colour around one run of an animation. The start
 * callback applies fromAlpha and R.color.new_main_bar text, and the end callback applies toAlpha
 * and R.color.new_gray_feed_button text.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.tallario.bongda0h.R;

final class ButtonHighlightAnimationListener
  implements Animation.AnimationListener
{
  final View view;
  /**
   * Both fromAlpha and toAlpha go to setBackgroundResource, so they hold resource ids, not alpha
   * levels.
   */
  final int fromAlpha;
  final TextView tv;
  final Context context;
  final int toAlpha;

  ButtonHighlightAnimationListener(View view, int fromAlpha, TextView tv, Context context, int toAlpha)
  {
    this.view = view;
    this.fromAlpha = fromAlpha;
    this.tv = tv;
    this.context = context;
    this.toAlpha = toAlpha;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.view.setBackgroundResource(this.toAlpha);
    this.tv.setTextColor(this.context.getResources().getColor(R.color.new_gray_feed_button));
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    this.view.setBackgroundResource(this.fromAlpha);
    this.tv.setTextColor(this.context.getResources().getColor(R.color.new_main_bar));
  }
}
