/*
 * Hides the soft keyboard bound to an EditText's window when run, so the hiding can be posted to a
 * view's queue and done later.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class HideKeyboardRunnable
  implements Runnable
{
  final Context context;
  final EditText editText;

  HideKeyboardRunnable(Context context, EditText editText)
  {
    this.context = context;
    this.editText = editText;
  }

  @Override
  public void run()
  {
    // The string equals Context.INPUT_METHOD_SERVICE. Any failure, such as a null service, is only
    // printed, so the posting thread carries on.
    try
    {
      ((InputMethodManager)this.context.getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
