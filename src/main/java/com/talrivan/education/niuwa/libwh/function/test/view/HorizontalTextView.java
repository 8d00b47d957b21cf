/*
 * A TextSwitcher that shows entries from a list of spannable texts, sliding each new one in from
 * the right and the old one out to the left. Call order matters. setText styles only views created
 * after it, and setAnimTime registers this object as the view factory, which creates the views.
 * setTextStillTime creates the handler that startFlipping and stopFlipping post messages 0 and 1
 * to, so it must be called before either of them.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.talrivan.education.niuwa.libwh.view.VerticalTextview;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    /**
     * Defaults used by makeView when setText has not been called first; the size is in scaled
     * pixels because it is passed to setTextSize(float).
     */
    private float textSize = 16;
    private int padding = 5;
    private int textColor = 0xFF000000;

    // 要显示的内容
    ArrayList<Spannable> texts;
    // 当前显示的字在List集合的idx
    int currentIndex = -1;

    Handler handler;

    private VerticalTextview.OnItemClickListener itemClickListener;

    public HorizontalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        texts = new ArrayList<>();
    }

    /**
     * Stores styling for views that makeView creates later; views already created keep their
     * earlier style.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    public HorizontalTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * 动画切换的时间
     *
     * @param time
     */
    public void setAnimTime(long time) {
        // setFactory builds the switcher's two child views at once, so styling must already be
        // set. Calling it a second time would try to add more than two children, which
        // ViewSwitcher rejects.
        setFactory(this);
        // time is used both as the duration in milliseconds and as the horizontal distance in
        // pixels; a value of 500 slides the text in from 500px to the right over 500ms.
        TranslateAnimation animationSlideInLeft = new TranslateAnimation(time,
                0, 0, 0);
        animationSlideInLeft.setDuration(time);
        animationSlideInLeft.setInterpolator(new LinearInterpolator());
        TranslateAnimation animationSlideOutLeft = new TranslateAnimation(0,
                -time, 0, 0);
        animationSlideOutLeft.setDuration(time);
        // The outgoing text accelerates away while the incoming text moves at a constant speed.
        animationSlideOutLeft.setInterpolator(new AccelerateInterpolator());

        setInAnimation(animationSlideInLeft);
        setOutAnimation(animationSlideOutLeft);
    }

    //停留时间
    public void setTextStillTime(long time) {
        // Each call creates a new handler; messages queued on an earlier handler are not carried
        // over.
        handler = new HorizontalTextViewHandler(this, time);
    }

    /**
     * 设置需要显示的内容
     *
     * @param list
     */
    public void setTextList(List<Spannable> list) {
        texts.clear();
        texts.addAll(list);
        // Reset so the next cycle starts again from the first entry.
        currentIndex = -1;
    }

    /**
     * 开始运行
     */
    public void startFlipping() {
        // Throws NullPointerException unless setTextStillTime was called first; the same holds for
        // stopFlipping.
        handler.sendEmptyMessage(0);
    }

    /**
     * 停止运行
     */
    public void stopFlipping() {
        handler.sendEmptyMessage(1);
    }

    /**
     * 创建显示文本的TextView
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // 设置最大显示的行数
        textView.setMaxLines(2);
        textView.setPadding(padding, padding, padding, padding);

        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
        // 文本不可点击
        textView.setClickable(false);
        return textView;
    }

    public void setOnItemClickListener(VerticalTextview.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
