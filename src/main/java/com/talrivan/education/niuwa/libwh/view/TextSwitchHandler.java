/*
 * Handler that drives a VerticalTextview's rotating text: message 0 shows the next entry and
 * schedules itself again after the interval, and message 1 cancels any pending advance.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.os.Handler;
import android.os.Message;

class TextSwitchHandler extends Handler {
    final VerticalTextview textView;
    final long intervalMillis;

    TextSwitchHandler(VerticalTextview textView, long intervalMillis) {
        this.textView = textView;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 文字向上滚动
                if (textView.textList.size() > 0) {
                    textView.currentIndex++;
                    // The index only grows and is wrapped by modulo, so with three entries an
                    // index of 4 shows entry 1.
                    textView.setText(textView.textList.get(textView.currentIndex
                            % textView.textList.size()));
                }
                // Rescheduled even when the list is empty, so the loop keeps running until message
                // 1 arrives.
                textView.handler.sendEmptyMessageDelayed(0, intervalMillis);
                break;
            case 1:// 停止滚动
                textView.handler.removeMessages(0);
                break;
            default:
                break;
        }
    }
}
