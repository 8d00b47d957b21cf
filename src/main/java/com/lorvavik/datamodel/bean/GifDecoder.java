/*
 * Holds animation state: width, height, a total time, a frame count, and two GifFrame references,
 * one set through setGifFrame and one kept for the current frame.
 */
package com.lorvavik.datamodel.bean;

public class GifDecoder
{
    private GifFrame gifFrame;
    /**
     * width, height and allTime are public, so they can change without going through the setters.
     */
    public int width;
    public int height;
    public float allTime;
    private int frameCount;

    private GifFrame currentFrame = null;

    public GifFrame getGifFrame()
    {
        return gifFrame;
    }

    public void setGifFrame(GifFrame gifFrame)
    {
        this.gifFrame = gifFrame;
    }

    public int getFrameCount()
    {
        return frameCount;
    }

    public GifFrame getCurrentFrame()
    {
        return currentFrame;
    }

    public void setCurrentFrame(GifFrame currentFrame)
    {
        this.currentFrame = currentFrame;
    }

    /**
     * frameCount has no setter; it starts at 0 and changes only through this increment.
     */
    public void addFrameCount()
    {
        this.frameCount++;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public float getAllTime()
    {
        return allTime;
    }

    public void setAllTime(float allTime)
    {
        this.allTime = allTime;
    }

}
