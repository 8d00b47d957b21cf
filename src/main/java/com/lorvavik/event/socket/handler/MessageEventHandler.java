/*
 * Socket handler that resets each received Protocol message; it inherits the other session
 * callbacks from BaseSocketHandler.
 */
package com.lorvavik.event.socket.handler;

import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.protocol.registry.Protocol;

public class MessageEventHandler extends BaseSocketHandler implements SocketEventHandler
{
    @Override
    public void messageReceived(SocketSession session, Object message)
    {
        // A message that is not a Protocol fails the cast and is silently ignored; a null message
        // is skipped.
        try
        {
            Protocol protocol = (Protocol) message;
            if (protocol != null)
            {
                protocol.reset();
            }
        }
        catch (Exception e)
        {
        }
    }
}
