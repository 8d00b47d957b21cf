/*
 * An empty class whose only role is to implement RequestMarker.
 */
package com.selnedor.android.request;

import com.lorvavik.client.request.RequestMarker;

public class DefaultRequestHandler
implements RequestMarker {

}
