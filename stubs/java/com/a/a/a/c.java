// Stand-in for the rule-based XML parser library that no registry serves: what a rule reacts to.
package com.a.a.a;

public enum c {
	/** The element's start and end tags. */
	TAG,
	/** The element's whole text, at its end tag. */
	CHARACTER,
	/** The named attributes of the element, at its start tag. */
	ATTRIBUTE
}
