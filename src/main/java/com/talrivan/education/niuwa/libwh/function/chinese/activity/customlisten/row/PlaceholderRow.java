/*
 * Declares an empty package-private class with no members.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

class PlaceholderRow {
}
