/*
 * Handles a tap on a phrase cell. It builds an HTML text with the phrase, its pinyin, meaning,
 * synonyms, antonyms, example sentence and, when present, its source. It shows that text in a
 * SimpleStringDialog through the adapter's fragment manager, with a CizuExplainCallback attached.
 * The cell's audio is stopped both before the dialog is built and after it is shown.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.draralia.module.common.dialog.SimpleStringDialog;

import java.util.Map;

class CizuWordClickListener implements View.OnClickListener {
    final ChinesePreviewCizuRow.CizuWordAdapter adapter;
    final ChinesePreviewCizuRow.CizuWordAdapter.CizuViewHolder holder;
    final ChineseWord word;

    CizuWordClickListener(ChinesePreviewCizuRow.CizuWordAdapter adapter, ChinesePreviewCizuRow.CizuWordAdapter.CizuViewHolder holder, ChineseWord word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.stopPlayback();
        StringBuilder sb = new StringBuilder();
        sb.append("<h1>" + word.getN() + "</h1>");
        // Pinyin and the example sentence are passed through nullToEmpty, so a missing value
        // leaves that section blank.
        sb.append("<h3>" + CommonUtil.nullToEmpty(word.getP()) + "</h3>");
        sb.append("解释:<br/>" + word.getMeans());
        // Synonyms and antonyms go through TextViewUtil.truncateWords with a space separator and a
        // limit of 3.
        sb.append("<br/><br/>近义词: " + TextViewUtil.truncateWords(word.getTongyi(), " ", 3));
        sb.append("<br/>反义词: " + TextViewUtil.truncateWords(word.getFanyi(), " ", 3));

        sb.append("<br/><br/>例句:<br/>" + CommonUtil.nullToEmpty(word.getZaoju()));

        // The source section, with its bold heading, is added only when the history passes
        // CommonUtil.isValid.
        if(CommonUtil.isValid(word.getHistory())){
            sb.append("<br/><br/><strong><font color='#000000'>出自:</font></strong><br/>"+ word.getHistory());
        }


        SimpleStringDialog dialog = SimpleStringDialog.create(sb.toString());
        // The callback styles the dialog's text views.
        dialog.setCallback(new CizuExplainCallback(this));
        // The dialog is shown with a null fragment tag.
        dialog.show(adapter.getFragmentManager(), null);
        holder.audioView.stopPlayback();
    }
}
