/*
 * loadString keeps the text unparsed, and each getDrawable builds a new blank drawable, whereas
 * the library renders the SVG.
 */
package com.pixplicity.sharp;

import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the Sharp SVG library (com.pixplicity.sharp.Sharp), which the package registry does
 * not serve. It reads only the size of the SVG document; the drawing it gives is blank.
 */
public class Sharp {

    private final String svg;

    private Sharp(String svg) {
        this.svg = svg;
    }

    public static Sharp loadString(String svg) {
        return new Sharp(svg);
    }

    /**
     * A drawable of the document's own size.
     */
    public SharpDrawable getDrawable() {
        return new SharpDrawable(svg);
    }

    /**
     * Shows the document in the view: as the image of an ImageView, else as the background.
     */
    public void into(View view) {
        SharpDrawable drawable = getDrawable();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
