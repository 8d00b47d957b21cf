/*
 * A marker for activities that BackKeyListener must neither finish nor notify.
 */
package com.selnedor.android.progress.dialog;

public interface BackKeyExempt {

}
