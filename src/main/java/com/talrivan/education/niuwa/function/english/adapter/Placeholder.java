/*
 * Holds no members; the package-private class declares nothing.
 */
package com.talrivan.education.niuwa.function.english.adapter;

class Placeholder{}
