/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

class PlaceholderRowC {}
