/*
 * Sends a request with body parameters, post values and headers, reports to a callback and returns
 * a Refreshable.
 */
package com.lorvavik.client.request;

import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.event.Refreshable;

import java.util.List;

public interface RequestSender 
{
    Refreshable send(String url, int method, RequestCallback<ResponseEntity> callback,
            RequestParameter[] bodyParameters, RequestParameter[] postValues,
            List<RequestParameter> headers) throws Exception;
}
