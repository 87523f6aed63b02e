package com.mivorio.dev393814.app373622;

/**
 * Copies the thumbnail url from the namespace spelled without a trailing slash into thumb.
 */
final class ItemThumbnailNoSchemeRule extends com.a.a.a.a {
	final BaseItemRules owner;

	ItemThumbnailNoSchemeRule(final BaseItemRules _rcv, final com.a.a.a.c t_Attribute,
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
