/*
 * Turns each parsed feed entry into a row of the entries table when its element ends, filling gaps
 * from fallback fields first. On the start callback it only resets the FeedEntry target; on the
 * end callback, for a valid entry, it settles the description, content, date and thumbnail, builds
 * a plain-text summary with Jsoup, and, when images are allowed, downloads the thumbnail from its
 * URL. It then inserts the row through the entry's ContentResolver and writes the decoded bitmap
 * as JPEG to the new row's URI, where ThumbnailLoadTask later reads it. A failed image download
 * only blanks the thumb column; the row is still inserted.
 */
package com.mivorio.dev393814.app373622;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.a.a.a.c;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class EntryStoreHandler extends com.a.a.a.a {
	final FeedEntryMapper parser;
	
	EntryStoreHandler(FeedEntryMapper mapper, c type, String path, String... attributeNames) {
        super(type, path, attributeNames);    
        this.parser = mapper;
    }

	@Override
	public final void a(boolean start, Object target) {
        FeedEntry entry = (FeedEntry)target;
        if (start) {
      	  // Once per parent tag
      	  entry.reset();
        }
        else {
      	  //Do end tag stuff
      	  if (entry.valid) {
      		  Bitmap bm = null;
      		  ContentValues values = new ContentValues();

      		  // Fall back to the encoded content when the description or the content is empty.
      		  if (((entry.description == null) || (entry.description.equals(""))) && ((entry.encoded!= null) && (!entry.encoded.equals("")))) {
      			  entry.description =  entry.encoded;
      		  }
      		  
      		  if (((entry.content == null) || (entry.content.equals(""))) && ((entry.encoded!= null) && (!entry.encoded.equals("")))) {
      			  entry.content =  entry.encoded;
      		  }

      		  // hasDate is false only when there is neither a distinct pubDate nor a non-empty
      		  // updated value; it is stored as has_date.
      		  if (entry.pubDate.equals(entry.fetchedDate)) {
      			  // No pubDate so use the modified/updated date if it's available.
      			  if ((entry.updated != null) && (!entry.updated.equals(""))) {
      				  entry.pubDate = entry.updated;
      				  entry.hasDate = true;
      			  }
      			  else {
      				  entry.hasDate = false;
      			  }
      		  }
      		  else {
      			  // The entry has its own published date.
      			  entry.hasDate = true;
      		  }

      		  // Thumbnail order: an existing thumbnail, then the media link, then an image found
      		  // in the description, content or encoded text, then the channel image. Through
      		  // short-circuiting, extractThumbnail(description) runs only when images are allowed
      		  // and no thumbnail is set, and each later source is tried only after the previous
      		  // call returned false.
      		  if (entry.allowImages && ((entry.thumbnail == null) || (entry.thumbnail.equals("")))) {
      			  entry.thumbnail = entry.mediaLink;
      		  }
      		  
      		  if (entry.allowImages && ((entry.thumbnail == null) || (entry.thumbnail.equals(""))) && (!entry.extractThumbnail(entry.description))) {
      			  if (!entry.extractThumbnail(entry.content)) {
         			  if (!entry.extractThumbnail(entry.encoded)) {
          				  entry.thumbnail = entry.channelImage;
       				  }
      			  }
      		  }

      		  // Use the larger image size for the media link and mark the title as shortened.
      		  if ((entry.preferMedia) && (entry.thumbnail.contains("/192x/"))) {
      			  // Example: a thumbnail path containing /192x/ gives the same URL with /736x/ as
      			  // the media link, and a title "News" becomes "News...".
      			  String mediaLink = entry.thumbnail.replace("/192x/", "/736x/");
      			  if ((mediaLink != null) && (!mediaLink.equals(""))) {
      				  entry.mediaLink = mediaLink;
        			  if ((entry.title != null) && (!entry.title.equals(""))) {
        				  entry.title += "...";
        			  }
      			  }
      		  }
      		  
      		  values.put("title", entry.title);
      		  values.put("guid", entry.guid);
      		  values.put("link", entry.link);
      		  values.put("media_link", entry.mediaLink);
      		  values.put("description", entry.description);
      		  values.put("content", entry.content);
      		  values.put("channel_id", entry.feedId);
      		  values.put("pubdate", entry.pubDate);
      		  values.put("updated", entry.updated);
      		  values.put("thumb", entry.thumbnail);
      		  // The summary is built from the description, or from the content when the
      		  // description is empty, with markup removed by taking the body text.
      		  String plainText = entry.description;      		  
      		  if ((plainText == null) || (plainText.equals(""))) {
      			  plainText = entry.content;
      		  }
      		  
      		  Document doc = Jsoup.parse(plainText);
      		  if (doc == null)
      			  doc = Jsoup.parseBodyFragment(plainText);
      		  
      		  String summaryText = (doc != null) ? doc.body().text() : plainText;
      		  // Capped at 300 characters, so a 450-character text keeps its first 300.
      		  values.put("summary", (summaryText.length() > 300) ? summaryText.substring(0, 300) : summaryText);
      		  
      		  values.put("has_date", entry.hasDate);
      		  
      		  // last_update records when the entry was fetched, not when it was published.
      		  values.put("last_update", entry.fetchedDate);

      		  if ((entry.allowImages) && (entry.thumbnail != null) && (!entry.thumbnail.equals(""))) {
      			  
      			  InputStream inStream = null;
      			  BufferedInputStream inBuffer = null;
      			  
      			  try {
      				  URL imageUrl = new URL(entry.thumbnail);
      				  inStream = (InputStream) imageUrl.getContent();
      				  inBuffer = new BufferedInputStream(inStream, 4096);

      				  // Read only the image bounds first.
      				  BitmapFactory.Options o = new BitmapFactory.Options();
      				  o.inJustDecodeBounds = true;
      				  // This pass reads only the header to learn the size; it consumes the stream,
      				  // so the URL is fetched a second time for the real decode.
      				  BitmapFactory.decodeStream(new SkipFullyInputStream(inBuffer), null, o);
      				  inBuffer.close();
      				  if (inStream != null)
      					  inStream.close();

      				  // BitmapFactory leaves -1 in the bounds when it cannot read the header.
      				  if (o.outWidth != -1 && o.outHeight != -1) {
      					  // Find the correct scale value. It should be the power of 2.
                      	  Boolean isHeight = (Math.abs(o.outHeight - 100) < Math.abs(o.outWidth - 100)) ? false : true;
                          // Only images above 40000 pixels are subsampled. isHeight is false when
                          // the height is closer to 100 than the width, and then the width is
                          // divided. Example: 800x600 gives 500 < 700, so the width is used: 800 /
                          // 100 = 8, log2 8 = 3, inSampleSize = 2^3 = 8.
                          if ((o.outHeight * o.outWidth) > 40000) {
                              o.inSampleSize = (int) Math.pow(2, Math.floor(Math.log((isHeight) ? o.outHeight / 100 : o.outWidth / 100) / Math.log(2)));
                          }
                          
                          o.inJustDecodeBounds = false;
      				  }
      				  else {
      					  // Unknown bounds: decode without options.
      					  o = null;
      				  }

                      inStream = (InputStream) new URL(entry.thumbnail).getContent();
                      inBuffer = new BufferedInputStream(inStream, 4096);
      				  // o is null when the bounds were unknown, so the image is then decoded at
      				  // full size; a null result blanks thumb so the list shows the default image.
      				  bm = BitmapFactory.decodeStream(new SkipFullyInputStream(inBuffer), null, o);
      				  if (bm == null) {
      					  values.put("thumb", "");
      				  }
      				  inBuffer.close();
      				  if (inStream != null)
      					  inStream.close();
      			  }
      			  catch (Exception ex) {
      				  // Any failure while fetching or decoding blanks the thumb column and closes
      				  // the current stream.
      				  values.put("thumb", "");
      				  try { if (inStream != null) inStream.close(); } catch (Exception e) { }
      			  }
      		  }

      		  // The insert must come first: the row URI it returns is where the bitmap is written
      		  // as JPEG at quality 50, and where ThumbnailLoadTask opens it later. A failed write
      		  // is swallowed, leaving the row with no stored image.
      		  Uri entryUri = entry.resolver.insert(EntriesContract.CONTENT_URI, values);
      		  if (bm != null) {
      			  OutputStream out = null;
      			  try {
      				  out = entry.resolver.openOutputStream(entryUri, "w");
      				  bm.compress(Bitmap.CompressFormat.JPEG, 50, out);
      				  out.flush();
      				  out.close();
      			  }
      			  catch (Exception ex) {
      				  try { if (out != null) out.close(); } catch (Exception e) { }
      			  }
      		  }
      	  }
        }
    }
}
