/*
 * Package-private class with no fields, methods or declared constructors.
 */
package com.lorvavik.event;

class Placeholder
{
}
