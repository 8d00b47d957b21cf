/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lorvavik.util;

class UtilityHolder {
}
