/*
 * Package-private empty class with no members or behaviour at all.
 */
package com.lorvavik.connection.socket.impl;

class Placeholder {}
