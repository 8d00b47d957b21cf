/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

class Placeholder {}
