/*
 * Builds explanation HTML for one list word and shows it in a SimpleStringDialog with a
 * WordExplainCallback, stopping the item's audio before and after. It has the same sections as
 * ChinesePreviewCardRow's buildExplanationHtml. The differences are an h3 heading for getP() and
 * an extra line break before the tongyi list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.draralia.module.common.dialog.SimpleStringDialog;

class WordExplainClickListener implements View.OnClickListener {
    final ChinesePreviewListRow.WordListAdapter adapter;
    final ChinesePreviewListRow.WordListAdapter.WordListHolder holder;
    final ChineseWord word;

    WordExplainClickListener(ChinesePreviewListRow.WordListAdapter adapter,
                             ChinesePreviewListRow.WordListAdapter.WordListHolder holder,
                             ChineseWord word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.stopPlayback();
        StringBuilder sb = new StringBuilder();
        sb.append("<h1>" + word.getN() + "</h1>");
        sb.append("<h3>" + CommonUtil.nullToEmpty(word.getP()) + "</h3>");
        // getMeans() is appended unchanged, while getP() and getZaoju() first pass through
        // nullToEmpty.
        sb.append("解释:<br/>" + word.getMeans());
        sb.append("<br/><br/>近义词: " + ActivityUtils.TextViewUtil.join(word.getTongyi(), " ", 3));
        sb.append("<br/>反义词: " + ActivityUtils.TextViewUtil.join(word.getFanyi(), " ", 3));
        sb.append("<br/><br/>例句:<br/>" + CommonUtil.nullToEmpty(word.getZaoju()));
        // The history section is added only when getHistory() is valid; otherwise the text ends
        // with the example section.
        if (CommonUtil.isValid(word.getHistory())) {
            sb.append("<br/><br/><strong><font color='#000000'>出自:</font></strong><br/>" + word.getHistory());
        }
        SimpleStringDialog dialog = SimpleStringDialog.create(sb.toString());
        dialog.setCallback(new WordExplainCallback(this));
        dialog.show(adapter.getFragmentManager(), null);
        holder.audioView.stopPlayback();
    }
}
