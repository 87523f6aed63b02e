/*
 * Registered by Rss20Rules only when media content processing is on; keeps a media:content url
 * and, if the type contains image, stores that url as the entry's media_link.
 */
package com.mivorio.dev393814.app373622;

final class MediaContentRule extends com.a.a.a.a {
	private String mediaLink = "";
	private String mediaType = "";
	final Rss20Rules owner;

	MediaContentRule(final Rss20Rules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {

		// The FeedEntry currently being parsed
		FeedEntry entry = (FeedEntry) info;
		switch (index) {
		case 0: {
			mediaLink = value;
			break;
		}
		case 1: {
			mediaType = value;

			// setField may prefix the item xml:base when the url has no "://".
			if ((mediaType != null) && (mediaType.indexOf("image") != -1)) {
				entry.setField("media_link", mediaLink);
			}

			break;
		}
		default:
			break;
		}
	}

}
