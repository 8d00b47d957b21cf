/*
 * Sends one HttpRequest through a newly built Apache HttpClient and returns the response body,
 * either as bytes or written to a file. Requests with query parameters go out as a multipart POST,
 * whose body MultipartEntity writes by calling back into writeMultipartBody. All other requests go
 * out as GET. In both cases the body parameters are URL-encoded onto the URL. The status code,
 * content type and charset of the last call are kept in fields that the getters read afterwards,
 * and close shuts down the connection manager of the last client built.
 */
package com.selnedor.android.http;

import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.core.ProgressListener;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.datamodel.BinaryRequestParameter;
import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.HttpLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class MultipartHttpClient implements HttpTransport{

	String crlf = "\r\n";

	String dashes = "--";

	/**
	 * Part separator; the Content-Type header set in execute and every part written below must use
	 * this same value.
	 */
	String boundary = "******";

	/**
	 * -1 until a response arrives, then the status of the latest response, including non-success
	 * ones.
	 */
	private int statusCode = -1;

	/**
	 * Starts as utf-8 and becomes GBK only when a response Content-Type mentions gbk; it is never
	 * set back.
	 */
	private String charset="utf-8";
	private String contentType;
	
	@Override
	public int getStatusCode2() {
		return statusCode;
	}

	@Override
	public String getCharset() {
		return  charset;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public void close() {
		if (httpClient != null)
		{
			try
			{
				httpClient.getConnectionManager().shutdown();
			}
			catch (Exception e)
			{

			}
		}
	}

	/*
	 * @return null if any error occurred
	 */
	@Override
	public byte[] execute(HttpRequest request, ProgressListener callback)
	{
		// This default client is replaced further down once the connection manager is built, so
		// its settings don't affect the request.
		if (httpClient == null)
		{
			httpClient = new DefaultHttpClient();
		}
		
		AbstractHttpEntity entity = null;
		byte[] ret = null;
		if (request != null)
		{
			entity = new MultipartEntity(this, request, callback);
		}
		else
		{
			// A null request yields null without any listener call.
			return null;
		}

		long downloaded = 0;
		InputStream is = null;
		long length = 0;
		OutputStream os = null;
		try
		{
			// Body parameters become the URL query string for both POST and GET.
			String url = buildUrl(request.getBodyParams(), request.getUrl());
			entity.setContentEncoding("UTF-8");

			HttpPost post = new HttpPost(url);
			// 创建请求内容
			post.setEntity(entity);

			KeyStore trustStore = KeyStore.getInstance(KeyStore
					.getDefaultType());
			// Loading with null creates an empty key store, which is required before it can be
			// passed to the socket factory.
			trustStore.load(null, null);
			SSLSocketFactory sf = new TlsSocketFactory(trustStore);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

			BasicHttpParams p = new BasicHttpParams();

			HttpProtocolParams.setVersion(p, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(p, "ISO-8859-1");

			HttpConnectionParams.setConnectionTimeout(p, 40000);
			// A positive getMethod value is taken as the read timeout in milliseconds, otherwise
			// 30 s; the connect timeout is fixed at 40 s.
			if (request.getMethod() > 0)
			{
				HttpConnectionParams.setSoTimeout(p, request.getMethod());
			}
			else
			{
				HttpConnectionParams.setSoTimeout(p, 30000);
			}

			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			schReg.register(new Scheme("https", sf, 443));
			schReg.register(new Scheme("https", sf, 8443));
			ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(
					p, schReg);

			httpClient = new DefaultHttpClient(conMgr, p);

			HttpResponse r = null;
			// Non-empty query params select the multipart POST; null or empty ones select GET.
			if (request.getQueryParams() != null
					&& request.getQueryParams().length != 0)
			{
				post.setHeader("Connection", "keep-alive");
				post.setHeader("Charset", "UTF-8");
				if (request.getExtraParams() != null)
				{
					// Extra params become headers; setHeader replaces any earlier header of that
					// name, so for a duplicate key the last value wins.
					for (RequestParameter pr : request.getExtraParams())
					{
						post.setHeader(pr.getParameterKey(), pr
								.getParameterValue());
					}
				}

				if (!CommonUtil.isEmptyObject(request.getQueryParams()))
				{
					// The server needs this boundary to split the body that MultipartEntity
					// writes.
					post.setHeader("Content-Type",
							"multipart/form-data;boundary=" + boundary);
				}

				r = httpClient.execute(post);
			}
			else
			{
				HttpGet request2 = new HttpGet(url);
				request2.setHeader("Connection", "close");
				if (request.getExtraParams() != null)
				{
					for (RequestParameter pr : request.getExtraParams())
					{
						request2.setHeader(pr.getParameterKey(), pr
								.getParameterValue());
					}
				}
				r = httpClient.execute(request2);
			}

			// Gather the status code from the response
			statusCode = r.getStatusLine().getStatusCode();
			// Only 200 and 201 count as success; any other status logs the body and reports an
			// "HTTP:<code>" error.
			if (statusCode == 200 || statusCode == 201)
			{
				applyResponseHeaders(r);

				is = r.getEntity().getContent();

				length = r.getEntity().getContentLength();
				byte[] buf = new byte[1024];
				// When getCharset is valid, it names a file that is deleted and then rewritten
				// with the body, and the method returns an empty array; otherwise the body is
				// buffered in memory and returned.
				if (CommonUtil.isValid(request.getCharset()))
				{
					ActivityUtils.fileHelper.deleteFile(request.getCharset());
					os = new FileOutputStream(request.getCharset());
				}
				else
				{
					os = new ByteArrayOutputStream();
				}

				if (callback != null)
				{
					// The first report is zero bytes against the entity's declared length, which
					// is negative when the server sent none.
					callback.onDownloadProgress(0, length == 0 ? 0 : length);
				}

				while (true)
				{
					// read returns -1 at end of stream; a zero-byte read also ends the loop.
					int read = is.read(buf);
					if (read > 0)
					{
						os.write(buf, 0, read);
						os.flush();
						downloaded += read;
						if (callback != null)
						{
							// With a declared length of zero, the total tracks the bytes read:
							// after three full reads it reports 3072 of 3072.
							callback.onDownloadProgress(downloaded,
									length == 0 ? downloaded : length);
						}
					}
					else
					{
						break;
					}
				}
				is.close();
				os.close();
				if (os instanceof ByteArrayOutputStream)
				{
					ret = ((ByteArrayOutputStream) os).toByteArray();
				}
				else
				{
					ret = new byte[0];
				}
			}
			else
			{
				try
				{
					// The error body is only logged; a failure while reading it is ignored so that
					// the error callback below still runs.
					HttpLog.logHttp(new String(ActivityUtils.StreamUtil.readBytes(r
									.getEntity().getContent(), false)));
				}
				catch (Exception e)
				{

				}
				notifyError(callback, new Exception("HTTP:" + statusCode));
				return null;
			}
		}
		catch (Exception ex)
		{
			// Any exception, including I/O during the download, is passed to the listener and
			// turned into a null result.
			notifyError(callback, ex);
			return null;
		}
		return ret;
	}

	/**
	 * Client built by the latest execute; close shuts down its connection manager.
	 */
	DefaultHttpClient httpClient;

	/**
	 * Writes the whole multipart envelope to memory without the file bytes, then adds each file's
	 * size. The result is sent as Content-Length, so it must match what writeMultipartBody sends;
	 * writeFileHeaders therefore copies the framing of writeFileContents. With no parameters the
	 * result is 12: "--******--" plus CRLF.
	 */
	long computeContentLength(RequestParameter[] parameters)
	{
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(boas);

		long length = 0l;

		try
		{
			writeFormFields(output, parameters);

			writeFileHeaders(output, parameters);

			writeEndBoundary(output);
		}
		catch (Exception e)
		{
		}
		finally
		{
			// We assume the binary content-length got like the form data
			length = output.size() + computeFileBytes(parameters);
			try
			{
				output.close();
			}
			catch (Exception e)
			{
			}
		}
		return length;
	}

	/**
	 * Adds the size that fileHelper reports for each binary parameter's file; other parameters and
	 * a null array add nothing.
	 */
	long computeFileBytes(RequestParameter[] parameters)
	{
		long length = 0l;

		if (parameters != null)
		{
			for (RequestParameter item : parameters)
			{
				if (item instanceof BinaryRequestParameter)
				{
					length += ActivityUtils.fileHelper
							.getFileLength(((BinaryRequestParameter) item)
									.getFilename());
				}
			}
		}
		return length;
	}

	/**
	 * Each non-binary parameter becomes a text part: boundary line, Content-Disposition with the
	 * raw key, blank line, UTF-8 bytes of the normalized value, CRLF.
	 */
	void writeFormFields(DataOutputStream out, RequestParameter[] parameters)
			throws Exception
	{
		if (parameters != null)
		{
			for (RequestParameter item : parameters)
			{
				if (!(item instanceof BinaryRequestParameter))
				{
					// writeBytes keeps only the low byte of each char, so boundary and header text
					// must be single-byte; the value goes through getBytes so multibyte text stays
					// UTF-8.
					out.writeBytes(dashes + boundary + crlf);
					out.writeBytes("Content-Disposition: form-data; name=\""
							+ item.getParameterKey() + "\"" + crlf + crlf);
					out
							.write(ActivityUtils.TextViewUtil.normalize(
									item.getParameterValue()).getBytes("utf-8"));
					out.writeBytes(crlf);
				}
			}
		}
	}

	private String escapeQuotes(String value) {
		// A null value is returned as null.
		if (value != null) {
			return value.replaceAll("\"", "\\\"");
		}
		return value;
	}

	/**
	 * Only used when measuring length; it writes each file header, a blank line and the closing
	 * line that follows each file, but none of the file contents.
	 */
	void writeFileHeaders(DataOutputStream out, RequestParameter[] parameters)
			throws Exception
	{
		if (parameters != null)
		{
			for (RequestParameter item : parameters)
			{
				if (item instanceof BinaryRequestParameter)
				{
					out.writeBytes(dashes + boundary + crlf);
					out.writeBytes("Content-Disposition: form-data; name=\""
							+ escapeQuotes(item.getParameterKey()) + "\";filename=\""
							+ escapeQuotes(item.getParameterValue()) + "\"" + crlf + crlf);
					// Counts the CRLF that writeFileContents writes after the file bytes.
					out.writeBytes(crlf);
					// Every file part ends with the closing form "--******--", as it does in
					// writeFileContents.
					out.writeBytes(dashes + boundary + dashes + crlf);
				}
			}
		}
	}

	/**
	 * Closing delimiter, 12 bytes: "--", the six-character boundary, "--", CRLF.
	 */
	void writeEndBoundary(DataOutputStream out) throws IOException
	{
		out.writeBytes(dashes + boundary + dashes + crlf);
	}

	/*
	 * Streams each file part to the output, reporting upload progress
	 */
	void writeFileContents(DataOutputStream out,
			RequestParameter[] parameters, ProgressListener callback)
			throws Exception
	{
		// A null array writes nothing; only binary parameters produce parts here.
		if (parameters != null)
		{
			for (RequestParameter item : parameters)
			{
				if (item instanceof BinaryRequestParameter)
				{
					try
					{
						out.writeBytes(dashes + boundary + crlf);
						out.writeBytes("Content-Disposition: form-data; name=\""
								+ item.getParameterKey() + "\";filename=\""
								+ item.getParameterValue() + "\"" + crlf + crlf);
						// The part's filename header comes from getParameterValue, while the bytes
						// are read from the path returned by getFilename.
						File f = new File(
								((BinaryRequestParameter) item).getFilename());

						// Progress is per file: uploaded starts at zero for each file, and the
						// total is that file's own length.
						long toltal = f.length();
						long uploaded = 0;
						FileInputStream input = new FileInputStream(f);
						int read;
						byte[] buf = new byte[1024];
						while (true)
						{
							read = input.read(buf);
							if (read > 0)
							{
								out.write(buf, 0, read);
								out.flush();
								uploaded += read;
								if (callback != null)
								{
									callback.onUploadProgress(uploaded, toltal);
								}
							}
							else
							{
								break;
							}
						}
						input.close();
					}
					catch (Exception e)
					{
						// Rethrown after the finally block writes the part's closing lines, so
						// MultipartEntity passes it to the listener.
						throw e;
					}
					finally
					{
						out.writeBytes(crlf);
						out.writeBytes(dashes + boundary + dashes + crlf);
					}
				}
			}
		}
	}

	/**
	 * Order matters: text fields, then files, then the end boundary, the same order
	 * computeContentLength measures in.
	 */
	void writeMultipartBody(DataOutputStream out,
			RequestParameter[] parameters, ProgressListener callback)
			throws Exception
	{
		writeFormFields(out, parameters);
		writeFileContents(out, parameters, callback);
		writeEndBoundary(out);
	}

	/**
	 * Collects parameters into a HashMap, so a duplicate key keeps its last value and the query
	 * follows the map's order, not the array's.
	 */
	String buildUrl(RequestParameter[] parameters, String orgUrl)
	{
		Map<String, String> paramMap = new HashMap<String, String>();
		if (parameters != null)
		{
			for (RequestParameter p : parameters)
			{
				paramMap.put(p.getParameterKey(), p.getParameterValue());
			}
		}
		return appendQuery(paramMap, orgUrl);
	}

	String appendQuery(Map<String, String> paramMap, String httpurl)
	{
		if (paramMap == null)
		{
			return httpurl;
		}

		if (httpurl == null)
		{
			return httpurl;
		}
		Set<String> set = paramMap.keySet();
		Iterator<String> it = set.iterator();

		int r = 0;
		String temp = "";
		while (it.hasNext())
		{
			String key = it.next();

			if (r == 0)
			{
				try
				{
					temp += key + "="
							+ URLEncoder.encode(String.valueOf(paramMap.get(key)), "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				try
				{
					temp += "&" + key + "="
							+ URLEncoder.encode(String.valueOf(paramMap.get(key)), "utf-8");
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}
			r++;
		}
		if (temp.length() != 0)
		{
			httpurl += "?" + temp;
		}

		return httpurl;
	}

	/**
	 * Does nothing without a listener; the caller then sees a failure only through the null
	 * result.
	 */
	void notifyError(ProgressListener callback, Exception error)
	{
		if (callback != null)
		{
			callback.onError(error);
		}
	}

	/**
	 * Reads only the first Content-Type header and matches gbk in any case. Without that header,
	 * contentType keeps the value from the previous call.
	 */
	private void applyResponseHeaders(HttpResponse r)
	{
		if (r.getHeaders("Content-Type").length > 0)
		{
			contentType = r.getHeaders("Content-Type")[0].getValue();

			if (contentType != null)
			{
				if (contentType.toLowerCase().contains("gbk"))
				{
					charset = "GBK";
				}
			}
		}
	}
}
