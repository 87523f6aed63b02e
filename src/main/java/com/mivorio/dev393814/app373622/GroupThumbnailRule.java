package com.mivorio.dev393814.app373622;

/**
 * Copies a media:group thumbnail url into thumb, overwriting any earlier value.
 */
final class GroupThumbnailRule extends com.a.a.a.a {
	final BaseItemRules owner;

	GroupThumbnailRule(final BaseItemRules _rcv, final com.a.a.a.c t_Attribute,
			final String path, final String... attributeNames) {
		super(t_Attribute, path, attributeNames);
		owner = _rcv;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		FeedEntry entry = (FeedEntry) info;
		entry.setField("thumb", value);
	}
}
