/*
 * Runs the client's own EducationClient requests against a StandInServer. setUp starts the server
 * with AppWalker.useStandIn, marks privacy as agreed and calls the application's onCreate again,
 * so the client starts up with agreement already in place. Each request hands its ResponseData to
 * an AtomicReference, and await pumps the main looper until it is set. server.store lets tests
 * look up users by token and issue new tokens from the server side.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.response.ResponseData;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;
import standin.User;

/**
 * What every request rests on, through the client's own packets against the stand-in: the
 * encrypted request and reply are read on both sides, a request made before there is a token is
 * held until the device has logged in and then sent with the token, and a token the server no
 * longer takes makes the client log the device in again.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Kept so the tests can read and change the server's store.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppWalker.useStandIn();
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Idles Robolectric's main looper and sleeps 25 ms, up to 400 rounds or about 10 s, and fails
     * with "no answer" if nothing arrived. Callbacks posted to the main looper run only when it is
     * idled. The method is package-visible and static so UpdateCheckTest reuses it.
     */
    static ResponseData await(AtomicReference<ResponseData> answer) throws Exception {
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    @Test
    public void aRequestWithoutATokenIsHeldUntilTheDeviceLogsInThenSentWithIt() throws Exception {
        // Logging out first guarantees the request below starts without a token.
        UserSession.getInstance().logout();
        assertFalse(UserSession.getInstance().isLoggedIn());
        AtomicReference<ResponseData> answer = new AtomicReference<>();

        EducationClient.getInstance().fetchUserProfile(answer::set);

        // the stand-in refuses a request without a token: this one went after the device login
        assertTrue(await(answer).isOperationSuccessful());
        // The token held after the answer must be one the store issued, and its user's uid must
        // equal the session uid as a string.
        User user = server.store.byToken(UserSession.getInstance().getToken());
        assertNotNull(user);
        assertEquals(user.uid + "", UserSession.getInstance().getUid());
    }

    @Test
    public void theServersAnswersAreReadWhetherTheyAcceptOrRefuse() throws Exception {
        AtomicReference<ResponseData> unknown = new AtomicReference<>();
        // The account is one the store does not hold, so the reply is a refusal whose code and
        // text must still be parsed.
        EducationClient.getInstance().checkAccount("13900000000", "abc123", unknown::set);

        assertEquals(10002, await(unknown).getErrorCode());
        assertEquals("用户名不存在", unknown.get().getErrorDesc());
    }

    @Test
    public void aTokenNoLongerTakenMakesTheClientLogTheDeviceInAgain() throws Exception {
        AtomicReference<ResponseData> first = new AtomicReference<>();
        // The first request makes sure the device is logged in and holds a token before it is
        // replaced.
        EducationClient.getInstance().fetchUserProfile(first::set);
        await(first);
        String stale = UserSession.getInstance().getToken();
        // Issuing a new token for the same user on the server side leaves the client's token
        // stale.
        server.store.newToken(server.store.byToken(stale));

        AtomicReference<ResponseData> refused = new AtomicReference<>();
        EducationClient.getInstance().fetchUserProfile(refused::set);
        assertEquals(1002, await(refused).getErrorCode());

        // The new login happens after the refused reply, so this waits up to about 10 s until the
        // session is logged in with a token different from the stale one.
        for (int i = 0; i < 400 && (!UserSession.getInstance().isLoggedIn() || stale.equals(UserSession.getInstance().getToken())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotEquals(stale, UserSession.getInstance().getToken());
        assertNotNull(server.store.byToken(UserSession.getInstance().getToken()));
    }
}
