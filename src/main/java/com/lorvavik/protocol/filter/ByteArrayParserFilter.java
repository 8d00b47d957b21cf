/*
 * Filter stage that decodes raw byte[] messages into BinaryPayload objects and passes the result
 * on through the adapter; other messages take the adapter's default path.
 */
package com.lorvavik.protocol.filter;

import com.lorvavik.connection.socket.IoFilterAdapter;
import com.lorvavik.connection.socket.IoFilter.IoFilterHandler;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.datamodel.bean.BinaryPayload;

import java.io.IOException;

public class ByteArrayParserFilter extends IoFilterAdapter {
    public ByteArrayParserFilter() {
        super();
    }

    @Override
    public void onMessageReceived(IoFilterHandler nextFilter, SocketSession session, Object msg) {
        if (msg instanceof byte[]) {
            // The try also covers the super call, so an exception thrown from it is printed and
            // swallowed as well; on any failure the message goes no further.
            try {
                super.onMessageReceived(nextFilter, session, BinaryPayload.parse((byte[]) msg));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onMessageReceived(nextFilter, session, msg);
        }
    }
}
