/*
 * The touch-mode and state calls that Split child views use to control the paging container above
 * them.
 */
package com.selnedor.android.library.split;

import android.widget.ScrollView;

public interface SplitParent {
    void noTouch();
    void allTouch();
    void footOnlyTouch();
    void headOnlyTouch();

    SplitStatus getStatus();

    ScrollView getScrollView();
}
