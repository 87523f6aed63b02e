/*
 * For media:content elements whose type contains image, sets the entry's media_link to the url and
 * fills thumb only while no thumbnail exists yet.
 */
package com.mivorio.dev393814.app373622;

final class MediaContentThumbRule extends com.a.a.a.a {
	private String link = "";
	private String type = "";
	final BaseItemRules owner;

	MediaContentThumbRule(final BaseItemRules owner, final com.a.a.a.c type,
			final String path, final String... attributeNames) {
		super(type, path, attributeNames);
		this.owner = owner;
	}

	@Override
	public final void a(final int index, final String value, final Object info) {
		FeedEntry entry = (FeedEntry) info;
		switch (index) {
		case 0:
			link = value;
			break;
		case 1:
			type = value;
			if ((type != null) && (type.indexOf("image") != -1)) {
				// Only use this as the thumbnail if none is set yet
				if ("".equals(entry.thumbnail)) {
					entry.setField("thumb", link);
				}
				// media_link is set even when a thumbnail was already present, so the last image
				// media:content decides it.
				entry.setField("media_link", link);
			}

			break;
		default:
			break;
		}
	}

}
