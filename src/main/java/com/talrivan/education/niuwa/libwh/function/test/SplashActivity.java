/*
 * Runs a splash screen that shows a pager of splash images while a timer thread runs.
 * navigateIfReady reads two shared flags and does nothing until timerDone is true. After that, it
 * either opens NewBaseTabActivity and finishes, or posts a SplashNavigateTask to the main thread
 * after 500 ms.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selnedor.android.common.MainThread;
import com.talrivan.education.niuwa.libwh.NewBaseTabActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SplashDialog;
import com.draralia.module.common.system_application_module.EducationActivity;

public class SplashActivity extends EducationActivity {

    SplashDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        startTimer();
        hideActionBar();
        initViewPager();
    }

    private void startTimer() {
        new SplashTimerThread(this).start();
    }

    private void initViewPager() {
        ViewPager viewPager = (ViewPager) findView(R.id.vp_main);
        SplashPagerAdapter pagerAdapter = new SplashPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Holds the two splash drawable ids in the order they are declared.
     */
    int[] splashImages = {
            R.drawable.icon_splash_first,
            R.drawable.icon_splash_second
    };

    /**
     * Both flags start false, so navigateIfReady does nothing until timerDone is set.
     */
    boolean canNavigate = false;
    boolean timerDone = false;

    /**
     * The page index starts at 0, the first page.
     */
    int currentPage = 0;

    // Once the timer has finished, opens the main screen if allowed, otherwise checks again later
    final void navigateIfReady() {
        if (timerDone) {
            if (canNavigate) {
                Intent intent = new Intent(asBaseActivity(), NewBaseTabActivity.class);
                startActivity(intent);
                // Finishing the splash keeps the back button from returning to it once the main
                // screen is open.
                finish();
            } else {
                goToNextDelayed();
            }
        }
    }

    final void goToNextDelayed() {
        // The task is given this activity and runs on the main thread after a 500 ms delay.
        MainThread.postDelayed(new SplashNavigateTask(this), 500L);
    }

    private void hideActionBar() {
        getNavigationBar().setVisibility(View.GONE);
    }
}
