/*
 * Checks with Robolectric that a question bound just after the answer fragment is shown survives
 * the fragment's later setup and decides what the answer listener receives.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CookieAnswerFragmentTest {

    // A question bound as soon as the view is ready stays the one that next checks the typed answer against.
    @Test
    public void questionBoundRightAfterTheViewIsReadyIsKept() {
        AppWalker.setUpClient();
        CookieAnswerFragment fragment = AppWalker.showFragment(new CookieAnswerFragment());
        MathTikuBean question = new MathTikuBean();
        question.setAnwser("4|4");
        // The timing under test is binding right after showFragment returns.
        fragment.bindQuestion(question, false);
        List<String> answers = new ArrayList<>();
        fragment.setAnswerListener(answers::add);
        // Running 200 ms of main-looper time lets any delayed work queued while the view was
        // readied run before the answer is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        fragment.answerInput1.setText("4");
        fragment.answerInput2.setText("4");
        fragment.getNextView().performClick();
        // The single click must hand the listener exactly one entry, the two inputs joined as
        // "4|4".
        assertEquals("[4|4]", answers.toString());
    }
}
