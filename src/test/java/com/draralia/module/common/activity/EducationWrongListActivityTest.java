package com.draralia.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draralia.module.common.system_application_module.defer.APPUIProcessor;
import com.draralia.module.common.system_application_module.defer.AppModuleFactory;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.codec.CipherCodec;
import com.selnedor.android.common.DeviceInfo;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.storage.StorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wrong-question book: it opens on the first page of stored wrong answers, and loading more
 * shows the whole list so far, not only the new page.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationWrongListActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setClock(new APPUIProcessor());
        ClientContext.getInstance().setDbHelper(new CipherCodec());
        ClientHolder.setClient(new AppModuleFactory());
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
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        // as at startup: the user's stored data is read before any screen opens
        UserDataManager.getInstance().loadCache();
    }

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
    public void firstPageThenLoadMoreShowsAllWrongAnswers() {
        storeWrongWords(25);

        EducationWrongListActivity activity = Robolectric.buildActivity(EducationWrongListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, activity.adapter.getRowList().size());
        assertTrue(activity.dataHandler.isHasMore());

        activity.dataHandler.loadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, activity.adapter.getRowList().size());
        assertFalse(activity.dataHandler.isHasMore());
    }
}
