package com.talrivan.education.niuwa.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The English list, opened from the main tabs as the next-lesson route opens it: the book list's
 * reply builds its rows, header first, and they stay.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishListActivityTest {

    @Test
    public void theBookListReplyShowsItsRows() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        walker.activity().startActivity(new Intent(walker.activity(), EnglishListActivity.class));
        walker.settle();

        EnglishListActivity list = (EnglishListActivity) walker.activity();
        int rows = list.adapter.getItemCount();
        assertTrue("rows: " + rows, rows > 0);
        assertEquals(list.headerRow, list.adapter.getRow(0));
        // a pull-to-refresh's reply rebuilds the same rows, none twice
        list.bookHandler.refresh();
        walker.settle();
        assertEquals(rows, list.adapter.getItemCount());
        // and coming back to the screen keeps them
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertEquals(rows, list.adapter.getItemCount());
    }
}
