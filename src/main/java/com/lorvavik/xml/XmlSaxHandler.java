/*
 * Builds an XmlDocumentImpl tree from SAX events, filling the document passed in. startElement
 * creates an element, attaches it to currentNode (or to the document for the first element) and
 * makes it current, while endElement climbs back to the parent. openTagNames is the stack of open
 * tags, and textBuffer gathers the characters written into currentElement. Each callback relies on
 * state left by the previous one.
 */
package com.lorvavik.xml;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.xml.impl.XmlDocumentImpl;
import com.lorvavik.xml.impl.XmlElementImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class XmlSaxHandler extends DefaultHandler{

	private final XmlDocumentImpl document;
	
	private XmlElementImpl currentElement;
	
	private XmlNode currentNode;
	
	private StringBuilder textBuffer;
	
	private final List<String> openTagNames = new ArrayList<String>();
	
	private String currentName;
	
	
	public XmlSaxHandler(XmlDocumentImpl document){
		this.document = document;
	}

    @Override
    public void characters(
            char ch[],
            int start,
            int length) throws SAXException {
        // SAX may split one run of text over several calls, so the buffer accumulates and the
        // whole text so far is rewritten into the element each time.
        if (textBuffer != null) {
        	textBuffer.append(new String(ch, start, length));
        	if(CommonUtil.isValid(currentName) && currentElement != null){
        		currentElement.setText(textBuffer.toString());	
        	}
        }
    }
	
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
    	
    	String lastStartTag = openTagNames.get(openTagNames.size()-1);
    	
    	// A closing tag that matches the top of the stack by neither qName nor localName leaves
    	// all state unchanged.
    	if (!CommonUtil.isEqual(lastStartTag, qName) && !CommonUtil.isEqual(localName, lastStartTag)) {
			return;
		}
    	
    	openTagNames.remove(openTagNames.size() - 1);

    	currentNode = currentNode.getParent();
    	
    	/**
    	 * currentElement一般保存的是上一个元素,就是当前的父元素
    	 */
    	
    	if (currentNode == null || !(currentNode instanceof XmlElementImpl)) {
    		currentElement = null;
    		return;	
    	}
    	
    	XmlElementImpl elementNode = (XmlElementImpl)currentNode;
    	
    	currentName = elementNode.getName();
    	
    	// The parent's text restarts as its text so far plus the closed child's XML, so later text
    	// continues it: for <a>x<b>y</b>z</a>, a ends with x<b>y</b>z and b with y.
    	textBuffer = new StringBuilder();
    	
    	textBuffer.append(elementNode.getText());
    	
    	if (currentElement != null) {
			textBuffer.append(currentElement.toString());
		}
    	
    	currentElement = elementNode;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

    	
    	currentName = qName;
    	
    	openTagNames.add(qName);
    	
    	// SAX may reuse its Attributes object after startElement returns, so names and values are
    	// copied into an AttributesImpl the element keeps.
    	AttributesImpl atts = new AttributesImpl();
    	
    	for(int i=0,j=attributes.getLength();i<j;i++){	
    		atts.addAttribute(null, null, attributes.getQName(i), String.valueOf(1), attributes.getValue(i));
    	}

    	
    	currentElement = new XmlElementImpl(qName, atts);
    	
    	textBuffer = new StringBuilder();
    	
    	if (CommonUtil.isValid(uri)) {
    		currentElement.setNamespace(uri);
		}
    	
    	if (currentNode == null) {
    		
    		if (CommonUtil.isValid(uri)) {
				currentElement.setAttribute("xmlns", uri);
			}
    		
    		document.appendChild(currentElement);
		}else{
			if (CommonUtil.isValid(uri) && !uri.equals(currentNode.getNamespace())) {
				currentElement.setAttribute("xmlns", uri);
			}
			currentNode.appendChild(currentElement);
		}
    	
    	currentNode = currentElement;
    }
}
