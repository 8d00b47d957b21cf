/*
 * Inserts three review rows with set ages through QuestionReviewStorage.execute, then calls
 * deleteExpiredReviews on the record, history and review storages from StorageManager. It expects
 * only the row younger than seven days to remain. setUp fills AppContextHolder and ClientContext
 * and installs a socket factory that creates no socket, before StorageManager is first used.
 */
package com.talrivan.corefeature.education.storage;

import static org.junit.Assert.assertEquals;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.connection.socket.impl.SocketListener;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.factory.DeviceSocketFactory;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.database.Table_question_review;
import com.talrivan.corefeature.education.storage.e.QuestionReviewStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * At start the application drops review records older than seven days through the storage
 * manager (BaseApplication2: getRecordDao, getHistoryDao, getReviewDao).
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewExpiryTest {

    /**
     * 86400 s times 1000 gives 86,400,000 ms. The long literal keeps products such as 8 * DAY from
     * overflowing int.
     */
    private static final long DAY = 86400L * 1000;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientHolder.setClient(new DeviceSocketFactory() {
            @Override
            public NioSocket createSocketImpl(SocketListener listener) {
                return null;
            }
        });
    }

    /**
     * Writes a raw row through bound parameters with fixed type, subType and question type.
     * questionuuid is "q-" plus the uuid, so each row differs.
     */
    private void insertReview(QuestionReviewStorage reviews, String uuid, long createtime) {
        reviews.execute("INSERT INTO " + reviews.getTableName()
                        + " (uuid, createtime, type, subType, questiontype, planstatics, questionuuid) VALUES (?,?,?,?,?,?,?)",
                new Object[]{uuid, createtime, 2, "c|b", "u", "", "q-" + uuid});
    }

    @Test
    public void startUpCleaningKeepsOnlyTheLastSevenDays() {
        QuestionReviewStorage reviews = StorageManager.getInstance().getReviewDao();
        // now is read once, so all three ages are measured from the same instant.
        long now = System.currentTimeMillis();
        insertReview(reviews, "old", now - 8 * DAY);
        // "edge" is one minute past seven days, so it must be removed. A row exactly seven days
        // old is not tested.
        insertReview(reviews, "edge", now - 7 * DAY - 60000);
        insertReview(reviews, "recent", now - 6 * DAY);
        // All three rows must be stored before cleaning.
        assertEquals(3, reviews.count2());

        // the three calls BaseApplication2 makes, in its order
        StorageManager.getInstance().getRecordDao().deleteExpiredReviews();
        StorageManager.getInstance().getHistoryDao().deleteExpiredReviews();
        StorageManager.getInstance().getReviewDao().deleteExpiredReviews();

        // Exactly one row remains after the three calls, and getRecentReviews must return it as
        // "recent".
        assertEquals(1, StorageManager.getInstance().getReviewDao().count2());
        List<Table_question_review> left = reviews.getRecentReviews();
        assertEquals(1, left.size());
        assertEquals("recent", left.get(0).getUuid());
    }
}
