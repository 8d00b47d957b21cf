/*
 * Parses an XML string with the JDK SAX parser, letting XmlSaxHandler fill an XmlDocumentImpl
 * tree. Bare ampersands are escaped first, and external entities are switched off where the
 * factory allows it. SAX, I/O and configuration errors are logged instead of thrown, so on those
 * errors the caller still gets a document, possibly empty or partial.
 */
package com.lorvavik.xml;

import com.lorvavik.util.SocketLog;
import com.lorvavik.xml.impl.XmlDocumentImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class SaxXmlParser implements XmlParser{

	@Override
	public XmlDocument parse2(String xmlstr) {
		/*
		 * 将某些符号加以处理
		 * 比如&在xml中是需要以&amp;来表达的，否则会被抛出handlerFatalError之类的异常
		 */
		xmlstr = xmlstr.replaceAll("&([^;]+(?!(?:\\w|;)))", "&amp;$1");
		XmlDocumentImpl xdoc = new XmlDocumentImpl();
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// 禁止加载外部实体，解析器不支持时忽略
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
		}
		try {
			// The parser reads UTF-8 bytes, so any encoding named in the input's XML declaration
			// must match UTF-8 for non-ASCII text to come through as written.
			spf.newSAXParser().parse(
					new ByteArrayInputStream(xmlstr.getBytes("UTF-8")),
					new XmlSaxHandler(xdoc)
					);
		} catch (SAXException e) {
			SocketLog.logSocket("XmlParserAdapter SAXException:"+e.getMessage());
			SocketLog.logSocket(xmlstr);
		} catch (IOException e) {
			SocketLog.logSocket("XmlParserAdapter IOException:"+e.getMessage());
		} catch (ParserConfigurationException e) {
			SocketLog.logSocket("XmlParserAdapter ParserConfigurationException:"+e.getMessage());
		}
		// After an error the document holds whatever elements were started before it; if none
		// were, getRootElement returns null.
		return xdoc;
	}

}
