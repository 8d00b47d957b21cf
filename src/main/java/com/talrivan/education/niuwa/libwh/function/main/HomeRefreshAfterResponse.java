/*
 * Response listener that ignores the response's content and outcome and always asks the home
 * activity to update its marquee.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class HomeRefreshAfterResponse implements ResponseListener {

    final NewBaseHomeActivity activity;

    HomeRefreshAfterResponse(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void handleResponse(ResponseData responsedata) {
        activity.updateMarquee();
    }
}
