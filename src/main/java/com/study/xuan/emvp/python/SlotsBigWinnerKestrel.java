/*
 * Every member returns a fixed result or its input unchanged, keeps no state, and needs no call
 * order.
 */
package com.study.xuan.emvp.python;

import android.content.Context;
import android.view.View;

public class SlotsBigWinnerKestrel {
  /**
   * Both request codes equal zero, so the two cannot be told apart by value.
   */
  private static final int _RC_SIGN_KEY = 0;
  private static final int _RC_SIGN_IN = 0;

  public int computeSlotState(final Context context, final View view) {
    return 0;
  }

  public Object onBind(final int position, final Object item) {
    return item;
  }

  private static int checkSelfPermission(final String permission) {
    return 0;
  }

  public static String _getLocalUdid_(final int index) {
    return null;
  }

}
