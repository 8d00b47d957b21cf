/*
 * Element node exposing its tag name and attribute values looked up by name.
 */
package com.lorvavik.xml;

public interface XmlElement extends XmlNode{

	public String getName();
	
	public String getAttribute(String attrname);
	
}
