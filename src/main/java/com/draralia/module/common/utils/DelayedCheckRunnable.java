/*
 * Chooses between the recite tip and a highlight guide anchored on a view. If ViewPositionUtils
 * places the view at (0,0), it falls back to ReciteUtils.showReciteTip. Otherwise it sets
 * HandlerUtils.enabled, counts one more showing of the add-recite tip, saves that count and builds
 * a highlight pointing at the view with the text "[tap] view / [long press] delete".
 */
package com.draralia.module.common.utils;

import android.content.Context;
import android.view.View;

import com.selnedor.android.util.ActivityUtils.ViewPositionUtils;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.draralia.module.common.dialog.HighlightDialogs;

final class DelayedCheckRunnable implements Runnable {
  final View view;
  final Context context;
  final long recordId;
  final Transformer callback;

  DelayedCheckRunnable(View view, Context context, long recordId, Transformer callback) {
    this.view = view;
    this.context = context;
    this.recordId = recordId;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Both coordinates must be 0 to take the fallback; a location of (0,5) goes to the highlight
    // branch.
    if (ViewPositionUtils.getLocation(view).x == 0 && ViewPositionUtils.getLocation(view).y == 0) {
      ReciteUtils.showReciteTip(context, recordId, callback);
    } else {
      HandlerUtils.enabled = true;
      // The counter is raised by one and then saved, so the saved value includes this showing.
      UserDataManager.getInstance().getTipShown().setIsNotShowAddReciteTip(UserDataManager.getInstance().getTipShown().getIsNotShowAddReciteTip() + 1);
      UserDataManager.getInstance().saveTipShown();
      new HighlightDialogs.Builder(context)
          .setAnchorView(view)
          .setTipText("【点击】查看\n【长按】删除")
          .build();
    }
  }
}
