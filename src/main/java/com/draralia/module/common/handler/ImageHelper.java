/*
 * Shared image, font and audio helpers reached through one static instance. URL loading first
 * checks for a "file" URI naming a bundled drawable and only falls back to the image view's own
 * loading otherwise. Fonts, color filters and one title drawable are built on first request and
 * then kept in fields, so every caller gets the same object. Server paths from a PathUrlBean go to
 * a locally cached file when one exists and to base URL plus path when none does.
 */
package com.draralia.module.common.handler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ActivityUtils.FileChecker;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class ImageHelper {

    static final ImageHelper INSTANCE = new ImageHelper();


    public static ImageHelper getInstance() {
        return INSTANCE;
    }

    public String getDefaultImageDir() {
        return LogFileWriter.getInstance().getDir("");
    }

    public String toCacheFileName(String url){
        return KeyboardUtil.toFileName(url);
    }

    /**
     * Returns 0 for null input, for a URI that fails to parse, or for any scheme other than
     * "file". For a "file" URI, the path goes through stripLeading with "/" and has '-' replaced
     * by '_', then is looked up as a drawable in the app package. A lookup that finds nothing
     * returns -1. For example, a path "/icon-home" is looked up under a name with "icon_home".
     */
    public int getResourceId(String scheme) {
        int result = 0;
        java.net.URI uri;
        try {
            if (scheme == null) {
                return result;
            }
            uri = new java.net.URI(scheme);
            if ("file".equals(uri.getScheme())) {
                scheme = TextViewUtil.stripLeading(uri.getPath(), "/").replaceAll("-", "_");
                if (scheme != null) {
                    result = AppContextHolder.getAppContext().getResources().getIdentifier(scheme, "drawable", AppContextHolder.getAppContext().getPackageName());
                }
                if (result == 0) {
                    result = -1;
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void loadImage(SmartImageView view, String url) {
        int resourceId;
        resourceId = ImageHelper.getInstance().getResourceId(url);
        // A result of 0 means the URL is not a bundled file, so the view loads it itself. A result
        // of -1 means a "file" drawable that does not exist, and the image is cleared instead of
        // loaded.
        if (resourceId <= 0) {
            if (resourceId != -1) {
                view.loadImage(url);
                return;
            }

            view.setImageDrawable(null);
            return;
        }

        view.setImageResource(resourceId);
    }

    public void loadImageDefault(SmartImageView view, String url) {
        loadImageWithSize(view, url, 0);
    }

    public void loadImageWithSize(SmartImageView view, String url, int size) {
        int resourceId;
        resourceId = ImageHelper.getInstance().getResourceId(url);
        // Unlike loadImage, a -1 result is also handed to the view's loader here rather than
        // clearing the image. A size of 0 selects the loader call that takes no size.
        if (resourceId <= 0) {
            if (size != 0) {
                view.loadImage(url, size);
                return;
            }

            view.loadImage(url);
            return;
        }

        view.setImageResource(resourceId);
    }

    Typeface rankFont;
    public Typeface getRankFont(){
        if(rankFont == null){
            // Loaded from the app assets once; later calls return the same Typeface.
            rankFont = Typeface.createFromAsset(AppContextHolder.getAppContext().getAssets(),"fonts/rank_font_simple.ttf");
        }
        return rankFont;
    }

    Typeface fszFont;
    public Typeface getFszFont(){
        if(fszFont == null){
            fszFont = Typeface.createFromAsset(AppContextHolder.getAppContext().getAssets(), "fonts/font_fsz.ttf");
        }
        return fszFont;
    }

    Typeface tnrFont;
    public Typeface getTnrFont(){
        if(tnrFont == null){
            tnrFont = Typeface.createFromAsset(AppContextHolder.getAppContext().getAssets(), "fonts/tnr.ttf");
        }
        return tnrFont;
    }

    ColorMatrixColorFilter grayFilter;
    public ColorMatrixColorFilter getGrayFilter(){
        if(grayFilter == null) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 removes all color, giving full grayscale; the filter is built once and
            // shared.
            colorMatrix.setSaturation(0);

            grayFilter = new ColorMatrixColorFilter(colorMatrix);
        }
        return grayFilter;
    }

    ColorMatrixColorFilter lightGrayFilter;
    public ColorMatrixColorFilter getLightGrayFilter(){
        if(lightGrayFilter == null){
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0.3 keeps part of the color, since 1 would leave the image unchanged.
            colorMatrix.setSaturation(0.3f);

            lightGrayFilter = new ColorMatrixColorFilter(colorMatrix);
        }
        return lightGrayFilter;
    }

    public Drawable loadAssetDrawable(String assetName){
        try {
            // Returns null when the bitmap cannot be decoded or the asset cannot be opened.
            Bitmap bitmap = BitmapFactory.decodeStream(AppContextHolder.getAppContext().getAssets().open(assetName));
            if (bitmap != null) {
                BitmapDrawable b = new BitmapDrawable(bitmap);
                return b;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void loadPathImage(SmartImageView view, PathUrlBean bean, BitmapSize size) {
        if(bean == null){
            view.setImageDrawable(null);
            return;
        }

        // The local copy's name is the server cache location plus the encoded relative URL. It is
        // preferred when that file exists; otherwise the image comes from the base URL. When both
        // url and path are empty, the view keeps whatever it showed before.
        if (!CommonUtil.isEmptyObject(bean.getUrl())) {
            String url = UserDataManager.getInstance().getBaseUrl() + bean.getUrl();
            String local = LogFileWriter.getInstance().getServerUrl() + CryptoHelper.encodeText(bean.getUrl());
            if (FileChecker.exists(local)) {
                view.loadImage(local, size);
            } else {
                view.loadImage(url, size);
            }
        } else if (!(CommonUtil.isEmptyObject(bean.getPath()))) {
            view.loadImage(bean.getPath(), size);
        }
    }

    public void loadAudio(AudioView audio, PathUrlBean bean) {
        if(bean == null){
            audio.playPath((String)null);
            return;
        }

        String url = UserDataManager.getInstance().getBaseUrl() + bean.getUrl();
        if (!CommonUtil.isEmptyObject(bean.getUrl())) {
            // The first argument is the local cache path and the second the remote URL, built the
            // same way as in loadPathImage.
            audio.playOrDownload(LogFileWriter.getInstance().getServerUrl()

                    + CryptoHelper.encodeText(bean.getUrl()), url);
        } else if (!(CommonUtil.isEmptyObject(bean.getPath()))) {
            audio.playPath(bean.getPath());
        }
    }

    public String resolveUrl(String url){
        try {
            URI u = new URI(url);
            if(CommonUtil.isEmptyObject(u.getScheme())){
                return UserDataManager.getInstance().getBaseUrl() + url;
            }
        } catch (Exception e) {
        }
        return url;
    }

    Drawable freeTitleDrawable;
    public Drawable getFreeTitleDrawable(){
        if(freeTitleDrawable == null) {
            Drawable freeDrawable = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.icon_free_after_title);
            // Bounds of 30x16 dp are converted to pixels once. Since the same instance is returned
            // every time, its bounds and state are shared by all users.
            freeDrawable.setBounds(0, 0, DensityUtils.dpToPx(30), DensityUtils.dpToPx(16));
            freeTitleDrawable = freeDrawable;
        }

        return freeTitleDrawable;
    }
}
