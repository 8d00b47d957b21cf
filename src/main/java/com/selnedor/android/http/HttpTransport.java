/*
 * Contract for sending an HttpRequest, returning the response body, and reporting status, charset
 * and content type.
 */
package com.selnedor.android.http;

import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.core.ProgressListener;

public interface HttpTransport
{
	
	int getStatusCode2();
	
	byte[] execute(HttpRequest request, ProgressListener callback);
	
	String getCharset();
	
	String getContentType();

	void close();
}
