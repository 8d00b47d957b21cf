/*
 * Previews one Chinese word: its word groups rendered from HTML, an optional picture and an
 * optional TianzigeTextView text. The picture and the grid text are each hidden when their data is
 * not valid.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.view.TianzigeTextView;

public class ChineseWordPreviewDialog extends BaseDialogFragment {
    /**
     * Must be set through setChineseWord before the dialog builds its view, because onInitView
     * reads it without a null check.
     */
    ChineseWord chineseWord;

    public void setChineseWord(ChineseWord chineseWord) {
        this.chineseWord = chineseWord;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_preview_shengzi);
        TextView tvStr = (TextView) findContentView(R.id.tvStr);
        tvStr.setClickable(true);
        SmartImageView ivPic = (SmartImageView) findContentView(R.id.ivPic);
        TianzigeTextView tvTianzi = (TianzigeTextView) findContentView(R.id.tvTianzi);
        // cizuStringWithinNumber is called with the argument 4 and returns HTML markup, which
        // Html.fromHtml turns into styled text.
        tvStr.setText(Html.fromHtml(chineseWord.cizuStringWithinNumber(4)));
        // The grid string is filled from getN before tianzigeStr is read below, so the visibility
        // check sees the fresh value.
        chineseWord.setTianzigeStr(chineseWord.getN());
        if (CommonUtil.isValid(chineseWord.picPath()))
        {
            ivPic.setVisibility(View.VISIBLE);
            ImageHelper.getInstance().loadImageDefault(ivPic, chineseWord.picPath());
        }
        else
        {
            ivPic.setVisibility(View.GONE);
        }
        if (CommonUtil.isValid(chineseWord.tianzigeStr()))
        {
            tvTianzi.setVisibility(View.VISIBLE);
            tvTianzi.setText(chineseWord.tianzigeStr());
        }
        else
        {
            tvTianzi.setVisibility(View.GONE);
        }
    }
}
