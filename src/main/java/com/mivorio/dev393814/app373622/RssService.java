/*
 * The extras of each intent drive one refresh: a start broadcast, the refresh time stored per
 * channel in preferences, an HTTP GET, a parse into a FeedEntry writer, an optional purge of stale
 * rows, and an end broadcast. Flickr feeds use a fixed RSS 2.0 handler set, while other feeds
 * sniff their first 1024 bytes to choose RDF, RSS or Atom handlers. Errors become toasts posted to
 * the main thread through a weakly held Handler. Two static fields are shared by every instance:
 * activeParser, so onDestroy can stop an unfinished parse, and serviceCount, which gates the end
 * broadcast.
 */
package com.mivorio.dev393814.app373622;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.parser.xml.FeedXmlParser;
import com.parser.xml.XmlParseException;
import com.parser.xml.handler.ElementHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * IntentService that downloads one feed per intent, parses it and writes the entries through
 * FeedEntry, with broadcasts when the refresh starts and when it ends.
 */
public class RssService extends IntentService
{
	/**
	 * Set just before parse and cleared near the end of onHandleIntent, so onDestroy stops only a
	 * parse that has not finished.
	 */
	private static FeedXmlParser activeParser = null;
	/**
	 * Counts refreshes begun but not finished; FEED_PROCESSED is sent only when it drops back to
	 * 0.
	 */
	private static int serviceCount = 0;
	private long channelId = -1;
	/**
	 * Adds the element handlers for a given format parser to a list, with the media, YouTube and
	 * last flags passed on each call.
	 */
	private FeedEntryMapper parserSet = new FeedEntryMapper();
	private String feedUrl = "";
	/**
	 * The handler is made on the main thread in onCreate, so ToastRunnable messages run there, not
	 * on the worker thread.
	 */
	private WeakReference handlerRef = null;
	/**
	 * Writer the parser fills; made anew for each intent with this channel's id and the media and
	 * proxy flags.
	 */
	private FeedEntry itemWriter = null;

	public RssService()
	{
		super("RssService");
	}

