/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

class RankPlaceholder {


}
