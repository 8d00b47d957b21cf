/*
 * Makes a span of text clickable for a SpannableBean: a click runs the bean's onClick callback
 * with the bean itself, and the bean's flag decides whether the text is underlined.
 */
package com.selnedor.android.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvavik.datamodel.bean.SpannableBean;

final class ClickableBeanSpan extends ClickableSpan {
    final SpannableBean bean;

    ClickableBeanSpan(SpannableBean paramSpannableBean) {
        this.bean = paramSpannableBean;
    }

    public void onClick(View paramView) {
        this.bean.getOnClick().execute(this.bean);
    }

    public void updateDrawState(TextPaint paramTextPaint) {
        paramTextPaint.setUnderlineText(this.bean.isUnderline());
    }
}