	private void postMessage(String message)
	{
		// The message is dropped when onCreate has not run or the Handler has been collected.
		if (handlerRef != null)
		{
			Handler handler = (Handler)handlerRef.get();
			if (handler != null)
			{
				handler.post(new ToastRunnable(this, message));
			}
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		handlerRef = new WeakReference(new Handler());
	}

	@Override
	public void onDestroy()
	{
		if (activeParser != null)
		{
			// Stops a parse still running on the worker thread when the service is torn down.
			activeParser.stop();
			activeParser = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		// With no extras nothing happens: no broadcasts, no request and no change to the count.
		Bundle params = intent.getExtras();
		feedUrl = "";
		if (params != null)
		{
			// A missing CHANNEL_ID reads as 0.
			channelId = params.getLong("CHANNEL_ID");
			feedUrl = params.getString("URL");
			boolean bIncludeMedia = params.getBoolean("MEDIA_SUPPORT");
			boolean bFlickr = params.getBoolean("FLICKR_ACTIVITY", false);
			boolean bYouTubeFeed = params.getBoolean("YOU_TUBE_FEED", false);
			// YouTube feeds turn off media parsing here, yet their FeedEntry below is still
			// created with media enabled.
			if (bYouTubeFeed)
				bIncludeMedia = false;
			Intent broadcastIntent = new Intent();
			broadcastIntent.setAction("com.mivorio.dev393814.app373622.intent.action.FEED_STARTING");
			broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
			broadcastIntent.putExtra("URL", feedUrl);
			broadcastIntent.putExtra("STARTING", true);
			sendBroadcast(broadcastIntent);

			// Incremented after the start broadcast and decremented after the parse, whatever its
			// outcome.
			++serviceCount;
			if (BuildConfig.DEBUG) Log.d("RssService", "after mServiceCount++: " + serviceCount);
			// The refresh time must be before the data is obtained. If it were
			// after the data is retrieved but before it's done writing, items
			// in the feed may not be included which would cause the 'Remove
			// items not in feed' option to delete items incorrectly
			String dateBeforeRefresh = DateUtils.now();
			if (BuildConfig.DEBUG) Log.d("RssService", "strDateBeforeRefresh: " + dateBeforeRefresh);

			String strChannel = String.valueOf(channelId);
			if (BuildConfig.DEBUG) Log.d("RssService", "setLastRefreshDate channelId: "
				+ strChannel + ", lastRefreshDate: " + dateBeforeRefresh);

			// Keyed by the channel id as a string, so channel 42 is stored under '42' with the
			// time taken above; commit writes it before the download starts.
			SharedPreferences settings = getSharedPreferences("com.mivorio.dev393814.app373622.RssRefreshDates", Context.MODE_PRIVATE);
			if (settings != null)
			{
				SharedPreferences.Editor editor = settings.edit();
				if (editor != null)
				{
					editor.putString(strChannel, dateBeforeRefresh);
					editor.commit();
				}
			}

			boolean bRDF = false;
			boolean bAtom = false;
			boolean bRSS = false;
			// Set once a parse has run to its end, so a failed refresh removes nothing.
			boolean bParsed = false;

			// Flickr feeds skip format sniffing and always parse with RSS 2.0 rules, with media
			// turned on.
			if (bFlickr)
			{
				final ContentResolver resolver = getContentResolver();
				itemWriter = new FeedEntry(resolver, channelId, true, false);
				System.setProperty("httpclient.useragent", "com.mivorio.dev393814.app373622");
				HttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
				try
				{
					HttpGet httpGet = new HttpGet(feedUrl);
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(10 * 1000));
					// Redirect responses are not followed; the body of whatever the first response
					// returns is what gets parsed.
					HttpClientParams.setRedirecting(httpParams, false);

					HttpResponse response = httpClient.execute(httpGet);
					InputStream inputStream = response.getEntity().getContent();
					PushbackInputStream pushStream = null;
					// Only a Content-Encoding of gzip, in any letter case, wraps the body in a
					// GZIPInputStream; other encodings are read as they are.
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
						inputStream = new GZIPInputStream(inputStream);

					try
					{
						pushStream = new PushbackInputStream(inputStream, 1024);
						ArrayList<ElementHandler> parserList = new ArrayList<ElementHandler>();
						parserSet.addEntryFields(parserList, new Rss20Rules(true), true, false, false);
						ElementHandler[] pageList = parserList.toArray(new ElementHandler[parserList.size()]);

						FeedXmlParser parser = new FeedXmlParser(pageList);
						activeParser = parser;
						parser.parse(pushStream, itemWriter);
						bParsed = true;
					}
					catch (XmlParseException e)
					{
						postMessage(getString(R.string.error_parsing_xml));
					}
					catch (IOException e)
					{
						// Read failures are shown by the outer catch
						throw e;
					}
					catch (Exception e)
					{
						// Other parse failures end the refresh quietly
					}
					finally
					{
						// The push stream wraps the body stream, so closing it closes the body as
						// well; the second close covers the case where the push stream was never
						// made.
						if (pushStream != null)
						{
							pushStream.close();
						}
						inputStream.close();
					}
				}
				catch (UnknownHostException e)
				{
					// UnknownHostException is an IOException, so it needs its own clause ahead of
					// the IOException one to get its specific message.
					postMessage(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e)
				{
					if (e != null)
					{
						postMessage(e.getMessage());
					}
				}
				catch (IllegalArgumentException e)
				{
					if (e != null)
					{
						postMessage(e.getMessage());
					}
				}
				catch (IllegalStateException e)
				{
					// An IllegalStateException from the request is reported as an invalid URL.
					postMessage(getString(R.string.invalid_url_unable_to_process_data));
				}
			}
			else
			{
				final ContentResolver resolver = getContentResolver();
				boolean bProxied = feedUrl != null
					&& !feedUrl.equals("") && feedUrl.contains("www.pinterest.com");
				itemWriter = new FeedEntry(resolver, channelId, bIncludeMedia || bYouTubeFeed, bProxied);
				// Create and prepare a new HTTP client.
				System.setProperty("httpclient.useragent", "Mozilla/5.0 (com.mivorio.dev393814.app373622)");
				HttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
				try
				{
					HttpGet httpGet = new HttpGet(feedUrl);
					HttpProtocolParams.setUserAgent(httpParams, "Mozilla/5.0 (com.mivorio.dev393814.app373622)");
					// 10 second socket timeout
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(10 * 1000));
					HttpClientParams.setRedirecting(httpParams, false);

					HttpResponse response = httpClient.execute(httpGet);
					InputStream inputStream = response.getEntity().getContent();
					PushbackInputStream pushStream = null;
					Header contentEncoding = response.getFirstHeader("Content-Encoding");
					if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
						inputStream = new GZIPInputStream(inputStream);

					try
					{
						// A PushbackInputStream lets the start of the feed be inspected to
						// pick the parsers (RDF, RSS, Atom) and then be read again in full
						SkipFullyInputStreamAlt progressStream = new SkipFullyInputStreamAlt(inputStream);
						pushStream = new PushbackInputStream(progressStream, 1024);
						byte[] firstBits = new byte[1024];
						int bytesRead = pushStream.read(firstBits);
						// new String(firstBits) decodes all 1024 bytes, so a short first read
						// leaves zero bytes at the end; a marker counts only if it lies inside
						// that first read, and a feed whose root tag starts later falls to the
						// defaults below.
						String s = new String(firstBits);
						if (BuildConfig.DEBUG) Log.d("RssService", "Fist bit is: " + s);
						if (BuildConfig.DEBUG) Log.d("RssService", "Amount read is: " + bytesRead);
						bRDF = s.contains("<rdf:RDF");
						bAtom = s.contains("<feed");
						bRSS = s.contains("<rss");
						if (BuildConfig.DEBUG) Log.d("RssService", "bRDF: " + bRDF);
						if (BuildConfig.DEBUG) Log.d("RssService", "bAtom: " + bAtom);
						if (BuildConfig.DEBUG) Log.d("RssService", "bRSS: " + bRSS);
						// Only the bytes actually read go back, and an empty body gives -1, so
						// nothing is unread; the 1024-byte pushback buffer matches the largest
						// possible read, so unread always fits.
						if (bytesRead > 0)
							pushStream.unread(firstBits, 0, bytesRead);

						if (!bRDF && !bAtom && !bRSS)
						{
							// Unknown format: fall back to the RSS and Atom parsers
							bRSS = true;
							bAtom = true;
						}

						ArrayList<ElementHandler> parserList = new ArrayList<ElementHandler>();
						// Several markers can match at once, for example both '<rss' and '<feed',
						// and then handlers for each matched format are added, RDF first, then
						// RSS, then Atom; RDF adds both RdfParser and RdfItemParser handlers.
						if (bRDF)
						{
							parserSet.addEntryFields(parserList, new RdfParser(), bIncludeMedia, bYouTubeFeed, true);

							parserSet.addEntryFields(parserList, new RdfItemParser(), bIncludeMedia, bYouTubeFeed, true);
						}

						if (bRSS)
							parserSet.addEntryFields(parserList, new Rss20Rules(bIncludeMedia), bIncludeMedia, bYouTubeFeed, true);
						if (bAtom)
							parserSet.addEntryFields(parserList, new AtomFeedParser(), bIncludeMedia, bYouTubeFeed, true);

						ElementHandler[] pageList = parserList.toArray(new ElementHandler[parserList.size()]);

						FeedXmlParser parser = new FeedXmlParser(pageList);
						activeParser = parser;
						parser.parse(pushStream, itemWriter);
						bParsed = true;
					}
					catch (XmlParseException e)
					{
						postMessage(getString(R.string.error_parsing_xml));
						if (BuildConfig.DEBUG) Log.d("RssService", String.valueOf(e.getMessage()));
					}
					catch (IOException e)
					{
						// Read failures are shown by the outer catch
						throw e;
					}
					catch (Exception e)
					{
						// Other parse failures end the refresh quietly
					}
					finally
					{
						if (pushStream != null)
						{
							pushStream.close();
						}
						inputStream.close();
					}
				}
				catch (UnknownHostException e)
				{
					postMessage(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e)
				{
					if (e != null)
					{
						postMessage(e.getMessage());
					}
				}
				catch (IllegalArgumentException e)
				{
					if (e != null)
					{
						postMessage(e.getMessage());
					}
				}
				catch (IllegalStateException e)
				{
					postMessage(getString(R.string.invalid_url_unable_to_process_data));
				}
			}

			// Decremented whether the parse succeeded or failed, and before the purge, so a count
			// of 0 at the broadcast means no other refresh sits between its increment and
			// decrement.
			--serviceCount;
			boolean bRemoveItemsNotInFeed = params.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false);
			if (bRemoveItemsNotInFeed && bParsed)
			{
				final ContentResolver resolver = getContentResolver();
				// Delete this channel's items that were not updated by this refresh
				String strWhereClause = "channel_id= ? AND last_update < ?";
				// For a refresh that started at time T, rows of this channel whose last_update is
				// earlier than T are deleted, and rows stamped at T or later are kept.
				String[] selectionArgs = { String.valueOf(channelId), dateBeforeRefresh };
				int deleteCount = resolver.delete(EntriesContract.CONTENT_URI, strWhereClause, selectionArgs);
				if (BuildConfig.DEBUG) Log.d("RssService", "unrefreshed items deleted: " + deleteCount);
			}

			// At a count of 0 the end broadcast carries this intent's URL with STARTING false;
			// otherwise it is skipped.
			if (serviceCount == 0)
			{
				broadcastIntent = new Intent();
				broadcastIntent.setAction("com.mivorio.dev393814.app373622.intent.action.FEED_PROCESSED");
				broadcastIntent.addCategory(Intent.CATEGORY_DEFAULT);
				broadcastIntent.putExtra("URL", feedUrl);
				broadcastIntent.putExtra("STARTING", false);
				sendBroadcast(broadcastIntent);
			}

			// Cleared so that onDestroy does not stop a parser that has already finished.
			if (activeParser != null)
			{
				activeParser = null;
			}
		}
	}
}
