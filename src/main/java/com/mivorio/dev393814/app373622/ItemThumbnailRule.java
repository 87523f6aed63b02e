/*
 * Copies the url of an item's media:thumbnail, under the namespace with a trailing slash, into the
 * entry's thumb field; a later thumbnail rule overwrites it.
 */
package com.mivorio.dev393814.app373622;

final class ItemThumbnailRule extends com.a.a.a.a {
	final BaseItemRules owner;

	ItemThumbnailRule(final BaseItemRules owner, final com.a.a.a.c type,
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
