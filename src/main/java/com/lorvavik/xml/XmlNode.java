/*
 * Tree node contract: children are attached with appendChild, and each node exposes its namespace,
 * text and parent.
 */
package com.lorvavik.xml;

public interface XmlNode {
    public XmlNode appendChild(XmlNode p);

    public String getNamespace();

    public String getText();

    public XmlNode getParent();
}
