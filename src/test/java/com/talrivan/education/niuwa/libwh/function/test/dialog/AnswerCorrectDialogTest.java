/*
 * Checks with Robolectric that the correct-answer dialog, shown with no callback, still closes
 * when Continue is clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerCorrectDialogTest {

    // The notice can't be cancelled: with no callback (as after it is recreated) Continue still closes it.
    @Test
    public void continueClosesTheNoticeWithoutACallback() {
        AppWalker.setUpClient();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback argument is null, so Continue has nothing to call back.
        AnswerCorrectDialog dialog = AnswerCorrectDialog.newInstance(null);
        dialog.show(activity.getSupportFragmentManager(), null);
        // Idling commits the show, so the dialog's content view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findContentView(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second idle lets the dismissal finish; without it, the dialog could still count as
        // added.
        assertFalse(dialog.isAdded());
    }
}
