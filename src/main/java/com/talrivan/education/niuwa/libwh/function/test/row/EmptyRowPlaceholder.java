/*
 * Package-private class that declares no fields, methods or constructors.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

class EmptyRowPlaceholder {
}
