package com.lorvavik.datamodel.response;

/**
 * 空的响应实体
 */
public class EmptyResponseData extends ResponseData<Object> {
}
