/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

class RankRowMarker {

}
