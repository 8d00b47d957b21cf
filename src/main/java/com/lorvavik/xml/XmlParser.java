/*
 * Contract for turning an XML string into an XmlDocument; SaxXmlParser implements it with SAX.
 */
package com.lorvavik.xml;

/**
 * xml解析
 *
 */
public interface XmlParser {

	public XmlDocument parse2(String xmlstr);
	
}
