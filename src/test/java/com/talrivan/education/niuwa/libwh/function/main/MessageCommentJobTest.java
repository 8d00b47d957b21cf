/*
 * Two journeys through messages and discussion boards from a fresh start. home launches the app,
 * forces a message fetch by clearing MessageManager's last fetch time, and answers any homework
 * cards left by earlier tests in the JVM. The first test opens the message list, checks one row of
 * each kind, opens a board from a notice, and checks that an empty post is refused before a post
 * and a reply are written. The second test signs in as another account, opens a board from the
 * news row and deletes a floor through the admin bar of the post that shows it.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messages and the discussion boards from the start, against the stand-in: the home's message
 * button lists a new user's first messages, one row of each kind, and a notice opens its board;
 * there an empty post is refused, a post and a reply are written, and a teacher deletes a floor.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCommentJobTest {

    /**
     * Public and static, so any test can start from a home screen that has just fetched its
     * messages.
     */
    public static AppWalker home() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");
        // the home asks for new messages at most once a minute, and an earlier test of this JVM may
        // have asked last: that minute is over, and the home is shown again
        Field lastPush = MessageManager.class.getDeclaredField("lastPushTime");
        lastPush.setAccessible(true);
        // lastPushTime is private, so reflection sets it to 0, which puts the last fetch more than
        // a minute back.
        lastPush.setLong(MessageManager.getInstance(), 0);
        // Leaving the home tab and coming back shows the home again, which triggers the fetch.
        walker.step("tab:1").step("tab:0");
        // the parent asks about the homework that an earlier test's plan added: the card, which shows
        // on the first screen shown three seconds after the messages came, is answered
        walker.step("wait:3").step("tab:1").step("tab:0");
        // At most five cards are answered, so a card that keeps showing can't stall the test
        // forever.
        for (int i = 0; i < 5 && walker.dialog != null && walker.dialog.contains("关心作业"); i++) {
            walker.step("回复已阅");
        }
        return walker;
    }

    /**
     * Searches the whole window of the current activity for the text; the null checks below rely
     * on it returning null when nothing matches.
     */
    private static View shown(AppWalker walker, String text) {
        return AppWalker.find(walker.activity().getWindow().getDecorView(), text);
    }

    @Test
    public void messagesOfEachKindThenABoardWithAPostAndAReply() throws Exception {
        // the home's third title-bar button is the message button
        AppWalker walker = home().step("@ivTabImage#3");
        assertEquals("MessageListActivity", walker.activity().getClass().getSimpleName());
        // A friend request, a question and a notice: one row of each kind of message.
        assertNotNull(shown(walker, "王小明 请求加您为好友"));
        assertNotNull(shown(walker, "这道语法题我不会，你能帮我看看吗？"));
        assertNotNull(shown(walker, "微信天天学开课了：每天一节英语课，点击查看"));

        // Tapping the notice's text opens its board.
        walker.step("欢迎来到讨论区：一年级上册语文的同学们在这里交流学习心得");
        assertEquals("CommentActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(shown(walker, "一年级上册 讨论区"));
        assertNotNull(shown(walker, "生字表里的“禾”字怎么记最快？"));

        // Sending with nothing typed must be refused with a toast, and the walker must stay on the
        // publish screen.
        walker.step("发布新帖").step("发送");
        assertEquals("您输入的回复内容为空", walker.toast);
        assertEquals("CommentPublishReplyActivity", walker.activity().getClass().getSimpleName());
        walker.step("@etPublish=多读多写就记住了").step("发送");
        assertEquals("CommentActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(shown(walker, "多读多写就记住了"));

        // Tapping the new post opens a reply to it; the reply appears with the label for floor 2
        // (note the two spaces).
        walker.step("多读多写就记住了").step("@etPublish=我也是这样记的").step("发送");
        assertNotNull(shown(walker, "我也是这样记的"));
        assertNotNull(shown(walker, "刚刚  2楼"));
    }

    @Test
    public void aTeacherDeletesAFloorOfABoard() throws Exception {
        // Signs out of the new user through the account switch and signs in with the account given
        // here, whose login succeeds with the toast below.
        AppWalker walker = home().step("@ivTabImage").step("切换帐号")
                .step("@edtUserName=13800000001").step("@edtPassword=123456").step("@btnLogin");
        assertEquals("登录成功", walker.toast);

        // the news row opens the news list, whose board entry opens the board
        walker.step("@vertical_tv").step("语文讨论区");
        assertNotNull(shown(walker, "想想禾苗的样子，上面一撇像垂下的穗子。"));
        // the delete button of the post that shows this floor (its quoted floor has one too)
        ViewGroup post = (ViewGroup) shown(walker, "想想禾苗的样子，上面一撇像垂下的穗子。").getParent();
        for (int i = 0; i < post.getChildCount(); i++) {
            if (post.getChildAt(i).getId() == R.id.llAdmin) {
                post.getChildAt(i).findViewById(R.id.tvDelete).performClick();
            }
        }
        // Lets the delete request and the list refresh finish before checking.
        walker.settle();
        // The deleted floor's text is gone while the board's other post remains, so only that
        // floor was removed.
        assertNull(shown(walker, "想想禾苗的样子，上面一撇像垂下的穗子。"));
        assertNotNull(shown(walker, "生字表里的“禾”字怎么记最快？"));
    }
}
