/*
 * Once the list dialog is ready, sets its next view's click listener to a ConfirmNextListener
 * holding this callback. That listener can in turn reach the QuestionListOpenListener and the
 * dialog builder.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.dialog.ListDialogBuilder;

/**
 * Dialog-ready callback for the placeholder flow; it attaches the confirm listener once the
 * dialog's button exists.
 */
class PlaceholderDialogReadyCallback implements Callback<BaseDialogFragment> {

   final QuestionListOpenListener listener;

   final ListDialogBuilder dialog;

   PlaceholderDialogReadyCallback(QuestionListOpenListener listener, ListDialogBuilder dialog) {
      this.listener = listener;
      this.dialog = dialog;
   }

   @Override
   public void execute(BaseDialogFragment dialogFragment) {
      // The dialogFragment argument is not read; the builder kept at construction provides the
      // view.
      this.dialog.getNextView().setOnClickListener(new ConfirmNextListener(this));
   }
}
