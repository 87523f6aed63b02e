/*
 * Supplies the RSS 2.0 paths that fill FeedEntry fields: getFieldMap maps field names to element
 * paths, getItemPath anchors the media rules built in BaseItemRules, and addExtraRules adds the
 * channel image and an optional media:content rule.
 */
package com.mivorio.dev393814.app373622;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Rules extends BaseItemRules {
	private boolean includeMediaContent = false;

	public Rss20Rules(boolean processMediaContent) {
		includeMediaContent = processMediaContent;
	}

	@Override
	public final Map getFieldMap() {
		Map map = new HashMap();
		map.put("title", "/rss/channel/item/title");
		map.put("link", "/rss/channel/item/link");
		map.put("guid", "/rss/channel/item/guid");
		map.put("description", "/rss/channel/item/description");
		map.put("pubdate", "/rss/channel/item/pubDate");
		map.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		// The ITEM key holds the item element path itself rather than a field.
		map.put("ITEM", "/rss/channel/item");
		return map;
	}
	
	@Override
	public final void addExtraRules(ArrayList rules) {
		FeedEntryMapper.addTextField(rules, "channel_image", "/rss/channel/image/url");
		
		// Set once in the constructor; when false, this rule for media:content url and type is not
		// added.
		if (includeMediaContent) {
			rules.add(new MediaContentRule(this, com.a.a.a.c.ATTRIBUTE, 
					"/rss/channel/item/[http://search.yahoo.com/mrss/]content",
					"url", "type"));
		}
	}

	@Override
	public final String getItemPath() {
		return "/rss/channel/item";
	}
}
