package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

// Shell until the controls issue.
public class ImageViewTouchBase extends ImageView {
	final Handler handler = new Handler();

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void zoomTo(float scale, float centerX, float centerY) {
	}

	void panBy(float dx, float dy) {
	}

	void scrollBy(float x, float y) {
	}

	RectF getCenter() {
		return new RectF();
	}
}
