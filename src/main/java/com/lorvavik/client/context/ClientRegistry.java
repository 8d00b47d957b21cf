/*
 * Eager singleton that stores one Components reference; isClientReady turns true once a non-null
 * value is set and turns false again if null is set.
 */
package com.lorvavik.client.context;

/**
 * Holds the component set of the running client; ClientHolder is its static front.
 */
public class ClientRegistry {

    private static final ClientRegistry INSTANCE = new ClientRegistry();

    /**
     * Volatile, so a value set on one thread is seen by readers on other threads without locking.
     */
    private volatile Components client;

    public static ClientRegistry getInstance() {
        return INSTANCE;
    }

    private ClientRegistry() {
    }

    public Components getClient() {
        return client;
    }

    public void setClient(Components client) {
        this.client = client;
    }

    public boolean isClientReady() {
        return client != null;
    }
}
