/*
 * Holds a bitmap with its size and a rotation in degrees, and caches the width and height of the
 * box the bitmap covers after that rotation.
 */
package com.mivorio.dev393814.app373622;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedImage {
    int width;
    int height;
    Bitmap bitmap;
    int rotation = 0;
    int rotatedWidth;
    int rotatedHeight;

    public RotatedImage() {
        this.setBitmap(null);
    }

    final void computeRotatedBounds() {
    	Matrix matrix = new Matrix();
    	matrix.preTranslate(-this.width / 2, -this.height / 2);
    	matrix.postRotate(this.rotation);
    	matrix.postTranslate(this.width / 2, this.width / 2);
    	RectF dst = new RectF(0.0F, 0.0F, this.width, this.height);
    	matrix.mapRect(dst);
    	// Example: 100x50 at rotation 90 gives 50x100; 100x100 at 45 gives about 141.4, truncated
    	// to 141. Changing rotation alone does not refresh these.
    	this.rotatedWidth = (int)dst.width();
    	this.rotatedHeight = (int)dst.height();
    }

    public final void setBitmap(Bitmap b) {
    	this.bitmap = b;
        if(this.bitmap != null) {
        	this.width = b.getWidth();
        	this.height = b.getHeight();
        	this.computeRotatedBounds();
        }
    }
}
