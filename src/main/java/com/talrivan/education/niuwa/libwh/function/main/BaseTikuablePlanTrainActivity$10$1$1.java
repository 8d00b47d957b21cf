package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.dialog.ListDialogBuilder;

/**
 * Dialog-ready callback; the confirm button is wired only after the dialog exists.
 */
class BaseTikuablePlanTrainActivity$10$1$1 implements Callback<BaseDialogFragment> {

   final QuestionListClickListener listener;

   final ListDialogBuilder val$dialog;

   BaseTikuablePlanTrainActivity$10$1$1(QuestionListClickListener listener, ListDialogBuilder dialog) {
      this.listener = listener;
      this.val$dialog = dialog;
   }

   @Override
   public void execute(BaseDialogFragment dialogFragment) {
      this.val$dialog.getNextView().setOnClickListener(new NextAfterConfirmListener(this));
   }
}
