/*
 * Callback interface that hands a single String value to the implementer.
 */
package com.talrivan.education.niuwa.libwh.view.listener;

public interface StringListener {
    void onValue(String value);
}
