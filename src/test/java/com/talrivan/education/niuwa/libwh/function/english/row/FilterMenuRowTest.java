/*
 * Tests FilterMenuRow's grade and course tabs against a handler that records each page request
 * instead of loading data. The popup listeners are taken from the tabs through Robolectric shadows
 * so ticks can be set directly. Confirming the popup triggers requestPage, and the handler then
 * records the grades and books in force. Unticking or closing without confirming changes nothing
 * until the next confirm.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.Callback;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.library.popupmenu.WindowMenu;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.GradeGroupStateHandler;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The grade and course tabs of the filter row: ticks in the popup only reach the list's query once
 * the popup is confirmed, and the confirm reloads the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterMenuRowTest {

    /** Records what each page request would filter by. */
    static class RecordingHandler extends GradeGroupStateHandler<Object> {
        /**
         * Counts the requestPage calls that confirming a popup makes.
         */
        int requests;
        List<Integer> requestedGrades;
        List<Object> requestedBooks;

        RecordingHandler() {
            // The handler is built with null. The callback is never called, so no data is loaded.
            super(null);
        }

        @Override
        protected void requestPage(int pageIndex, Callback<List<Object>> callback) {
            requests++;
            // Snapshots the filter state of each request. The selections are copied, so the
            // recorded books keep the set as it was when requested.
            requestedGrades = getGradeIds();
            requestedBooks = new ArrayList<>(selections.values());
        }

        @Override
        protected Comparator<Object> getComparator() {
            // No comparator is given.
            return null;
        }
    }

    Activity activity;
    RecordingHandler handler;
    FilterMenuRow row;
    FilterMenuRow.FilterMenuViewHolder holder;
    /**
     * The groups' IDs are what a grade request carries; for example, ticking the second group
     * requests [3, 4].
     */
    GradeGroup first = new GradeGroup("一年级", Arrays.asList(1, 2));
    GradeGroup second = new GradeGroup("二年级", Arrays.asList(3, 4));
    /**
     * The book's period is the title that the course tab shows for it.
     */
    Table_english_grammar_vocabulary_book book = new Table_english_grammar_vocabulary_book();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup sizes itself through the application context, which the app sets at start.
        AppContextHolder.appContext = activity.getApplicationContext();
        // Dispatched work runs through MainThreadDispatcher.
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        handler = new RecordingHandler();
        book.setPeriod("七年级上");
        row = new FilterMenuRow(activity, handler, Arrays.asList(first, second), Arrays.asList(book), 500);
        View view = row.createView(new FrameLayout(activity), 500);
        activity.setContentView(view);
        // The view holder is read from the view's tag, where createView puts it.
        holder = (FilterMenuRow.FilterMenuViewHolder) view.getTag();
    }

    @Test
    public void gradeTickAppliesOnlyOnConfirm() {
        holder.gradeTab.performClick();
        assertTrue(holder.gradeTab.isSelected());
        assertFalse(holder.allTab.isSelected());
        // The first tap on the grade tab selects it, clears the "all" tab and attaches the grade
        // popup.
        assertTrue(WindowMenu.isAttached(row.gradeFilter));

        // The tab's click listener is also the popup's tick listener, so the test ticks grades by
        // calling it directly.
        FirstTabClickListener tab = (FirstTabClickListener) shadowOf(holder.gradeTab).getOnClickListener();
        tab.onChecked(true, second);
        assertTrue(tab.isSelected(second));
        assertFalse(tab.isSelected(first));
        // Nothing is requested while the popup is open.
        assertEquals(0, handler.requests);

        // Confirming makes exactly one request with the ticked group's IDs, and closes the popup.
        row.gradeFilter.findViewById(R.id.flPositive).performClick();
        assertEquals(1, handler.requests);
        assertEquals(Arrays.asList(3, 4), handler.requestedGrades);
        assertFalse(WindowMenu.isAttached(row.gradeFilter));
    }

    @Test
    public void aTickLeftWithoutConfirmIsDropped() {
        FirstTabClickListener tab = (FirstTabClickListener) shadowOf(holder.gradeTab).getOnClickListener();
        holder.gradeTab.performClick();
        tab.onChecked(true, second);
        // A second tap closes the popup unconfirmed; the next opening shows the working grades.
        holder.gradeTab.performClick();
        holder.gradeTab.performClick();
        assertFalse(tab.isSelected(second));
        row.gradeFilter.findViewById(R.id.flPositive).performClick();
        // Nothing was confirmed, so the request carries no grades.
        assertTrue(handler.requestedGrades.isEmpty());
    }

    @Test
    public void courseUntickDropsTheBook() {
        holder.courseTab.performClick();
        SecondTabClickListener tab = (SecondTabClickListener) shadowOf(holder.courseTab).getOnClickListener();
        assertEquals("七年级上", tab.getTitle(book));
        tab.onChecked(true, book);
        row.courseFilter.findViewById(R.id.flPositive).performClick();
        // Ticking the book and confirming puts it in the requested books.
        assertEquals(Arrays.asList((Object) book), handler.requestedBooks);

        // A second tap on the open tab closes the popup instead of opening another.
        holder.courseTab.performClick();
        assertTrue(WindowMenu.isAttached(row.courseFilter));
        holder.courseTab.performClick();
        assertFalse(WindowMenu.isAttached(row.courseFilter));

        // Reopening, unticking and confirming makes the second request, and it carries no books.
        holder.courseTab.performClick();
        tab.onChecked(false, book);
        row.courseFilter.findViewById(R.id.flPositive).performClick();
        assertEquals(2, handler.requests);
        assertTrue(handler.requestedBooks.isEmpty());
    }
}
