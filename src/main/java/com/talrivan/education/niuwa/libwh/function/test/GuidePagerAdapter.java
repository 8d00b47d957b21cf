/*
 * Pages the activity's guidePageIds as images, building one ImageView per page on demand and
 * removing it when the pager discards that page.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;

class GuidePagerAdapter extends PagerAdapter {
    final LearnGuidePageActivity activity;
    GuidePagerAdapter(LearnGuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.guidePageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough here.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The container is resized to match-parent width and 500 dp height each time a page is
        // created, not just once.
        LayoutHelper.getInstance().setSize(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(500));
        ImageView imageView = new ImageView(AppContextHolder.appContext);
        imageView.setImageResource(activity.guidePageIds[i]);
        // FIT_XY stretches each image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewGroup.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
