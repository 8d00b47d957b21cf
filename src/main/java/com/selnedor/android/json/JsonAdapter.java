/*
 * Implements JsonConverter with fastjson for binding to classes and with an org.json-backed
 * JsonNode for tree parsing. Null or invalid input yields an empty object instead of an error.
 */
package com.selnedor.android.json;

import com.alibaba.fastjson.JSON;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.org.json.me.JsonConverter;
import com.lorvavik.org.json.me.JsonNode;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;

public class JsonAdapter implements JsonConverter
{
	@Override
	public JsonNode parseObject(String json) throws JSONException
	{
		if (CommonUtil.isValid(json))
		{
			return new JsonObjectWrapper(json);
		}
		else
		{
			return new JsonObjectWrapper();
		}
	}

	@Override
	public <T> T fromJson(String json, Class<T> cls)
	{ 
		
		if (!CommonUtil.isValid(json))
    {
      json = "{}";
    }
		T entry = null;
		try
		{
			// Malformed JSON or a type mismatch is logged as fatal and answered with an instance
			// bound from "{}"; cls must accept an empty object, because a second failure recurses
			// again.
			entry = JSON.parseObject(json, cls);
		}catch(Exception e)
		{
		  FatalLog.logFatal(e);
		  // fall back to an object parsed from an empty JSON document
		  entry =  fromJson(null,cls);
		}
		return entry;
	} 

	@Override
	public String toJson(Object object)
	{
		return JSON.toJSONString(object);
	}
}
