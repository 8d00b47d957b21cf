/*
 * Opens a choice dialog when a choice item is clicked and, once the dialog returns, stores the
 * returned text in the shared InputHolder and updates its answer buttons. Index 0 clears A to D,
 * and indexes 1 to 4 toggle the matching button while deselecting rbAnsAll. The callback changes
 * the holder in place, so any row that holds the same InputHolder sees the new state.
 */
package com.draralia.module.common.utils;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.ChoiceQuestionDialog;
import com.draralia.module.common.row.english.ChoiceAdapter;

final class ChoiceClickListener implements ChoiceAdapter.OnItemClickListener {
  final ReciteUtils.InputHolder holder;
  final int position;
  final android.support.v4.app.FragmentManager fragment;

  ChoiceClickListener(ReciteUtils.InputHolder holder, int position, android.support.v4.app.FragmentManager fragment) {
    this.holder = holder;
    this.position = position;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(ChoiceTiku tiku, int choiceIndex) {
    TrackManager.getInstance().trackClick("reading正文: position = " + choiceIndex);
    if (holder.editText != null) {
      // Focus is dropped before the dialog opens, so the EditText does not keep editing behind it.
      holder.editText.clearFocus();
    }
    ChoiceQuestionDialog r = ChoiceQuestionDialog.newInstance(tiku, choiceIndex, position);
    r.setCallback(new Callback() {
      @Override
      public void execute(Object captured) {
        holder.text = (String) captured;
        boolean select = false;
        // For index 0, A to D are cleared, select ends as false, neither switch matches, and
        // rbAnsAll is left as it was.
        if (choiceIndex == 0) {
          holder.rbAnsA.setSelected(false);
          holder.rbAnsB.setSelected(false);
          holder.rbAnsC.setSelected(false);
          holder.rbAnsD.setSelected(false);
          select = true;
        }
        // The button's current state is read and then inverted, which toggles it: for choiceIndex
        // 2, a selected B becomes unselected. An index above 4 matches no case, so select becomes
        // true and only rbAnsAll is cleared.
        switch (choiceIndex) {
          case 1:
            select = holder.rbAnsA.isSelected();
            break;
          case 2:
            select = holder.rbAnsB.isSelected();
            break;
          case 3:
            select = holder.rbAnsC.isSelected();
            break;
          case 4:
            select = holder.rbAnsD.isSelected();
            break;
        }
        select = !select;
        if (choiceIndex > 0) {
          holder.rbAnsAll.setSelected(false);
        }
        switch (choiceIndex) {
          case 1:
            holder.rbAnsA.setSelected(select);
            break;
          case 2:
            holder.rbAnsB.setSelected(select);
            break;
          case 3:
            holder.rbAnsC.setSelected(select);
            break;
          case 4:
            holder.rbAnsD.setSelected(select);
            break;
        }
      }
    });
    // The dialog is shown through the FragmentManager with no tag.
    r.show(fragment, null);
  }
}
