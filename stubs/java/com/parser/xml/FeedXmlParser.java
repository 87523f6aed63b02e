// Stand-in for the rule-based XML parser library that no registry serves: the parser, on the
// platform's XmlPullParser.
package com.parser.xml;

import android.util.Xml;

import com.a.a.a.a;
import com.a.a.a.c;
import com.parser.xml.handler.ElementHandler;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Walks a document and hands each rule whose path matches an element its callbacks, passing the
 * parse's target to every one, in the order the rules were given.
 */
public class FeedXmlParser {
	/** Input encoding: null lets the document's own declaration decide. */
	public static final String DEFAULT = null;

	private final Map<String, List<a>> rulesByPath = new HashMap<String, List<a>>();
	private volatile boolean stopped;

	public FeedXmlParser(ElementHandler[] handlers) {
		for (ElementHandler handler : handlers) {
			a rule = (a) handler;
			List<a> rules = rulesByPath.get(rule.getPath());
			if (rules == null) {
				rules = new ArrayList<a>();
				rulesByPath.put(rule.getPath(), rules);
			}
			rules.add(rule);
		}
	}

	/** Ends a running parse at its next event. */
	public void stop() {
		stopped = true;
	}

	public void parse(InputStream in, Object target) throws XmlParseException, IOException {
		stopped = false;
		Deque<String> paths = new ArrayDeque<String>();
		// One text buffer per open element that has CHARACTER rules; all of them see nested text.
		Deque<StringBuilder> texts = new LinkedList<StringBuilder>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, DEFAULT);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && !stopped;
					event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					String path = (paths.isEmpty() ? "" : paths.peek()) + "/" + segment(parser.getNamespace(), parser.getName());
					paths.push(path);
					List<a> rules = rulesByPath.get(path);
					texts.push(hasType(rules, c.CHARACTER) ? new StringBuilder() : null);
					if (rules != null) {
						for (a rule : rules) {
							if (rule.getType() == c.TAG) {
								rule.a(true, target);
							} else if (rule.getType() == c.ATTRIBUTE) {
								String[] names = rule.getAttributeNames();
								for (int i = 0; i < names.length; i++) {
									rule.a(i, attribute(parser, names[i]), target);
								}
							}
						}
					}
				} else if (event == XmlPullParser.TEXT) {
					for (StringBuilder text : texts) {
						if (text != null) {
							text.append(parser.getText());
						}
					}
				} else if (event == XmlPullParser.END_TAG) {
					List<a> rules = rulesByPath.get(paths.pop());
					StringBuilder text = texts.pop();
					if (rules != null) {
						for (a rule : rules) {
							if (rule.getType() == c.TAG) {
								rule.a(false, target);
							} else if (rule.getType() == c.CHARACTER) {
								rule.a(text.toString(), target);
							}
						}
					}
				}
			}
		} catch (XmlPullParserException e) {
			throw new XmlParseException(e.getMessage(), e);
		}
	}

	private static String segment(String namespace, String name) {
		return (namespace == null || namespace.length() == 0) ? name : "[" + namespace + "]" + name;
	}

	private static boolean hasType(List<a> rules, c type) {
		if (rules != null) {
			for (a rule : rules) {
				if (rule.getType() == type) {
					return true;
				}
			}
		}
		return false;
	}

	/** An attribute by name, "[namespace-uri]name" for a namespaced one; null when absent. */
	private static String attribute(XmlPullParser parser, String name) {
		String namespace = null;
		if (name.startsWith("[")) {
			int end = name.indexOf(']');
			namespace = name.substring(1, end);
			name = name.substring(end + 1);
		}
		return parser.getAttributeValue(namespace, name);
	}
}
