/*
 * Copies a non-null value reported at index 0 into the FeedEntry target under the field name
 * feed_xmlbase. Null values and every other index are ignored, so nothing else about the entry
 * changes.
 */
package com.mivorio.dev393814.app373622;

import com.a.a.a.c;

final class FeedXmlBaseHandler extends com.a.a.a.a {
    final AtomFeedParser parentHandler;

	FeedXmlBaseHandler(AtomFeedParser parser, c type, String path, String... attributeNames) {
        super(type, path, attributeNames);      
        parentHandler = parser;
    }

    @Override
    public final void a(int index, String value, Object target) {
        FeedEntry entry = (FeedEntry)target;
        switch (index) {
       		case 0: {
       			if (value != null) {
       				entry.setField("feed_xmlbase", value);
       			}
       			break;
       		}
       		default: break;
        }
    }
}
