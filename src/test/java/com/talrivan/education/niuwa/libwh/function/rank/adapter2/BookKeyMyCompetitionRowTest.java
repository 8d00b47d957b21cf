/*
 * Checks with Robolectric that a competition row given no ranking data still builds, binds
 * position 0 and leaves its ranking text empty.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The user's own competition row.
 */
@RunWith(RobolectricTestRunner.class)
public class BookKeyMyCompetitionRowTest {

    @Test
    public void rowWithoutRankingDataBindsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        // The application sets this at start; the image loader needs it.
        AppContextHolder.appContext = context;
        // Null is passed where the row's data would go, which is the empty case under test.
        BookKeyMyCompetitionRow row = new BookKeyMyCompetitionRow(context, null, 6, 5);
        View view = row.createView(null, 6);

        // Binding must go through without data, because a throw here fails the test before the
        // check runs.
        row.getView(0, view, null);

        assertEquals("", ((TextView) view.findViewById(R.id.tvRanking)).getText().toString());
    }
}
