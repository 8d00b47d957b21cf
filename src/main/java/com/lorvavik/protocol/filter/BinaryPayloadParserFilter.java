/*
 * Filter stage that replaces each BinaryPayload message with its parsed Protocol before handing it
 * to the next filter; any other message takes the adapter's default onMessageReceived path.
 */
package com.lorvavik.protocol.filter;

import com.lorvavik.connection.socket.IoFilterAdapter;
import com.lorvavik.connection.socket.IoFilter.IoFilterHandler;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.datamodel.bean.BinaryPayload;
import com.lorvavik.protocol.registry.Protocol;
import com.lorvavik.util.Callback;

public class BinaryPayloadParserFilter extends IoFilterAdapter {

    /**
     * BinaryPayloadParser has no fields, so one instance can serve every session this filter sees.
     */
    BinaryPayloadParser parser = new BinaryPayloadParser();

    public BinaryPayloadParserFilter() {
        super();
    }

    @Override
    public void onMessageReceived(final IoFilterHandler nextFilter, final SocketSession session, Object msg) {
        if (msg instanceof BinaryPayload) {
            // The callback runs only for a non-null Protocol, so a payload that fails to parse or
            // has no registered class stops here and nothing reaches nextFilter.
            parser.parseAsync((BinaryPayload) msg, new Callback<Protocol>() {
                @Override
                public void execute(Protocol protocol) {
                    nextFilter.messageReceived(session, protocol);
                }
            });
        } else {
            super.onMessageReceived(nextFilter, session, msg);
        }
    }

}
