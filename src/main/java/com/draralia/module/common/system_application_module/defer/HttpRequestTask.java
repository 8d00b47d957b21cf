/*
 * HTTP operation that routes its events to a RequestCallback by wrapping it in
 * HttpResponseHandler, which is itself wrapped in a RequestHandler adapter. It parses with a new
 * MultipartHttpClient each time createParser is called.
 */
package com.draralia.module.common.system_application_module.defer;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.core.RequestHandler;
import com.selnedor.android.http.HttpTransport;
import com.selnedor.android.http.MultipartHttpClient;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.request.RequestCallback;

public class HttpRequestTask extends HttpOperation {
    @Override
    protected HttpTransport createParser() {

        return new MultipartHttpClient();
    }

    public HttpRequestTask(HttpRequest request, RequestCallback<ResponseEntity> callback) {
        // The adapter chain is built once here, so one callback serves the whole operation.
        super(request, new ResponseCallbackAdapter(callback));
    }

    private static class ResponseCallbackAdapter extends RequestHandler {
        public ResponseCallbackAdapter(RequestCallback<ResponseEntity> callback) {
            super(new HttpResponseHandler(callback));
        }
    }
}
