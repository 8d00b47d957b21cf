/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

class EmptyMathRow {
}
