/*
 * Loads one image away from the caller's thread: it sizes the decode to the target ImageView,
 * decodes, stores the bitmap in the owner's cache, reads it back, and posts it with its view and
 * URL to the owner's display handler.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadTask implements Runnable {
    final ImageLoader owner;
    final ImageView imageView;
    final String url;

    ImageLoadTask(ImageLoader loader, ImageView view, String url) {
        this.owner = loader;
        this.imageView = view;
        this.url = url;
    }

    public void run() {
        ImageLoader.ImageSize imageSize = this.owner.getImageSize(this.imageView);
        int i = imageSize.width;
        int j = imageSize.height;
        Bitmap bitmap = this.owner.decodeBitmap(this.url, i, j);
        this.owner.cacheBitmap(this.url, bitmap);
        ImageLoader.LoadedImage loadedImage = this.owner.new LoadedImage();
        loadedImage.bitmap = this.owner.readBitmap(this.url);
        loadedImage.view = this.imageView;
        loadedImage.url = this.url;
        Message msg = Message.obtain();
        msg.obj = loadedImage;
        this.owner.displayHandler.sendMessage(msg);
        // The permit is released last, and the thread handling ImageTaskHandler messages waits on
        // this semaphore after each submission, so it can hand out the next task only now.
        this.owner.loadSemaphore.release();
    }
}
