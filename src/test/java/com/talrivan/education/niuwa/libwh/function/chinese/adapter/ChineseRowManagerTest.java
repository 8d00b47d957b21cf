/*
 * Builds a ChineseRowManager on a bare RecyclerView and fills it from one word: a title, a card
 * row, a list row and a row added with 80. toggleStyle is then called twice. Each call leaves
 * three rows, with the title still first and the last row switching between the cizu row and the
 * card row.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lorvavik.client.executor.DispatchFacade;
import com.selnedor.android.common.MainThreadDispatcher;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePreviewCardRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChinesePreviewCizuRow;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseSectionRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cizu preview list as CizuPreviewTask and CizuSwitchClickListener build it: a title, the
 * card and grid rows and a footer; the switch keeps one of the two word rows, at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseRowManagerTest {

    @Test
    public void switchKeepsOneWordRowAtTheEnd() {
        // the switch is tracked, and tracking posts through the dispatcher
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        ChineseRowManager adapter = new ChineseRowManager(RuntimeEnvironment.getApplication(),
                new RecyclerView(RuntimeEnvironment.getApplication()));
        List<ChineseWord> words = new ArrayList<>();
        ChineseWord w = new ChineseWord();
        w.setN("春天");
        words.add(w);

        // The nulls and the 0 give the title nothing beyond its label; only its identity matters
        // here, since it must survive both toggles.
        ChineseSectionRow title = adapter.addUnitRow("词组", null, 0, null, null, null, null);
        adapter.addCardRow(words, 4);
        adapter.addListRow(words, 4);
        adapter.addRow(80);
        // Four rows before any toggle: the title, the card row, the list row and the row added
        // with 80.
        assertEquals(4, adapter.getItemCount());
        assertSame(title, adapter.getRow(0));
        // every row has its own view type
        assertNotEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));

        // The first toggle removes one word row and leaves the cizu row at index 2, now the last
        // of three.
        adapter.toggleStyle();
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getRow(2) instanceof ChinesePreviewCizuRow);

        // The second toggle puts the card row back in the same place rather than adding a fourth
        // row.
        adapter.toggleStyle();
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.getRow(2) instanceof ChinesePreviewCardRow);
        assertSame(title, adapter.getRow(0));
    }
}
