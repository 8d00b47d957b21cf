/*
 * Exercises JsonUtil and the response classes once wire has set JsonAdapter as ClientContext's
 * parser, once for the whole class. The tests cover reading a typed response envelope, handling
 * bad input, copying a bean through JSON, and a binary frame that carries a JSON header ahead of
 * raw bytes.
 */
package com.lorvavik.datamodel.response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.BinaryPayload;
import com.lorvavik.datamodel.bean.BinaryPayloadHeader;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.factory.ConsoleLogger;
import com.lorvavik.org.json.me.JSONException;
import com.lorvavik.util.JsonUtil;
import com.selnedor.android.json.JsonAdapter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JSON reading and writing as the app wires it: the framework's JsonUtil over the converter the
 * app sets in ClientContext.
 */
public class JsonReadWriteTest {

    @BeforeClass
    public static void wire() {
        // Every test here parses through the parser set on this line.
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setLogger(new ConsoleLogger());
    }

    @Test
    public void responseReadsCodeDescriptionAndTypedBody() throws Exception {
        GeneralResponseData<KeyValueBean> r = new GeneralResponseData<KeyValueBean>(KeyValueBean.class);
        // elapsedTime is given as a string and number as an int. The body is read into
        // KeyValueBean because the response was built with that class.
        r.parseJson("{\"errorCode\":0,\"errorDesc\":\"ok\",\"elapsedTime\":\"12\","
                + "\"body\":{\"key\":\"k\",\"value\":\"v\",\"value2\":\"w\",\"number\":3}}");
        // errorCode 0 reads as success.
        assertTrue(r.isOperationSuccessful());
        assertEquals("ok", r.getErrorDesc());
        assertEquals("k", r.getBody().getKey());
        assertEquals("w", r.getBody().getValue2());
        assertEquals(3, r.getBody().getNumber());
    }

    @Test
    public void badOrMissingErrorCodeIsFormatError() throws Exception {
        GeneralResponseData<KeyValueBean> r = new GeneralResponseData<KeyValueBean>(KeyValueBean.class);
        // A non-numeric errorCode, like an empty string below, is not thrown but sets
        // RESPONSE_DATA_FORMAT_ERROR. Only malformed text throws JSONException.
        r.parseJson("{\"errorCode\":\"x\"}");
        assertEquals(ResponseData.RESPONSE_DATA_FORMAT_ERROR, r.getErrorCode());
        assertFalse(r.isOperationSuccessful());

        r.parseJson("");
        assertEquals(ResponseData.RESPONSE_DATA_FORMAT_ERROR, r.getErrorCode());
        try {
            r.parseJson("not json");
            fail("malformed text must not parse");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void beanSurvivesWriteAndRead() {
        // The key holds both kinds of quote and the value holds non-ASCII text, so escaping on
        // write and reading back are both exercised. The null fourth argument must not stop the
        // copy.
        KeyValueBean copy = JsonUtil.deepCopy(new KeyValueBean("a'\"b", "中文", "x", null, 7));
        assertEquals("a'\"b", copy.getKey());
        assertEquals("中文", copy.getValue());
        assertEquals("x", copy.getValue2());
        assertEquals(7, copy.getNumber());
    }

    @Test
    public void binaryFrameCarriesJsonHeaderAndBody() throws Exception {
        // The body includes 0 and -1 so the bytes are compared exactly, not as text.
        byte[] body = {1, 2, 3, 0, -1};
        BinaryPayload parsed = BinaryPayload.parse(new BinaryPayload(new BinaryPayloadHeader("p42"), body).build());
        assertEquals("p42", parsed.getHeader().getId());
        assertArrayEquals(body, parsed.getBody());

        try {
            // Building or parsing a frame whose header id is empty must throw, with a message that
            // mentions the header id.
            BinaryPayload.parse(new BinaryPayload(new BinaryPayloadHeader(""), body).build());
            fail("a header without id must be rejected");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("header id"));
        }
        // Parsing null as a header still gives an object, whose id is null.
        assertNull(JsonUtil.parseAs(null, BinaryPayloadHeader.class).getId());
    }
}
