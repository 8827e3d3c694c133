/*
 * Turns a reply string into a DOM Document and reads the text of named elements from it. Parse
 * failures come out as IOException, the type a failed fetch raises, so one catch handles both.
 */
package com.ralnovel.puranehindigane.utillities;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads the server's XML replies.
 */
public class XMLParser {

	/**
	 * Parses the text into a DOM Document. Text that is not XML throws IOException, as a failed
	 * fetch does.
	 */
	public Document getDomElement(String xml) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (ParserConfigurationException | SAXException e) {
			// The cause is kept, so the parser's message and stack stay reachable from the
			// IOException.
			throw new IOException(e);
		}
	}

	/**
	 * The text of the element's first descendant with this tag, "" where there is none.
	 */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// getElementsByTagName searches all depths in document order, so a nested element with the
		// same tag can be the one read.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
	}
}
