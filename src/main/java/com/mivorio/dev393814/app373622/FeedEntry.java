package com.mivorio.dev393814.app373622;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {
	long feedId;
	String title;
	String guid;
	String link;
	String mediaLink;
	String thumbnail;
	String description;
	String content;
	String pubDate;
	String updated;
	String encoded;
	String channelImage;
	boolean valid;
	boolean hasDate;
	private String xmlBase;
	private String feedXmlBase;
	ContentResolver resolver;
	boolean allowImages;
	boolean preferMedia = false;
	String fetchedDate;

	FeedEntry(ContentResolver resolver, long feedId, boolean allowImages, boolean preferMedia) {
		this.allowImages = allowImages;
		this.resolver = resolver;
		this.feedId = feedId;
		this.preferMedia = preferMedia;
		this.fetchedDate = DateUtils.now();

		this.reset();

		// Feed-level base URL and channel image start empty
		this.feedXmlBase = "";
		this.channelImage = "";
	}

	public final void reset() {
		this.title = "";
		this.guid = "";
		this.link = "";
		this.mediaLink = "";
		this.thumbnail = "";
		this.description = "";
		this.content = "";

		// Set publication date to fetched date initially; will be updated to
		// real date if we find one
		this.pubDate = this.fetchedDate;
		this.updated = "";
		this.encoded = "";
		this.xmlBase = "";
		this.valid = true;
		this.hasDate = false;
	}

	public final void setField(String field, String value) {
		if (field == "title") {
			this.title = value;
		} else if (field == "guid") {
			this.guid = value;
		} else if (field == "link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value != null) {
				if (!this.xmlBase.equals("")
						&& (value.indexOf("://") == -1)) {
					this.link = this.xmlBase + "/" + value;
				} else {
					this.link = value;
				}
			}

			this.link = this.link.replaceAll("\u0000", "");
			this.link = this.link.trim();

		} else if (field == "media_link") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}

			if (value != null) {
				if (!this.xmlBase.equals("")
						&& (value.indexOf("://") == -1)) {
					this.mediaLink = this.xmlBase + "/" + value;
				} else {
					this.mediaLink = value;
				}
			}

			this.mediaLink = this.mediaLink.replaceAll("\u0000", "");

		} else if (field == "description") {
			if (!this.description.equals("")) {
				this.description = this.description + " ";
			}

			this.description = this.description + value;
		} else if (field == "content") {
			if (!this.content.equals("")) {
				this.content = this.content + " ";
			}

			this.content = this.content + value;
		} else if (field == "pubdate") {
			// Indicate the date was found and converted
			this.hasDate = true;
			this.pubDate = DateUtils.convertDate(value);
		} else if (field == "updated") {
			// Indicate the date was found and converted
			this.hasDate = true;
			this.updated = DateUtils.convertDate(value);
		} else if (field == "thumb") {
			this.thumbnail = value;

		} else if (field == "encoded") {
			this.encoded = value;
		} else if (field == "xmlbase") {
			if (value.startsWith("/")) {
				value = value.substring(1);
			}
			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}

			if (this.xmlBase.equals("")) {
				if (!this.feedXmlBase.equals("")) {
					this.xmlBase = this.feedXmlBase + "/" + value;
				} else {
					this.xmlBase = value;
				}
			} else {
				this.xmlBase = this.xmlBase + "/" + value;
			}

		} else if (field == "feed_xmlbase") {
			int lastSlash = value.lastIndexOf("/");
			if ((lastSlash != -1) && (value.indexOf(".", lastSlash) != -1)) {
				// Strip off the last part of the path if it contains a period
				// in it, as we
				// expect that this may be a filename in that case
				value = value.substring(0, lastSlash);
			}

			if (value.endsWith("/")) {
				value = value.substring(0, value.length() - 1);
			}
			this.feedXmlBase = value;
		} else if (field == "channel_image") {
			this.channelImage = value;
		}
	}

	final boolean extractThumbnail(final String value) {
		boolean thumbnailSet = false;

		if ((this.thumbnail == null) || this.thumbnail.equals("")) {

			Document doc = Jsoup.parse(value);
			if (doc == null) {
				doc = Jsoup.parseBodyFragment(value);
			}
			if (doc != null) {
				Element img = doc.select("img").first();

				if (img != null) {
					this.thumbnail = img.attr("src");

				}
			}

			if ((this.thumbnail != null) && !this.thumbnail.equals("")) {
				thumbnailSet = true;
			}
		}

		return thumbnailSet;
	}
}
