/*
 * Declares a package-private class with no fields, no constructors of its own and no methods.
 */
package com.talrivan.education.niuwa.function.main;

class EmptyHolder {
}
