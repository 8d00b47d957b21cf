/*
 * Two journeys through the homework screens. The first starts a fresh install, adds a homework
 * item, checks the saved plan on the server, attaches a picked picture and answers the parent's
 * question card. The step helper checks after every step whether the card is showing, since it can
 * appear on any screen. The second test builds the picture-and-recording screen directly,
 * long-presses the recording, and rotates the screen so the delete question is rebuilt. It then
 * checks that answering yes still closes it.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientHolder;
import com.draralia.module.common.activity.EducationWrongListActivityTest;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.StandInServer;
import standin.User;

/**
 * The homework job from the home entrance: a homework is added (not without a name) and the plan
 * saved at the stand-in, a picture of the phone's album is picked (not saved without one) and
 * uploaded with it, and the parent's question about it is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobTest {
    /**
     * Set once the parent's card has been answered; JUnit makes a new instance for each test
     * method, so it starts false every time.
     */
    private boolean answered;

    /** Takes the step; the parent's card, where it shows, is answered. */
    private void step(AppWalker walker, String step) throws Exception {
        walker.step(step);
        // The dialog text is checked after every step because the card shows on whichever screen
        // is first shown late enough; the flag keeps a later card from being answered twice.
        if (!answered && walker.dialog != null && walker.dialog.contains("关心作业：背诵古诗")) {
            // The reply text is entered into etInput, then 回复已阅 sends it.
            walker.step("@etInput=已经背完了").step("回复已阅");
            answered = true;
        }
    }

    @Test
    public void addsHomeworkUploadsItsPictureAndAnswersTheParent() throws Exception {
        StandInServer server = AppWalker.useStandIn();
        // a new install: no one signed in (the session of an earlier test that set the app up outlives it)
        if (ClientHolder.getClient() != null) {
            UserSession.getInstance().logout();
        }
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("@ll_horizontal_root").step("back").step("back")
                .step("添加自定义计划").step("添加作业").step("添加");
        // Adding with an empty name must be refused with this dialog before the name is typed.
        assertTrue(walker.dialog.contains("请输入作业名称"));
        walker.step("我知道了").step("@et_name=背诵古诗").step("添加");
        // the parent's message comes with the messages of the homework screen; its card shows on the
        // first screen that looks for messages three seconds or more later, and is answered there
        step(walker, "保存并退出");
        User me = server.store.user(Long.parseLong(UserSession.getInstance().getUid()));
        // The plan is stored on the server under userConfig.homeworkModule; its first item must
        // carry the typed name.
        JSONObject saved = me.userConfig.getJSONObject("homeworkModule");
        assertEquals("背诵古诗", saved.getJSONArray("items").getJSONObject(0).getString("name"));
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "【语文】背诵古诗"));

        step(walker, "@iv_add_edit");
        step(walker, "保存");
        // Saving without a picture must be refused with a dialog containing 未完成.
        assertTrue(walker.dialog.contains("未完成"));
        // Closes the warning, opens the camera choice, waits a second, picks the first album
        // image, confirms the 1/1 selection and saves; each step goes through the helper so the
        // card is caught wherever it shows.
        for (String step : new String[]{"我知道了", "拍照", "wait:1", "@id_item_image#1", "确认（1/1）", "保存"}) {
            step(walker, step);
        }
        // The count text 1/1 shows that the saved item now has its picture.
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "学校和家庭作业（1/1）"));
        // Three seconds must pass before a screen is shown, so the card can appear on the screen
        // that back shows next.
        step(walker, "wait:3");
        step(walker, "back");
        assertTrue("the parent's card showed", answered);
        String reply = null;
        // Messages of type 5 with reply flag 1 are scanned; the last one carrying a homework
        // question supplies the reply, which stays null if none matches.
        for (Table_message message : StorageManager.getInstance().getMessageStorage().findByTypesAndReplyFlag(Arrays.asList(5), 1)) {
            if (message.messageData() instanceof ParentSendForHomeworkMessageBean) {
                reply = ((ParentSendForHomeworkMessageBean) message.messageData()).getReply();
            }
        }
        assertEquals("已经背完了", reply);
    }

    // the delete-recording question, rebuilt by a rotation without its callback, closes on yes
    @Test
    public void deleteQuestionClosesOnYesAfterARotation() throws Exception {
        AppWalker.useStandIn();
        // a client that signs its requests without the native library, as the wrong-book test sets it up
        new EducationWrongListActivityTest().setUp();
        // The screen is built directly with the extras it reads, an empty item standing in for the
        // homework.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkImageAndAudioPickActivity.class)
                .putExtra("morning", 1L).putExtra("home", new HomeworkItemBean());
        ActivityController<HomeworkImageAndAudioPickActivity> controller =
                Robolectric.buildActivity(HomeworkImageAndAudioPickActivity.class, intent).setup();
        // The long press on the recording row opens the delete question.
        controller.get().findViewById(R.id.ll_play_record_root).performLongClick();
        // The main looper is drained so the dialog is really shown before the rotation.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a configuration change does; the fragment
        // manager restores the dialog, but not the callback the long press gave it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DeleteConfirmDialog dialog = null;
        // The restored dialog is found among the fragments of the rebuilt activity; if several
        // match, the last wins.
        for (Fragment fragment : controller.get().getDialogFragmentManager().getFragments()) {
            if (fragment instanceof DeleteConfirmDialog) {
                dialog = (DeleteConfirmDialog) fragment;
            }
        }
        assertNotNull(dialog);
        dialog.getContentView().findViewById(R.id.tv_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be gone even though the callback set before the rotation was lost.
        assertFalse(dialog.isAdded());
        // Destroyed here so the activity doesn't carry over into later tests in the JVM.
        controller.destroy();
    }
}
