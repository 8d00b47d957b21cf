/*
 * Checks, under Robolectric, how education packets build their request JSON and read server
 * answers. setUp fills the shared ClientContext and ClientHolder first, because every test's
 * packets read them. One test compares buildParams with and without a body. One feeds
 * GetUnitKeyRanking two answers through parseResponse. One subclasses UploadTikuReadProtocol so
 * that executeRequest captures the payload.
 */
package com.talrivan.corefeature.education.protocol.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.client.context.ClientInfo;
import com.lorvavik.client.datamodel.ResponseEntity;
import com.lorvavik.connection.socket.impl.SocketListener;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.factory.ConsoleLogger;
import com.lorvavik.util.JsonUtil;
import com.selnedor.android.factory.DeviceSocketFactory;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.protocol.http.ranking.GetUnitKeyRanking;
import com.talrivan.corefeature.education.protocol.http.upload.UploadTikuReadProtocol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * What an education packet sends (client fields, the api version, the body) and how it reads
 * the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    @Before
    public void setUp() {
        // The application Robolectric creates serves as the app context held in AppContextHolder.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        // This is set before any packet runs, since the tests below write and read JSON through
        // the shared context.
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        // device and version fields the request carries
        ClientContext.getInstance().setNetwork((ClientInfo) Proxy.newProxyInstance(ClientInfo.class.getClassLoader(),
                new Class[]{ClientInfo.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0 : "k"));
        // A socket factory whose createSocketImpl returns null: a client is set, but these tests
        // get no socket from it.
        ClientHolder.setClient(new DeviceSocketFactory() {
            @Override
            public NioSocket createSocketImpl(SocketListener listener) {
                return null;
            }
        });
    }

    @Test
    public void requestParametersCarryTheApiVersionAndTheBodyOnlyWhenGiven() {
        Map<String, Object> body = new HashMap<>();
        body.put("unitKey", "4|c|b|u");
        body.put("type", 1);

        // The same call with a map and with null: both results must carry apiVersionNo "115", and
        // only the first may carry a body.
        String withBody = EducationHttpProtocolPacket.buildParams(body);
        String withoutBody = EducationHttpProtocolPacket.buildParams(null);

        assertTrue(withBody.contains("\"apiVersionNo\":\"115\""));
        assertTrue(withBody.contains("\"unitKey\":\"4|c|b|u\""));
        assertTrue(withoutBody.contains("\"apiVersionNo\":\"115\""));
        assertFalse(withoutBody.contains("\"body\""));
    }

    @Test
    public void serverErrorIsReportedAsFailureAndSuccessAsSuccess() throws Exception {
        GetUnitKeyRanking failed = new GetUnitKeyRanking(null);
        // The status is 200, yet the JSON errorCode is 10001. The test expects failure, so
        // errorCode, reported back as 10001, decides the outcome.
        failed.parseResponse(new ResponseEntity(200, "{\"errorCode\":10001,\"errorDesc\":\"busy\"}", false));
        assertFalse(failed.getResponseData().isOperationSuccessful());
        assertEquals(10001, failed.getResponseData().getErrorCode());

        GetUnitKeyRanking ok = new GetUnitKeyRanking(null);
        // errorCode 0 with a body counts as success.
        ok.parseResponse(new ResponseEntity(200, "{\"errorCode\":0,\"body\":{\"unitKey\":\"4|c|b|u\"}}", false));
        assertTrue(ok.getResponseData().isOperationSuccessful());
    }

    @Test
    public void aReadingUploadAfterAGradingSendsItsErrorResult() {
        // A graded reading: one audio whose comment holds errorResult with the string key "0"
        // mapped to "1|0".
        TikuReadBean read = JsonUtil.fromJson("{\"scoreUUID\":\"s1\",\"items\":[{\"index\":0}],\"audioList\":[{\"url\":\"u\","
                + "\"comment\":[{\"comment\":\"有1处错误\",\"errorResult\":{\"0\":\"1|0\"}}]}]}", TikuReadBean.class);
        Map<String, Object> sent = new HashMap<>();
        // executeRequest copies the outgoing payload into sent and returns null, so the test reads
        // what would have been sent.
        new UploadTikuReadProtocol(null) {
            @Override
            protected Refreshable executeRequest(RequestData request, Map<String, Object> payload) {
                sent.putAll(payload);
                return null;
            }
        }.submitTikuRead(read, null, null, null);

        // get(0) boxes an Integer, so this passes only if the JSON's string key "0" reaches the
        // payload as Integer 0.
        assertEquals("1|0", ((Map<?, ?>) sent.get("errorResult")).get(0));
    }
}
