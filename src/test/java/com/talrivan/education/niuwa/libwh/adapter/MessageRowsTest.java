/*
 * Builds stored messages the way the database holds them, each with a type and encrypted JSON
 * text. The first test reads each one back through messageData() and feeds the same list to
 * NiuwaCommonAdapter to see which rows come out. The second test binds two system messages into
 * one recycled view and checks that the first one's click handling does not carry over. setUp
 * prepares the shared ClientContext singleton before any message is built.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.codec.CipherCodec;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ConfirmAddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.SystemMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.TikuReadUpdateMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.UserMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.education.niuwa.libwh.function.person.row.AddFriendMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.ConfirmFriendMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.SystemMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.UnknownMessageRow;
import com.talrivan.education.niuwa.libwh.function.person.row.UserMessageRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A message's text is the encrypted JSON of the bean its type names (1 friend request, 2 request
 * accepted, 3 system, 4 from a user, 5 a parent's homework message, 6 a graded photo reading);
 * the message list shows a row for types 1 to 4, none for 5 and 6 (the homework screen shows
 * those), and an empty row for a type it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRowsTest {

    @Before
    public void setUp() {
        // The logger, the JSON parser and CipherCodec as db helper go on the ClientContext
        // singleton before each test, ahead of the encryption and parsing the messages go through.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        ClientContext.getInstance().setDbHelper(new CipherCodec());
    }

    /**
     * Stores the JSON encrypted with CryptoHelper, so messageData() has to decrypt the text before
     * it can parse the bean.
     */
    private static Table_message message(int type, String json) {
        Table_message message = new Table_message();
        message.setType(type);
        message.setMessage(CryptoHelper.encryptText(json));
        return message;
    }

    @Test
    public void eachTypeReadsItsBeanAndTheListShowsTheFirstFour() {
        List<Table_message> messages = new ArrayList<>();
        // One message of each type 1 to 6, in order, plus type 7, which the code does not know.
        messages.add(message(1, "{\"uid\":1002,\"reason\":\"一起学习吧\",\"status\":0}"));
        messages.add(message(2, "{\"uid\":1003}"));
        messages.add(message(3, "{\"reason\":\"讨论区开放了\",\"uri\":\"nw:///commentList?bookKey=4%7Cc%7C1\"}"));
        messages.add(message(4, "{\"uid\":1002,\"msg\":\"帮我看看这道题\",\"uri\":\"nw:///onlinequestioncommentdetail?tableKey=7_1&cursorid=1\"}"));
        messages.add(message(5, "{\"parentName\":\"妈妈\",\"msg\":\"今天做完口算\",\"status\":0}"));
        messages.add(message(6, "{\"tikuReadBean\":{}}"));
        messages.add(message(7, "{}"));

        assertEquals("一起学习吧", ((AddFriendMessageBean) messages.get(0).messageData()).getReason());
        assertEquals(1003, ((ConfirmAddFriendMessageBean) messages.get(1).messageData()).getUid());
        // The uri comes back exactly as stored, with %7C still encoded.
        assertEquals("nw:///commentList?bookKey=4%7Cc%7C1", messages.get(2).messageData().uri());
        assertEquals("帮我看看这道题", ((UserMessageBean) messages.get(3).messageData()).getMsg());
        assertEquals("今天做完口算", ((ParentSendForHomeworkMessageBean) messages.get(4).messageData()).getMsg());
        assertTrue(messages.get(5).messageData() instanceof TikuReadUpdateMessageBean);
        assertTrue(messages.get(2).messageData() instanceof SystemMessageBean);
        // An unknown type gives no bean at all, not an empty one.
        assertNull(messages.get(6).messageData());

        NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(RuntimeEnvironment.getApplication());
        // The seven messages give five rows in input order: types 1 to 4 one row each, types 5 and
        // 6 nothing, and type 7 an UnknownMessageRow.
        adapter.addMessages(messages);
        List<Class<?>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getRowList().size(); i++) {
            rows.add(adapter.getRowList().getNode(i).getClass());
        }
        assertEquals(java.util.Arrays.asList(AddFriendMessageRow.class, ConfirmFriendMessageRow.class, SystemMessageRow.class,
                UserMessageRow.class, UnknownMessageRow.class), rows);
    }

    @Test
    public void aViewShowingASystemMessageWithoutALinkOpensNothing() {
        SystemMessageRow linked = new SystemMessageRow(RuntimeEnvironment.getApplication(), (SystemMessageBean) message(3,
                "{\"reason\":\"讨论区开放了\",\"uri\":\"nw:///commentList?bookKey=4%7Cc%7C1\"}").messageData(), 0);
        SystemMessageRow plain = new SystemMessageRow(RuntimeEnvironment.getApplication(), (SystemMessageBean) message(3,
                "{\"reason\":\"欢迎使用\"}").messageData(), 0);
        // the list shows the second message in the view that showed the first: a tap opens no link
        View view = linked.createView(null, 0);
        // Binding the linked message first lets the shared view take whatever click handling a
        // link sets up; binding the plain one after it must clear that.
        linked.getView(0, view, null);
        plain.getView(0, view, null);
        assertFalse(view.hasOnClickListeners());
    }
}
