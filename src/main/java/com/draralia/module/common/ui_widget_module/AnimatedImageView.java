/*
 * Plays an animated frame drawable inside an ImageView, loaded from a resource id or from a URL. A
 * cached URL is decoded at once; otherwise ImageManager downloads it, and GifLoadCallback builds
 * the drawable later if the URL still matches gifUrl. Each onDraw pass advances the frame once its
 * duration has passed, draws it scaled to fit and centred, and posts an InvalidateRunnable 20 ms
 * later to keep the loop going. Nothing is drawn until startAnimation sets started, and
 * setGifResource does not call it.
 */
package com.draralia.module.common.ui_widget_module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.ImageManager;

public class AnimatedImageView extends ImageView{


	/**
	 * Time in milliseconds of the last frame advance, read by advanceFrame; it starts at zero, so
	 * the first check advances a frame.
	 */
	private long gifDecoder;

	com.draralia.module.common.function_gif_module.GifFrameDrawable gifDecoder2;
	private boolean started;
	private boolean oneShot;
	private AnimationEndListener endListener;
	/**
	 * Fit scale for the current drawable; zero means not yet computed, and onDraw fills it on the
	 * next draw.
	 */
	private float scale;
	/**
	 * Compared by GifLoadCallback against the finished request URL, so a download for an older URL
	 * does not replace the current drawable.
	 */
	String gifUrl;
	
	public void setGifResource(int resourceId, boolean oneShot){
		gifDecoder2 = null;
		scale = 0;
		gifUrl = null;
		if(resourceId != 0){
			gifDecoder2 = new com.draralia.module.common.function_gif_module.AnimatedCzgDrawable(resourceId, 1f);			
			this.oneShot = oneShot;
		}
	}
	
	public void loadGifUrl(String gifUrl, boolean oneShot){
		this.gifUrl = gifUrl;
		gifDecoder2 = null;
		scale = 0;
		if(this.gifUrl != null){
			this.oneShot = oneShot;
			// A cached file is decoded right away and started; otherwise decoding waits for the
			// download callback.
			if(ImageManager.getInstance().isCached(this.gifUrl)){
				gifDecoder2 = new com.draralia.module.common.function_gif_module.AnimatedCzgDrawable(ImageManager.getInstance().resolveLocalPath(this.gifUrl), 1f);
				startAnimation();
				// The new drawable can change the content size, so the parent is asked to measure
				// and lay out again.
				if(getParent() != null){
					getParent().requestLayout();
				}
			}else{
				ImageManager.getInstance().load(this.gifUrl, this, null, 0, true, 
						new GifLoadCallback(this));
			}
		}
	}
	
	public AnimatedImageView(Context context){
		this(context, null);
	}
	
	public AnimatedImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public void startAnimation(){
		if(gifDecoder2 != null){
			gifDecoder2.reset();
			started = true;
			
			postInvalidateCompat();
		}
	}

	public void setAnimationListener(AnimationEndListener listener){
		endListener = listener;
		startAnimation();
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		try{
			super.onDraw(canvas);
			
			if(!started || gifDecoder2 == null){
				return;
			}
			advanceFrame();
			
			Drawable drawable = gifDecoder2.getCurrentFrame();
			if(drawable == null){
				return;
			}
			
			if(scale <= 0){
				// Fits the whole frame inside the view: a 200x100 view showing a 100x100 gif gives
				// min(2, 1) = 1.
				scale = Math.min(getWidth() * 1f / gifDecoder2.getWidth(), getHeight() * 1f / gifDecoder2.getHeight());
			}
			
			if(drawable instanceof BitmapDrawable){
				int left = (int) (((BitmapDrawable) drawable).getBitmap().getWidth() * scale);
				int top = (int) (((BitmapDrawable) drawable).getBitmap().getHeight() * scale);
				// Centres the scaled bitmap: with scale 1, a 100x100 bitmap in a 200x100 view gets
				// bounds (50, 0, 150, 100).
				drawable.setBounds((getWidth() - left) / 2, (getHeight() - top) / 2, 
						(left + getWidth()) / 2, (top + getHeight()) / 2);
			}
			
			drawable.draw(canvas);
		}catch(Exception e){}
		
		// The redraw is posted again unless oneShot is false and the last frame is showing; in
		// that case the end listener is notified once and the loop stops.
		if(oneShot || !gifDecoder2.isLastFrame()){
			MainThread.postDelayed2(new InvalidateRunnable(this), 20);
		}else if(!oneShot && gifDecoder2.isLastFrame()){
			if(endListener != null){
				endListener.onAnimationEnd();	
			}
		}
	}
	
	public void advanceFrame(){
		if(gifDecoder2 != null){
			long n = System.currentTimeMillis();
			// A frame whose duration is 100 ms stays up until more than 100 ms have passed since
			// gifDecoder was stamped.
			if(n - gifDecoder > gifDecoder2.getFrameDuration()){
				gifDecoder2.nextFrame();
				gifDecoder = n;
			}
		}
	}
	
	@SuppressLint("NewApi")
	public void postInvalidateCompat(){
		// From API 16 the invalidation is timed to the next animation frame; older versions
		// invalidate directly.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			postInvalidateOnAnimation();
		}else{
			invalidate();
		}
	}
	
	public interface AnimationEndListener{
		
		public void onAnimationEnd();
		
	}
	
}
