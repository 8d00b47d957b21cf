/*
 * Drives ScaleImageView's press and release animations as chains of handler messages. Message 1
 * starts scaling by the view's scale and message 6 starts undoing it. Each applies one step and
 * then repeats message 2 or 22 for five more steps. When message 2 finishes, the click listener
 * fires if the touch has not moved out. scaleReady blocks a new animation from starting while one
 * is running.
 */
package com.selnedor.android.library.view;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

class ScaleAnimationHandler extends Handler {
	ScaleAnimationHandler(ScaleImageView view) {
		this.view = view;
	}

	final ScaleImageView view;
	private Matrix matrix = new Matrix();
	int animationStep = 0;
	private float scaleStep;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		matrix.set(view.getImageMatrix());
		switch (msg.what) {

		case 1:
			if (view.scaleReady) {
				view.scaleReady = false;
				animationStep = 0;
				// The step is the fourth root of scale, about 0.987 for 0.95. Six steps are
				// applied in all: this one plus five from message 2.
				scaleStep = (float) Math.sqrt(Math.sqrt(view.scale));
				view.applyScale(matrix, scaleStep);
				view.animationHandler.sendEmptyMessage(2);
			} else {
				// A press during the release animation re-queues itself until the release finishes,
				// so the press never overlaps it.
				view.animationHandler.sendEmptyMessage(1);
			}
			break;

		case 2:
			view.applyScale(matrix, scaleStep);

			if (animationStep < 4) {
				view.animationHandler.sendEmptyMessage(2);
			} else {
				view.scaleReady = true;
				if (!view.moved) {
					if (view.clickListener != null)
						view.clickListener.onClick();
				}
			}
			animationStep++;
			break;

		case 6:
			if (view.scaleReady) {
				view.scaleReady = false;
				animationStep = 0;
				scaleStep = (float) Math.sqrt(Math.sqrt(1f / view.scale));
				view.applyScale(matrix, scaleStep);
				view.animationHandler.sendEmptyMessage(22);
			} else {
				view.animationHandler.sendEmptyMessage(6);
			}
			break;

		case 22:
			view.applyScale(matrix, scaleStep);

			if (animationStep < 4) {
				view.animationHandler.sendEmptyMessage(22);
			} else {
				view.scaleReady = true;
			}
			animationStep++;
			break;
		}
	}

}
