/*
 * Adapts org.json's JSONObject to the JsonNode interface, turning org.json exceptions into the
 * library's JSONException with the same message.
 */
package com.selnedor.android.json;

import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.org.json.me.JsonNode;

import org.json.JSONObject;

public class JsonObjectWrapper implements JsonNode
{
	private JSONObject json;
	
	public JsonObjectWrapper(String json) throws JSONException
	{
		try
		{
			this.json = new JSONObject(json);
		}catch(org.json.JSONException e)
		{
			throw new JSONException(e.getMessage());
		}
	}
	public JsonObjectWrapper(JSONObject json)
	{
		// Keeps the given object itself, so later changes on either side are shared.
		this.json = json;
	}
	public JsonObjectWrapper()
	{
		json = new JSONObject();
	}
	@Override
	public String getString(String key) throws JSONException
	{
		try
		{
			// A missing key yields "" rather than an exception; a present key whose value is not a
			// string is coerced to its string form by getString.
			return hasKey(key) ? json.getString(key) : "";
		}catch(org.json.JSONException e)
		{
			throw new JSONException(e.getMessage());
		}
	}
	public boolean hasKey(String key)
	{
		return json.has(key);
	}
	@Override
	public String toString()
	{
		return json.toString();
	}
}
