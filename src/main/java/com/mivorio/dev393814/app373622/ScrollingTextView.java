/*
 * TextView that keeps reporting itself as focused, so its marquee text keeps scrolling even when
 * the view or its window loses focus.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The view always reports itself as focused and ignores focus loss,
    // so marquee scrolling keeps running

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // Focus gains reach TextView as usual, but losses are dropped, so the superclass never
        // sees the view become unfocused.
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Window focus works the same way: only a gain is passed on, so switching windows never
        // reaches TextView as a loss.
        if (focused)
            super.onWindowFocusChanged(focused);
    }

}
