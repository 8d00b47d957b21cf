/*
 * Tests ScoreStaticsFragment under Robolectric by showing it for a three-word score and reading
 * back its views. setUp prepares the client and sets an empty user before any fragment is shown.
 * Each word bean pairs the expected word with the recorded answer, so one mismatch gives one wrong
 * answer. The answers list is measured and laid out by hand so its cells exist, and the time label
 * is driven by calling setAnimFloat directly instead of running the animation.
 */
package com.draralia.module.common.scorestatics;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The score page: one numbered cell per question, wrong answers marked, and the time label
 * growing with the animation up to the recorded time.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreStaticsFragmentTest {

    @Before
    public void setUp() {
        // Both calls come before show(), so the fragment is created with a client and a user
        // already in place.
        AppWalker.setUpClient();
        UserDataManager.getInstance().setUserInfo(new UserInfoBean());
    }

    /**
     * A word is wrong when its result differs from the word itself, as with "pear" answered
     * "peer".
     */
    private static EnglishWordBean word(String word, String answer) {
        EnglishWordBean bean = new EnglishWordBean();
        bean.setWord(word);
        bean.setResult(answer);
        return bean;
    }

    private ScoreStaticsFragment show(EnglishWordScore score) {
        // AppWalker attaches the new fragment and returns it, so its root view can be searched.
        return AppWalker.showFragment(ScoreStaticsFragment.newInstance(score, true));
    }

    @Test
    public void cellsMarkWrongAnswersAndTimeFollowsTheAnimation() {
        List<EnglishWordBean> words = new ArrayList<>();
        words.add(word("apple", "apple"));
        words.add(word("pear", "peer"));
        words.add(word("plum", "plum"));
        // 12400L is the time taken in milliseconds; the label shows it as 12.4 seconds.
        EnglishWordScore score = new EnglishWordScore("s1", 1700000000000L, 1700000000000L, "book", "unit", "单词听写", 12400L, words);

        ScoreStaticsFragment fragment = show(score);
        View root = fragment.getRootView();
        assertEquals("单词听写", ((TextView) root.findViewById(R.id.tvTitle)).getText().toString());

        RecyclerView answers = (RecyclerView) root.findViewById(R.id.rvAnswers);
        // A RecyclerView has no children until it is measured and laid out; an exact 1000×1000 box
        // is large enough for all three cells, hence a count of 3.
        answers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        answers.layout(0, 0, 1000, 1000);
        assertEquals(3, answers.getChildCount());
        for (int i = 0; i < 3; i++) {
            View cell = answers.getChildAt(i);
            TextView number = (TextView) cell.findViewById(R.id.tvStatics);
            // Cells are numbered from 1: the cell at position i shows i + 1.
            assertEquals(String.valueOf(i + 1), number.getText().toString());
            boolean wrong = i == 1;
            // Only position 1 (pear answered peer) is wrong: its number is selected and its right
            // mark is GONE, while the other two are unselected and show the mark.
            assertEquals(wrong, number.isSelected());
            assertEquals(wrong ? View.GONE : View.VISIBLE, cell.findViewById(R.id.ivRight).getVisibility());
        }

        // Half way through the animation the label shows half of the 12.4 s taken.
        fragment.setAnimFloat(0.5f);
        // 0.5 × 12400 ms = 6200 ms, shown with one decimal as 6.2.
        assertEquals("用时：6.2 秒", ((TextView) root.findViewById(R.id.tvTakeTime)).getText().toString());
        // At the end of the animation the whole 12400 ms shows.
        fragment.setAnimFloat(1f);
        assertEquals("用时：12.4 秒", ((TextView) root.findViewById(R.id.tvTakeTime)).getText().toString());
    }
}
