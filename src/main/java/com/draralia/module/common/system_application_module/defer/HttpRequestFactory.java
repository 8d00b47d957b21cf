/*
 * Sends a request by building an HttpRequest from the URL, method and parameters, queueing it as
 * an HttpRequestTask and returning that task as the Refreshable handle.
 */
package com.draralia.module.common.system_application_module.defer;

import com.selnedor.android.http.core.HttpRequest;
import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.request.RequestCallback;
import com.lorvavik.client.request.RequestSender;
import com.lorvavik.event.Refreshable;

import java.util.List;

public class HttpRequestFactory implements RequestSender {
    @Override
    public Refreshable send(String url, int method, RequestCallback<ResponseEntity> callback, RequestParameter[] urlParameters, RequestParameter[] postParameters, List<RequestParameter> bodyParameters) throws Exception {
        // callback.isCancelled() is passed as the last constructor argument; the same flag later
        // makes HttpResponseHandler decrypt the body.
        HttpRequest request = new HttpRequest(url, method, urlParameters,
                postParameters, callback.isCancelled());
        request.setExtraParams(bodyParameters);
        request.setCharset(callback.getTag());

        HttpRequestTask task = new HttpRequestTask(request, callback);
        task.enqueue();

        return task;
    }
}
