/*
 * Copies each media:group thumbnail url straight into the entry's thumb field, replacing any
 * earlier thumbnail; addMediaRules registers it only when includeGroup is true.
 */
package com.mivorio.dev393814.app373622;

final class GroupThumbnailRule extends com.a.a.a.a {
	final BaseItemRules owner;

	GroupThumbnailRule(final BaseItemRules owner, final com.a.a.a.c type,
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
