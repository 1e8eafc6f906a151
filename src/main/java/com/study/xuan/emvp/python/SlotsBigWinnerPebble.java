/*
 * Every member returns a fixed result or its input unchanged, keeps no state, and needs no call
 * order.
 */
package com.study.xuan.emvp.python;

import android.content.Context;
import android.view.View;

public class SlotsBigWinnerPebble {
  private static final int _RC_SIGN_KEY = 0;
  private static final int _RC_SIGN_IN = 0;

  public static String _getLocalUdid_(final int index) {
    return null;
  }

  private static int checkSelfPermission(final String permission) {
    return 0;
  }

  public int computeSlotState(final Context context, final View view) {
    return 0;
  }

  /**
   * Returns the given item itself, so null in gives null out.
   */
  public Object onBind(final int position, final Object item) {
    return item;
  }

}
