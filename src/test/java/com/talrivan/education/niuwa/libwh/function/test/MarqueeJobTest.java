/*
 * Drives the app one step at a time through AppWalker, from the home screen into the news list and
 * on to the screens its entries open. After each step it checks which activity is on top and which
 * texts its window holds. Each step acts on whatever screen the one before it left, so the backs
 * must unwind to the list, and then to the home, before the next choice is made.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.main.MessageCommentJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The home's news from the start, against the stand-in: the news row opens the news list (the
 * notices of the global config above the course news of /getmarqueelist); a news entry is
 * recorded as opened, then its link opens the board it names, or a web page in the web view; the
 * wrong-question book's menu opens the learning history of each subject.
 */
@RunWith(RobolectricTestRunner.class)
public class MarqueeJobTest {

    @Test
    public void newsOpenTheirLinksAndTheWrongBookItsHistories() throws Exception {
        // Called before anything is built; the server it returns is used only to form the expected
        // web address below.
        StandInServer server = AppWalker.useStandIn();
        AppWalker walker = MessageCommentJobTest.home().step("@vertical_tv");
        assertEquals("MainMarqueeListActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "语文讨论区"));
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "微信天天学：英语语法课上线"));

        walker.step("一年级上册口算新增凑十法练习");
        assertEquals("CommentActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "一年级上册口算 讨论区"));

        walker.step("back").step("用户服务协议更新");
        assertEquals("WebViewActivity", walker.activity().getClass().getSimpleName());
        // The address is the server's resource root plus the page name, so the news link was
        // resolved against this server.
        assertEquals(server.resourceUrl() + "userprotocol", walker.activity().getIntent().getStringExtra("url"));

        // Two backs leave the web view and then the news list; the remaining steps have to run in
        // this order to reach the subject's history entry.
        walker.step("back").step("back").step("@iv_error").step("@ivTabImage#3").step("数学历史记录");
        assertEquals("LearnAxisActivity", walker.activity().getClass().getSimpleName());
    }
}
