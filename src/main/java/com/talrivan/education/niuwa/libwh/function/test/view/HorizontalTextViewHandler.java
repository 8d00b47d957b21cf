/*
 * Runs a timed text carousel for a HorizontalTextView. Message 0 advances the view's currentIndex,
 * shows the text at that index modulo the list size, and posts 0 again through the view's handler
 * field. Message 1 removes pending 0 messages, which ends the loop.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.os.Handler;
import android.os.Message;

class HorizontalTextViewHandler extends Handler {

    final HorizontalTextView textView;
    final long intervalMillis;


    HorizontalTextViewHandler(HorizontalTextView hv, long intervalMillis) {
        this.textView = hv;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Show the next text and schedule the following step
                if (textView.texts.size() > 0) {
                    textView.currentIndex++;
                    // With three texts and currentIndex 2, the index becomes 3, and 3 % 3 shows
                    // the first text again.
                    textView.setText((CharSequence) textView.texts.get(textView.currentIndex % textView.texts.size()));
                }
                // Reposts even when the list is empty, so the loop keeps ticking until message 1
                // arrives.
                textView.handler.sendEmptyMessageDelayed(0, this.intervalMillis);
                break;
            case 1:
                // Stop the loop
                textView.handler.removeMessages(0);
                break;
        }
    }
}
