/*
 * Plays timed lyrics: it shows the current whole line in one text view and overlays, in a second
 * text view, the words reached so far in another colour. Timing runs through LRCViewHandler
 * messages. Messages with what 1 are scheduled at line start times and messages with what 2 at
 * word start times. Each delay is the gap between two start times, so every step is timed from the
 * previous one rather than from a shared clock. setLrcItemList starts the chain, and lineIndex and
 * beanIndex advance as each follow-up message is scheduled.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.function.test.bean.LRCBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.LRCItem;

import java.util.ArrayList;
import java.util.List;

public class LRCView extends FrameLayout {

    private TextView lineTextView; // 显示一整行
    private TextView wordTextView; // 显示highlight的判读

    private int textSize;

    private int currentColor; // 行的颜色
    private int previousColor; // 字的颜色

    private int lineIndex = 0; // 当前应该显示的lineIndex
    int beanIndex = 0; // 当前应该显示的是bean的Index

    private List<LRCItem> lrcItems = new ArrayList<>(); // lrc对外给的时间轴
    private List<LRCBean> lrcBeans = new ArrayList<>(); // 当前行应该显示的文字bean

    // 消息处理
    private Handler handler = new LRCViewHandler(this);

    public LRCView(Context context) {
        this(context, null);
    }

    public LRCView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRCView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        currentColor = Color.GREEN;
        previousColor = Color.RED;
        textSize = 24;

        lineTextView = new TextView(getContext());
        lineTextView.setTextColor(currentColor);
        lineTextView.setTextSize(textSize);

        wordTextView = new TextView(getContext());
        wordTextView.setTextColor(previousColor);
        wordTextView.setTextSize(textSize);

        // Added second so it is drawn on top; both views use the same size and are placed
        // top-left, so the highlighted prefix lines up over the whole line.
        addView(lineTextView);
        addView(wordTextView);
    }

    public void setLrcItemList(List<LRCItem> itemList) {
        // Replaces the list without resetting lineIndex, so a second call continues from the old
        // index.
        lrcItems = itemList;

        LRCItem item = getCurrentLine();
        if (item != null) {
            // 触发一个消息，显示出歌词
            Message message = handler.obtainMessage();
            message.what = 1;
            // The first delay is the line's absolute start time, so start times are measured from
            // this call; a line starting at 1500 appears 1.5 seconds later.
            handler.sendMessageDelayed(message, item.getStartTime()); // 延迟若干时间，触发显示行消息
        }
    }

    /** 显示行文字,应该是低频的，高频用异步线程 */
    final void showCurrentLine() {
        LRCItem item = getCurrentLine();
        if (item != null) {
            lrcBeans = item.getLrcBeens(); // 当前行显示出来，但是没有highlight
            beanIndex = 0; // 新的一行从第一个bean开始highlight
            // The whole line is the concatenation of every bean's text.
            lineTextView.setText(buildTextUpTo(lrcBeans.size() - 1));
            wordTextView.setText(""); // 上一行highlight清掉

            /** 显示bean */
            LRCBean lrcBean = getCurrentLRCBean();
            Message message = handler.obtainMessage();
            message.what = 2;
            // The first word's delay is measured from the line start; for a line at 1500 and a
            // first word at 1700, the delay is 200ms.
            long delay = lrcBean.getStartTime() - item.getStartTime();
            handler.sendMessageDelayed(message, delay); // 延迟若干时间，触发显示highlight消息

            /** 显示下一行 */
            Message nextLineMsg = handler.obtainMessage();
            nextLineMsg.what = 1;
            LRCItem nextItem = getNextLine();
            if (nextItem != null) {
                // For a line at 1500 and a next line at 4000, the next line is shown 2500ms after
                // this one.
                handler.sendMessageDelayed(nextLineMsg, nextItem.getStartTime() - item.getStartTime());
                // Advanced now, so getCurrentLine returns the next item when the message fires. On
                // the last line it is not advanced.
                lineIndex++;
            }
        }
    }

    private LRCItem getCurrentLine() {
        LRCItem item = null;
        if (lineIndex < lrcItems.size()) {
            item = lrcItems.get(lineIndex);
        }
        return item;
    }

    private LRCItem getNextLine() {
        LRCItem item = null;
        int nextIndex = lineIndex + 1;
        if (nextIndex < lrcItems.size()) {
            item = lrcItems.get(nextIndex);
        }
        return item;
    }


    final void showCurrentBean() {
        LRCBean lrcBean = getCurrentLRCBean(); // 当前有highlight
        if (lrcBean != null) {
            // Highlights words 0 through beanIndex; for example, beanIndex 2 shows the first three
            // words.
            wordTextView.setText(buildTextUpTo(beanIndex));

            LRCBean nextBean = getNextLRCBean();
            if (nextBean != null) {
                Message message = handler.obtainMessage();
                message.what = 2;
                long delay = nextBean.getStartTime() - lrcBean.getStartTime();
                handler.sendMessageDelayed(message, delay); // 延迟若干时间，触发显示highlight消息
                // Incremented after scheduling so the pending message reads the next word; on the
                // last word the index stays put.
                beanIndex++;
            }
        }
    }

    private LRCBean getCurrentLRCBean() {
        LRCBean lrcBean = null;
        if (beanIndex < lrcBeans.size()) {
            lrcBean = lrcBeans.get(beanIndex);
        }
        return lrcBean;
    }

    private LRCBean getNextLRCBean() {
        LRCBean lrcBean = null;
        int nextIndex = beanIndex + 1;
        if (nextIndex < lrcBeans.size()) {
            lrcBean = lrcBeans.get(nextIndex);
        }
        return lrcBean;
    }

    private String buildTextUpTo(int index) {
        StringBuffer sb = new StringBuffer();
        // The index is clamped to the list size, and an index of -1 yields an empty string.
        for (int i = 0; i <= index && i < lrcBeans.size(); i++) {
            sb.append(lrcBeans.get(i).getText());
        }
        return sb.toString();
    }
}
