/*
 * Request body that streams a multipart form built by MultipartHttpClient and reports upload
 * progress to the listener. Its declared length comes from the client's size estimate, and it can
 * be written only once.
 */
package com.selnedor.android.http;

import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.core.ProgressListener;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

class MultipartEntity extends AbstractHttpEntity
{
	final HttpRequest request;
	final MultipartHttpClient client;
	final ProgressListener callback;
	MultipartEntity(MultipartHttpClient client, HttpRequest request, ProgressListener callback)
	{
		this.client = client;
		this.request = request;
		this.callback = callback;
	}
	
	@Override
	public boolean isRepeatable()
	{
		return false;
	}
	
	@Override
	public long getContentLength()
	{
		// The estimate writes all part headers to memory, then adds each file's size on disk.
		return client.computeContentLength(request.getQueryParams());
	}
	
	@Override
	public boolean isStreaming()
	{
		return true;
	}
	
	@Override
	public InputStream getContent() throws IOException
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void writeTo(OutputStream outstream) throws IOException
	{
		DataOutputStream output = new DataOutputStream(outstream);
		try
		{
			client.writeMultipartBody(output, request.getQueryParams(), callback);
		}
		catch (Exception e)
		{
			// Write failures reach the listener through onError instead of propagating to the HTTP
			// client.
			client.notifyError(callback, e);
		}
		finally
		{
			try
			{
				output.close();
			}
			catch (Exception e)
			{
				
			}
		}
	}
}
