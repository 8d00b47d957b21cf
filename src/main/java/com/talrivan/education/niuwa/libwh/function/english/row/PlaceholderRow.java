/*
 * Declares PlaceholderRow, an empty package-private class with no members.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

class PlaceholderRow {
}
