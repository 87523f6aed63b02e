/*
 * Sets an item's thumbnail from an RSS enclosure whose type mentions image, reading the type at
 * index 0 before the url at index 1. BaseItemRules also registers length, which falls to the
 * default case.
 */
package com.mivorio.dev393814.app373622;

final class EnclosureRule extends com.a.a.a.a {
	private String enclosureUrl = "";
	private String linkType = "";
	final BaseItemRules owner;

	EnclosureRule(final BaseItemRules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		FeedEntry entry = (FeedEntry) info;
		switch (index) {
			case 0: {
				linkType = value;
				break;
			}
			case 1: {
				enclosureUrl = value;
				// indexOf matches anywhere, so "image/jpeg" qualifies; the type stored by the
				// index-0 call decides.
				if ((linkType != null) && (linkType.indexOf("image") != -1)) {
					// Candidate item thumbnail
					entry.setField("thumb", enclosureUrl);
				}
				break;
			}
			default: {
				break;
			}
		}
	}

}
