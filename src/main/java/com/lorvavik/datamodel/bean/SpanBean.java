/*
 * Builds formatted text as one string plus a list of SpannableBean style ranges, whose start and
 * end are offsets into that string. Text and spans are appended piece by piece. When another
 * SpanBean is appended or merged, its spans are shifted by the current text length so they still
 * point at their own characters. The shifted beans are changed in place and shared with the
 * source; they are not copied.
 */
package com.lorvavik.datamodel.bean;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 带格式文本bean
 */
public class SpanBean implements Serializable
{

    String text;
    List<SpannableBean> spans;

    public SpanBean wholeStyle(int color, boolean isBold, boolean isUnderline, float fontRatio)
    {
        return wholeStyle(color, isBold, false, isUnderline, fontRatio, null);
    }

    public SpanBean wholeStyle(int color, boolean isBold, boolean isItalic, boolean isUnderline, float fontRatio)
    {
        return wholeStyle(color, isBold, isItalic, isUnderline, fontRatio, null);
    }

    public SpanBean wholeStyle(int color, boolean isBold, boolean isItalic, boolean isUnderline, float fontRatio,
            Callback<SpannableBean> onClick)
    {
        if (spans == null)
        {
            spans = new ArrayList<SpannableBean>();
        }
        // The SpannableBean constructor finds text inside itself, so the span covers 0 to
        // text.length(); if text is null, both offsets stay 0. The span is appended, so calling
        // this twice stacks two whole-text styles.
        spans.add(new SpannableBean(text, text, color, isBold, isUnderline, onClick).valueFontRatio(fontRatio)
                .valueItalic(isItalic));
        return this;
    }

    public SpanBean()
    {
    }

    public SpanBean(String text, List<SpannableBean> spans)
    {
        this.text = text;
        this.spans = spans;
    }

    public SpanBean(String text)
    {
        this.text = text;
    }

    /**
     * A null argument is ignored, and a null current text is treated as empty before appending.
     */
    public void addText(String text)
    {
        if (text != null)
        {
            if (this.text == null)
            {
                this.text = "";
            }
            this.text = this.text + text;
        }
    }

    public void addSpannable(SpannableBean spannableBean)
    {
        if (spannableBean != null)
        {
            if (spans == null)
            {
                spans = new ArrayList<>();
            }
            spans.add(spannableBean);
        }
    }

    public void addSpan(SpanBean spanBean)
    {
        if (spanBean != null)
        {
            if (this.text == null)
            {
                this.text = "";
            }
            if (spans == null)
            {
                spans = new ArrayList<>();
            }
            if (spanBean.getSpans() != null)
            {
                for (SpannableBean bean : spanBean.getSpans())
                {
                    // Offsets shift by the length of this bean's text before the new text is
                    // appended: with "ab" here, an incoming span 0..3 over "xyz" becomes 2..5 in
                    // "abxyz".
                    bean.setStart(bean.getStart() + text.length());
                    bean.setEnd(bean.getEnd() + text.length());
                    this.spans.add(bean);
                }
            }
            this.text = this.text + CommonUtil.nullToEmpty(spanBean.getText());
        }
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public List<SpannableBean> getSpans()
    {
        return spans;
    }

    public void setSpans(List<SpannableBean> spans)
    {
        this.spans = spans;
    }

    /**
     * Discards this bean's current text and spans, then joins the given beans in order; a null
     * element throws NullPointerException. Merging the same source twice shifts its beans twice.
     */
    public SpanBean merge(SpanBean... spans)
    {
        this.text = "";
        // The this. prefix is needed because the varargs parameter hides the spans field.
        this.spans = new ArrayList<>();
        for (SpanBean spanBean : spans)
        {
            if (spanBean.getSpans() != null)
            {
                for (SpannableBean bean : spanBean.getSpans())
                {
                    bean.setStart(bean.getStart() + text.length());
                    bean.setEnd(bean.getEnd() + text.length());
                    this.spans.add(bean);
                }
            }
            this.text = this.text + CommonUtil.nullToEmpty(spanBean.getText());
        }
        return this;
    }
}
