/*
 * Upload response whose parsed body is an UploadImage, returned by getResponseInfo.
 */
package com.lorvavik.datamodel.response;

import com.lorvavik.datamodel.bean.UploadImage;

/**
 * 文件上传
 */
public class UploadResponse extends ResponseData<UploadImage> {
	public UploadImage getResponseInfo() {
		return body;
	}
}
