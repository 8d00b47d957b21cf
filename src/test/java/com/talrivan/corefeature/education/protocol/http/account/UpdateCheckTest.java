package com.talrivan.corefeature.education.protocol.http.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.lorvavik.datamodel.response.ResponseData;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandInServer;

/**
 * The update check through the client's own packet, which sends the app's version: an older
 * version than the stand-in's latest is offered the update, the latest itself is not.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The version is written into the mutable package info before the request is made, so the
     * packet carries it.
     */
    private static ResponseData check(String version) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
        AtomicReference<ResponseData> answer = new AtomicReference<>();
        EducationClient.getInstance().fetchAppConfig(answer::set);
        return SessionTest.await(answer);
    }

    @Test
    public void anOlderVersionIsOfferedTheLatestAndTheLatestIsNot() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        JSONObject latest = server.store.area("account").getJSONObject("latestVersion");

        // "3.2.9" must be older than the store's latestVersion. The cast expects a successful
        // reply to be a CheckUpdateResponseData.
        EducationResponse.CheckUpdateResponseData older = (EducationResponse.CheckUpdateResponseData) check("3.2.9");
        assertTrue(older.isOperationSuccessful());
        assertEquals(latest.getString("tips"), older.getBody().getTips());
        // Only the end of the path is compared, so the reply may carry more before the store's
        // path.
        assertTrue(older.getBody().getPath(), older.getBody().getPath().endsWith(latest.getString("path")));

        // Sending the latest versionNo itself must give a refusal with the exact errorDesc checked
        // below.
        ResponseData same = check(latest.getString("versionNo"));
        assertFalse(same.isOperationSuccessful());
        assertEquals("已是最新版本", same.getErrorDesc());
    }
}
