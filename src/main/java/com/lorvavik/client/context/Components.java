/*
 * Factory interface that a client implements to supply its runtime parts: socket implementation,
 * storage database, connector, filter chain, listener, event handler, session, XML parser and
 * array provider. DefaultFactory supplies shared defaults for all of these except createSocketImpl
 * and openDatabase, which each concrete implementation must provide.
 */
package com.lorvavik.client.context;

import com.lorvavik.connection.socket.IoFilterChain;
import com.lorvavik.connection.socket.SocketConnection;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.connection.socket.SocketHandler;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.event.socket.handler.SocketArrayProvider;
import com.lorvavik.event.socket.handler.SocketEventHandler;
import com.lorvavik.event.socket.listener.SocketListener;
import com.lorvavik.storage.StorageDatabase;
import com.lorvavik.xml.XmlParser;

/**
 * 模块类型包装
 */
public interface Components {

    /**
     * Takes the SocketListener from the impl package, which is a different type from the listener
     * returned by createListener.
     */
    public NioSocket createSocketImpl(com.lorvavik.connection.socket.impl.SocketListener listener);

    public StorageDatabase openDatabase(String name, int version);

    public SocketConnection createConnector();

    public IoFilterChain createFilterChain();

    SocketListener createListener();

    public SocketEventHandler createEventFactory();

    public SocketSession createChannel();

    /**
     * 创建xml解析器
     */
    public XmlParser createCodec();

    /**
     * 创建xml处理器
     */
    public SocketArrayProvider createHandler();
}
