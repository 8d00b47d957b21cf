/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

class EmptyRow {
}
