/*
 * Declares callbacks for a changed start-to-end range and for a changed single index.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

public interface ValueChangeListener {
    void onRangeChanged(int start, int end);
    void onIndexChanged(int index);
}
