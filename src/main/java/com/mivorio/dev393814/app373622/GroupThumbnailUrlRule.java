/*
 * Writes every value it receives into the entry's thumb field, overwriting earlier thumbnails;
 * addGroupRules registers it for media:group thumbnail url attributes.
 */
package com.mivorio.dev393814.app373622;

final class GroupThumbnailUrlRule extends com.a.a.a.a {
	final BaseItemRules owner;

	GroupThumbnailUrlRule(final BaseItemRules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		FeedEntry entry = (FeedEntry) info;
		entry.setField("thumb", value);
	}
}
