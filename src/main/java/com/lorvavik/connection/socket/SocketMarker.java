package com.lorvavik.connection.socket;

/**
 * Empty package-private marker class.
 */
class SocketMarker
{
}
