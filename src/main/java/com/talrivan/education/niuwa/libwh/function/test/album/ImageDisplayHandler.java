/*
 * Receives each loaded image on the handler's thread and puts the bitmap into its ImageView, but
 * only when the view is still tagged with the URL that was loaded.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.selnedor.android.util.ActivityUtils;

class ImageDisplayHandler extends Handler {
    final ImageLoader owner;

    ImageDisplayHandler(ImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        ImageLoader.LoadedImage loadedImage = (ImageLoader.LoadedImage) message.obj;
        ImageView view = loadedImage.view;
        Bitmap bitmap = loadedImage.bitmap;
        String url = loadedImage.url;
        // A view can be rebound to another URL while a load is in flight; comparing its tag with
        // the loaded URL keeps a late result from overwriting the newer image.
        if (view.getTag().toString().equals(url))
            view.setImageBitmap(ActivityUtils.ImageCache.process(bitmap, ActivityUtils.ImageCache.cacheKey(url)));
    }
}
