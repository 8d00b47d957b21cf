/*
 * Translates HTTP operation events into RequestCallback calls: the request hook logs and signals
 * start, progress is forwarded, and the body hooks turn bytes into a ResponseEntity through
 * parseResponse. Both body hooks parse independently, so one successful response reaches the
 * callback through both onResult and onSuccess if the operation calls both hooks.
 */
package com.draralia.module.common.system_application_module.defer;

import com.selnedor.android.http.core.HttpListener;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.request.RequestCallback;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.util.HttpLog;
import com.lorvavik.util.JsonUtil;

import java.io.UnsupportedEncodingException;

class HttpResponseHandler implements HttpListener {
    final RequestCallback callback;

    HttpResponseHandler(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public byte[] buildRequestBody(HttpOperation operation, RequestHandler requestor) {
        // hashCode tags each log line so that the request and response entries of one handler can
        // be matched.
        HttpLog.logHttpError("[http " + hashCode() + " request]-<" + operation.getRequest().describe());
        this.callback.onStart();

        return new byte[0];
    }

    @Override
    public Object onResponseBody(HttpOperation operation, RequestHandler requester, byte[] data) {
        // On failure only a log line is written here; reporting onError is left to onSuccess,
        // which checks isSuccess again.
        if (operation.isSuccess()) {
            ResponseEntity result = this.parseResponse(operation, operation.getRequest().getUrl(), data);

            String logText = "[http " + hashCode()
                    + " response] bytes:" + data.length
                    + "->" + operation.getRequest().getUrl()
                    + ":" + result.getContent();

            HttpLog.logHttp(logText);

            callback.onResult(result);
        } else {
            HttpLog.logHttp("[http " + hashCode() + " response]->" + operation.getRequest().getUrl()
                    + ":" + operation.getError().getMessage());
        }

        return null;
    }

    @Override
    public void onUploadProgress(HttpOperation operation, RequestHandler requester, long current, long total) {
        this.callback.onUploadProgress(current, total);
    }

    @Override
    public void onDownloadProgress(HttpOperation operation, RequestHandler requester, long current, long total) {
        this.callback.onDownloadProgress(current, total);
    }

    @Override
    public void onSuccess(HttpOperation operation, RequestHandler requester, byte[] data, Object action) {
        if (operation.isSuccess()) {
            ResponseEntity result = this.parseResponse(operation, operation.getRequest().getUrl(), data);

            this.callback.onSuccess(result);
        } else {
            // On the failure path, the parser's status code and the operation error's message go
            // to onError, and no entity is parsed.
            this.callback.onError(operation.getParser().getStatusCode2(), operation.getError().getMessage());
        }
    }

    @Override
    public void onCancel(HttpOperation operation, RequestHandler requestor) {
        // Cancellation is reported as onFinish; no error or result is delivered.
        this.callback.onFinish();
    }

    /**
     * 支持文件下载、文本下载
     */
    private ResponseEntity parseResponse(HttpOperation operation, String url, byte[] data) {
        // Chooses how to turn bytes into text: decrypt when callback.isCancelled() is true, use a
        // fixed success JSON for octet-stream downloads, and otherwise decode with the parser's
        // charset, with a text/html special case. Null data gives a null result.
        ResponseEntity result = null;

        if (data != null) {
            String content;

            // This check comes before the content type, so an octet-stream reply is still
            // decrypted when the flag is set.
            if (this.callback.isCancelled()) {
                content = CryptoHelper.decryptToText(data);
            } else if ("application/octet-stream".equals(operation.getParser().getContentType())) {
                // 下载文件不关心服务器返回
                ResponseData responseData = ResponseData.buildSuccess("下载成功");
                content = JsonUtil.serialize(responseData);
            } else {
                if ("text/html".equals(operation.getParser().getContentType())) {
                    // For text/html, the request's charset value is checked against htmlCodec and,
                    // if it is encoded, it is decoded in place of the response bytes, so data is
                    // then ignored.
                    if (ActivityUtils.htmlCodec.isEncoded(operation.getRequest().getCharset())) {
                        content = ActivityUtils.htmlCodec.decode(operation.getRequest().getCharset());
                    } else {
                        try {
                            content = new String(data, operation.getParser().getCharset());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            content = null;
                        }
                    }
                } else {
                    try {
                        content = new String(data, operation.getParser().getCharset());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        content = null;
                    }
                }
            }

            // Status is fixed at 200 whatever the server sent; for example, a download becomes
            // ResponseEntity(200, JSON of the success message).
            result = new ResponseEntity(200, content);
        }

        return result;
    }
}
