/*
 * Describes one styled range of a SpanBean's text, or an inline drawable, between a start and an
 * end offset. A text range carries color, bold, italic, underline and a font size ratio; a
 * drawable range carries an object and an alignment code. Either kind may hold an index, an
 * arbitrary param and an onClick callback. Each constructor fills a different subset of fields;
 * the rest keep Java defaults, except fontRatio, which defaults to 1.
 */
package com.lorvavik.datamodel.bean;

import com.lorvavik.util.Callback;

import java.io.Serializable;

public class SpannableBean implements Serializable
{

    /**
     * 居中对齐
     */
    public static final int IMAGE_ALIGN_VERTICAL_CENTER = 1;

    String text;
    int color;
    boolean isBold;
    boolean isUnderline;
    boolean isItalic;
    float fontRatio = 1f;

    /**
     * 1=垂直居中对齐
     */
    int align;
    /**
     * start and end are character offsets into the owning text, and SpanBean shifts them when it
     * joins texts.
     */
    int start;
    int end;
    int index;
    Callback<SpannableBean> onClick;
    Object param;

    /**
     * Only the drawable constructors set this; the text constructors leave it null.
     */
    Object drawable;

    public SpannableBean()
    {
    }

    /**
     * Only this constructor sets align; with any other constructor it stays 0, which is not
     * IMAGE_ALIGN_VERTICAL_CENTER.
     */
    public SpannableBean(Object drawable, int align, int start, int end, int index, Object param,
            Callback<SpannableBean> onClick)
    {
        this.drawable = drawable;
        this.align = align;
        this.start = start;
        this.end = end;
        this.onClick = onClick;
        this.index = index;
        this.param = param;
    }

    public SpannableBean(Object drawable, int start, int end, int index, Object param,
            Callback<SpannableBean> onClick)
    {
        this.drawable = drawable;
        this.start = start;
        this.end = end;
        this.onClick = onClick;
        this.index = index;
        this.param = param;
    }

    public SpannableBean(String text, int color, boolean isBold, boolean isUnderline, int start, int end, int index,
            Object param, Callback<SpannableBean> onClick)
    {
        this.text = text;
        this.color = color;
        this.isBold = isBold;
        this.isUnderline = isUnderline;
        this.start = start;
        this.end = end;
        this.index = index;
        this.param = param;
        this.onClick = onClick;
    }

    /**
     * This is the only constructor that sets italic and fontRatio directly; the others rely on
     * valueItalic and valueFontRatio.
     */
    public SpannableBean(String text, int color, boolean isBold, boolean isItalic, boolean isUnderline,
            float fontRatio, int start, int end, int index, Object param, Callback<SpannableBean> onClick)
    {
        this.text = text;
        this.color = color;
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isUnderline = isUnderline;
        this.fontRatio = fontRatio;
        this.start = start;
        this.end = end;
        this.index = index;
        this.param = param;
        this.onClick = onClick;
    }

    public SpannableBean(String text, String wholeText, int color, boolean isBold, boolean isUnderline,
            Callback<SpannableBean> onClick)
    {
        this.text = text;
        this.color = color;
        this.isBold = isBold;
        this.isUnderline = isUnderline;
        // start is the first occurrence of text in wholeText, so text "lo" in "hello" gives start
        // 3 and end 5. If text is absent, indexOf returns -1, giving start -1 and end
        // text.length() - 1. If either argument is null, both offsets stay 0.
        if (wholeText != null && text != null)
        {
            this.start = wholeText.indexOf(text);
            this.end = wholeText.indexOf(text) + text.length();
        }
        this.onClick = onClick;
    }

    /**
     * drawable and align have no setters, so they are fixed once the bean is constructed.
     */
    public Object getDrawable()
    {
        return drawable;
    }

    public int getAlign()
    {
        return align;
    }

    public int getEnd()
    {
        return end;
    }

    public void setEnd(int end)
    {
        this.end = end;
    }

    public boolean isBold()
    {
        return isBold;
    }

    public boolean isItalic()
    {
        return isItalic;
    }

    public void setBold(boolean isBold)
    {
        this.isBold = isBold;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public Object getParam()
    {
        return param;
    }

    public void setParam(Object param)
    {
        this.param = param;
    }

    public int getColor()
    {
        return color;
    }

    public void setColor(int color)
    {
        this.color = color;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public int getStart()
    {
        return start;
    }

    public void setStart(int start)
    {
        this.start = start;
    }

    public float getFontRatio()
    {
        return fontRatio;
    }

    public void setFontRatio(float fontRatio)
    {
        this.fontRatio = fontRatio;
    }

    public Callback<SpannableBean> getOnClick()
    {
        return onClick;
    }

    public void setOnClick(Callback<SpannableBean> onClick)
    {
        this.onClick = onClick;
    }

    public boolean isUnderline()
    {
        return isUnderline;
    }

    /**
     * valueFontRatio and valueItalic return this so they can be chained after a constructor, as
     * SpanBean.wholeStyle does.
     */
    public SpannableBean valueFontRatio(float fontRatio)
    {
        setFontRatio(fontRatio);
        return this;
    }

    public void setUnderline(boolean isUnderline)
    {
        this.isUnderline = isUnderline;
    }

    public SpannableBean valueItalic(boolean isItalic)
    {
        this.isItalic = isItalic;
        return this;
    }

}
