/*
 * Handles an Atom link element for AtomFeedParser, keeping the values at index 0, 1 and 2 as rel,
 * type and link, and writing the link into the FeedEntry passed as info.
 */
package com.mivorio.dev393814.app373622;

final class AtomLinkRule extends com.a.a.a.a {
	private String link = "";
	private String rel = "";
	private String type = "";
	final AtomFeedParser owner;

	AtomLinkRule(final AtomFeedParser owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {

		// The FeedEntry currently being parsed
		FeedEntry entry = (FeedEntry) info;
		switch (index) {
		case 0:
			rel = value;
			break;
		case 1:
			type = value;
			break;
		case 2:
			link = value;

			// A null or text/html type together with a null, self or alternate rel makes the value
			// the entry link; setField then prefixes any item xml:base to a value without "://".
			if ((type == null) || (type.equals("text/html"))) {
				if ((rel == null) || (rel.equals("self"))
						|| (rel.equals("alternate"))) {
					entry.setField("link", value);
				}
			}

			// An image type with rel "enclosure" also fills media_link and thumb.
			if ((type != null) && (type.indexOf("image") != -1) && (rel != null)
					&& rel.equals("enclosure")) {
				entry.setField("media_link", value);
				entry.setField("thumb", value);
			}

			break;
		default:
			break;
		}
	}

}
