package com.mivorio.dev393814.app373622;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base for feed formats; subclasses supply the item path, and the shared media rules build their
 * paths from it.
 */
abstract class BaseItemRules {
	/**
	 * Returns the map of entry fields to the XML paths they are read from.
	 * 
	 * @return map of field names to paths.
	 */
	public abstract Map getFieldMap();

	public void addExtraRules(ArrayList rules) {
	}
	
	/**
	 * Adds Media rules to handle sites that use media:thumbnail, media:content, etc
	 * @param rules The existing set of rules
	 * @param includeGroup true if grouped media is present
	 * @param includeMediaContent true if media:content is present
	 */
	public void addMediaRules(ArrayList rules, boolean includeGroup, boolean includeMediaContent) {
		rules.add(new ItemThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() +
				"/[http://search.yahoo.com/mrss/]thumbnail", "url"));
		// Same as the rule before it, but for the namespace written without a trailing slash.
		rules.add(new ItemThumbnailNoSchemeRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() +
				"/[http://search.yahoo.com/mrss]thumbnail", "url"));
		rules.add(new NestedThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() +
				"/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", "url"));

		rules.add(new EnclosureRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/enclosure",
				"type", "url", "length"));

		// This rule sets the thumb only while none is set, so rules that run before it take
		// precedence.
		if (includeMediaContent) {
			rules.add(new MediaContentThumbRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() +
					"/[http://search.yahoo.com/mrss/]content", "url", "type"));
		}

		rules.add(new AtomLinkHrefRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() +
				"/[http://www.w3.org/2005/Atom]link", "type", "rel", "href"));
		// Both the image/url child and bare image text feed the thumb, the last match wins.
		FeedEntryMapper.addTextField(rules, "thumb", getItemPath() + "/image/url");
		FeedEntryMapper.addTextField(rules, "thumb", getItemPath() + "/image");

		// The group path is built from getItemPath(), so overriding either method changes these
		// paths.
		if (includeGroup) {
			rules.add(new GroupThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() +
					"/[http://search.yahoo.com/mrss/]thumbnail", "url"));
		}
	}

	public abstract String getItemPath();
	
	// Path of the media:group element below an item
	public String getGroupPath() {
		return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}

	/**
	 * Adds Media Group rules to handle sites that use Youtube-style thumbnails.
	 * @param rules The existing set of rules
	 */
	public void addGroupRules(ArrayList rules) {
		rules.add(new GroupThumbnailUrlRule(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() +
				"/[http://search.yahoo.com/mrss/]thumbnail", "url"));
		rules.add(new GroupContentFormatRule(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + 
				"/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
		FeedEntryMapper.addTextField(rules, "updated", getGroupPath() +
				"/[http://gdata.youtube.com/schemas/2007]uploaded");
		FeedEntryMapper.addTextField(rules, "description", getGroupPath() +
				"/[http://search.yahoo.com/mrss/]description");
	}
}
