/*
 * Within a media:group content element, keeps the url from index 0 and, when the format at index 1
 * is exactly "5", stores that url as the entry's media_link.
 */
package com.mivorio.dev393814.app373622;

final class GroupContentFormatRule extends com.a.a.a.a {
	private String mediaLink = "";
	private String format = "";
	final BaseItemRules owner;

	GroupContentFormatRule(final BaseItemRules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {

		FeedEntry entry = (FeedEntry) info;
		switch (index) {
		case 0:
			mediaLink = value;
			break;
		case 1:
			format = value;
			// Any other or null format leaves media_link unchanged; the url must already be
			// stored, so index 0 has to come first.
			if ((format != null) && format.equals("5")) {
				entry.setField("media_link", mediaLink);
			}
			break;
		default:
			break;
		}
	}

}
