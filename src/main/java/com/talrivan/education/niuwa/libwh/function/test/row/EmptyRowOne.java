/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

class EmptyRowOne {}
