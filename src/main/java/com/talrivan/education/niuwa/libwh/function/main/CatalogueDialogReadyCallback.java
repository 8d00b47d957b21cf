/*
 * Runs when the list dialog is ready and wires the builder's next view to a
 * NextAfterConfirmListener. That listener holds this callback, and through it the stored
 * QuestionListClickListener and builder.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.dialog.ListDialogBuilder;

/**
 * Dialog-ready callback; the confirm button is wired only after the dialog exists.
 */
class CatalogueDialogReadyCallback implements Callback<BaseDialogFragment> {

   final QuestionListClickListener listener;

   final ListDialogBuilder dialog;

   CatalogueDialogReadyCallback(QuestionListClickListener listener, ListDialogBuilder dialog) {
      this.listener = listener;
      this.dialog = dialog;
   }

   @Override
   public void execute(BaseDialogFragment dialogFragment) {
      // The button is looked up on the stored builder rather than on the fragment passed in.
      this.dialog.getNextView().setOnClickListener(new NextAfterConfirmListener(this));
   }
}
