package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its bitmap through a matrix: the base matrix fits the bitmap to the view, the user's zoom
 * and pan are kept apart in the supplementary matrix.
 */
public class ImageViewTouchBase extends ImageView {
	/**
	 * Bound to the creating thread's looper; it runs the zoom and fling runnables.
	 */
	final Handler handler = new Handler();
	final RotatedImage image = new RotatedImage();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The image matrix takes effect only with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * A new bitmap is shown fitted, without the zoom and pan of the previous one.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		image.setBitmap(bm);
		suppMatrix.reset();
		fit();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The view's size is known only after layout, so the fit is redone on every layout.
		fit();
	}

	private void fit() {
		if (image.bitmap == null)
			return;
		// Scaled to fit the view whole and centred, e.g. 200 x 100 in 400 x 400 is scaled by 2.
		float scale = Math.min(getWidth() / (float) image.rotatedWidth,
				getHeight() / (float) image.rotatedHeight);
		baseMatrix.setScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - image.width * scale) / 2.0F,
				(getHeight() - image.height * scale) / 2.0F);
		setImageMatrix(getImageViewMatrix());
	}

	Matrix getImageViewMatrix() {
		// Base first, then the user's matrix, so zoom and pan act in view coordinates on the
		// fitted image.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		// One shared instance, overwritten by the next call; callers that keep it must copy it.
		return displayMatrix;
	}

	/**
	 * The user's zoom: 1.0 is the fitted bitmap.
	 */
	float getScale() {
		suppMatrix.getValues(values);
		// Zoom is always uniform here, so the x scale stands for both axes.
		return values[Matrix.MSCALE_X];
	}

	float getMaxZoom() {
		return 3.0F;
	}

	void zoomTo(float scale, float centerX, float centerY) {
		// A ratio, e.g. going from 2 to 3 multiplies by 1.5 about the centre.
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		// Applies the matrix and pulls the zoomed image back into place.
		scrollBy(0.0F, 0.0F);
	}

	void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Pans, then takes back any offset that would leave the image out of place.
	 */
	void scrollBy(float x, float y) {
		panBy(x, y);
		RectF center = getCenter();
		// The offset is measured on the already panned matrix.
		panBy(center.left, center.top);
	}

	/**
	 * The offset (left, top) that brings the image back into place: centred on an axis where it is
	 * smaller than the view, else with no gap between its edge and the view's.
	 */
	RectF getCenter() {
		if (image.bitmap == null)
			return new RectF();
		RectF rect = new RectF(0.0F, 0.0F, image.width, image.height);
		getImageViewMatrix().mapRect(rect);
		// Right and bottom stay zero; only left and top carry the offsets.
		return new RectF(offset(rect.left, rect.right, getWidth()),
				offset(rect.top, rect.bottom, getHeight()), 0.0F, 0.0F);
	}

	private static float offset(float start, float end, int size) {
		// Smaller than the view: centred, e.g. 50..250 in 400 gives (400 - 250 - 50) / 2 = 50.
		if (end - start < size)
			return (size - end - start) / 2.0F;
		// A gap on the left or top edge; shift back by it.
		if (start > 0.0F)
			return -start;
		// A gap on the right or bottom edge.
		if (end < size)
			return size - end;
		return 0.0F;
	}
}
