/*
 * Runs socket session events through an ordered chain of filters between a fixed head node and
 * tail node. The nodes are linked through next and are also kept in an ArrayList whose first entry
 * is head and last entry is tail. A fire method starts at head; each invoke call hands the node's
 * filter that node's EntryHandler, which invokes the following node, until the tail filter
 * delivers the event to the SocketHandler given to init. init must run before addFilter or any
 * fire method, because both index into the list.
 */
package com.lorvavik.connection.socket;

import java.util.ArrayList;
import java.util.List;

public class IoFilterChain
{
    private final List<FilterNode> chain = new ArrayList();

    public void addFilter(String name, IoFilter filter)
    {
        checkNameUnique(name);

        // Inserts just before tail. After init the list is [head, tail] with size 2, so prev is
        // index 0, next is index 1 and the new node goes to index 1. A second add sees size 3 and
        // lands between the first filter and tail, so filters run in the order they were added.
        int size = chain.size();
        FilterNode prevNode = chain.get(size - 2);
        FilterNode nextNode = chain.get(size - 1);
        FilterNode nniNode = new FilterNode(name, filter, prevNode, nextNode);
        // Traversal follows next, so setting prevNode.next is what puts the new node on the event
        // path; the ArrayList insert keeps the index-based lookups of head and tail correct.
        prevNode.next = nniNode;
        nextNode.prev = nniNode;
        chain.add(size - 1, nniNode);
    }

    public boolean containsFilter(String name)
    {
        // A linear scan that also matches the built-in names head and tail.
        for (FilterNode iter : this.chain)
            if (iter.name.equals(name))
                return true;

        return false;
    }

    private void checkNameUnique(String name)
    {
        // assert runs only when the JVM is started with assertions enabled; otherwise duplicate
        // names are accepted silently.
        assert (!containsFilter(name)) : "IoFilterChain has already contains a filter with name " + name;
    }

    public void fireSessionOpened(SocketSession session)
    {
        // Index 0 is head, so every event passes through all added filters before reaching the
        // handler, unless a filter stops it.
        FilterNode node = this.chain.get(0);
        invokeSessionOpened(node, session);
    }

    public void fireMessageReceived(SocketSession session, Object message)
    {
        FilterNode node = this.chain.get(0);
        invokeMessageReceived(node, session, message);
    }

    public void fireSessionClosed(SocketSession session)
    {
        FilterNode node = this.chain.get(0);
        invokeSessionClosed(node, session);
    }

    public void fireSessionIdle(SocketSession session)
    {
        FilterNode node = this.chain.get(0);
        invokeSessionIdle(node, session);
    }

    public void fireExceptionCaught(SocketSession session)
    {
        FilterNode node = this.chain.get(0);
        invokeExceptionCaught(node, session);
    }

    public void fireSessionCreated(SocketSession session)
    {
        FilterNode node = this.chain.get(0);
        invokeSessionCreated(node, session);
    }

    public void init(SocketHandler handler)
    {
        // head is created without a successor and linked to tail right after, because tail's
        // constructor takes head as its prev.
        FilterNode head = new FilterNode("head", new HeadFilter(), null, null);
        FilterNode tail = new FilterNode("tail", new TailFilter(handler), head, null);
        head.next = tail;
        this.chain.add(head);
        this.chain.add(tail);
    }

    void invokeSessionOpened(FilterNode node, SocketSession session)
    {
        IoFilter filter = node.getFilter();
        // The handler passed is bound to this node, so calling it forwards the event to node.next
        // rather than back to this node.
        IoFilter.IoFilterHandler handler = node.getHandler();
        filter.onSessionOpened(handler, session);
    }

    final void invokeSessionClosed(FilterNode node, SocketSession session)
    {
        IoFilter filter = node.getFilter();
        IoFilter.IoFilterHandler handler = node.getHandler();
        filter.onSessionClosed(handler, session);
    }

    final void invokeSessionIdle(FilterNode node, SocketSession session)
    {
        IoFilter filter = node.getFilter();
        IoFilter.IoFilterHandler handler = node.getHandler();
        filter.onSessionIdle(handler, session);
    }

    final void invokeExceptionCaught(FilterNode node, SocketSession session)
    {
        IoFilter filter = node.getFilter();
        IoFilter.IoFilterHandler handler = node.getHandler();
        filter.onExceptionCaught(handler, session);
    }

    final void invokeSessionCreated(FilterNode node, SocketSession session)
    {
        IoFilter filter = node.getFilter();
        IoFilter.IoFilterHandler handler = node.getHandler();
        filter.onSessionCreated(handler, session);
    }

    final void invokeMessageReceived(FilterNode node, SocketSession session, Object message)
    {
        IoFilter filter = node.getFilter();
        IoFilter.IoFilterHandler handler = node.getHandler();
        filter.onMessageReceived(handler, session, message);
    }

    /**
     * Forwards every event unchanged to the first added filter, or straight to tail when no
     * filters were added.
     */
    private class HeadFilter extends IoFilterAdapter
    {
        private HeadFilter()
        {
        }

        @Override
        public void onSessionOpened(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            nextFilter.sessionOpened(session);
        }

        @Override
        public void onSessionClosed(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            nextFilter.sessionClosed(session);
        }

        @Override
        public void onSessionIdle(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            nextFilter.sessionIdle(session);
        }

        @Override
        public void onExceptionCaught(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            nextFilter.exceptionCaught(session);
        }

        @Override
        public void onSessionCreated(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            nextFilter.sessionCreated(session);
        }

        @Override
        public void onMessageReceived(IoFilter.IoFilterHandler nextFilter, SocketSession session, Object message)
        {
            nextFilter.messageReceived(session, message);
        }
    }

    /**
     * End of the chain: hands each event to the SocketHandler and ignores nextFilter, so nothing
     * runs after it.
     */
    private class TailFilter extends IoFilterAdapter
    {
        private final SocketHandler handler;

        public TailFilter(SocketHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public void onSessionOpened(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            this.handler.sessionOpened(session);
        }

        @Override
        public void onSessionClosed(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            this.handler.sessionClosed(session);
        }

        @Override
        public void onSessionIdle(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            this.handler.sessionIdle(session);
        }

        @Override
        public void onExceptionCaught(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            this.handler.exceptionCaught(session);
        }

        @Override
        public void onSessionCreated(IoFilter.IoFilterHandler nextFilter, SocketSession session)
        {
            this.handler.sessionCreated(session);
        }

        @Override
        public void onMessageReceived(IoFilter.IoFilterHandler nextFilter, SocketSession session, Object message)
        {
            this.handler.messageReceived(session, message);
        }
    }

    /**
     * Links a named filter into the chain; addFilter updates prev and next when neighbours are
     * inserted.
     */
    class FilterNode
    {
        private final String name;
        private final IoFilter filter;
        private FilterNode prev;
        FilterNode next;
        private final IoFilter.IoFilterHandler handler;

        public FilterNode(String name, IoFilter filter, FilterNode prev, FilterNode next)
        {
            this.name = name;
            this.filter = filter;
            this.prev = prev;
            this.next = next;
            // Each node gets its own EntryHandler built with this node, so the handler and the
            // node stay paired for the node's lifetime.
            this.handler = new EntryHandler(this, IoFilterChain.this);
        }

        public IoFilter getFilter()
        {
            return this.filter;
        }

        public IoFilter.IoFilterHandler getHandler()
        {
            return this.handler;
        }
    }
}
