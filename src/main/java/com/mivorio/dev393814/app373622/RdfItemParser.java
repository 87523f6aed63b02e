/*
 * Maps each item field name to an element path built from RdfParser's RDF and RSS1 prefixes. The
 * pubdate and encoded fields use other namespaces, and ITEM maps to the bare item path, which the
 * other entries extend by one element.
 */
package com.mivorio.dev393814.app373622;

import java.util.HashMap;
import java.util.Map;

/**
 * Item rules for RSS 1.0 (RDF) feeds, whose items stand beside the channel.
 */
public final class RdfItemParser extends BaseItemRules {
	@Override
	public final Map getFieldMap() {
		Map map = new HashMap();
		map.put("title", getItemPath() + "/" + RdfParser.RSS1 + "title");
		map.put("link", getItemPath() + "/" + RdfParser.RSS1 + "link");
		map.put("description", getItemPath() + "/" + RdfParser.RSS1 + "description");
		map.put("pubdate", getItemPath() + "/[http://purl.org/dc/elements/1.1/]date");
		map.put("encoded", getItemPath() + "/[http://purl.org/rss/1.0/modules/content/]encoded");
		map.put("ITEM", getItemPath());
		return map;
	}

	@Override
	public final String getItemPath() {
		return RdfParser.RDF + "/" + RdfParser.RSS1 + "item";
	}
}
