/*
 * Holds one animation frame: an image of any type, its delay, and a link to the following frame,
 * where null ends the chain.
 */
package com.lorvavik.datamodel.bean;

public class GifFrame
{
    Object image;
    float delay;
    public GifFrame nextFrame = null;

    public GifFrame(Object image, float delay)
    {
        this.image = image;
        this.delay = delay;
    }

    public Object getImage()
    {
        return image;
    }

    public float getDelay()
    {
        return delay;
    }

    public GifFrame getNextFrame()
    {
        return nextFrame;
    }

}
