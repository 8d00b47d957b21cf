/*
 * Loads one Android resource by id and returns it as an Object, choosing the loader from the
 * ResType constant. Animations go through AnimationUtils and every other kind goes through the
 * context's Resources getter of the same name. Callers must cast the result to the type that
 * matches the kind they asked for.
 */
package com.selnedor.android.library.xutils.view;

import android.content.Context;
import android.view.animation.AnimationUtils;

public class ResLoader {
    public static Object loadRes(ResType value, Context context, int resId) {
        // Ids below 1 count as absent, so an id of 0 returns null without touching the resources.
        if (context == null || resId < 1) {
            return null;
        }
        Object result = null;
        // Switching on a null ResType throws NullPointerException, because the null check above
        // covers only the context and the id.
        switch (value) {
            case Animation:
                // Animation is the only kind that does not go through context.getResources().
                result = AnimationUtils.loadAnimation(context, resId);
                break;
            case Boolean:
                // Primitive results such as boolean, int and float are autoboxed into the returned
                // Object.
                result = context.getResources().getBoolean(resId);
                break;
            case Color:
                result = context.getResources().getColor(resId);
                break;
            case ColorStateList:
                result = context.getResources().getColorStateList(resId);
                break;
            case Dimension:
                result = context.getResources().getDimension(resId);
                break;
            case DimensionPixelOffset:
                result = context.getResources().getDimensionPixelOffset(resId);
                break;
            case DimensionPixelSize:
                result = context.getResources().getDimensionPixelSize(resId);
                break;
            case Drawable:
                result = context.getResources().getDrawable(resId);
                break;
            case Integer:
                result = context.getResources().getInteger(resId);
                break;
            case IntArray:
                result = context.getResources().getIntArray(resId);
                break;
            case Movie:
                result = context.getResources().getMovie(resId);
                break;
            case String:
                result = context.getResources().getString(resId);
                break;
            case StringArray:
                result = context.getResources().getStringArray(resId);
                break;
            case Text:
                result = context.getResources().getText(resId);
                break;
            case TextArray:
                result = context.getResources().getTextArray(resId);
                break;
            case Xml:
                result = context.getResources().getXml(resId);
                break;
        }
        // A ResType constant with no case here leaves result null.
        return result;
    }
}
