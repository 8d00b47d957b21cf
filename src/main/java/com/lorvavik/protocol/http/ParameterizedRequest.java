/*
 * Converts a payload map into request parameters and sends them, unless the subclass judges the
 * payload a duplicate.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.client.datamodel.RequestParameter;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;

import java.util.Map;

abstract class ParameterizedRequest<T> extends BaseHttpRequest<T> {
    public ParameterizedRequest(ResponseListener listener) {
        super(listener);
    }

    public Refreshable requestWithParams(Map<String, Object> payload) {
        if (isDuplicate(payload)) {
            // A duplicate sends nothing and calls no finish, so no listener hears back for this
            // call; the caller just gets the current handle.
            return cancellableFuture;
        }

        return sendRequest(buildParameters(payload));
    }

    protected abstract boolean isDuplicate(Map<String, Object> payload);

    protected abstract RequestParameter[] buildParameters(Map<String, Object> payload);
}
