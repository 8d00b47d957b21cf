/*
 * Walks two online-question flows through AppWalker, starting from MessageCommentJobTest's home.
 * In the first, a classmate's message opens a question, and an empty reply is refused before a
 * real one goes into review. A teacher then filters the list by grade and confirms that reply. In
 * the second, the teacher handles two reported errors. Both flows look up shown text by
 * depth-first search of the view tree. The teacher helper clicks the hidden entry view directly,
 * because it is found by id and not by text.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.MessageCommentJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The online questions from the start, against the stand-in: a classmate's message opens a
 * question, an empty answer is refused and an answer waits for review; a teacher filters the
 * questions by grade, confirms the answer, and answers the reported question errors. The
 * questions' list opens through the home's online-questions entry, which the home keeps hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineQuestionJobTest {

    /** The text view whose text holds the part given (the rows show their texts as html). */
    private static TextView showing(View view, String part) {
        // Only a shown TextView whose text contains the part matches. Partial matching is needed
        // because the texts are html-rendered.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        // The search is depth-first in child order, and the first match wins. The instanceof check
        // in the loop condition makes leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = showing(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no shown text matches, which the assertNull checks rely on.
        return null;
    }

    private static TextView showing(AppWalker walker, String part) {
        return showing(walker.activity().getWindow().getDecorView(), part);
    }

    /** The home's hidden entry, found in the tab's own window. */
    private static View entry(View view) {
        // Matches by id whatever the visibility, unlike showing, so the hidden entry can still be
        // found.
        if (view.getId() == R.id.flOnlineQuestions) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = entry(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AppWalker teacherOnOnlineQuestions(AppWalker walker) throws Exception {
        // The test switches to the teacher's account by logging in with its number and password
        // through the account tab.
        walker.step("@ivTabImage").step("切换帐号").step("@edtUserName=13800000001").step("@edtPassword=123456").step("@btnLogin");
        // Throws NullPointerException if the entry is not in this window's tree. The settle call
        // lets the opened screen take over before the class check.
        entry(walker.activity().getWindow().getDecorView()).performClick();
        walker.settle();
        // The class is compared by simple name.
        assertEquals("OnlineQuestionsActivity", walker.activity().getClass().getSimpleName());
        return walker;
    }

    @Test
    public void anAnswerWaitsForTheTeachersReview() throws Exception {
        // Opening tab 3 and tapping the classmate's message text opens the question's comment
        // screen.
        AppWalker walker = MessageCommentJobTest.home().step("@ivTabImage#3").step("这道语法题我不会，你能帮我看看吗？");
        assertEquals("OnlineQuestionCommentActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(showing(walker, "为什么这里要用 goes？"));

        walker.step("@llReply");
        // An empty reply opens a dialog; on failure, the assertion message is the dialog's text.
        assertTrue(walker.dialog, walker.dialog.startsWith("评论内容不能为空"));
        walker.step("我知道了").step("@edtInput=She 是第三人称单数").step("@llReply");
        assertNotNull(showing(walker, "内容审核中"));

        // Two backs return to the home before the account is switched.
        teacherOnOnlineQuestions(walker.step("back").step("back"));
        assertNotNull(showing(walker, "There ___ two books"));
        // Choosing "三年级" hides the question of the other grade and keeps the one of that grade.
        walker.step("年级").step("三年级").step("确定");
        assertNotNull(showing(walker, "She ___ to school"));
        assertNull(showing(walker, "There ___ two books"));

        // The reply waiting for review is opened from the teacher's review list by its author's
        // name.
        walker.step("@ivTabImage#3").step("在线提问审核").step("李华");
        assertNotNull(showing(walker, "内容审核中"));
        // Confirming removes the review notice and shows the reply's text.
        walker.step("@tvConfirm");
        assertNull(showing(walker, "内容审核中"));
        assertNotNull(showing(walker, "She 是第三人称单数"));
    }

    @Test
    public void aTeacherAnswersTheReportedQuestionErrors() throws Exception {
        AppWalker walker = teacherOnOnlineQuestions(MessageCommentJobTest.home())
                .step("@ivTabImage#3").step("在线错题审核");
        assertNotNull(showing(walker, "答案应该是 goes，题目给的是 go"));
        assertNotNull(showing(walker, "选项 C 和 D 重复了"));

        // Ignoring removes the first report. Handling the second needs a reply text before "确定".
        walker.step("忽略");
        assertNull(showing(walker, "答案应该是 goes，题目给的是 go"));
        walker.step("处理").step("@tvInput=已去掉重复的选项").step("确定");
        assertNull(showing(walker, "选项 C 和 D 重复了"));
    }
}
