/*
 * Binds the viewer's own test-paper ranking entry into item_row_unitkey_myrank. createView
 * inflates the layout, styles the score field and stores the holder as the tag; getView fills
 * score, beaten percentage, rank and portrait from the bean. No click listener is attached, and
 * rootView is left unset in the holder.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.handler.ImageHelper;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyRankingBean;
import com.talrivan.education.niuwa.libwh.R;

public class UnitKeyMyRankAdapter extends BaseRow<UnitKeyRankingBean> {

    /**
     * Ranked-user count for the percentage; a value of 1 or less gives 100%, and 0 is rewritten to
     * 1 on bind.
     */
    long totalCount = 1;

    public UnitKeyMyRankAdapter(Context context, UnitKeyRankingBean data, int pos, long totalCount) {
        super(context, data, pos);
        this.totalCount = totalCount;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        UnitKeyMyRankHolder vh = (UnitKeyMyRankHolder) view
                .getTag();
        // Without a holder tag, the view is returned unbound.
        if (vh != null) {
            if (totalCount == 0) {
                totalCount = 1;
            }

            UnitKeyRankingBean bean = getData();

            vh.tvCupNum.setText(bean.getScore() + "");

            // 击败百分比：第一名为 100%，排名越靠后越小
            long heat = totalCount <= 1 ? 100 : 100 - (((bean.getRownum() - 1) * 100) / (totalCount - 1));
            if (bean.getRownum() == 0) {
                heat = 0;
            }
            String strHeat = heat + "% 的用户";
            SpannableString ss = ActivityUtils.TextViewUtil.sizeSpan(heat + "%", strHeat, 1.2f, false);
            vh.tvRankPercentage.setText(ss);

            // The rank number inside the text is passed to sizeSpan with factor 1.2f, as the
            // percentage above is.
            String strRank = "第 " + bean.getRownum() + " 名";
            SpannableString ssRank = ActivityUtils.TextViewUtil.sizeSpan(bean.getRownum() + "", strRank, 1.2f, false);
            vh.tvRanking.setText(ssRank);

            vh.ivPortrait.loadImage(bean.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);

        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View createView(ViewGroup parent, int postion) {
        View view = getInflater().inflate(R.layout.item_row_unitkey_myrank, null);
        UnitKeyMyRankHolder vh = new UnitKeyMyRankHolder();
        vh.contentView = view;
        vh.ivPortrait = (SmartImageView) vh.findView(view, R.id.ivPortrait);
        vh.tvRanking = (TextView) vh.findView(view, R.id.tvRanking);
        vh.tvRankPercentage = (TextView) vh.findView(view, R.id.tvRankPercentage);
        vh.tvScoreName = (TextView) vh.findView(view, R.id.tvScoreName);
        vh.tvCupNum = (TextView) vh.findView(view, R.id.tvCupNum);
        view.setTag(vh);

        // The label and the bold rank font on the score are set once per created view, since
        // getView only changes the texts.
        vh.tvScoreName.setText("得分");

        vh.tvCupNum.setTypeface(ImageHelper.getInstance().getRankFont(), Typeface.BOLD);
        vh.tvCupNum.setTextSize(14);
        return view;
    }

    private class UnitKeyMyRankHolder extends BaseRow.ViewHolder {
        View contentView;
        SmartImageView ivPortrait;
        //排名
        TextView tvRanking;
        //得分
        TextView tvCupNum;
        //击败百分比
        TextView tvRankPercentage;
        TextView tvScoreName;
    }
}
