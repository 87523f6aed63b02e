// Stand-in for the rule-based XML parser library that no registry serves: what the parser is given.
package com.parser.xml.handler;

/** One rule of a parse; com.a.a.a.a is the base that every rule extends. */
public interface ElementHandler {
}
