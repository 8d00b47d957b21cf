/*
 * Builds a DictBookGroupRow over three books in a bare Robolectric activity, then taps one of its
 * grade items. The row joins books into grade items by their grade strings. A tap calls the group
 * callback with the row itself and the books callback with that grade's books, and only the tapped
 * item is highlighted. The test captures both callbacks into lists to check each was called once.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

/**
 * The dictionary-book picker's group row: books are split into grade items, and tapping a grade
 * selects it, collapses the other groups through the group callback and reports that grade's books.
 */
@RunWith(RobolectricTestRunner.class)
public class DictBookGroupRowTest {

    /**
     * Only the name and grade are set. The grade is a '|'-delimited list of grade IDs.
     */
    private static Table_dict_books book(String name, String grade) {
        Table_dict_books b = new Table_dict_books();
        b.setName(name);
        b.setGrade(grade);
        return b;
    }

    @Test
    public void tappingAGradeSelectsItAndReportsItsBooks() {
        // The application context is set before the row is built.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first and third books share "|1|2|", so the three books make two grade items.
        Table_dict_books first = book("一上", "|1|2|");
        Table_dict_books second = book("二上", "|3|4|");
        Table_dict_books third = book("一下", "|1|2|");
        final List<List<Table_dict_books>> reported = new ArrayList<>();
        final List<DictBookGroupRow> clicked = new ArrayList<>();
        // The callbacks record into final lists so the assertions can read them after the click.
        DictBookGroupRow row = new DictBookGroupRow(activity, "人教版", new ArrayList<>(Arrays.asList(first, second, third)), false,
                new Callback<DictBookGroupRow>() {
                    @Override
                    public void execute(DictBookGroupRow r) {
                        clicked.add(r);
                    }
                }, new Callback<List<Table_dict_books>>() {
                    @Override
                    public void execute(List<Table_dict_books> books) {
                        reported.add(books);
                    }
                }, 1);
        // createView inflates the row, and getView binds the grade items into it; both are needed
        // before the grade list is read.
        View view = row.createView(null, 0);
        row.getView(0, view, null);

        LinearLayout grades = (LinearLayout) view.findViewById(R.id.llSubCategoryList);
        assertEquals(2, grades.getChildCount());
        TextView firstGrade = (TextView) grades.getChildAt(0).findViewById(R.id.tv_content);
        TextView secondGrade = (TextView) grades.getChildAt(1).findViewById(R.id.tv_content);
        // The grade items appear in this order.
        assertEquals("一年级", firstGrade.getText().toString());
        assertEquals("二年级", secondGrade.getText().toString());

        grades.getChildAt(1).performClick();

        assertEquals(1, clicked.size());
        assertSame(row, clicked.get(0));
        assertEquals(1, reported.size());
        // Only the book whose grade is "|3|4|" is reported for the second item.
        assertEquals(Arrays.asList(second), reported.get(0));
        // only the tapped grade is highlighted
        assertEquals(0, colorOf(firstGrade.getBackground()));
        assertNotEquals(0, colorOf(secondGrade.getBackground()));
    }

    private static int colorOf(Drawable d) {
        // Backgrounds that are not ColorDrawables count as colour 0, the same as an unhighlighted
        // item.
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }
}
