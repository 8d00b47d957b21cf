/*
 * Declares an empty package-private class that holds no members or behaviour.
 */
package com.selnedor.android.library.cptr.loadmore;

class EmptyLoadMorePlaceholder {
}
