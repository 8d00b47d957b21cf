/*
 * Round-trips a SimpleScore through JsonUtil.toJson and parseAs, as the score cache does. It then
 * checks that fullTotal() and fullCorrect() are summed over the questions and that each question's
 * fields come back. A second test pins getCups: for type 3 the cup count follows the percent
 * passed in, while other types get allCups only at 100.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.JsonUtil;
import com.selnedor.android.json.JsonAdapter;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;

/**
 * A score kept as JSON in the score cache and read back: its questions keep what the totals and
 * cups are worked out from.
 */
public class SimpleScoreTest {

    @BeforeClass
    public static void useProjectJsonParser() {
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
    }

    /**
     * fullCorrect and fullTotal are Integer, so a question can carry null totals. The result text
     * is built from the key and the take time is fixed at 1500.
     */
    private static SimpleScoreQuestion question(String key, boolean correct, Integer fullCorrect, Integer fullTotal) {
        SimpleScoreQuestion q = new SimpleScoreQuestion();
        q.setKey(key);
        q.setResult("answer://" + key);
        q.setCorrect(correct);
        q.setFullCorrect(fullCorrect);
        q.setFullTotal(fullTotal);
        q.setTaketime(1500L);
        return q;
    }

    @Test
    public void blankTotalsSurviveTheCacheAndNullsCountAsNone() {
        SimpleScore score = new SimpleScore();
        score.setType(17);
        score.setQuestions(Arrays.asList(question("q1", true, 3, 3), question("q2", false, 1, 4), question("q3", true, null, null)));

        SimpleScore cached = JsonUtil.parseAs(JsonUtil.toJson(score), SimpleScore.class);

        // The totals are 3 + 4 + null = 7 and the correct counts are 3 + 1 + null = 4, so a null
        // question adds zero instead of breaking the sum.
        assertEquals(7, cached.fullTotal());
        assertEquals(4, cached.fullCorrect());
        assertTrue(cached.getQuestions().get(0).isCorrect());
        assertFalse(cached.getQuestions().get(1).isCorrect());
        // The wrong question keeps its result text through the cache.
        assertEquals("answer://q2", cached.getQuestions().get(1).getResult());
        assertEquals(1500L, cached.getQuestions().get(2).getTaketime());
    }

    @Test
    public void cupsFollowThePercentOnTheThreeCupScaleOnlyForType3() {
        SimpleScore fastGame = new SimpleScore();
        fastGame.setType(3);
        // For type 3, 100 gives 3 cups, 95 gives 2, 80 gives 1 and 79 gives 0, so 80 is the lowest
        // percent that still earns a cup.
        assertEquals(3, fastGame.getCups(100));
        assertEquals(2, fastGame.getCups(95));
        assertEquals(1, fastGame.getCups(80));
        assertEquals(0, fastGame.getCups(79));

        SimpleScore other = new SimpleScore();
        other.setType(17);
        // For type 17 the cups are all or nothing: allCups (2) at 100, and 0 already at 99.
        other.setAllCups(2);
        assertEquals(2, other.getCups(100));
        assertEquals(0, other.getCups(99));
    }
}
