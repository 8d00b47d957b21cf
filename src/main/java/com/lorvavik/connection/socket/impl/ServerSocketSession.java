/*
 * Builds a session whose filter chain comes from the current client and is initialised with a
 * handler bound to this session.
 */
package com.lorvavik.connection.socket.impl;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.SocketSession;

public class ServerSocketSession extends SocketSession
{
   public ServerSocketSession()
   {
	   this.filterChain = ClientHolder.getClient().createFilterChain();
       this.filterChain.init(new ServerSocketSessionHandler(this));
   }
}
