/*
 * Checks CupRankingAdapter's list of rows and the own-rank row that MyCupRankAdapter binds. bean
 * builds a ranking entry whose nickname is made from its row number. bind creates one own-rank row
 * view from a bean and a total and fills it. The adapter test adds the own rank before the
 * rankings and reads rows back by position and view type; the row test reads the shown texts by
 * id.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.MyCupRankAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Cup ranking list: the user's own rank row comes first when there is one, the ranking rows follow
 * in order, and the own-rank row shows the place and the share of users beaten.
 */
@RunWith(RobolectricTestRunner.class)
public class CupRankingAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The nickname "n" plus the row number keeps every entry's name distinct without being
     * checked.
     */
    private static CupRankingBean bean(int rownum, int cups) {
        CupRankingBean bean = new CupRankingBean();
        bean.setRownum(rownum);
        bean.setCups(cups);
        bean.setNickname("n" + rownum);
        return bean;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ownRankThenRankingsInOrderAndRefreshClearsThem() {
        CupRankingAdapter adapter = new CupRankingAdapter(context);
        adapter.addMyRank(null, 10, 0);
        // A null own rank adds no row, so the count stays 0.
        assertEquals(0, adapter.getItemCount());

        adapter.addMyRank(bean(3, 7), 10, 0);
        adapter.addRankings(Arrays.asList(bean(1, 9), bean(2, 8)));

        assertEquals(3, adapter.getItemCount());
        // View type 2 marks the own-rank row at position 0, and type 1 marks a ranking row.
        assertEquals(2, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        // cupNum reads back the cups given to setCups, so rows 1 and 2 keep the order of the list
        // that was added.
        assertEquals(9, ((CupRankingBean) adapter.getRow(1).getData()).cupNum());
        assertEquals(8, ((CupRankingBean) adapter.getRow(2).getData()).cupNum());

        // refresh drops both the own rank and the rankings, leaving no rows.
        adapter.refresh();
        assertEquals(0, adapter.getItemCount());
    }

    private View bind(CupRankingBean bean, long total) {
        // The application sets this at start; the image loader needs it.
        AppContextHolder.appContext = context;
        // Ranking types other than 0 bind the own-rank row with layout mode 1.
        MyCupRankAdapter row = new MyCupRankAdapter(context, bean, 2, total, 1);
        // createView with type 2 builds the own-rank row's view. getView then fills it as position
        // 0.
        View view = row.createView(null, 2);
        row.getView(0, view, null);
        return view;
    }

    @Test
    public void ownRankRowShowsPlaceAndShareOfUsersBeaten() {
        // Third of five beats 100 - (3 - 1) * 100 / (5 - 1) = 50 percent.
        View third = bind(bean(3, 7), 5);
        assertEquals("3 名", text(third, R.id.tvRanking));
        assertEquals("击败50% 的用户", text(third, R.id.tvRankPercentage));
        assertEquals("7", text(third, R.id.tvCupNum));

        // Row number 0 means no place. Put through the formula above it would give 100 - (0 - 1) *
        // 100 / 4 = 125, but the row shows 0%.
        View unranked = bind(bean(0, 0), 5);
        assertEquals("击败0% 的用户", text(unranked, R.id.tvRankPercentage));

        // An empty total counts as one user, so the only ranked user beats everybody.
        View alone = bind(bean(1, 4), 0);
        assertEquals("击败100% 的用户", text(alone, R.id.tvRankPercentage));
    }
}
