/*
 * Extends AnimationDrawable with a hand-stepped frame cursor, kept apart from the platform's own
 * animation position. Callers advance it with nextFrame and rewind it with reset, and the frame
 * and duration getters read at that cursor.
 */
package com.draralia.module.common.function_gif_module;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class GifFrameDrawable extends AnimationDrawable {

    public interface FrameListener{
        void onFrame();
    }

    int width;
    int height;


    private int currentFrame = 0;
    private FrameListener frameListener;

    public void nextFrame(){
        if(getNumberOfFrames() != 0){
            // Wraps to 0 after the last frame, so with 3 frames the cursor runs 0, 1, 2, 0.
            currentFrame = (currentFrame + 1) % getNumberOfFrames();
        }
        if(frameListener != null){
            frameListener.onFrame();
        }
    }

    public int getFrameDuration(){
        return getDuration(currentFrame);
    }

    public Drawable getCurrentFrame(){
        return getFrame(currentFrame);
    }

    public boolean isLastFrame(){
        // With no frames this returns true, since 0 >= -1.
        return currentFrame >= getNumberOfFrames() - 1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void reset(){
        currentFrame = 0;
    }
}
