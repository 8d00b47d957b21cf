package com.talrivan.education.niuwa.libwh.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.draralia.module.common.system_application_module.defer.APPUIProcessor;
import com.draralia.module.common.system_application_module.defer.AppModuleFactory;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.client.executor.DispatchFacade;
import com.selnedor.android.common.MainThreadDispatcher;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.codec.CipherCodec;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.education.niuwa.function.main.WebViewActivity;
import com.talrivan.education.niuwa.libwh.function.english.OnlineQuestionCommentActivity;
import com.talrivan.education.niuwa.libwh.function.main.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The links of messages and news: an nw:// link opens the screen its path names with its queries
 * decoded (a board by its book key, a question by its table key and cursor id), any other link
 * opens the web view for a result.
 */
@RunWith(RobolectricTestRunner.class)
public class H5RouteUtilsTest {

    /**
     * Every link is opened from this activity, and its shadow records what the link starts.
     */
    private Activity caller;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setDbHelper(new CipherCodec());
        ClientContext.getInstance().setClock(new APPUIProcessor());
        ClientHolder.setClient(new AppModuleFactory());
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        // the links are tracked in the user's storage, read at start-up
        UserDataManager.getInstance().loadCache();
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivityForResult removes the intent it returns, so each call sees only what
     * this open started. It returns null if nothing was started for a result, and the .intent
     * reads below would then fail.
     */
    private ShadowActivity.IntentForResult opened(String url) {
        H5RouteUtils.openUrl(url, caller);
        return shadowOf(caller).getNextStartedActivityForResult();
    }

    @Test
    public void nwLinksOpenTheirScreensAndOtherLinksTheWebView() {
        // %7C decodes to "|", so the book key arrives as "4|chinese_1a|1".
        Intent board = opened("nw:///commentList?bookKey=4%7Cchinese_1a%7C1").intent;
        assertEquals(CommentActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("4|chinese_1a|1", board.getStringExtra("bookKey"));

        Intent question = opened("nw:///onlinequestioncommentdetail?tableKey=7_1&cursorid=3").intent;
        assertEquals(OnlineQuestionCommentActivity.class.getName(), question.getComponent().getClassName());
        // The question link's queries are packed into a CommentData extra, with cursorid parsed
        // from the text "3" into a number.
        CommentData data = (CommentData) question.getSerializableExtra("data");
        assertEquals("7_1", data.getTableKey());
        assertEquals(3, data.getCursorid());

        ShadowActivity.IntentForResult page = opened("http://localhost:8080/nw/userprotocol");
        assertEquals(WebViewActivity.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(137, page.requestCode);
        assertEquals("http://localhost:8080/nw/userprotocol", page.intent.getStringExtra("url"));
    }
}
