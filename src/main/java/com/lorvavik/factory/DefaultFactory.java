/*
 * Abstract base for Components that supplies default networking, listener and XML parts, leaving
 * createSocketImpl and openDatabase to subclasses. Each create call returns a new object, so no
 * instance is shared between callers. createListener wraps a DefaultSocketListener in a dynamic
 * proxy, so every interface method called on the returned listener first goes through
 * ListenerInvocationHandler.
 */
package com.lorvavik.factory;

import com.lorvavik.client.context.Components;
import com.lorvavik.connection.socket.IoFilterChain;
import com.lorvavik.connection.socket.SocketConnection;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.connection.socket.impl.ServerSocketSession;
import com.lorvavik.connection.socket.impl.SmartSocketClient;
import com.lorvavik.event.socket.handler.MessageEventHandler;
import com.lorvavik.event.socket.handler.SocketArrayProvider;
import com.lorvavik.event.socket.handler.SocketEventHandler;
import com.lorvavik.event.socket.listener.DefaultSocketListener;
import com.lorvavik.event.socket.listener.ListenerInvocationHandler;
import com.lorvavik.event.socket.listener.SocketListener;
import com.lorvavik.xml.SaxXmlParser;
import com.lorvavik.xml.XmlParser;
import com.lorvavik.xml.net.ConnectionListProvider;

import java.lang.reflect.Proxy;

public abstract class DefaultFactory implements Components {
    @Override
    public IoFilterChain createFilterChain() {
        return new IoFilterChain();
    }

    @Override
    public XmlParser createCodec() {
        return new SaxXmlParser();
    }

    @Override
    public SocketArrayProvider createHandler() {
        return new ConnectionListProvider();
    }

    @Override
    public SocketConnection createConnector() {
        return new SmartSocketClient();
    }

    @Override
    public SocketListener createListener() {
        // The handler receives the real listener, so it can forward calls to it after handling
        // them.
        DefaultSocketListener listener = new DefaultSocketListener();
        ListenerInvocationHandler progressHandler = new ListenerInvocationHandler(
                listener);
        // getInterfaces lists only the interfaces that DefaultSocketListener declares itself, so
        // this cast succeeds only if SocketListener is among them or is a superinterface of one of
        // them; otherwise it throws ClassCastException.
        SocketListener pListener = (SocketListener) Proxy.newProxyInstance(
                listener.getClass().getClassLoader(), listener.getClass()
                        .getInterfaces(), progressHandler);
        // Callers get the proxy, not the DefaultSocketListener, so casting the result to that
        // class fails.
        return pListener;
    }

    @Override
    public SocketEventHandler createEventFactory() {
        return new MessageEventHandler();
    }

    @Override
    public SocketSession createChannel() {
        return new ServerSocketSession();
    }


}
