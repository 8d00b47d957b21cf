package com.talrivan.education.niuwa.libwh.function.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.english.EnglishReciteTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.ReciteTrainFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Fast vocabulary from the home shortcut, against the stand-in: a dictionary book is chosen,
 * downloaded and its units imported, then two words are recited through the three stages (a
 * wrong choice first, which keeps the question) to the finish screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppWalker.RealTabHost.class, AppWalker.RealTabSpec.class, AppWalker.RealTabActivity.class,
        AppWalker.RealActivityGroup.class, AppWalker.RealViewAnimator.class, AppWalker.TabContentActivities.class})
public class EnglishReciteBookPreTrainActivityTest {

    @Test
    public void aBooksWordsAreImportedAndRecitedToTheFinish() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("极速背单词").step("添加课本").step("人教PEP  三年级上");
        assertEquals("下载已完成!", walker.toast);
        assertTrue(walker.dialog, walker.dialog.contains("Unit 1 | , hello | Unit 2 | , red"));
        // the units' words are the list's, each with its book, unit and meaning
        walker.step("确定").step("back").step("back");
        assertNotNull(shown(walker, "hello"));
        assertNotNull(shown(walker, "int. 你好；喂"));

        walker.step("背单词").step("2题").step("确定").step("back");
        assertTrue(walker.activity() instanceof EnglishReciteTrainActivity);
        boolean mistaken = false;
        while (walker.activity() instanceof EnglishReciteTrainActivity) {
            ReciteTestBean question = ((EnglishReciteTrainActivity) walker.activity()).getCurrentItem();
            switch (question.generationQuestionType()) {
                case 1:
                case 2:
                    int right = "ABCD".indexOf(question.getAnwser());
                    if (!mistaken) {
                        // a wrong choice keeps the question on the screen
                        mistaken = true;
                        walker.step("@tvAnswer" + (right == 0 ? 2 : 1));
                        assertEquals(question, ((EnglishReciteTrainActivity) walker.activity()).getCurrentItem());
                    }
                    walker.step("@tvAnswer" + (right + 1));
                    if (question.generationQuestionType() == 1) {
                        walker.step("下一题");
                    }
                    break;
                case 3:
                case 4:
                    walker.step("@input_et=" + question.getName()).step("@tv_next");
                    break;
                case 10:
                    walker.step("开始");
                    break;
                case 12:
                case 14:
                case 16:
                    walker.step("继续");
                    break;
                default:
                    walker.step("@btnNext");
                    break;
            }
        }
        walker.write("recite-finish");
        assertTrue(walker.activity() instanceof ReciteTrainFinishActivity);
        assertNotNull(shown(walker, "hello"));
    }

    /** The shown text view whose text holds the text given. */
    private static View shown(AppWalker walker, String text) {
        return holding(walker.activity().getWindow().getDecorView(), text);
    }

    private static View holding(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = holding(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
