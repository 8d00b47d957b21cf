/*
 * Declares three overloads of a: String to JsonNode, String plus Class to T, and Object to String.
 */
package com.lorvavik.org.json.me;

public interface a {
	
	JsonNode a(String json) throws JSONException;
	
	<T> T a(String json, Class<T> clazz);
	
	String a(Object obj);

}
