/*
 * Plain constants naming kinds of Android resource values, one per kind; they carry no data.
 */
package com.selnedor.android.library.xutils.view;

/**
 * 资源注入的资源类型，ResLoader 按类型取值
 */
public enum ResType {
    Animation, Boolean, Color, ColorStateList, Dimension, DimensionPixelOffset, DimensionPixelSize,
    Drawable, Integer, IntArray, Movie, String, StringArray, Text, TextArray, Xml
}
