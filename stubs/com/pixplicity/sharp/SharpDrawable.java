/*
 * Only the first svg start tag is read; for example, width="24.5px" gives 25, and an unknown size
 * stays -1. Unlike the library's drawable, draw paints nothing.
 */
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Sharp SVG drawable (com.pixplicity.sharp.SharpDrawable). Its intrinsic size is
 * the width and height of the root svg element (or of its viewBox when those are missing); it
 * draws nothing, as no SVG renderer is available here.
 */
public class SharpDrawable extends Drawable {

    private static final Pattern ROOT = Pattern.compile("<svg\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    private final int width;
    private final int height;

    SharpDrawable(String svg) {
        String root = "";
        if (svg != null) {
            Matcher m = ROOT.matcher(svg);
            if (m.find()) {
                root = m.group();
            }
        }
        int w = length(attribute(root, "width"));
        int h = length(attribute(root, "height"));
        String viewBox = attribute(root, "viewBox");
        if ((w < 0 || h < 0) && viewBox != null) {
            String[] box = viewBox.trim().split("[\\s,]+");
            if (box.length == 4) {
                if (w < 0) {
                    w = length(box[2]);
                }
                if (h < 0) {
                    h = length(box[3]);
                }
            }
        }
        width = w;
        height = h;
    }

    private static String attribute(String element, String name) {
        Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*[\"']([^\"']*)[\"']").matcher(element);
        return m.find() ? m.group(1) : null;
    }

    /**
     * The leading number of a length such as "24", "24.5px" or "10pt", rounded; -1 when absent.
     */
    private static int length(String value) {
        if (value == null) {
            return -1;
        }
        Matcher m = Pattern.compile("^\\s*([0-9]*\\.?[0-9]+)").matcher(value);
        return m.find() ? Math.round(Float.parseFloat(m.group(1))) : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
