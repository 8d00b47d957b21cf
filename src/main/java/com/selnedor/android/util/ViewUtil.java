/*
 * Extends LayoutHelper with scale factors fixed at 1, adds a colour setter for TextViews and
 * passes child lookups on to ActivityUtils.ViewFinder. Its shared instance is a separate object
 * from LayoutHelper.getInstance.
 */
package com.selnedor.android.util;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

/**
 * LayoutHelper with colour setting and child lookup.
 */
public class ViewUtil extends LayoutHelper {
    private static final ViewUtil INSTANCE = new ViewUtil();

    public ViewUtil() {
        super(1f, 1f);
    }

    public static ViewUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Sets background and text colour.
     */
    public void setColors(TextView view, int backgroundColor, int textColor) {
        if (view == null)
            return;
        // The background becomes a plain colour that replaces any background drawable.
        view.setBackgroundColor(backgroundColor);
        view.setTextColor(textColor);
    }

    public static <T> Collection<T> findChildrenByClass(ViewGroup parent, Class<T> type) {
        // Delegates entirely; ViewFinder decides what the collection holds.
        return ActivityUtils.ViewFinder.findChildrenOfType(parent, type);
    }
}
