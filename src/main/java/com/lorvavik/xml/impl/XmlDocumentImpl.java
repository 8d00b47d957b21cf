/*
 * Tagless document node whose first child is the root element.
 */
package com.lorvavik.xml.impl;

import com.lorvavik.xml.XmlDocument;
import com.lorvavik.xml.XmlElement;

public class XmlDocumentImpl extends XmlNodeImpl implements XmlDocument{

	public XmlDocumentImpl(){
		super(null,null);
	}

	@Override
	public XmlElement getRootElement() {
		return (XmlElement)getFirstChild();
	}
	
	@Override
	public String toString(){
		// With no child, getFirstChild returns null and this call throws NullPointerException.
		return getFirstChild().toString();
	}
	

}
