/*
 * Walks a list of recite records and asks AudioView to cache each record's voice, passing the
 * record's voice path and voice URL.
 */
package com.talrivan.education.niuwa;

import com.selnedor.android.library.view.AudioView;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

import java.util.Iterator;
import java.util.List;

class PreloadVoiceTask implements ActionListener {
  final AppRouterHandler owner;

  final List records;

  PreloadVoiceTask(AppRouterHandler owner, List records) {
    this.owner = owner;
    this.records = records;
  }

  @Override
  public void execute() {
    Iterator iterator = this.records.iterator();

    while(iterator.hasNext()) {
      // The list is raw, so every element must be a Table_user_recite or this cast throws; an
      // empty list caches nothing.
      Table_user_recite record = (Table_user_recite)iterator.next();
      AudioView.cacheSong(record.icibaBean().toVoicePath(), record.icibaBean().voiceUrl());
    }

  }
}
