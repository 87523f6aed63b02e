/*
 * Reads the type, rel and href attributes of an Atom link inside a feed item and copies href into
 * the FeedEntry passed as info. An image enclosure sets both media_link and thumb, and a text/html
 * or untyped self or alternate link sets the entry link.
 */
package com.mivorio.dev393814.app373622;

final class AtomLinkHrefRule extends com.a.a.a.a {
	private String type = "";
	private String rel = "";
	private String href = "";
	final BaseItemRules owner;

	AtomLinkHrefRule(final BaseItemRules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		// Index 0 is kept as type, 1 as rel and 2 as href, the order addMediaRules registers them
		// in; the check at index 2 needs the earlier two stored first.
		FeedEntry entry = (FeedEntry) info;
		switch (index) {
			case 0:
				type = value;
				break;
			case 1:
				rel = value;
				break;
			case 2:
				href = value;

				if (type != null && type.indexOf("image") != -1 && rel != null && rel.equals("enclosure")) {
					// Candidate item media link
					entry.setField("media_link", href);
					entry.setField("thumb", href);
				}

				// Example: type "image/png" with rel "enclosure" sets media_link and thumb, then
				// breaks here, so the entry link stays unchanged.
				if (type != null && !type.equals("text/html")) {
					break;
				}

				if (rel != null && !rel.equals("self") && !rel.equals("alternate")) {
					break;
				}

				entry.setField("link", value);
				break;
			default:
				break;
		}
	}

}
