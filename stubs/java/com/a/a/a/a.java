// Stand-in for the rule-based XML parser library that no registry serves: the base rule.
package com.a.a.a;

import com.parser.xml.handler.ElementHandler;

/**
 * A rule bound to one location path from the root (one segment per element, a namespaced element
 * written [namespace-uri]localName). Subclasses override the callback of their type.
 */
public abstract class a implements ElementHandler {
	private final c type;
	private final String path;
	private final String[] attributeNames;

	protected a(c type, String path, String... attributeNames) {
		this.type = type;
		this.path = path;
		this.attributeNames = attributeNames;
	}

	public final c getType() {
		return type;
	}

	public final String getPath() {
		return path;
	}

	public final String[] getAttributeNames() {
		return attributeNames;
	}

	/** TAG rules: true at the start tag, false at the end tag. */
	public void a(boolean start, Object target) {
	}

	/** CHARACTER rules: the element's whole text. */
	public void a(String text, Object target) {
	}

	/** ATTRIBUTE rules: each named attribute in the order given, null when it is absent. */
	public void a(int index, String value, Object target) {
	}
}
