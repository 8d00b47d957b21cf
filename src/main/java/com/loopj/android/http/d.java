/*
 * Adds basic authentication to a request before it is sent, rather than waiting for a server
 * challenge. It reads the target auth state, the credentials provider and the target host from the
 * HttpContext by their attribute keys.
 */
package com.loopj.android.http;

import cz.msebera.android.httpclient.HttpException;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.auth.AuthScope;
import cz.msebera.android.httpclient.auth.AuthState;
import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.impl.auth.BasicScheme;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.io.IOException;

/**
 * Sets a BasicScheme and credentials on the target auth state when authState.getAuthScheme() is null and the
 * provider holds credentials for the target host and port.
 */
class d implements HttpRequestInterceptor {
    final AsyncHttpClient a;

    d(AsyncHttpClient client) {
        this.a = client;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        AuthState authState = (AuthState)context.getAttribute("http.auth.target-scope");
        CredentialsProvider credsProvider = (CredentialsProvider)context.getAttribute("http.auth.credentials-provider");
        HttpHost targetHost = (HttpHost)context.getAttribute("http.target_host");
        // An existing scheme is left alone, so credentials set up earlier are not replaced.
        if(authState.getAuthScheme() == null) {
            // Lookup uses the target's exact host name and port. With no match, nothing is set and
            // this interceptor adds no authorization.
            Credentials creds = credsProvider.getCredentials(new AuthScope(targetHost.getHostName(), targetHost.getPort()));
            if(creds != null) {
                authState.setAuthScheme(new BasicScheme());
                authState.setCredentials(creds);
            }
        }

    }
}
