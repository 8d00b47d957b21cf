/*
 * Response that reads its fields straight from the JSON tree and converts the body string into a
 * fixed entity class, then calls the updateData hook like the base class.
 */
package com.lorvavik.datamodel.response;

import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.org.json.me.JsonNode;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;

import java.lang.reflect.ParameterizedType;

/**
 * 通用响应数据
 */
@SuppressWarnings("unchecked")
public class GeneralResponseData<T> extends ResponseData<T> {
	protected Class<T> entityClass;

	public GeneralResponseData(Class<T> clazz) {
		this.entityClass = clazz;
	}

	/**
	 * Reads T from the generic superclass, so it works only in a subclass that binds T to a
	 * concrete class, such as extends GeneralResponseData<Foo>; used directly, the type argument
	 * is a type variable and the cast fails.
	 */
	public GeneralResponseData() {
		this.entityClass = (Class<T>) ((ParameterizedType)getClass()
				.getGenericSuperclass()).getActualTypeArguments()[0];
	}

	@Override
	public void parseJson(String json) throws JSONException {
		JsonNode jsonObject = JsonUtil.parseJson(json);
		// A missing or non-numeric code falls back to RESPONSE_DATA_FORMAT_ERROR (-3), so the
		// response is not reported as successful. versionNo is not read here.
		errorCode = CommonUtil.parseIntOrDefault(jsonObject.getString(ERRORCODE_KEY), RESPONSE_DATA_FORMAT_ERROR); //errorCode
		errorDesc = jsonObject.getString(ERRORDESC_KEY); //errorDesc
		elapsedTime = jsonObject.getString(ELAPSEDTIME_KEY); //elapsedTime
		body = JsonUtil.parseAs(jsonObject.getString(BODY_KEY), entityClass); //body
		updateData();
	}
}
