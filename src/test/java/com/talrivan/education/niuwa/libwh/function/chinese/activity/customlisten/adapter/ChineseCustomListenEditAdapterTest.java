/*
 * Drives ChineseCustomListenEditAdapter as the edit screens do. setUp gives it three words and a
 * listener that counts onChanged calls and always allows editing. The add row sits after the
 * words, so the item count is one more than the word count. Inserts go through addWordFromText,
 * which returns whether the text was accepted. Moves go through onRangeChanged and deletes through
 * onIndexChanged, and each accepted change should raise the count by exactly one.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draralia.module.common.system_application_module.defer.APPUIProcessor;
import com.lorvavik.client.context.ClientContext;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom dictation word list as the edit screens drive it: a trailing add row, validated
 * inserts before it, drag moves and deletes, each reported to the edit listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseCustomListenEditAdapterTest {

    ChineseCustomListenEditAdapter adapter;
    int changes;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // The ClientContext clock is set before the adapter is built, on the shared singleton.
        ClientContext.getInstance().setClock(new APPUIProcessor());
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 3));
        adapter = new ChineseCustomListenEditAdapter(RuntimeEnvironment.getApplication(), recyclerView, null);
        adapter.setItems(words("春天", "夏天", "秋天"));
        adapter.setListener(new ChineseCustomListenEditAdapter.EditListener() {
            @Override
            public void onChanged() {
                changes++;
            }

            @Override
            public void onSave() {
            }

            @Override
            public boolean isEditable() {
                return true;
            }
        });
    }

    /**
     * Builds words with only their text set through setN; no other field of ChineseWord is filled.
     */
    static List<ChineseWord> words(String... texts) {
        List<ChineseWord> list = new ArrayList<>();
        for (String t : texts) {
            ChineseWord w = new ChineseWord();
            w.setN(t);
            list.add(w);
        }
        return list;
    }

    /**
     * Joins the words with spaces; getItems() holds the words only, never the add row.
     */
    String texts() {
        StringBuilder sb = new StringBuilder();
        for (ChineseWord w : adapter.getItems()) {
            sb.append(w.getN()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void addRowFollowsTheWordsAndNewWordsGoBeforeIt() {
        assertEquals(4, adapter.getItemCount());
        // Words have view type 0 and the trailing add row has type 1, at index getItemCount()-1 (3
        // here).
        assertEquals(0, adapter.getItemViewType(2));
        assertEquals(1, adapter.getItemViewType(3));

        // the fragments insert at getItemCount()-1: the end of the words
        assertTrue(adapter.addWordFromText(" 冬 天\n", adapter.getItemCount() - 1));
        // Spaces and the newline in " 冬 天\n" are stripped, so "冬天" is stored and lands after the
        // last word.
        assertEquals("春天 夏天 秋天 冬天", texts());
        assertEquals(1, changes);
    }

    @Test
    public void invalidWordsAreRefused() {
        // Latin letters, a single character and five characters are all refused, while the
        // two-character word above was accepted; refusals leave the list unchanged and report
        // nothing.
        assertFalse(adapter.addWordFromText("spring", 3));
        assertFalse(adapter.addWordFromText("春", 3));
        assertFalse(adapter.addWordFromText("春夏秋冬天", 3));
        assertEquals("春天 夏天 秋天", texts());
        assertEquals(0, changes);
    }

    @Test
    public void dragMovesAndDeleteRemoves() {
        // Moving 0 to 2 sends 春天 to the end; deleting index 1 then drops 秋天, leaving two words
        // plus the add row, with one change reported for each step.
        adapter.onRangeChanged(0, 2);
        assertEquals("夏天 秋天 春天", texts());
        adapter.onIndexChanged(1);
        assertEquals("夏天 春天", texts());
        assertEquals(3, adapter.getItemCount());
        assertEquals(2, changes);
    }
}
