/*
 * Delegates parsing to parse2 on the codec returned by the current client's createCodec.
 */
package com.lorvavik.xml;

import com.lorvavik.client.context.ClientHolder;

public class XmlLoader{

	public static XmlDocument parse(String xmlstr){
		return ClientHolder.getClient().createCodec().parse2(xmlstr);
	}
}
