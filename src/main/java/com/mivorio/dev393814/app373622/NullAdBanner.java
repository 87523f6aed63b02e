/*
 * Banner AdView that never displays: it reports not ready, has layout id 0, fails binding and
 * returns false from show without touching the container.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullAdBanner extends AdView {
  @Override
  protected final boolean isReady() {
    return false;
  }

  @Override
  protected final int getLayoutId() {
    return 0;
  }

  @Override
  protected final boolean bindView(Activity activity, View view) {
    return false;
  }

  @Override
  public final boolean show(Activity activity, ViewGroup container, AdInfo adInfo) {
    return false;
  }
}
