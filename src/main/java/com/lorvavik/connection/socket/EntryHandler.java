/*
 * Per-node handler given to each filter as its nextFilter: every callback looks up the node's
 * current successor and has the chain invoke that node's filter. Because next is read at call
 * time, nodes spliced in after this handler was built are still reached. The tail's filter never
 * calls its handler, so the tail's null next is not used.
 */
package com.lorvavik.connection.socket;

class EntryHandler implements IoFilter.IoFilterHandler
{
    /**
     * The node whose successor receives the forwarded events.
     */
    final IoFilterChain.FilterNode node;

    final IoFilterChain chain;

    EntryHandler(IoFilterChain.FilterNode node, IoFilterChain chain)
    {
        this.node = node;
        this.chain = chain;
    }

    @Override
    public void sessionOpened(SocketSession session)
    {
        IoFilterChain.FilterNode next = this.node.next;
        this.chain.invokeSessionOpened(next, session);
    }

    @Override
    public void messageReceived(SocketSession session, Object message)
    {
        IoFilterChain.FilterNode next = this.node.next;
        this.chain.invokeMessageReceived(next, session, message);
    }

    @Override
    public void sessionClosed(SocketSession session)
    {
        IoFilterChain.FilterNode next = this.node.next;
        this.chain.invokeSessionClosed(next, session);
    }

    @Override
    public void sessionIdle(SocketSession session)
    {
        IoFilterChain.FilterNode next = this.node.next;
        this.chain.invokeSessionIdle(next, session);
    }

    @Override
    public void exceptionCaught(SocketSession session)
    {
        IoFilterChain.FilterNode next = this.node.next;
        this.chain.invokeExceptionCaught(next, session);
    }

    @Override
    public void sessionCreated(SocketSession session)
    {
        IoFilterChain.FilterNode next = this.node.next;
        this.chain.invokeSessionCreated(next, session);
    }
}
