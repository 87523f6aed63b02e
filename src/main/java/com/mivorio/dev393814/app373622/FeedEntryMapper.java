/*
 * Builds the parsing rules for a feed entry from the element paths in a BaseItemRules field map.
 * Each text field that has a mapped path gets a TextFieldHandler, the ITEM path gets an
 * EntryStoreHandler that stores the finished entry, and the extra rules plus either the group or
 * the Atom media rules are appended last.
 */
package com.mivorio.dev393814.app373622;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

/**
 * Builds the parsing rules for the fields of a feed entry.
 */
public final class FeedEntryMapper {

	/**
	 * field is the name FeedEntry.setField later receives, and tag is the element path; the rule
	 * has no attributes.
	 */
	public static void addTextField(ArrayList rules, String field, String tag) {
		rules.add(new TextFieldHandler(c.CHARACTER, tag, new String[]{}, field));
	}
	
	public final void addEntryFields(ArrayList rules, BaseItemRules itemRules, boolean isAtom, boolean isGroup, boolean preferMedia) {
		
		Map<String, String> map = itemRules.getFieldMap();
		
		String field = map.get("title");
		if (field != null) 
			addTextField(rules, "title", field);
		
		field = map.get("guid"); 
		if (field != null) 
			addTextField(rules, "guid", field);
		
		field = map.get("link"); 
		if (field != null) 
			addTextField(rules, "link", field);
			
		field = map.get("description");
		if (field != null) 
			addTextField(rules, "description", field);
			
		field = map.get("content");
		if (field != null) 
			addTextField(rules, "content", field);
			
		field = map.get("pubdate");
		if (field != null) 
			addTextField(rules, "pubdate", field);
			
		field = map.get("updated");
		if (field != null) 
			addTextField(rules, "updated", field);
			
		field = map.get("encoded");
		if (field != null)
			addTextField(rules, "encoded", field);
			
		field = map.get("ITEM");
        if (field != null) {
        	rules.add(new EntryStoreHandler(this, c.TAG, field));
        }

		itemRules.addExtraRules(rules);
		
		// Group rules replace media rules; media rules are added only for Atom feeds that are not
		// groups, where the !isGroup argument is therefore always true.
		if (isGroup) {
			itemRules.addGroupRules(rules);
		}
		else {
			if (isAtom) {
				itemRules.addMediaRules(rules, !isGroup, preferMedia);
			}
		}
	}
	
}
