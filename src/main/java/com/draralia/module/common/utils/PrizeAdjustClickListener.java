/*
 * Lets the user pick a reward for a comment. Each click opens a RewardDialog listing the comment
 * prizes from the global config. The choice is kept in selectedPrize across clicks, and the
 * callback shows the chosen prize's text in prizeView.
 */
package com.draralia.module.common.utils;

import android.view.View;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.RewardDialog;

import java.util.List;

final class PrizeAdjustClickListener implements View.OnClickListener {
  final CommentData commentData;
  final TextView prizeView;
  final android.support.v4.app.FragmentManager fragment;
  PrizeBean selectedPrize;

  PrizeAdjustClickListener(CommentData commentData, TextView prizeView, android.support.v4.app.FragmentManager fragment) {
    this.commentData = commentData;
    this.prizeView = prizeView;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    TrackManager.getInstance().trackClick("调整赏金");
    List<PrizeBean> list = UserDataManager.getInstance().getGlobalConfig().getEnglishGrammarCommentPrizes();
    // Defaults to the first prize only on the first open with a non-empty list, so an earlier
    // choice survives reopening; a null or empty list leaves selectedPrize null.
    if (selectedPrize == null && !CommonUtil.isEmptyObject((Object) list)) {
      selectedPrize = list.get(0);
    }
    RewardDialog r = new RewardDialog();
    r.setUserName("调整赏金");
    r.setPrizes(list);
    r.setSelectedPrize(selectedPrize);
    r.setCallback(new Callback() {
      @Override
      public void execute(Object value) {
        // The dialog must hand back a PrizeBean; a null value throws at getA.
        selectedPrize = (PrizeBean) value;
        prizeView.setText(selectedPrize.getA());
      }
    });
    r.show(fragment, null);
  }
}
