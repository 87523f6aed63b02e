/*
 * Binds rows of a feed-entry cursor to list items, each tagged with an EntryViewHolder so bindView
 * can fill the title, description, relative date and optional thumbnail without repeated view
 * lookups. Thumbnails come first from a static soft-reference cache keyed by the entry's content
 * URI; on a miss a ThumbnailLoadTask reads the image stored for that URI and, when done, fills
 * both the cache and the view. Column indexes are looked up once, in the constructor, and reused
 * for every row. When the content changes the adapter requeries and scrolls the list so the entry
 * that was on top stays on top.
 */
package com.mivorio.dev393814.app373622;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class provides a ListAdapter implementation for displaying channel entries.
 */
public final class EntryCursorAdapter extends CursorAdapter {

	/**
	 * Shared by every adapter and filled by ThumbnailLoadTask: maps an entry URI string to a
	 * SoftReference to its Bitmap, so the garbage collector may reclaim bitmaps under memory
	 * pressure; bindView removes keys whose bitmap is gone.
	 */
	protected final static ConcurrentHashMap thumbnailCache = new ConcurrentHashMap(15);
	/**
	 * Returned by PlaceholderImageGetter for every image in an HTML title, so embedded images draw
	 * as a transparent drawable.
	 */
	protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
	
	protected final LayoutInflater inflater;
	/**
	 * The layout newView inflates for every row.
	 */
	protected int layoutResId;
	/**
	 * When true, a non-empty media_link counts as the row's thumbnail link before the thumb column
	 * is consulted.
	 */
	protected boolean preferMediaLink = false;
    protected boolean showThumbnails = false;
	/**
	 * When true, newView hides the date view and drops it from the holder, so bindView never fills
	 * it.
	 */
	protected boolean hideDate = false;
	/**
	 * When true, list positions are one ahead of cursor rows, and onContentChanged subtracts one
	 * before matching them.
	 */
	protected boolean hasHeader = false;
	protected int titleViewId;
	protected int descriptionViewId;
	protected int dateViewId;
	protected int thumbnailViewId;
    protected Context context;
    protected int idColumn;
	protected int titleColumn;
	protected int summaryColumn;
	protected int pubDateColumn;
	protected int contentColumn;
	protected int linkColumn;
	protected int thumbColumn;
	protected int mediaLinkColumn;
	/**
	 * Both must be non-zero for newView to resize the thumbnail and its selector; zero keeps the
	 * layout's own size.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int thumbGravity = Gravity.CENTER;
	/**
	 * Read and repositioned by onContentChanged; when null, the scroll position is not restored.
	 */
	protected ListView listView;
	
	/**
	 * Constructor using the default behaviour (no thumbnails).
	 */
	public EntryCursorAdapter(Context context, Cursor c, ListView listView, int layoutId) {
		// The true flag makes CursorAdapter requery on content changes, which goes through
		// onContentChanged below.
		super(context, c, true);
		this.context = context;
		
        inflater = LayoutInflater.from(context);
		layoutResId = layoutId;
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // cursor's projection must include all eight columns.
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
		summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
		contentColumn = c.getColumnIndexOrThrow("content");
		pubDateColumn = c.getColumnIndexOrThrow("pubdate");
		thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
		titleViewId = R.id.entry_title;
		descriptionViewId =  R.id.entry_description;
		dateViewId =  R.id.entry_date;

		// thumbnailViewId stays 0 here; newView only looks up the thumbnail view when
		// showThumbnails is true.
		showThumbnails = false;
		this.listView = listView;
		
	}
	
	/**
	 * Constructor using the default behaviour (with thumbnails).
	 */
	public EntryCursorAdapter(Context context, Cursor c, ListView listView, int layoutId, byte marker) {
        // The marker argument is never read; any byte value only selects this overload, which also
        // sets the thumbnail view id and turns thumbnails on.
        super(context, c, true);
        this.context = context;
        
        inflater = LayoutInflater.from(context);
        layoutResId = layoutId;
        idColumn = c.getColumnIndexOrThrow("_id");
        titleColumn = c.getColumnIndexOrThrow("title");
        summaryColumn = c.getColumnIndexOrThrow("summary");
        linkColumn = c.getColumnIndexOrThrow("link");
        contentColumn = c.getColumnIndexOrThrow("content");
        pubDateColumn = c.getColumnIndexOrThrow("pubdate");
        thumbColumn = c.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = c.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId =  R.id.entry_description;
        dateViewId =  R.id.entry_date;
        thumbnailViewId =  R.id.thumbnail;

        showThumbnails = true;
        this.listView = listView;
    }

