/*
 * Tree node shared by the document and its elements. It holds a tag name, SAX attributes, text, a
 * parent link and ordered children, and serialises itself recursively through ElementWriter.
 * appendChild keeps parent links in step with the children lists, and copy builds the deep copy
 * that clone returns.
 */
package com.lorvavik.xml.impl;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.xml.ElementWriter;
import com.lorvavik.xml.XmlNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class XmlNodeImpl implements XmlNode {
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return this.copy();
	}

	public XmlNodeImpl(String tagName, Attributes attributes) {
		this.tagName = tagName;
		this.attributes = attributes;
	}

	/**
	 * 父级元素
	 */
	protected XmlNode parent;

	/**
	 * 子元素列表
	 */
	protected List<XmlNode> children = new ArrayList<XmlNode>();

	/**
	 * 当前的名称
	 */
	protected String tagName;

	/**
	 * 当前节点的命名空间
	 */
	private String namespace;

	/**
	 * 当前节点的属性
	 */
	protected Attributes attributes;

	/**
	 * 文本内容
	 */
	protected String text;

	/**
	 * 增加一个子节点
	 */
	@Override
	public XmlNode appendChild(XmlNode p) {
		children.add(p);
		// A foreign XmlNode type is rejected only after it has been added to children.
		asXmlNode(p).setParent(this);
		return p;
	}

	protected XmlNodeImpl asXmlNode(XmlNode node) {
		if (!(node instanceof XmlNodeImpl)) {
			throw new UnsupportedOperationException("uncomplete");
		}
		return ((XmlNodeImpl) node);
	}


	/**
	 * 获取第一个子节点
	 */
	public XmlNode getFirstChild() {
		return children != null && children.size() > 0 ? children.get(0) : null;
	}

	@Override
	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	@Override
	public String getText() {
		// Trimmed on read, so "  hi\n" comes back as "hi", while toString writes the untrimmed
		// field.
		return text != null ? text.trim() : null;
	}

	@Override
	public XmlNode getParent() {
		return parent;
	}

	public XmlNode setText(String text) {
		this.text = text;
		return this;
	}

	public void setParent(XmlNode parent) {
		
		this.parent = parent;
	}

	@Override
	public String toString() {
		String xmlstring = "";
		
		if (CommonUtil.isEmpty(tagName)) {
			return xmlstring;
		}

		ElementWriter ele = new ElementWriter(tagName);
		// attributes must be non-null here; attribute values are escaped, but names are written as
		// given.
		for (int i = 0, j = attributes.getLength(); i < j; i++) {
			ele.addAttribute(attributes.getQName(i), escape(attributes.getValue(i)));
		}
		// Text is written only when there are no children. XmlSaxHandler stores a child's markup
		// in its parent's text, so <a>x<b>y</b>z</a> prints as <a><b>y</b></a> and b is not
		// repeated.
		if (!children.isEmpty()) {
			for (XmlNode p : children) {
				// Children are appended one by one, so in the output they keep document order.
				ele.appendContent(p.toString());
			}
		} else if (CommonUtil.isValid(text)) {
			ele.appendContent(escape(text));
		}

		return ele.toString();
	}
	
	protected XmlNodeImpl copy() {
		// The copy is a plain XmlNodeImpl sharing the same attributes object; namespace and parent
		// are not carried over, and copied children get no parent links.
		XmlNodeImpl clone = new XmlNodeImpl(tagName,attributes);
		clone.children = new ArrayList<>();
		for(XmlNode child : children) {
			clone.children.add(asXmlNode(child).copy());
		}
		clone.text = text;
		return clone;
	}

	/**
	 * Newline, carriage return and tab become character references so that attribute values keep
	 * them after reparsing instead of turning into spaces; a"b&c becomes a&quot;b&amp;c.
	 */
	private String escape(String s) {
		StringBuffer sb = new StringBuffer();
		int len = s.length();
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case 0x0a:
				sb.append("&#xA;");
				break;
			case 0x0d:
				sb.append("&#xD;");
				break;
			case 0x09:
				sb.append("&#x9;");
				break;
			default:
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
