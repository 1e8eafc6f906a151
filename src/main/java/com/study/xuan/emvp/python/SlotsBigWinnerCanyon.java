/*
 * Each method ignores its inputs except binding, which echoes the item; nothing is stored, so call
 * order is free.
 */
package com.study.xuan.emvp.python;

import android.content.Context;
import android.view.View;

public class SlotsBigWinnerCanyon {
  private static final int _RC_SIGN_KEY = 0;
  private static final int _RC_SIGN_IN = 0;

  public Object onBind(final int position, final Object item) {
    return item;
  }

  public int computeSlotState(final Context context, final View view) {
    return 0;
  }

  /**
   * Returns null for every index, negative ones included; no bounds are checked.
   */
  public static String _getLocalUdid_(final int index) {
    return null;
  }

  private static int checkSelfPermission(final String permission) {
    return 0;
  }

}