	 /**
	  * Records the entry id of the top visible row, lets the requery run, then finds that id's new
	  * cursor row and scrolls so it keeps its pixel offset. Example: first visible position 5 with
	  * a header gives pos 4; if the entry is now at cursor row 7, offsetPos is 5 + 7 - 4 = 8, and
	  * the list is set to position 8 at the old top.
	  */
	 @Override
	  protected final void onContentChanged() {
	      ListView lv = listView;
	      int id = -1;
	      int pos = 0;
	      int headerOffset = (hasHeader) ? 1 : 0;
	      
	      if (lv != null) {
	          pos = lv.getFirstVisiblePosition()-headerOffset;
	          // A negative pos means the header is the top child, so there is no entry to track.
	          if (pos >= 0) {
	              View topItem = lv.getChildAt(0);
	              if (topItem != null) {
	                EntryViewHolder avh = (EntryViewHolder)topItem.getTag();
	                if (avh != null) {
	                  id = avh.entryId;
	                }
	              }
	          }
	      }
	      
	      // The requery happens here, so the old top entry has to be read from the holders
	      // beforehand.
	      super.onContentChanged();

	      if ((id != -1) && (lv != null)) {
	        Cursor c = getCursor();
	        int i = 0;

	        if ((c != null) && (!c.isClosed()) && (c.moveToFirst())) {
	          do {
	            if (c.getInt(idColumn) == id) {
	              // When the entry kept its row, the list is left as it is.
	              if (i != pos) {
	                int offsetPos = lv.getFirstVisiblePosition() + i - pos;
	                int top = 0;
	                View v = lv.getChildAt(0);
	                if (v != null) {
	                  top = v.getTop();
	                }
	                lv.setSelectionFromTop(offsetPos, top);
	              }
	              // The scan stops at the first matching id; when no row matches, the position is
	              // whatever the requery left.
	              break;
	            }
	            i++;
	          } while (c.moveToNext());
	        }
	      }
	    }
	  
