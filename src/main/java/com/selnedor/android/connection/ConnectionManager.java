/*
 * A single shared instance. Its connect method reads the host and port from AppConfig and the uid
 * and user code from UserSession, then passes them to the socket session's connect.
 */
package com.selnedor.android.connection;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.UserSession;
import com.lorvavik.connection.socket.SocketConnection;
import com.lorvavik.util.CommonUtil;

/**
 * Opens the socket connection to the configured server with the signed-in user.
 */
public class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Connects unless no server host is configured.
     */
    public void connect() {
        if (CommonUtil.isEmptyObject(AppConfig.host))
            return;
        // All values are read at call time, so AppConfig and UserSession must be filled in before
        // connect is called.
        SocketConnection.getInstance().connect(AppConfig.host, AppConfig.port, UserSession.getInstance().getUid(),
                UserSession.getInstance().getUserCode());
    }
}
