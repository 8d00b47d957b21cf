/*
 * Builds a navigation bar by inflating a themed layout 66 dp tall into itself and caching the red
 * line image, the left, right and center containers, and their parent layout. Callers add views
 * through addLeftView, addRightView and addCenterView, which ignore null and give each child
 * wrap-content width and full height. The center container can be re-inserted either spanning the
 * full width or placed between the left and right containers. Both options put it back at child
 * index 1 of its parent.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.library.row.DensityUtils;

/**
 * 自定义导航栏
 */
public class NavigationBar extends RelativeLayout {

	private ImageView redLine;
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private FrameLayout centerContainer;
	private RelativeLayout containerLayout;

	public NavigationBar(Context context) {
		super(context);
		initViews();
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Both constructors call this; calling it again would inflate and add a second copy of the
	 * layout.
	 */
	public void initViews() {
		ThemeResources themeResources = ThemeResources.getInstance();
		addView(themeResources.inflate(ResourceIds.LayoutRes.devices_navigation_bar), new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(66)));
		redLine = (ImageView) findViewById(ResourceIds.IdRes.read_line);
		leftContainer = (LinearLayout) findViewById(ResourceIds.IdRes.llLeftContainer);
		rightContainer = (LinearLayout) findViewById(ResourceIds.IdRes.llRightContainer);
		centerContainer = (FrameLayout) findViewById(ResourceIds.IdRes.flCenterContainer);
		containerLayout = (RelativeLayout) findViewById(ResourceIds.IdRes.rlContainer);
	}

	public ImageView getRedLine() {
		return redLine;
	}

	public LinearLayout getLeftContainer() {
		return leftContainer;
	}

	public LinearLayout getRightContainer() {
		return rightContainer;
	}

	public FrameLayout getCenterContainer() {
		return centerContainer;
	}

	public void addRightView(View child) {
		if (child != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			getRightContainer().addView(child, lp);
		}
	}

	public void addLeftView(View child) {
		if (child != null) {
			MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			getLeftContainer().addView(child, lp);
		}
	}

	public void addCenterView(View child) {
		if (child != null) {
			MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			getCenterContainer().addView(child, lp);
		}
	}

	public void setCenterContainerFullWidth() {
		// The container must be removed first because a view can have only one parent. Re-adding
		// it at index 1 keeps its place among its siblings.
		containerLayout.removeView(centerContainer);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		containerLayout.addView(centerContainer, 1, lp);
	}

	public void setCenterContainerRelativeCenter() {
		containerLayout.removeView(centerContainer);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds.IdRes.llLeftContainer);
		lp.addRule(RelativeLayout.LEFT_OF, ResourceIds.IdRes.llRightContainer);
		containerLayout.addView(centerContainer, 1, lp);
	}
}
