/*
 * Checks which text ErrorDisplayUtils picks for a ResponseData and that only failures raise a
 * toast. setUp registers code 1999 before each test, so the registered-code cases depend on it.
 * Every failure is built with a client text and, separately, an origin text from the server. The
 * expected strings show which of the two wins and when the code is appended.
 */
package com.selnedor.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorvavik.datamodel.response.ResponseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Which text a failed request shows: the server's own text for registered codes, the client's
 * text with the code for the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorDisplayUtilsTest {

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ErrorDisplayUtils.registerErrorCode(1999);
    }

    /**
     * buildFailure sets the code and the client text. The origin description holds the server's
     * text, or null when the server sent none.
     */
    private static ResponseData failure(int code, String desc, String originDesc) {
        ResponseData data = ResponseData.buildFailure(code, desc);
        data.setOriginErrorDesc(originDesc);
        return data;
    }

    @Test
    public void registeredCodeShowsTheServersText() {
        assertEquals("今日次数已用完", ErrorDisplayUtils.getErrorMessage(failure(1999, "当前网络不稳定，无法获取数据", "今日次数已用完")));
        // without a server text the client's text stays
        assertEquals("保存失败", ErrorDisplayUtils.getErrorMessage(failure(1999, "保存失败", null)));
    }

    @Test
    public void otherCodesShowTheClientsTextWithTheCode() {
        // SEND_REQUEST_ERROR is not registered, so the server's "timeout" is ignored and its code
        // -2 follows the client text.
        assertEquals("当前网络不稳定，无法获取数据(-2)",
                ErrorDisplayUtils.getErrorMessage(failure(ResponseData.SEND_REQUEST_ERROR, "当前网络不稳定，无法获取数据", "timeout")));
        // With no client text, DEFAULT_ERROR comes before the code. A null response gives
        // DEFAULT_ERROR alone, with no code.
        assertEquals(ErrorDisplayUtils.DEFAULT_ERROR + "(2001)", ErrorDisplayUtils.getErrorMessage(failure(2001, null, null)));
        assertEquals(ErrorDisplayUtils.DEFAULT_ERROR, ErrorDisplayUtils.getErrorMessage(null));
    }

    @Test
    public void onlyFailuresAreShownAsToast() {
        ErrorDisplayUtils.showError(ResponseData.buildSuccess("ok"));
        // The main looper is drained before reading, so any toast posted to it has been shown.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());

        String shown = ErrorDisplayUtils.showResponseError(failure(1999, "x", "请先绑定家长"));
        ShadowLooper.idleMainLooper();
        // showResponseError returns the text it shows, here the server's text for the registered
        // code.
        assertEquals("请先绑定家长", shown);
        assertEquals("请先绑定家长", ShadowToast.getTextOfLatestToast());
    }
}
