/*
 * An empty interface with no members, serving only as a type tag.
 */
package com.lorvavik.client.request;

public interface RequestMarker
{
}
