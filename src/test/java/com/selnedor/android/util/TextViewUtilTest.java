/*
 * Checks the SpannableStrings built by ActivityUtils.TextViewUtil. highlight and sizeSpan style
 * only the first place a part occurs in the text. buildSpannable adds one clickable span for each
 * SpannableBean whose part is found. A click on such a span reaches the given listener with the
 * clicked view tagged with a TextSpan, whose data is the bean's index.
 */
package com.selnedor.android.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.SpannableBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Styled texts: a part is styled where it first occurs, and clicks on spans reach the view's
 * listener with the span's index.
 */
@RunWith(RobolectricTestRunner.class)
public class TextViewUtilTest {

    @Test
    public void partIsStyledAtItsFirstOccurrenceOnly() {
        // "12" occurs twice in the text, but only the first occurrence, at index 1, gets the color
        // span, running from 1 to 3.
        SpannableString s = ActivityUtils.TextViewUtil.highlight("12", "第12名 共12人", 1.5f, false, Color.RED);
        ForegroundColorSpan[] colors = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(1, s.getSpanStart(colors[0]));
        assertEquals(3, s.getSpanEnd(colors[0]));
        // a part that is not in the text leaves it plain
        SpannableString plain = ActivityUtils.TextViewUtil.sizeSpan("x", "abc", 1.2f, true);
        assertEquals(0, plain.getSpans(0, plain.length(), RelativeSizeSpan.class).length);
    }

    @Test
    public void spansOutsideTheTextAreSkippedAndClicksCarryTheIndex() {
        String text = "听写 默写";
        SpannableBean found = new SpannableBean("默写", text, Color.BLUE, false, true, null);
        found.setIndex(7);
        SpannableBean missing = new SpannableBean("背诵", text, Color.BLUE, false, true, null);
        final Object[] clicked = new Object[1];
        // Only the first bean's part occurs in the text, so a single clickable span results, at
        // index 3 after the first word and the space.
        SpannableString s = ActivityUtils.TextViewUtil.buildSpannable(text, Arrays.asList(found, missing), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = ((ActivityUtils.TextSpan) v.getTag()).getData();
            }
        });

        ClickableSpan[] clicks = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(1, clicks.length);
        assertEquals(3, s.getSpanStart(clicks[0]));
        // Any view can be passed. The span tags it with a TextSpan before the listener reads the
        // tag, and the tag's data is the index 7 set on the bean.
        clicks[0].onClick(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals(7, clicked[0]);
    }
}
