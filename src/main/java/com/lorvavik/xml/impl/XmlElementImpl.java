/*
 * Element node adding name and attribute access to XmlNodeImpl, plus an optional self-closing
 * form.
 */
package com.lorvavik.xml.impl;

import com.lorvavik.xml.XmlElement;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public class XmlElementImpl extends XmlNodeImpl implements XmlElement{
	
	/**
	 * Package-private and false by default; the cut in toString assumes the element printed with
	 * no content.
	 */
	boolean selfClosing;

	public XmlElementImpl(String eleName, Attributes atts) {
		super(eleName,atts);
	}

	@Override
	public String getAttribute(String attrname){
		return attributes == null ? null : attributes.getValue(attrname);
	}
	
	
	public AttributesImpl getAttributes(){
		// The cast holds for elements built by XmlSaxHandler, which passes an AttributesImpl.
		return (AttributesImpl)super.attributes;
	}

	@Override
	public String getName() {
		return tagName;
	}
	
	public void setAttribute(String key, String value){
		// AttributesImpl.addAttribute does not check for duplicates, so setting an existing key
		// adds a second entry.
		getAttributes().addAttribute(null, null, key, String.valueOf(2), value);
	}
	
	@Override
	public String toString(){
		String eleXml = super.toString();
 		if (selfClosing) {
			String closeEmpty = "<" + tagName + "/>";
			// Cuts the closing tag (as long as "<name/>", 4 for "a") and the open tag's ">", then ends with "/>".
			eleXml = eleXml.substring(0, eleXml.length() - closeEmpty.length() - 1) + "/>";
		}
		return eleXml;
	}

}
