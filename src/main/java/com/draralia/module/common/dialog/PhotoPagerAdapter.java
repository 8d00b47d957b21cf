/*
 * Builds one zoomable PhotoView per entry of the host's photoPaths, with the page count equal to
 * that list's size. Each page shows a cached file for a URL, PhotoView.loadImage for an uncached
 * URL, a bitmap from a local path, or no image, and a tap on it dismisses the host dialog. Pages
 * are the views themselves, added to the container on creation and removed on destroy.
 */
package com.draralia.module.common.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.draralia.module.common.model.bean.ZoomImageBean;
import com.draralia.module.common.view.PhotoView;

class PhotoPagerAdapter extends android.support.v4.view.PagerAdapter {
    final ZoomImageDialog host;

    PhotoPagerAdapter(ZoomImageDialog host) {
        this.host = host;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageBean data = host.photoPaths.get(position);
        final PhotoView photoView = new PhotoView(host.getHostActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(layoutParams);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        // A URL takes precedence over a path; the cache file name is the log root path plus the
        // CryptoHelper-encoded URL, so one URL always maps to one file name.
        if (!CommonUtil.isEmptyObject(data.getUrl())) {
            String url = LogFileWriter.getInstance().getRootPath() + CryptoHelper.encodeText(data.getUrl());
            if (ActivityUtils.fileCache.exists(url)) {
                photoView.setImageBitmap(ActivityUtils.ImageCache.loadBitmap(url, 1024, 1024));
            } else {
                photoView.loadImage(data.getUrl(), R.drawable.shape_white_5_radius, true, false, null);
            }
        } else if (!CommonUtil.isEmptyObject(data.getPath())) {
            photoView.setImageBitmap(ActivityUtils.ImageCache.loadBitmap(data.getPath(), 1024, 1024));
        } else {
            // Resource id 0 sets no drawable, so an entry with neither URL nor path shows an empty
            // page.
            photoView.setImageResource(0);
        }
        photoView.setOnViewTapListener(new PhotoTapListener(this));
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public int getCount() {
        return host.photoPaths.size();
    }
}
