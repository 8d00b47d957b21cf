/*
 * Fills a session's filter chain with the filters supplied by SocketEventHub's socket provider,
 * adding them in array order.
 */
package com.lorvavik.connection.socket;

import com.lorvavik.event.socket.handler.SocketArrayProvider;
import com.lorvavik.event.socket.handler.SocketEventHub;
import com.lorvavik.util.ActionListener;

public class ConnectionInitTask implements ActionListener
{
    protected final SocketSession session;

    public ConnectionInitTask(SocketSession session)
    {
        this.session = session;
    }

    @Override
    public void execute()
    {
        SocketArrayProvider p = SocketEventHub.getInstance().getSocketProvider();

        IoFilterChain chain = session.getFilterChain();

        IoFilter[] filters = p.getSockets();

        if (filters != null)
        {
            // Each filter is named by its class name, so two filters of the same class break
            // IoFilterChain's name-uniqueness assertion when assertions are enabled.
            for (IoFilter netFilter : filters)
                chain.addFilter(netFilter.getClass().getName(), netFilter);
        }
    }
}
