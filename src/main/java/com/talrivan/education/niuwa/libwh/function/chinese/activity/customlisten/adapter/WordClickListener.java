/*
 * Handles a tap on a word row. If the word has neither meanings nor getP content and the list
 * counts as editable, it shows a prompt saying details appear only after saving; the prompt's
 * positive button saves through EditConfirmClickListener. Otherwise it shows the word's HTML text
 * in a styled dialog and starts the row's audio.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.SimpleStringDialog;

/** Anonymous */
class WordClickListener implements View.OnClickListener {
  
  final ChineseCustomListenEditAdapter adapter;
  final ChineseWord word;
  final ChineseCustomListenEditAdapter.WordViewHolder holder;

  WordClickListener(ChineseCustomListenEditAdapter adapter, ChineseWord word, ChineseCustomListenEditAdapter.WordViewHolder holder) {
    this.adapter = adapter;
    this.word = word;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View v) {
    // The list counts as editable when there is no listener at all, or when the listener's
    // isEditable returns true. A word with meanings or getP content always skips the prompt.
    if (CommonUtil.isEmptyObject(word.getMeans()) && CommonUtil.isEmptyObject(word.getP())  && (adapter.listener == null || (adapter.listener !=null && adapter.listener .isEditable()))) {
      AlertConfirmDialog alertDialog = new AlertConfirmDialog(adapter.getContext());
      alertDialog.setTitle("提示");
      alertDialog.setMessage("保存后，才能显示解释，造句等详细信息！\n\n是否立即保存?");
      alertDialog.show();
      alertDialog.getPositiveButton().setText("立即保存");
      alertDialog.setPositiveListener(new EditConfirmClickListener(this));
    } else {
      SimpleStringDialog d = SimpleStringDialog.create(word.toHtml());
      // Styles the dialog's text: size 16, a fixed dark colour, left-aligned, with 5 dp of extra
      // line spacing converted to pixels.
      d.setCallback(new Callback<TextView>() {
        @Override
        public void execute(TextView textView) {
          textView.setTextSize(16);
          textView.setTextColor(Color.parseColor("#404040"));
          textView.setGravity(Gravity.LEFT);
          textView.setLineSpacing(DensityUtils.dipToPx(5),1);
        }
      });
      // The dialog is shown through the adapter's fragment manager with no tag, and the row's
      // audio starts while the dialog is open.
      d.show(adapter.getFragmentManager(), null);
      holder.audioView.startPlayer();
    }
  }
}
