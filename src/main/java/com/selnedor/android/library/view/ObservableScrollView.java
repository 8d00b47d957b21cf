/*
 * A ScrollView that forwards each scroll change, after the parent has handled it, to at most one
 * listener. It passes itself with the new and old x and y offsets. Setting a listener replaces the
 * previous one, and setting null stops forwarding.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/*
 * 可被观察的ScrollView
 */
public class ObservableScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
		// The parent runs first, so the listener sees the view already in its new scroll state.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged2(this, l, t, oldl, oldt);
		}
	}

	public interface ScrollViewListener {
		void onScrollChanged2(ScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
