/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

class GradeGroupRowTag {
}
