/*
 * Receives one ResponseData; ProgressListener extends it with progress callbacks.
 */
package com.lorvavik.event;

import com.lorvavik.datamodel.response.ResponseData;

public interface ResponseListener
{
    public void handleResponse(ResponseData responseData);
}
