/*
 * Rejects a typed character unless it is a space, an apostrophe, a curly single quote, a hyphen,
 * an ASCII letter or a character accepted by CommonUtil.isChineseChar; after every edit it checks
 * the last character of the whole text, then logs the refusal, shows a toast ("only Chinese,
 * English, space, single quote, hyphen") and deletes that character.
 */
package com.draralia.module.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.handler.TrackManager;

final class CharacterFilterWatcher implements TextWatcher {
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    try {
      String t = editable.toString();
      // Only the final character is checked, so an invalid character inserted mid-text stays; on
      // empty text this substring throws, and the catch below swallows it.
      String s = t.substring(t.length() - 1, t.length());
      char c = s.toCharArray()[0];
      if (c != ' ' && c != '\'' && c != '-' && c != '‘' && c != '’'
          && !(c >= 'A' && c <= 'Z')
          && !(c >= 'a' && c <= 'z')
          && !CommonUtil.isChineseChar(c)
          ) {
        TrackManager.getInstance().trackDeviceInfo("输入拒绝：" + t + "/" + s + " / char:" + (int) c);
        ErrorDisplayUtils.showToast("只能输入中文,英文,空格,单引号,中杠");
        // Changing the Editable here calls afterTextChanged again, so the new last character is
        // checked in turn.
        editable.delete(t.length() - 1, t.length());
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
