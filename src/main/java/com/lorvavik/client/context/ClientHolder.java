/*
 * Static shortcut to the Components object held by ClientRegistry, letting callers get, replace or
 * check it without going through the registry singleton.
 */
package com.lorvavik.client.context;

public class ClientHolder {

    public static Components getClient() {
        return ClientRegistry.getInstance().getClient();
    }

    public static void setClient(Components client) {
        ClientRegistry.getInstance().setClient(client);
    }

    public static boolean isClientReady() {
        return ClientRegistry.getInstance().isClientReady();
    }
}
