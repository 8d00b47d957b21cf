/*
 * Menu builder for SwipeRow that adds one gray item, 93 by 64 dp with white text of size 18 and a
 * fixed title, to the right menu and leaves the left menu empty, so SwipeItemRow sets up only the
 * right side.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.graphics.Color;

import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenu;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuBuilder;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeMenuItem;
import com.selnedor.android.library.row.DensityUtils;

class SwipeRowMenuBuilder implements SwipeMenuBuilder {
	final SwipeRow row;

	SwipeRowMenuBuilder(SwipeRow row) {
		this.row = row;
	}

	@Override
	public void buildMenus(SwipeMenu leftMenu, SwipeMenu rightMenu, int lifeCycle) {
		int height = DensityUtils.dpToPx(64);
		int width = DensityUtils.dpToPx(93);

		SwipeMenuItem deleteItem = new SwipeMenuItem(row.getContext()).setBackgroundColor(Color.parseColor("#C3C3C3"))
				.setTitle("删除").setTextColor(Color.WHITE).setTextSize(18).setWidth(width).setHeight(height);
		rightMenu.addMenuItem(deleteItem);

	}

}
