/*
 * Document node whose root element is read through getRootElement.
 */
package com.lorvavik.xml;

public interface XmlDocument extends XmlNode{
	/**
	 * 获取根节点
	 */
	public XmlElement getRootElement();
}
