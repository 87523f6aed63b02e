/*
 * Loads an entry's stored thumbnail off the UI thread and returns it to the list. doInBackground
 * opens the entry's content URI through the adapter's ContentResolver and decodes it;
 * onPostExecute, on the UI thread, caches any bitmap in the adapter's shared soft-reference map
 * under the URI string. It then sets that bitmap, or the default image when decoding failed, but
 * only if the ImageView still exists and its tag is still this task. The view is held through a
 * WeakReference, so a pending task does not keep it alive.
 */
package com.mivorio.dev393814.app373622;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
	
	private final WeakReference imageViewRef;
	private Uri uri;
	final EntryCursorAdapter adapter;

	public ThumbnailLoadTask(EntryCursorAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		imageViewRef = new WeakReference(imageView);
	}
	
    private final Bitmap loadBitmap(final Uri...uris) {
		Bitmap result = null;
		// Kept for onPostExecute, whose uri.toString() key matches the one bindView looks up.
		uri = uris[0];
		
		InputStream thumbStream = null;
		BufferedInputStream buffStream = null;
    	try {
    		ContentResolver cr = adapter.context.getContentResolver();
    		// Any failure, including a missing file, returns null; an opened stream is then
    		// closed in the catch.
    		thumbStream = cr.openInputStream(uri);
    		buffStream = new BufferedInputStream(thumbStream, 4096);
    		// decodeStream returns null for data it cannot decode, which also leads to the default
    		// image.
    		result = BitmapFactory.decodeStream(buffStream);
    		buffStream.close();
    		thumbStream.close();
    	}
    	catch (Exception ex) {
    		try { if (thumbStream != null) thumbStream.close(); } catch (Exception e) { }
    	}
    	return result;
    }
    
	/**
	 * Load the bitmap resource in the background
	 */
	@Override
	protected final Bitmap doInBackground(Uri... params) {
		return loadBitmap(params);
	}

	/**
	 * Once complete, see if ImageView is still around and set bitmap.
	 */
	@Override
	protected final void onPostExecute(Bitmap bitmap) {

		if (bitmap != null) {
			SoftReference ref = new SoftReference(bitmap);
			// The cache is filled even when the view is gone, so a later bind of the same entry
			// hits the cache.
			adapter.thumbnailCache.put(uri.toString(),  ref);
		}
		
		if (imageViewRef != null) {
			ImageView imageView = (ImageView)imageViewRef.get();
			if (imageView != null) {
				final ThumbnailLoadTask loadTask = (ThumbnailLoadTask) imageView.getTag();
				// bindView clears the tag or sets a newer task whenever the view is rebound, so a
				// result that arrives for a stale row is dropped here.
				if (this == loadTask) {
	   				if (bitmap != null) {
		   				imageView.setImageBitmap(bitmap);
		   			}
		   			else {
		   				imageView.setImageResource(R.drawable.rss_feed_default);
		   			}
					// A null tag marks the view as having no pending load.
					imageView.setTag(null);
				}
			}
		}
	}
}
