package com.mivorio.dev393814.app373622;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rules for the channel parts of an RSS 1.0 (RDF) feed: its image, which entries fall back to.
 */
public final class RdfParser extends BaseItemRules {
	static final String RDF = "/[http://www.w3.org/1999/02/22-rdf-syntax-ns#]RDF";
	/**
	 * Each bracketed namespace URI qualifies the element name that follows it.
	 */
	static final String RSS1 = "[http://purl.org/rss/1.0/]";

	@Override
	public final Map getFieldMap() {
		// Empty: the channel maps no fields of its own here, and its image comes only from
		// addExtraRules.
		return new HashMap();
	}

	@Override
	public final void addExtraRules(ArrayList rules) {
		FeedEntryMapper.addTextField(rules, "channel_image", RDF + "/" + RSS1 + "image/" + RSS1 + "url");
	}

	@Override
	public final String getItemPath() {
		return RDF + "/" + RSS1 + "channel";
	}
}
