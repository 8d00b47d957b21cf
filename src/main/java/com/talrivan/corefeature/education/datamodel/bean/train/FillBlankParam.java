/*
 * Holds a replacement pattern with its display styling (a color string plus bold and underline
 * flags); every value is set once in the constructor and exposed only through getters, since no
 * setters exist.
 */
package com.talrivan.corefeature.education.datamodel.bean.train;

public class FillBlankParam {
    String newPattern;
    String color;
    boolean isBold;
    boolean isUnderline;

    public FillBlankParam(String newPattern, String color, boolean isBold, boolean isUnderline) {
        this.newPattern = newPattern;
        this.color = color;
        this.isBold = isBold;
        this.isUnderline = isUnderline;
    }

    public String getNewPattern() {
        return newPattern;
    }

    public String getColor() {
        return color;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isUnderline() {
        return isUnderline;
    }
}
