/*
 * Walks the app from its launch intent to a grade's idiom game list, then checks three things: the
 * number of levels, the toast on a locked level, and that the first level opens
 * PhraseClearGameActivity. AppWalker.useStandIn must come before the walker starts, because every
 * list and level comes from the server it sets up.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The idiom games of a grade, from the Chinese list against the stand-in: the grade's levels are
 * downloaded (getgradechengyuunits) and listed, a level after one not yet passed stays closed, the
 * first opens its game (whose cocos2d-x scene is a stand-in that draws nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class ChengyuGameJobTest {

    @Test
    public void aGradesLevelsAreDownloadedAndTheFirstStartsItsGame() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        AppWalker walker = new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .step("同意").step("[课程] 人教版一年级语文已更新").step("语文同步").step("一年级成语");
        assertTrue(walker.activity() instanceof ChineseChengyuGamePreListActivity);
        // the grade's idioms in two levels
        assertEquals(2, ((RecyclerView) walker.activity().findViewById(R.id.rvMain)).getAdapter().getItemCount());
        // The lock icon is tapped before any level has been passed, so the refusal toast is the
        // expected outcome rather than a new screen.
        walker.step("drawable/icon_lock");
        assertEquals("请先通关上一关", walker.toast);
        // Level "1" is chosen before its challenge icon is tapped, and only the type of the
        // activity that results is checked.
        walker.step("1").step("drawable/icon_challenge_1");
        assertTrue(walker.activity() instanceof PhraseClearGameActivity);
    }
}
