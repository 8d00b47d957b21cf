/*
 * Sends its HttpRequest over a MultipartHttpClient and reports to a RequestCallback, which a
 * private RequestHandler subclass wraps in a ResponseListener. The handler carries no tag,
 * referent or priority.
 */
package com.selnedor.android.http.impl;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.HttpRequest;
import com.selnedor.android.http.core.RequestHandler;
import com.selnedor.android.http.HttpTransport;
import com.selnedor.android.http.MultipartHttpClient;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.client.request.RequestCallback;

public class CallbackHttpOperation extends HttpOperation
{
    /**
     * Called from HttpOperation's field initializer, before this class's constructor runs.
     */
    protected HttpTransport createParser()
    {
        return new MultipartHttpClient();
    }

    public CallbackHttpOperation(HttpRequest request, RequestCallback<ResponseEntity> cb)
    {
        super(request, new CallbackHolder(cb));
    }

    private static class CallbackHolder extends RequestHandler
    {

        public CallbackHolder(RequestCallback<ResponseEntity> cb)
        {
            super(new ResponseListener(cb));
        }
    }

}
