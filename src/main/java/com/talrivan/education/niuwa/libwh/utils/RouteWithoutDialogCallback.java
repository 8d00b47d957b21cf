package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.Callback;

import java.util.Map;

final class RouteWithoutDialogCallback implements Callback {
    final Map queryMap;
    final String path;
    final Context context;

    RouteWithoutDialogCallback(Map queryMap, String path, Context context) {
        this.queryMap = queryMap;
        this.path = path;
        this.context = context;
    }

    @Override
    public void execute(Object param) {
        // Removes the key from the caller's own map, so the caller sees the change; a second run
        // finds the key already gone.
        this.queryMap.remove("dialog");
        H5RouteUtils.routeUri(H5RouteUtils.buildUrlWithQuery("nw://" + this.path, this.queryMap), this.context);
    }
}
