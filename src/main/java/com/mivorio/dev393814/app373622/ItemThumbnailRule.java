package com.mivorio.dev393814.app373622;

/**
 * Copies an item's media:thumbnail url into the thumb field, replacing any earlier value.
 */
final class ItemThumbnailRule extends com.a.a.a.a {
	final BaseItemRules owner;

	ItemThumbnailRule(final BaseItemRules _rcv, final com.a.a.a.c t_Attribute,
			final String path, final String... attributeNames) {
		super(t_Attribute, path, attributeNames);
		owner = _rcv;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		
		// The FeedEntry currently being parsed
		FeedEntry entry = (FeedEntry) info;
		entry.setField("thumb", value);
	}
}
