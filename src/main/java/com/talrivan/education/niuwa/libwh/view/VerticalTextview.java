/*
 * A TextSwitcher that shows a list of strings one line at a time, sliding the new line up from
 * below while the old one leaves upward. setText styles the TextViews that makeView creates,
 * setAnimTime builds the two slide animations, and setTextList loads the strings and resets the
 * index. startAutoScroll sends message 0 to a TextSwitchHandler built with the still time,
 * creating that handler first if none exists.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直向上轮播的文字，每条停留 textStillTime 毫秒
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    List<String> textList = new ArrayList<>();
    /**
     * -1 means no string shown yet; setTextList sets it back.
     */
    int currentIndex = -1;
    Handler handler;
    private float textSize = 14f;
    private int padding;
    private int textColor = 0xff000000;
    private long textStillTime = 3000L;

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // setFactory builds the switcher's two TextViews at once, so size, padding and colour must
        // be set before it; on later calls those children already exist and keep their old style.
        if (getChildCount() == 0) {
            setFactory(this);
        }
    }

    public void setAnimTime(long animDuration) {
        // In: from one full height below to its place. Out: from its place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
        // Every call builds a new handler for the new interval.
        handler = new TextSwitchHandler(this, time);
    }

    public void setTextList(List<String> texts) {
        textList.clear();
        if (texts != null) {
            textList.addAll(texts);
        }
        currentIndex = -1;
    }

    public void startAutoScroll() {
        if (handler == null) {
            setTextStillTime(textStillTime);
        }
        // Removing a pending message 0 first keeps repeated starts from running two cycles at
        // once.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return t;
    }
}
