/*
 * Menu provider for WordLookupClickListener's dialog. It renders each option as colored HTML, and
 * when an option is picked it saves that word through ReciteUtils.saveReciteWord, using the
 * owner's context, bean ids and position.
 */
package com.draralia.module.common.utils;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.MenuItemProvider;

class WordLookupCallback implements MenuItemProvider<String> {
  final WordLookupClickListener owner;

  WordLookupCallback(WordLookupClickListener owner) {
    this.owner = owner;
  }

  @Override
  public String toLabel(String str) {
    // Text outside brackets gets #32af30 and text inside gets #ff8600: "ab[cd]ef" becomes "<font
    // color='#32af30'>ab</font><font color='#ff8600'>cd</font><font color='#32af30'>ef</font>".
    String s = str.replaceAll("[\\[]", "</font><font color='#ff8600'>");
    String html = s.replaceAll("[\\]]", "</font><font color='#32af30'>");
    html = "<font color='#32af30'>" + html + "</font>";
    return html;
  }

  @Override
  public void onItemSelected(int i, String str) {
    // Brackets are stripped before saving, so "ab[cd]ef" is saved as "abcdef"; the index i is not
    // used.
    ReciteUtils.saveReciteWord(owner.context, str.replaceAll("[\\[\\]]", ""), 0, owner.bean.realUuid(), owner.bean.getWrong_uuid(), owner.position, true, new Callback<Boolean>() {
      @Override
      public void execute(Boolean saved) {
        if (owner.callback != null) {
          // Passes on whether the word was saved.
          owner.callback.execute(saved);
        }
      }
    });
  }
}
