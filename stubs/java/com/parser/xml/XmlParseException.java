// Stand-in for the rule-based XML parser library that no registry serves: malformed input.
package com.parser.xml;

public class XmlParseException extends Exception {
	public XmlParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
