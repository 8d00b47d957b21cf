/*
 * Pager adapter that builds one ImageView per entry of the activity's splashImages and feeds taps
 * back into the activity's currentPage and canNavigate fields. Only a tap on the final page sets
 * canNavigate and calls navigateIfReady, which then makes the decision.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-screen image per splash page. Tapping the last page allows the splash to open the main
 * screen.
 */
class SplashPagerAdapter extends PagerAdapter {
    final SplashActivity activity;

    SplashPagerAdapter(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.splashImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This test works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(activity.splashImages[position]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured for this page, so the tap records which
                // page was touched.
                activity.currentPage = position;
                // With three images only position 2 passes this test; earlier pages just record
                // currentPage.
                if (position == getCount() - 1) {
                    activity.canNavigate = true;
                    activity.navigateIfReady();
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
