/*
 * Message type contract: parse builds a Protocol from a raw object, and BinaryPayloadParser calls
 * it on a freshly created instance.
 */
package com.lorvavik.protocol.registry;

public interface Protocol {

    Protocol parse(Object raw);
    
    void reset();

}
