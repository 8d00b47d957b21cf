package com.talrivan.education.niuwa.libwh.function.test.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageAndReportFragmentTest {

    // A step given no image (-1) shows none, on both stage pages, in place of loading a resource that isn't there.
    @Test
    public void aStepWithoutAnImageHidesIt() {
        AppWalker.setUpClient();
        TikuStageFragment tiku = AppWalker.showFragment(TikuStageFragment.newInstance("正式考核", "单元测验", -1));
        assertEquals(View.GONE, tiku.getView().findViewById(R.id.iv_step).getVisibility());
        ReciteStageFragment recite = AppWalker.showFragment(ReciteStageFragment.newInstance("回忆单词", "共 2 个", -1));
        assertEquals(View.GONE, recite.getView().findViewById(R.id.iv_step).getVisibility());
    }
}
