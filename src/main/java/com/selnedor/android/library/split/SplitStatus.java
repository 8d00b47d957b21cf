/*
 * The two pages a SplitLayout can rest on, set by each snap and read by Split children to choose a
 * touch mode.
 */
package com.selnedor.android.library.split;

public enum SplitStatus {
    HEAD, FOOT
}
