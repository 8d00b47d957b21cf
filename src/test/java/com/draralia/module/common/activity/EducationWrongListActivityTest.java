/*
 * Checks the wrong-question store from two sides: the path a finished score takes into it, and the
 * paged list screen that reads it. Rows stay in the store across the tests of one run, so the
 * paging test first empties it before writing its own 25 rows. Before each test, setUp prepares
 * the client, then the request signing values, then the user's cached data, in that order.
 */
package com.draralia.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavik.client.context.ClientContext;
import com.selnedor.android.common.DeviceInfo;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrong-question book: it opens on the first page of stored wrong answers, and loading more
 * shows the whole list so far, not only the new page; a finished training's score, saved to the
 * two stores the trainings save it to, puts its wrong answers (only those) in the book.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationWrongListActivityTest {

    @Before
    public void setUp() {
        AppWalker.setUpClient();
        // the request signing values come from a native library that does not run here
        ClientContext.getInstance().setNetwork(new DeviceInfo() {
            @Override
            public String getSecret() {
                return "test-secret";
            }

            @Override
            public String getMd5Param() {
                return "test-sign";
            }
        });
        // as at startup: the user's stored data is read before any screen opens
        UserDataManager.getInstance().loadCache();
    }

    /**
     * Writes count wrong answers straight through the DAO, all under type 2 with the same book and
     * unit labels. Each row gets its own word, answer and uuid (word0, wrong0, w0, then word1 and
     * so on), so every row differs in the fields set here.
     */
    private static void storeWrongWords(int count) {
        for (int i = 0; i < count; i++) {
            EnglishWordBean word = new EnglishWordBean();
            word.setWord("word" + i);
            word.setResult("wrong" + i);
            word.setWrong_uuid("w" + i);
            StorageManager.getInstance().getWrongQuestionDao().saveWrongable(word, 2, "book", "unit");
        }
    }

    @Test
    public void aTrainingsScoreSavedAsTheTrainingsDoPutsItsWrongAnswersInTheBook() {
        List<EnglishWordBean> words = new ArrayList<>();
        // Two of the four answers are misspelt: banan is given for banana and dgo for dog, while
        // apple and cat match their words. So exactly two wrong answers are expected in the book.
        for (String answer : new String[]{"apple", "banan", "cat", "dgo"}) {
            EnglishWordBean word = new EnglishWordBean();
            word.setWord(answer.equals("banan") ? "banana" : answer.equals("dgo") ? "dog" : answer);
            word.setResult(answer);
            words.add(word);
        }
        // The fourth argument, c|1, is the sub-type the book is queried by below, together with
        // type 2.
        EnglishWordScore score = new EnglishWordScore(UUID.randomUUID().toString(), 0, System.currentTimeMillis(), "c|1", "u1", "Unit 1", 1000, words);
        // Called before saving, since the saved score is expected to carry its computed wrong
        // answers.
        score.refreshScoreAndWrongQuestions();

        // as MathTrainActivity.onFinished (and each training) saves its score
        StorageManager.getInstance().getScoreDao().saveScore(score);
        // The assertions only show that after both saves the book holds the wrong answers, not
        // which of the two stores writes them.
        StorageManager.getInstance().getSummaryDao().saveScore(score);

        List<Table_question_wrong> book = StorageManager.getInstance().getWrongListStorage().listByTypeAndSubType(2, "c|1");
        // One row per misspelt answer. A correct answer in the book, or a repeated row, would make
        // the count larger than two.
        assertEquals(2, book.size());
        for (Table_question_wrong wrong : book) {
            assertTrue(wrong.getQuestion(), wrong.getQuestion().contains("banan") || wrong.getQuestion().contains("dgo"));
            // Each checked row is deleted so this test leaves the store with no rows of its own.
            StorageManager.getInstance().getWrongListStorage().deleteByUuid(wrong.getUuid());
        }
    }

    @Test
    public void firstPageThenLoadMoreShowsAllWrongAnswers() {
        // the wrong answers an earlier training of this run left in the book go first
        for (Table_question_wrong wrong : StorageManager.getInstance().getWrongListStorage().getAll()) {
            StorageManager.getInstance().getWrongListStorage().deleteByUuid(wrong.getUuid());
        }
        storeWrongWords(25);

        EducationWrongListActivity activity = Robolectric.buildActivity(EducationWrongListActivity.class).setup().get();
        // Draining the main looper lets the first page finish loading before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With 25 stored rows, the first page shows 20 and reports more left. After loadMore the
        // adapter must hold all 25 rows, not only the 5 of the second page.
        assertEquals(20, activity.adapter.getRowList().size());
        assertTrue(activity.dataHandler.isHasMore());

        activity.dataHandler.loadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, activity.adapter.getRowList().size());
        // Once 25 of 25 are shown, no further page is reported.
        assertFalse(activity.dataHandler.isHasMore());
    }
}
