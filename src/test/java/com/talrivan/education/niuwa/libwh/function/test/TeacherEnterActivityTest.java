/*
 * Builds the sign-up activity under Robolectric and checks its step list through the adapter
 * behind rvMain and the bt_next button. The first test presses next three times and checks after
 * each press which single row the list holds and whether the screen is finishing. The second test
 * goes to the second step and taps its row, which starts an activity for a result; it then writes
 * a small PNG file and hands it back as that result. The test passes if the row's image view shows
 * it. Both tests set the same static state first, because they cannot rely on each other's order.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.lorvavik.client.executor.DispatchFacade;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.row.TeacherEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.ThreeStepEnterRow;
import com.talrivan.education.niuwa.libwh.function.test.row.TwoStepEnterRow;

import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guided sign-up: each press of next replaces the list with the next step's row (nickname,
 * avatar, subject and grade, the last one relabelling the button), and the press after the last
 * step closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherEnterActivityTest {

    /**
     * Holds the PNG written for the photo test; the JUnit rule deletes it after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void nextWalksThroughTheStepsThenCloses() {
        // Static state set before the activity is built, so that anything its creation hands to
        // DispatchFacade runs on the main thread.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        // create() alone runs only onCreate; the checks need the list and the button, not a shown
        // window.
        TeacherEnterActivity activity = Robolectric.buildActivity(TeacherEnterActivity.class).create().get();
        BaseListAdapter adapter = (BaseListAdapter) ((RecyclerView) activity.findViewById(R.id.rvMain)).getAdapter();
        Button next = (Button) activity.findViewById(R.id.bt_next);

        // The count stays 1 after every press, which shows each step replaces the row rather than
        // adding to the list.
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getRow(0) instanceof TeacherEnterRow);

        next.performClick();
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getRow(0) instanceof TwoStepEnterRow);

        next.performClick();
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getRow(0) instanceof ThreeStepEnterRow);
        // Only the last step relabels the button, and the screen is still open at this point.
        assertEquals("完成", next.getText().toString());
        assertFalse(activity.isFinishing());

        // The press after the last step is the one that finishes the activity.
        next.performClick();
        assertTrue(activity.isFinishing());
    }

    // A photo the album returns for the avatar row's request, as a file Uri, is shown in that row.
    @Test
    public void photoPickedForTheAvatarRowIsShownInIt() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        TeacherEnterActivity activity = Robolectric.buildActivity(TeacherEnterActivity.class).create().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvMain);
        ((Button) activity.findViewById(R.id.bt_next)).performClick();
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these calls getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        SmartImageView avatar = (SmartImageView) list.getChildAt(0).findViewById(R.id.siv_use_photo);
        // Tapping the row starts an activity for a result; Robolectric records it instead of
        // launching it.
        list.getChildAt(0).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is compared so that the result sent back below carries the code the
        // activity expects.
        assertEquals(148, started.requestCode);
        // A real 2×2 PNG, so the file the Uri points to can actually be decoded.
        File photo = temp.newFile("avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the photo's file Uri under "path", as the album would return it,
        // to the activity's result handling.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent(started.intent).putExtra("path", Uri.fromFile(photo)));
        // A drawable set on the row's image view shows that the returned file was loaded into it.
        assertNotNull(avatar.getDrawable());
    }
}
