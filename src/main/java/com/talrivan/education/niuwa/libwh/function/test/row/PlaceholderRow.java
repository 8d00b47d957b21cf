package com.talrivan.education.niuwa.libwh.function.test.row;

/**
 * Empty class with no members; nothing in this package refers to it.
 */
class PlaceholderRow {
}
