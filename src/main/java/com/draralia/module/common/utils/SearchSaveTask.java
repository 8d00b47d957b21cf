/*
 * Saves the debounced text as a grammar draft: mode 0 saves it as the question, mode 1 as the
 * answer, and any other mode saves nothing.
 */
package com.draralia.module.common.utils;

import com.talrivan.corefeature.education.storage.StorageManager;

class SearchSaveTask implements Runnable {
  final DelayedSearchWatcher owner;
  final CharSequence text;

  SearchSaveTask(DelayedSearchWatcher owner, CharSequence text) {
    this.owner = owner;
    this.text = text;
  }

  @Override
  public void run() {
    if (owner.mode == 0) {
      // mode and bean are read from the owner when the task runs, not when it is posted.
      StorageManager.getInstance().getGrammarDraftStore().saveQuestion(owner.bean, text.toString());
    } else if (owner.mode == 1) {
      StorageManager.getInstance().getGrammarDraftStore().saveAnswer(owner.bean, text.toString());
    }
  }
}
