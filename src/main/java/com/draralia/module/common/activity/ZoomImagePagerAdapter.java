/*
 * Supplies one zoomable PhotoView per entry in the activity's photos list to a ViewPager. A page's
 * image comes, in order of preference, from a cached file for its URL, a network load of that URL,
 * a local path, or nothing. Pages join the container when created and leave it when destroyed, and
 * each view is its own page key.
 */
package com.draralia.module.common.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils.FileCache;
import com.selnedor.android.util.ActivityUtils.ImageCache;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.draralia.module.common.model.bean.ZoomImageBean;
import com.draralia.module.common.view.PhotoView;

class ZoomImagePagerAdapter extends PagerAdapter {

    final ZoomImageActivity activity;

    ZoomImagePagerAdapter(ZoomImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageBean bean = activity.photos.get(position);
        PhotoView photoView = new PhotoView(activity.asBaseActivity());
        photoView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // A non-empty URL takes precedence over the local path; both empty fall through to
        // clearing the image.
        if (!CommonUtil.isEmptyObject(bean.getUrl())) {
            // locally cached copy of the remote image, keyed by the encoded url
            String logPath = LogFileWriter.getInstance().getStoragePath() + CryptoHelper.encodeText(bean.getUrl());

            if (FileCache.exists(logPath)) {
                photoView.setImageBitmap(ImageCache.decodeSampled(logPath,1024,1024));

            } else {
                // No cached file yet, so the image loads from the URL with the rounded white shape
                // as placeholder.
                photoView.loadImage(bean.getUrl(), R.drawable.shape_white_5_radius, true,
                        false, null);
            }
        } else if (!CommonUtil.isEmptyObject(bean.getPath())) {
            photoView.setImageBitmap(ImageCache.decodeSampled(bean.getPath(), 1024,1024));
        } else {
            // Resource id 0 leaves the view with no drawable, so the page shows blank.
            photoView.setImageResource(0);
        }


        // The view added here is also the returned key, which destroyItem removes and
        // isViewFromObject compares.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison holds because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public int getCount() {
        // The count follows the list size, and instantiateItem uses position directly as an index
        // into photos.
        return activity.photos.size();
    }
}
