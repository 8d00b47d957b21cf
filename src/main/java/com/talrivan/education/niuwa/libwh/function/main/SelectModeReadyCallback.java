/*
 * Configures the review entry page each time its fragment is ready, in independent sections. The
 * review section refreshes the setting's review questions from the plan, then shows a count badge
 * and a click listener when there are any. The grading section appears only for a unit with a
 * grading group; it shows a message-count badge and a title with the read-list handler's count.
 * Last, the nav button and add-node listener are set, and the activity's common chain listeners
 * are bound.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TikuReadListHandler;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.SelectModeFragment;

import java.util.List;

/**
 * Fragment-ready callback for the review entry page; it sets the review button and badge, the
 * grading section, the header and the add-node button.
 */
class SelectModeReadyCallback implements Callback<BaseFragment> {

   final TikuablePracticeActivity activity;

   /**
    * Passed to bindClickListeners at the end of execute.
    */
   final ChainBean chain;

   final SelectModeFragment reviewEntryFragment;

   SelectModeReadyCallback(TikuablePracticeActivity activity, SelectModeFragment reviewEntryFragment, ChainBean chain) {
      this.activity = activity;
      this.reviewEntryFragment = reviewEntryFragment;
      this.chain = chain;
   }

   @Override
   public void execute(BaseFragment fragment) {
      // With no plan the review button is hidden entirely.
      if (this.activity.getSetting().getPlan() != null) {
         // Review questions are refreshed from the plan on every bind, so the badge reflects the
         // plan's current set.
         this.activity.getSetting().valueReviewQuestions(this.activity.getSetting().getPlan().allReviewQuestions());
         // A null review list counts as zero through orEmptyList, which hides the button.
         int num = CollectionUtils.orEmptyList(this.activity.getSetting().reviewQuestions()).size();
         // Example: 4 review questions show the root and a badge of 4 and attach
         // AutoReinforceClickListener, while 0 hides both views.
         if (num > 0) {
            this.reviewEntryFragment.getWrongRootView().setVisibility(View.VISIBLE);
            this.reviewEntryFragment.getBadge1View().setVisibility(View.VISIBLE);
            this.reviewEntryFragment.getBadge1View().setTextCount(num);
            this.reviewEntryFragment.getWrongRootView().setOnClickListener(new AutoReinforceClickListener(this));
         } else {
            this.reviewEntryFragment.getWrongRootView().setVisibility(View.GONE);
            this.reviewEntryFragment.getBadge1View().setVisibility(View.GONE);
         }
      } else {
         // Only the root view is hidden here; badge 1 keeps whatever visibility it had.
         this.reviewEntryFragment.getWrongRootView().setVisibility(View.GONE);
      }
      // The grading section needs a current unit and a grading group for that unit; otherwise its
      // layout is hidden.
      if (this.activity.getUnit() != null && UserDataManager.getInstance().hasPigaiGroup(this.activity.getUnit().unitKey())) {
         // Reset on every bind; it stays 0 when no message list exists for the key.
         int num = 0;
         // fullKey is called on a null KeyBuilder reference, so it works only if fullKey is
         // static.
         List<Table_message> messages = MessageManager.getInstance().getMessagesByKey().get(((KeyBuilder) null).fullKey(this.activity.getUnit().unitKey()));
         // A missing key in the message map means zero messages, which hides the badge.
         if (messages != null) {
            num = messages.size();
         }
         if (num > 0) {
            this.reviewEntryFragment.getBadge4View().setVisibility(View.VISIBLE);
            // Example: a list of 2 messages shows badge 4 with the count 2.
            this.reviewEntryFragment.getBadge4View().setTextCount(num);
         } else {
            this.reviewEntryFragment.getBadge4View().setVisibility(View.GONE);
         }
         // A new handler is built on each bind for the unit key, and its count feeds the title
         // below.
         TikuReadListHandler readListHandler = new TikuReadListHandler(this.activity.getUnit().unitKey(), null);
         // Example: 3 entries in the handler give the title "作业批改(3)".
         this.reviewEntryFragment.getMode4Button().setText(new StringBuilder().append("作业批改(").append(readListHandler.count()).append(")").toString());
         this.reviewEntryFragment.getPigaiRootView().setVisibility(View.VISIBLE);
         // The listener is attached only when the section is shown; the hidden branch leaves any
         // earlier listener in place.
         this.reviewEntryFragment.getPigaiRootView().setOnClickListener(new PigaiHistoryClickListener(this));
      } else {
         this.reviewEntryFragment.getPigaiRootView().setVisibility(View.GONE);
      }
      // Runs in every case, whatever the plan and grading checks above decided.
      this.activity.setupNavButton(this.reviewEntryFragment.getRoot2View());
      this.reviewEntryFragment.getRoot3View().setOnClickListener(new TrainNodeInsertListener(this));
      // Shared chain listeners are bound last, after all the page-specific wiring.
      this.activity.bindClickListeners(this.reviewEntryFragment, this.chain);
   }
}
