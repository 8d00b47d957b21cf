/*
 * Handles the response to a marquee record request by removing the item keyed by tag from the
 * client context clock and then running the next action. The response is never read, so success
 * and failure follow the same path.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.ActionListener;

/**
 * Marquee record result. It stops the wait started for tag and then runs next whether the record
 * was stored or not: a failed record must not keep the user from the marquee's page.
 */
class MarqueeRecordCallback implements ResponseListener {
    final Object tag;
    final ActionListener next;

    MarqueeRecordCallback(Object tag, ActionListener next) {
        this.tag = tag;
        this.next = next;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // The removal runs before next, so the wait has ended by the time the next action starts.
        ClientContext.getInstance().getClock().removeItem(this.tag);
        if (this.next != null) {
            this.next.execute();
        }
    }
}
