package com.talrivan.education.niuwa.libwh.function.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.english.EnglishVOAListenTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Word reading from the home shortcut, against the stand-in: reading with no words shows the hint
 * to add some; a dictionary book's units are imported and the chosen count of words opens the
 * reading's catalogue, each word with its meaning from the book.
 */
@RunWith(RobolectricTestRunner.class)
public class ReciteReadPreTrainActivityTest {

    @Test
    public void aBooksWordsAreImportedAndTheChosenCountRead() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("单词朗读").step("开始朗读");
        assertTrue(walker.dialog, walker.dialog.startsWith("还没有单词"));
        walker.step("我知道了").step("添加词书").step("外研版").step("外研版  四年级上");
        assertEquals("下载已完成!", walker.toast);
        assertTrue(walker.dialog, walker.dialog.contains("Unit 1 | , apple | Unit 2 | , father"));
        walker.step("确定");
        while (walker.dialog != null && walker.dialog.startsWith("长按")) {
            walker.step("back");
        }
        walker.step("开始朗读").step("3题").step("确定");
        assertTrue(walker.activity() instanceof EnglishVOAListenTrainActivity);
        assertNotNull(shown(walker, "banana"));
        assertNotNull(shown(walker, "n. 橙子"));
        assertNotNull(shown(walker, "开始练习"));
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
