/*
 * Base for education requests that keep their responses in a DefaultUrlCache and give callers the
 * request's cancellable future as a Refreshable.
 */
package com.talrivan.corefeature.education.protocol.http;

import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.protocol.http.DefaultUrlCache;
import com.lorvavik.protocol.http.UrlCache;

public abstract class EducationHttpPacket extends EducationHttpProtocolPacket {

    public EducationHttpPacket(ResponseListener listener) {
        super(listener);
    }

    @Override
    protected UrlCache createUrlCache() {
        return new DefaultUrlCache();
    }

    /**
     * Returns the inherited cancellableFuture, the same object the request itself uses, typed as
     * Refreshable.
     */
    public Refreshable getResponseEvent() {
        return cancellableFuture;
    }
}
