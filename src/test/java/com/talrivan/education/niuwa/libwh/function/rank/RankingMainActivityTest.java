/*
 * Builds RankingMainActivity with Robolectric only as far as create, after setting the application
 * context holder and the dispatcher by hand. It checks that the navigation bar is gone and the
 * pager holds one cup ranking page. Reading pages and tabTitles straight from the activity ties
 * the pager's count to both lists.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvavik.client.executor.DispatchFacade;
import com.selnedor.android.common.MainThreadDispatcher;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.fragment.CupRankingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The ranking tab of the main screen: its bar is hidden and its pager holds the one overall
 * ("总榜") cup ranking page.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingMainActivityTest {

    @Test
    public void showsTheOverallCupRankingPage() {
        // What BaseApplication2 sets up before any screen opens; resuming needs the whole app
        // bootstrap (storage, client), so only the screen's creation is checked here.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // Installed before the activity is built, so any work the activity hands to DispatchFacade
        // during create has a dispatcher to run on.
        DispatchFacade.setDispatcher(new MainThreadDispatcher());
        RankingMainActivity activity = Robolectric.buildActivity(RankingMainActivity.class).create().get();

        // GONE, not INVISIBLE: the bar takes no space on this screen.
        assertEquals(View.GONE, activity.getNavigationBar().getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(activity.pages.get(0) instanceof CupRankingFragment);
        // The pager's count must equal the number of tab titles, so a title added without a page,
        // or a page without a title, fails here.
        assertEquals(activity.tabTitles.length, pager.getAdapter().getCount());
    }
}
