/*
 * Handles the result of the download started by AnimatedImageView.loadGifUrl. On success it builds
 * the drawable from the saved file and starts animation only if the view still wants that URL.
 * Either way it asks the parent to lay out again.
 */
package com.draralia.module.common.ui_widget_module;

import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.lorvavik.util.ThreeArgCallback;

class GifLoadCallback implements ThreeArgCallback{
	
	final AnimatedImageView view;
	
	GifLoadCallback(AnimatedImageView view){
		this.view = view;
	}

	@Override
	public void execute(Object arg0, Object arg1, Object arg2) {
		onLoaded(arg0, (HttpOperation)arg1, (RequestHandler)arg2);
	}
	
	public void onLoaded(Object base, HttpOperation object, RequestHandler handler){
		if(object.isSuccess()){
			if(view.gifUrl != null && view.gifUrl.equals(object.getRequest().getUrl())){
				view.gifDecoder2 = new com.draralia.module.common.function_gif_module.AnimatedCzgDrawable(object.getRequest().getLocalPath(), 1f);
				view.startAnimation();
			}
			if(view.getParent() != null){
				view.getParent().requestLayout();
			}
		}
	}
	
}
