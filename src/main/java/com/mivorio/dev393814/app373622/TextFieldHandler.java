/*
 * Stores element text in the FeedEntry field named at construction, after removing leading
 * whitespace, so "\n  Title" is stored as "Title".
 */
package com.mivorio.dev393814.app373622;

import com.a.a.a.c;

final class TextFieldHandler extends com.a.a.a.a {
    final String fieldName;

	TextFieldHandler(c type, String path, String[] attributeNames, String field) {
        super(type, path, attributeNames);      
        this.fieldName = field;
    }

	@Override
	public final void a(String content, Object target) {
	    ((FeedEntry)target).setField(fieldName, content.replaceAll("^\\s+", ""));
    }
}
