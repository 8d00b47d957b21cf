/*
 * Static shortcut that returns the MessageService stored in ClientContext, which is null until
 * setClock is called.
 */
package com.lorvavik.client.context;

import com.lorvavik.util.MessageService;

public class ClientUtils {
    
    public static MessageService getClock() {
        return ClientContext.getInstance().getClock();
    }
    
}
