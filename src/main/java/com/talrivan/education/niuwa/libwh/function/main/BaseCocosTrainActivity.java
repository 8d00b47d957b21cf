/*
 * Base for timed quiz screens that show the items from getData() one at a time. showNext displays
 * the next item and chooses what next() will do: NextQuestionCallback while items remain, and
 * QuizFinishCallback after the last one. Subclasses supply the data and react to question start,
 * question end, quiz end and title changes.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.os.Bundle;

import com.lorvavik.util.Callback;
import com.draralia.module.common.system_event_module.ModuleEventBase;

import java.util.List;

public abstract class BaseCocosTrainActivity<T> extends EducationCocosActivity
{
    T mCurrentWord;
    boolean mIsFinish;
    /**
     * Index of the next item to show, which equals the number of items already shown.
     */
    int nextOffset;
    /**
     * Set by showNext and null until the first item is shown, so next() does nothing before then.
     */
    Callback<String> nextCommand;
    /**
     * Set in show() and used to measure each question's duration.
     */
    long mQuestionStart;

    /**
     * Quiz start time set in onCreate. QuizFinishCallback measures the total duration from it, and
     * the clock tick runs only once it is positive.
     */
    protected long mStart;

    protected void next(String analyses)
    {
        if(nextCommand != null) {
            nextCommand.execute(analyses);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStart = System.currentTimeMillis();
    }

    protected void showNext()
    {
        // With 3 items, successive calls show indexes 0, 1 and 2; after index 2, nextOffset is 3,
        // so QuizFinishCallback is set. A call with nextOffset already at the size changes
        // nothing.
        if(nextOffset < getData().size()) {
            show(nextOffset);
            nextOffset++;
            if(nextOffset < getData().size() ) {
                nextCommand = new NextQuestionCallback(this);
                return;
            }

            nextCommand = new QuizFinishCallback(this);
        }
    }

    private void show(int index)
    {
        // index + 1 is added as a number before the string join, so index 0 of 3 gives "1 / 3".
        onUpdateTitle(index + 1 + " / " + getData().size() );
        T word = getData().get(index);
        mCurrentWord = word;
        mQuestionStart = System.currentTimeMillis();
        onQuestionBegin(mCurrentWord);
    }

    protected abstract List<T> getData();

    public T getCurrentWord()
    {
        return mCurrentWord;
    }

    @Override
    protected Object getDataListener() {
        return new ClockTickListener();
    }

    protected abstract void onQuestionBegin(T word);

    protected abstract boolean onQuestionFinish(T word, String answer, long duration, boolean isLast);

    protected abstract void onQuizFinish(long duration);

    protected abstract void onUpdateTitle(String title);

    protected class ClockTickListener extends ModuleEventBase {

        @Override
        public void onProgress(long now) {
            if(mStart > 0) {
                // The elapsed milliseconds are split into parts: 3,725,000 ms gives 3725 s, which
                // leaves 5 s, then 62 min, which leaves 2 min, and then 1 hour.
                long t0 = now - mStart;
                t0 /= 1000;
                long t4 = t0 % 60;  // sec
                t0 /= 60;
                long t5 = t0 % 60;  // min
                t0 /= 60;
                long t6 = t0;   // hour
                runOnUiThread(new BaseCocosTrainRunnable(this));
            }
        }
    }
}
