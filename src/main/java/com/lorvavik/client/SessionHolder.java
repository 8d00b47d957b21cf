/*
 * Eagerly created singleton holding a token, a session string and an expiry. Its fields are
 * package-private, so only classes in this package set them, and clear resets them to null and
 * zero.
 */
package com.lorvavik.client;

public class SessionHolder {

    private static SessionHolder instance = new SessionHolder();
    String token;
    String session;
    long expiry;

    public static SessionHolder getInstance() {
        return instance;
    }

    public void clear() {
        token = null;
        session = null;
        expiry = 0;
    }
}
