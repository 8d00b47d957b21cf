/*
 * Opens a font-size picker from the popup menu. Four size options are built, and one list instance
 * is shared with FontSizeOptionAdapter. That adapter marks the saved size and stores the user's
 * choice.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.draralia.module.common.dialog.IosMenuDialog;

import java.util.ArrayList;
import java.util.List;

class FontSizeMenuClickListener
  implements View.OnClickListener
{
  final TikuablePracticeActivity trainActivity;
  final MainPopMenu popupMenu;

  FontSizeMenuClickListener(TikuablePracticeActivity paramTikuablePracticeActivity, MainPopMenu paramMainPopMenu)
  {
    this.trainActivity = paramTikuablePracticeActivity;
    this.popupMenu = paramMainPopMenu;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The popup is dismissed first, so it does not stay under the new dialog.
    popupMenu.dismiss();
    List localArrayList = new ArrayList();
    // The option order here fixes the positions that the adapter's bindItemView looks up with
    // options.get(position). For example, position 2 maps to size 20.
    localArrayList.add(new KeyValueBean("小", null, 16));
    localArrayList.add(new KeyValueBean("正常", null, 17));
    localArrayList.add(new KeyValueBean("大", null, 20));
    localArrayList.add(new KeyValueBean("超大", null, 22));
    IosMenuDialog.create("请选择", localArrayList, new FontSizeOptionAdapter(this, localArrayList)).show(trainActivity.getSupportFragmentManager(), null);
  }
}
