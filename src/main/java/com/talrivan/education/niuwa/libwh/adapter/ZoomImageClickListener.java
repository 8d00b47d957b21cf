/*
 * Opens the full-screen image viewer at the tapped position. For each photo in the adapter it
 * picks a source: the local path if one is set; otherwise, for a photo with only a server URL, the
 * cache file named from the encoded URL if that file exists, or else the user's base URL joined to
 * the relative URL. It also builds one numbered title per photo, in the same order as the photos.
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

class ZoomImageClickListener implements View.OnClickListener {

    final PickPhotoGridAdapter holder;

    final int position;

    ZoomImageClickListener(PickPhotoGridAdapter holder,int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List<PathUrlBean> photos = holder.getItems();
        ArrayList<ZoomImageBean> localPhotos = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i=0; i<photos.size(); i++) {
            PathUrlBean bean = photos.get(i);
            String file = bean.getPath();
            String url = null;
            // Only photos with an empty path and a non-empty URL are resolved here; the others
            // keep their own path and a null URL.
            if(CommonUtil.isEmptyObject(file) && !CommonUtil.isEmptyObject(bean.getUrl())){
                file = LogFileWriter.getInstance().getCacheDir() + CryptoHelper.encodeText(bean.getUrl());
                boolean exist = ActivityUtils.fileChecker.exists(file);
                // 本地无缓存时改用网络地址
                if(!exist){
                    // The path goes back to the bean's empty value, so the viewer loads the photo
                    // from the full network address.
                    file = bean.getPath();
                    url = UserDataManager.getInstance().getBaseUrl() + bean.getUrl();
                }
            }
            localPhotos.add(new ZoomImageBean(url, file));
            // Titles count from one, so the photo at index 0 gets the title 第1张.
            titles.add("第"+(i+1)+"张");
        }
        ZoomImageActivity.start(this.holder.getContext(), localPhotos, titles, position);
    }

}
