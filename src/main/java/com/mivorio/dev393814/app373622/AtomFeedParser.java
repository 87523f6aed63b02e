/*
 * Holds the rules for reading Atom feeds. Every path is built from the ATOM prefix and local
 * names. getFieldMap maps each stored field to a child of the entry path, and the ITEM key maps to
 * the entry path itself. addExtraRules adds rule objects that read the xml:base attribute on the
 * feed and on each entry, and the rel, type and href attributes of each entry link.
 */
package com.mivorio.dev393814.app373622;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Item rules for Atom feeds: entries, their links and the feed's and entries' xml:base.
 */
public final class AtomFeedParser extends BaseItemRules {
	/**
	 * A path step names its element as the namespace in brackets followed by the local name, so
	 * the entry path is "/[ns]feed/[ns]entry".
	 */
	private static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

	@Override
	public final Map getFieldMap() {
		Map map = new HashMap();
		map.put("title", getItemPath() + "/" + ATOM + "title");
		// Atom's id becomes the guid, summary becomes the description and published becomes the
		// pubdate.
		map.put("guid", getItemPath() + "/" + ATOM + "id");
		map.put("description", getItemPath() + "/" + ATOM + "summary");
		map.put("content", getItemPath() + "/" + ATOM + "content");
		map.put("pubdate", getItemPath() + "/" + ATOM + "published");
		map.put("updated", getItemPath() + "/" + ATOM + "updated");
		map.put("ITEM", getItemPath());
		return map;
	}

	@Override
	public final void addExtraRules(ArrayList rules) {
		rules.add(new FeedXmlBaseHandler(this, com.a.a.a.c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
		rules.add(new XmlBaseHandler(this, com.a.a.a.c.ATTRIBUTE, getItemPath(), XML_BASE));
		rules.add(new AtomLinkRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + ATOM + "link",
				"rel", "type", "href"));
	}

	@Override
	public final String getItemPath() {
		return "/" + ATOM + "feed/" + ATOM + "entry";
	}
}
