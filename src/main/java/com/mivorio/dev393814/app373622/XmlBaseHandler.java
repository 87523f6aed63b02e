/*
 * Copies a non-null value reported at index 0 into the FeedEntry target under the field name
 * xmlbase. Null values and every other index are ignored; it differs from FeedXmlBaseHandler only
 * in that field name.
 */
package com.mivorio.dev393814.app373622;

import com.a.a.a.c;

final class XmlBaseHandler extends com.a.a.a.a {
    final AtomFeedParser parentHandler;

	XmlBaseHandler(AtomFeedParser parser, c type, String path, String... attributeNames) {
        super(type, path, attributeNames);      
        parentHandler = parser;
    }

    @Override
    public final void a(int index, String value, Object target) {
        FeedEntry entry = (FeedEntry)target;
        switch (index) {
       		case 0: {
       			if (value != null) {
       				entry.setField("xmlbase", value);
       			}
       			break;
       		}
       		default: break;
        }
    }
}
