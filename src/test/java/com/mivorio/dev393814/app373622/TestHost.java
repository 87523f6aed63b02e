package com.mivorio.dev393814.app373622;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderClient;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ContentHandler;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, as Android would do it: serves a folder's feeds on the port of the app's feed
 * URL, runs the services the app starts, and closes the provider's database.
 */
final class TestHost implements AutoCloseable {
	private final HttpServer server;
	/** The file that /feed.xml serves; a name ending in .gz serves that file gzip-encoded. */
	volatile String feed = "rss.xml";

	TestHost(File dir) throws IOException {
		// The factory can be set once per JVM; a later call throws an Error, caught below, and the
		// first factory stays for every host.
		try {
			// On Android, URL.getContent() of an image is its stream; the JVM makes an AWT image.
			URLConnection.setContentHandlerFactory(mime -> mime.startsWith("image/") ? new ContentHandler() {
				@Override
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			} : null);
		} catch (Error alreadySet) {
			// once per JVM
		}
		// The fixed port has to match the feed addresses the tests use; a host left open keeps it
		// bound and the next create fails.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
		server.createContext("/", exchange -> {
			// The path without its leading slash; only /feed.xml is redirected to the feed field.
			String name = exchange.getRequestURI().getPath().substring(1);
			if (name.equals("feed.xml")) {
				name = feed;
			}
			boolean gzip = name.endsWith(".gz");
			// "rss.xml.gz" reads rss.xml from the folder and gzips it.
			File file = new File(dir, gzip ? name.substring(0, name.length() - 3) : name);
			if (!file.isFile()) {
				// A length of -1 sends the status with no body.
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = Files.readAllBytes(file.toPath());
			if (gzip) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
					zip.write(body);
				}
				body = out.toByteArray();
				exchange.getResponseHeaders().add("Content-Encoding", "gzip");
			}
			String type = URLConnection.guessContentTypeFromName(file.getName());
			// A name whose type is not guessed is sent as text/xml.
			exchange.getResponseHeaders().add("Content-Type", type == null ? "text/xml" : type);
			// The length is that of the body as sent, after gzip.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	/** Runs the next service the app started, as Android would, and lets the main looper settle. */
	static Intent runStartedService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent != null) {
			runService(intent);
		}
		return intent;
	}

	static void runService(Intent intent) {
		// onHandleIntent is called directly on this thread, so the work has finished when this
		// returns; create() alone does not deliver the intent.
		Robolectric.buildIntentService(RssService.class, intent).create().get().onHandleIntent(intent);
		// Runs what the service posted to the main thread, such as its toasts, before the caller
		// checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Override
	public void close() {
		server.stop(0);
		closeDatabase();
	}

	/** Closes the provider's database, which Robolectric leaves open between tests. */
	static void closeDatabase() {
		ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
				.acquireContentProviderClient(EntriesContract.CONTENT_URI);
		((RSSFeedProvider) client.getLocalContentProvider()).helper.close();
		client.close();
	}
}
