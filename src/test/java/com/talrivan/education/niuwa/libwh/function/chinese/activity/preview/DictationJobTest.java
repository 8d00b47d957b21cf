package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenDetailActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenListActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.User;

/**
 * Dictation of new characters from the home shortcut 听写生字, against the stand-in: a grade and a
 * book are chosen, the lesson's word groups are dictated to the end; a custom list is made (a word
 * of one character is refused with its own message), saved with the dictation, found in the
 * shared lists and rewarded with the user's coins; a teacher saves a shared list again.
 */
@RunWith(RobolectricTestRunner.class)
public class DictationJobTest {

    private AppWalker start() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");
        // the books chosen by an earlier test of this run are still held: the shortcut asks again
        UserDataManager.getInstance().getKeyHistory().clear();
        return walker;
    }

    @Test
    public void aBooksWordGroupsAreDictatedToTheEnd() throws Exception {
        AppWalker walker = start().step("听写生字").step("一年级").step("人教版  一年级下").step("开始听写");
        assertTrue(walker.activity() instanceof ChineseTrainListenActivity);
        TextView progress = walker.activity().findViewById(R.id.tvProgress);
        // the first lesson of the book has five word groups, dictated one after the other
        assertTrue(progress.getText().toString().endsWith(" / 5"));
        for (int i = 0; i < 6 && !"听写结束".equals(ShadowToast.getTextOfLatestToast()); i++) {
            walker.step("@ivForward");
        }
        assertEquals("5 / 5", progress.getText().toString());
        assertEquals("听写结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomListIsSavedSharedAndRewarded() throws Exception {
        AppWalker walker = start().step("听写生字").step("一年级").step("人教版  一年级上")
                .step("@edtSchool=实验小学").step("drawable/icon_add_blue").step("@inputText=天").step("发送");
        assertEquals("'天'的长度必须为2~4", walker.toast);
        walker.step("@inputText=天空").step("发送").step("保存并开始听写");
        TextView progress = walker.activity().findViewById(R.id.tvProgress);
        // the lesson's four word groups and the one added
        assertTrue(progress.getText().toString().endsWith(" / 5"));

        walker.step("back").step("drawable/icon_menu_more_transparent").step("下载词单");
        assertTrue(walker.activity() instanceof ChineseCustomListenListActivity);
        User user = StandInServer.shared().store.user(Long.parseLong(UserSession.getInstance().getUid()));
        walker.step(user.nickname);
        assertTrue(walker.activity() instanceof ChineseCustomListenDetailActivity);
        long coins = user.money();
        walker.step("打赏").step("drawable/icon_coin_unselected").step("打赏");
        assertEquals("打赏成功", walker.toast);
        assertEquals(coins - 10, user.money());
        walker.step("打赏").step("打赏");
        assertEquals("您已经打赏过了", walker.toast);
        assertEquals(coins - 10, user.money());
    }

    @Test
    public void aTeacherSavesASharedListAgain() throws Exception {
        AppWalker walker = start().step("@ivPortrait").step("@tvId")
                .step("@edtUserName=13800000001").step("@edtPassword=123456").step("@btnLogin").step("back")
                .step("听写生字").step("一年级").step("人教版  一年级上").step("@edtSchool=实验小学")
                .step("drawable/icon_add_blue").step("@inputText=天空").step("发送").step("保存并开始听写").step("back")
                .step("drawable/icon_menu_more_transparent").step("下载词单");
        // a teacher's rows save the list to the server instead of importing it
        walker.step("保存");
        assertEquals("操作成功", walker.toast);
    }
}
