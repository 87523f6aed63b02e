package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Ad counters start at zero; the flag is always off.
 */
public final class FeatureFlags
{
  public static int adShownCount;
  public static int adClickCount;

  static
  {
    adShownCount = 0;
    adClickCount = 0;
  }
  
  public static boolean isEnabled() {return false;}

  /**
   * Whether the app's link-opening setting ("app", "browser" or "none") equals the value.
   */
  public boolean matches(Context context, String value) {
    return value.equals(PreferenceManager.getDefaultSharedPreferences(context).getString("link_opening", "app"));
  }
}
