package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.StyledMenuItemProvider;
import com.draralia.module.common.scorestatics.BaseQuizFragment.TikuProvider;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.List;

/**
 * Renders and applies the font-size options for the current question bank. bindItemView reads the
 * saved size for the bank of the current fragment and colours the matching row red with a check
 * mark. onItemSelected validates the chosen number and saves it for that bank. Both methods act
 * only when the current fragment is a TikuProvider.
 */
class FontSizeOptionAdapter
  implements StyledMenuItemProvider<KeyValueBean>
{
  final FontSizeMenuClickListener menuClickListener;
  final List options;

  FontSizeOptionAdapter(FontSizeMenuClickListener paramFontSizeMenuClickListener, List paramList)
  {
    this.menuClickListener = paramFontSizeMenuClickListener;
    this.options = paramList;
  }
  
  @Override
  public View bindItemView(int paramInt, String paramString, TextView paramTextView)
  {
    // Without a TikuProvider fragment no colour is set, and the row keeps its default look.
    if ((menuClickListener.trainActivity.getCurrentFragment() != null) && ((menuClickListener.trainActivity.getCurrentFragment() instanceof TikuProvider)))
    {
      TikuProvider localTikuProvider = (TikuProvider) menuClickListener.trainActivity.getCurrentFragment();
      int i = StorageManager.getInstance().trainPreferences().getFontSize2(localTikuProvider.getTiku());
      // 0 means no size was saved yet, which shows as the normal size 17
      if ((i == 0 ? 17 : i) == ((KeyValueBean)options.get(paramInt)).getNumber())
      {
        // For example, if the saved size is 20, the row "大" becomes red and reads "大 √". Every
        // other row is set to black.
        paramTextView.setTextColor(Color.RED);
        paramTextView.setText(paramString + " √");
      }
      else
      {
        paramTextView.setTextColor(Color.BLACK);
      }
    }
    return null;
  }
  
  @Override
  public String toLabel(KeyValueBean paramKeyValueBean)
  {
    return paramKeyValueBean.getKey();
  }
  
  @Override
  public void onItemSelected(int position, KeyValueBean paramKeyValueBean)
  {
    // The size number comes from the option bean itself, not from the position.
    int i = paramKeyValueBean.getNumber();
    if ((menuClickListener.trainActivity.getCurrentFragment() != null) && (menuClickListener.trainActivity.getCurrentFragment() instanceof TikuProvider))
    {
      TikuProvider localTikuProvider = (TikuProvider) menuClickListener.trainActivity.getCurrentFragment();
      // A size that isCorrect rejects is dropped silently, with no message shown.
      if (localTikuProvider.isCorrect(i)) {
        StorageManager.getInstance().trainPreferences().saveFontSize(localTikuProvider.getTiku(), i);
      }
    }
    else {
      // This notice is shown only when the current fragment is absent or is not a TikuProvider.
      AlertConfirmDialog.createWithText(menuClickListener.trainActivity.asBaseActivity(), "当前题库不支持调整字体，我们会在后续版本中优化相关设置！");
    }
  }
}