    /**
     * Fills a new or recycled row from the current cursor row; a view without a holder, meaning
     * one not made by newView, is left untouched.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if ((view == null) || (cursor == null)) {
        	return;
        }
        
        EntryViewHolder avh = (EntryViewHolder)view.getTag();
        if (avh == null) {
        	return;
        }
        
        // Saved so onContentChanged can tell which entry is on top after a requery.
        avh.entryId = cursor.getInt(idColumn);
        
        if (showThumbnails && (avh.thumbView != null)) {
        	ImageView thumbView = avh.thumbView;
        	Bitmap bm = null;
        	String thumbLink = null;
        	Uri uri = null;
        	
        	if (thumbView != null && cursor != null) {
            	// Clearing the tag detaches any pending ThumbnailLoadTask from this recycled view,
            	// so its onPostExecute will not overwrite the new row's image.
            	thumbView.setTag(null);

            	try {
        			// The cache key and the load source are the same value: the entries
        			// CONTENT_URI with this row's _id appended.
        			uri = ContentUris.withAppendedId(EntriesContract.CONTENT_URI, cursor.getInt(idColumn));
        			if (uri != null) {
                    	String uriKey = uri.toString();
	        			SoftReference ref = (SoftReference) thumbnailCache.get(uriKey);
	        			if (ref != null) {
	        				bm = (Bitmap) ref.get();
	        				if (bm == null) {
	        					// Objects have been garbage-collected. Clean up the cache.
	        					thumbnailCache.remove(uriKey);
	        				}
	        			}
	        			
	        			if (bm != null) {
	        				thumbView.setImageBitmap(bm);
	    					thumbView.setTag(null);
	        			}
                    	else {
                			// With preferMediaLink, a non-empty media_link stays in thumbLink;
                			// otherwise the thumb column is read instead.
                			if ((preferMediaLink) && 
                				((thumbLink = cursor.getString(mediaLinkColumn)) != null) && (!thumbLink.equals(""))) {
                				// Nothing to do
                			}
                			else {
                				thumbLink = cursor.getString(thumbColumn);
                			}
                			
	                        // thumbLink only chooses between loading and the default image; the
	                        // task decodes the image stored for the entry URI, not the link. The
	                        // old image is cleared while loading, and the tag lets the task
	                        // confirm the view was not rebound meanwhile.
	                        if ((thumbLink != null) && (!thumbLink.equals(""))) {
	                        	thumbView.setImageBitmap(null);
	                           	ThumbnailLoadTask task = new ThumbnailLoadTask(this, thumbView);
	                           	thumbView.setTag(task);
	                           	task.execute(uri);
	                        }
	                        else {
	                        	thumbView.setImageResource(R.drawable.rss_feed_default);
	                        }
                    	}
        			}
            	}
            	catch (Exception ex) {
            		// Thumbnail errors are ignored.
            	}            	
        	}
        }
        
        if (avh.titleView != null) {
		   	String s = cursor.getString(titleColumn);
		   	if (s != null) {
		   		// Titles may contain HTML; imageGetter turns every embedded image into the
		   		// transparent placeholder.
		   		Spanned title = Html.fromHtml(s, imageGetter, null);
		   		avh.titleView.setText(title);
		   	}
		   	else {
		   		avh.titleView.setText("");
		   	}
        }
        
		if (avh.descriptionView != null) {
			// Hide the description when it is empty or the same as the title.
			String summary = cursor.getString(summaryColumn);
			
   		 	// Visibility is set both ways because rows are recycled: a GONE set for one entry must
   		 	// be undone for the next.
   		 	if (summary == null) {
   		 		avh.descriptionView.setVisibility(View.GONE);
   		 	}
   		 	else {
	   		 	String title = cursor.getString(titleColumn);
	   		 	if ((summary.equals(title)) || (summary.equals(""))) {
	   		 		avh.descriptionView.setVisibility(View.GONE);
	   		 	}
	   		 	else {
	   		 		// Only leading whitespace is removed, so "\n  Text" is shown as "Text".
	   		 		summary = summary.replaceAll("^\\s+", "");
	   		 		avh.descriptionView.setText(summary);
	   		 		if (avh.descriptionView.getVisibility() != View.VISIBLE) {
	   		 			avh.descriptionView.setVisibility(View.VISIBLE);
	   		 		}
	  		 	}
   		 	}
		}

		if (avh.dateView != null) {
    		String date = cursor.getString(pubDateColumn);
    		if ((date != null) && (!date.equals(""))) {
		   		// A value DateUtils.parse cannot read leaves the label empty; otherwise it is
		   		// formatted relative to the current time at bind.
		   		Date entryDate = DateUtils.parse(date);
		   		Date today = new Date();
				if (entryDate != null) {
					avh.dateView.setText(DateUtils.formatRelative(entryDate, today));
					avh.dateView.setVisibility(View.VISIBLE);
				}
				else {
					avh.dateView.setText("");
				}
   		 	}
    		else {
	   		 	avh.dateView.setText("");
    		}
		}
    }
	
    /**
     * Inflates the row layout and tags it with an EntryViewHolder holding the views found by id; a
     * view missing from the layout stays null and bindView skips it.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(layoutResId, parent, false);
        if (v != null) {
        	EntryViewHolder avh = new EntryViewHolder();
    		TextView titleView = (TextView)v.findViewById(titleViewId);
    		TextView descriptionView = (TextView)v.findViewById(descriptionViewId);
    		TextView dateView = (TextView)v.findViewById(dateViewId); 
        	avh.titleView = titleView;
        	avh.descriptionView = descriptionView;
        	avh.dateView = dateView;
        	
        	// The view is hidden once here and removed from the holder, so later binds cannot show
        	// it again.
        	if (hideDate) {        		
        		if (avh.dateView != null) 
        			avh.dateView.setVisibility(View.GONE);
        		avh.dateView = null;
        	}
        	
        	if (showThumbnails) {
        		avh.thumbView = (ImageView)v.findViewById(thumbnailViewId);
        	}
        	else {
        		avh.thumbView = null;
        	}
        	
        	// Both sizes must be non-zero; for example 80 by 0 keeps the layout's size. The
        	// selector overlay, when present, gets the same size and centring as the thumbnail.
        	if ((thumbWidth != 0) && (thumbHeight != 0)) {
        		if (avh.thumbView != null) {		
        			avh.thumbView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
		        	ImageView selector = (ImageView)v.findViewById(R.id.thumbnail_selector);
					if (selector != null) {
						selector.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
					}
        		}
        	}
        	v.setTag(avh);
        }
        return v;
    }
}
