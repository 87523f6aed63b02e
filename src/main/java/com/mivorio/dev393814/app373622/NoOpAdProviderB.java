/*
 * AdView subclass whose overrides all return fixed values: false for readiness, binding and
 * showing, and 0 for the layout id.
 */
package com.mivorio.dev393814.app373622;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad provider that never shows an ad.
 */
public final class NoOpAdProviderB extends AdView
{
    @Override
    protected final boolean isReady()
    {
        return false;
    }

    @Override
    protected final boolean bindView(Activity activity, View dynamicAdContent)
    {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup uiWhenLoading, AdInfo adInfo)
    {
        return false;
    }

    @Override
    protected final int getLayoutId()
    {
        // Resource ids generated by Android are never 0, so this names no layout.
        return 0;
    }
}
