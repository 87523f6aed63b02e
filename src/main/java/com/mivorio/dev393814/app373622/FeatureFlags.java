package com.mivorio.dev393814.app373622;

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
}
