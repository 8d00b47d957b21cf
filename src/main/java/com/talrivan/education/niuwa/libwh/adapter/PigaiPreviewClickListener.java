/*
 * Opens ZoomImageActivity over every photo of a PigaiPhotoGridAdapter, starting at the tapped
 * position, with one ZoomImageBean and one label per item.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.draralia.module.common.activity.ZoomImageActivity;
import com.draralia.module.common.model.bean.ZoomImageBean;

import java.util.ArrayList;
import java.util.List;

class PigaiPreviewClickListener implements android.view.View.OnClickListener {
    final PigaiPhotoGridAdapter adapter;
    final int position;

    PigaiPreviewClickListener(PigaiPhotoGridAdapter pigaiphotogridadapter, int i) {
        this.adapter = pigaiphotogridadapter;
        this.position = i;
    }

    public void onClick(View view) {
        List<PathUrlBean> list = adapter.getItems();
        ArrayList<ZoomImageBean> images = new ArrayList<ZoomImageBean>();
        ArrayList<String> names = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {

            PathUrlBean p = list.get(i);
            String url = null;
            String path = p.getPath();
            // Only an item with an empty local path and a non-empty URL is resolved further; a
            // non-empty path is used as is, without checking that the file exists.
            if (CommonUtil.isEmptyObject(path) && !CommonUtil.isEmptyObject(p.getUrl())) {
                // prefer the cached copy of the remote image
                path = LogFileWriter.getInstance().getCacheDir() + CryptoHelper.encodeText(p.getUrl());

                // An existing cached file gives its path with no URL; otherwise the full URL is
                // the base URL plus the item's URL and the path goes back to the item's own empty
                // one.
                if (ActivityUtils.fileHelper.fileExists(path)) {

                } else {
                    url = UserDataManager.getInstance().getBaseUrl() + p.getUrl();
                    path = p.getPath();
                }
            }
            images.add(new ZoomImageBean(url, path));
            // Labels run 第1张, 第2张 and so on, from the list index plus one.
            names.add("第" + (i + 1) + "张");
        }

        // position is the index captured at bind time and picks the first image shown.
        ZoomImageActivity.start(adapter.getContext(), images, names, position);

    }
}
