/*
 * Copies a media:thumbnail url into the entry's thumb field for the media namespace written
 * without a trailing slash; each call overwrites the previous thumbnail.
 */
package com.mivorio.dev393814.app373622;

final class ItemThumbnailNoSchemeRule extends com.a.a.a.a {
	final BaseItemRules owner;

	ItemThumbnailNoSchemeRule(final BaseItemRules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		
		// The FeedEntry currently being parsed
		FeedEntry entry = (FeedEntry) info;
		entry.setField("thumb", value);
	}
}
