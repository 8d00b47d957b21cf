/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.selnedor.android.library.cptr.loadmore;

class EmptyLoadMoreSpacer {
}
