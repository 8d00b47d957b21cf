/*
 * Supplies TLS sockets to Apache HttpClient from its own SSLContext instead of the parent's, so
 * the trust store passed to the constructor only reaches the parent class. Layered sockets are
 * checked against the factory's host name verifier.
 */
package com.selnedor.android.http;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Because this runs in a field initializer, a missing TLS provider makes the constructor throw
     * NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    
    public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        
        // use the platform's default trust managers
        sslContext.init(null, null, null);
    }
    
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // layered sockets skip the parent's host name check, so verify here
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
    
    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket for the connection layer to connect; no host check happens
        // here.
        return sslContext.getSocketFactory().createSocket();
    }
}
