/*
 * Draws a rounded horizontal progress bar: a border fill, a track inset 1 dp on each side, and a
 * fill spanning progress/totalProgress of the track width.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;

/**
 * 水平进度条(已下载/跟进度)
 */
public class HorizonProgressBar extends View {

	int borderColor = Color.TRANSPARENT;
	int trackColor = Color.LTGRAY;
	int progressColor = Color.GREEN;
	long totalProgress = 100;
	long progress = 0;

	public HorizonProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HorizonProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTotalProgress(long total) {
		this.totalProgress = total;
	}

	public void setProgress(long progress) {
		// Only stores the value; nothing here calls invalidate, so a new value shows on the next
		// draw pass.
		this.progress = progress;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();

		// 第一步画边框
		Paint p_border = new Paint();
		p_border.setColor(borderColor);
		Paint p_base = new Paint();
		p_base.setColor(trackColor);
		Paint p_progress = new Paint();
		p_progress.setColor(progressColor);
		// 边框
		RectF border = new RectF(0, 0, w, h);
		// The border fill covers the whole view; the track drawn over it leaves a 1 dp outline in
		// borderColor.
		canvas.drawRoundRect(border, DensityUtils.dp2px(5), DensityUtils.dp2px(5), p_border);

		// 底色
		RectF base = new RectF(DensityUtils.dp2px(1), DensityUtils.dp2px(1), w - DensityUtils.dp2px(1), h - DensityUtils.dp2px(1));
		canvas.drawRoundRect(base, DensityUtils.dp2px(5), DensityUtils.dp2px(5), p_base);

		// 进度条
		if (totalProgress > 0) {
			int cur = (int) (progress * base.width() / totalProgress);
			RectF bar = new RectF(base.left, base.top, cur, base.height());
			canvas.drawRoundRect(bar, DensityUtils.dp2px(5), DensityUtils.dp2px(5), p_progress);
		}
	}
}
