/*
 * Specializes DefaultAutoRecogView: recognize sends the PCM samples, together with the stored
 * expected answer, to ReciteResultHandler's speech recognizer. After each recognition run, the
 * view snapshots its own drawing into a small JPEG and deletes the previous snapshot file.
 * getScreenShot turns the latest path into a file URL, or gives a fixed fallback when there is
 * none.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.corefeature.education.exception.HciNotConnectionException;

import java.io.IOException;

public class AutoRecogView extends DefaultAutoRecogView {
    public AutoRecogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRecogView(Context context) {
        super(context);
    }

    String correctAnswer2;

    @Override
    public void setCorrectAnswer(String correctAnswer) {
        // Kept here and not passed to super, so any base class copy stays unchanged; recognize
        // reads this field.
        this.correctAnswer2 = correctAnswer;
    }

    @Override
    protected long getRecognizeDelay() {
        // Replaces the base class delay with a fixed 1000.
        return 1000;
    }

    @Override
    protected Object recognize(short[] pcmData) throws HciNotConnectionException {
        return ReciteResultHandler.getInstance().getActions().recognizeSpeechText(pcmData,this.correctAnswer2);
    }

    String screenShotPath;

    @Override
    protected void runRecognition() {
        super.runRecognition();

        // Only the newest snapshot file is kept: the old one is deleted before a new capture.
        if(screenShotPath!=null){
            ActivityUtils.fileHelper.deleteFile(screenShotPath);
            screenShotPath=null;
        }

        screenShotPath  = this.initView();
    }

    @Override
    public void clear() {
        super.clear();
        // Drops the path without deleting the file, so getScreenShot falls back to the default
        // URL.
        this.screenShotPath=null;
    }

    public String getScreenShot() {
        // A null path, which comes from no run yet, clear or a failed capture, yields the fixed
        // fallback URL.
        return this.screenShotPath==null?"file:///bg_tianzige":("file://"+this.screenShotPath);
    }

    public String initView() {
        // The drawing cache must be on for getDrawingCache to return this view's pixels; finally
        // turns it off even when saving fails, and an IOException makes this return null.
        this.setDrawingCacheEnabled(true);
        try {
            return  saveBitmap(this.getDrawingCache());
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            this.setDrawingCacheEnabled(false);
        }

        return null;
    }

    // writes the full bitmap, stores a 240x240 JPEG copy and removes the full one
    private String saveBitmap(Bitmap bitmap) throws IOException {
        // Both names come from newThumbPath; the full bitmap is written first because loadScaled
        // reads it back from that path.
        String path = LogFileWriter.getInstance().newThumbPath();

        ActivityUtils.ImageCache.writeBitmap(path, bitmap);

        String thumbPath = LogFileWriter.getInstance().newThumbPath();

        // JPEG quality 80.
        ActivityUtils.ImageCache.writeJpeg(thumbPath, ActivityUtils.ImageCache.loadScaled(path, 240, 240), 80);
        ActivityUtils.fileHelper.deleteFile(path);

        return thumbPath;
    }
}
