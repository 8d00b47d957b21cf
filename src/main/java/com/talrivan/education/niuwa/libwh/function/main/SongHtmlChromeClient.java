/*
 * WebChromeClient that keeps a reference to its SongHtmlActivity and overrides none of the base
 * behaviour.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.webkit.WebChromeClient;

class SongHtmlChromeClient extends WebChromeClient {

    final SongHtmlActivity activity;

    SongHtmlChromeClient(SongHtmlActivity songhtmlactivity) {
        super();
        activity = songhtmlactivity;
    }
}
