/*
 * An empty interface; implementing it adds no methods, only a type tag.
 */
package com.lorvavik.client.crypto;

public interface CryptoMarker
{
}
