/*
 * Binds the viewer's own cup-ranking entry in one of two layouts chosen by layoutMode, which both
 * createView and getView read so that the inflated layout and the binding code match. Mode 0 shows
 * name, portrait, rank icon, rank text and a beaten-percentage line. Other modes show cup count,
 * percentage and rank, passing each number to sizeSpan. The percentage comes from the entry's rank
 * and totalCount, and tapping the row hands the entry to MyCupRankClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 我的奖杯排名适配器
 */
public class MyCupRankAdapter extends BaseRow<CupRankingBean> {

    /**
     * Number of ranked users, used as the base for the beaten percentage; a value of 1 or less
     * makes the percentage 100.
     */
    long totalCount = 1;

    // 布局模式：0 使用 item_row_myrank2，其他使用 item_row_myrank
    int layoutMode = 0;

    public MyCupRankAdapter(Context context, CupRankingBean data, int pos, long totalCount, int layoutMode) {
        super(context, data, pos);
        this.totalCount = totalCount;
        this.layoutMode = layoutMode;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        MyCupRankHolder vh = (MyCupRankHolder) view
                .getTag();
        final CupRankingBean bean = getData();
        if (layoutMode == 0) {
            if (vh == null) {
                return view;
            }

            // Zero is stored back as 1, which the formula below also maps to 100%.
            if (totalCount == 0) {
                totalCount = 1;
            }

            vh.tvName.setText(GradeLabels.nameOrUnnamed(bean.getNickname()));
            vh.ivPortrait.loadImage(bean.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);

            if (1 == bean.getRownum()) {
                vh.ivRankPosition.setImageResource(R.drawable.icon_competition_first);
            } else if (2 == bean.getRownum()) {
                vh.ivRankPosition.setImageResource(R.drawable.icon_competition_second);
            } else if (3 == bean.getRownum()) {
                vh.ivRankPosition.setImageResource(R.drawable.icon_competition_third);
            } else {
                vh.ivRankPosition.setImageResource(0);
            }

            // Only positive ranks are printed as a number; 0 is shown as the no-rank text.
            if (bean.getRownum() > 0) {
                vh.tvRanking.setText("第 " + bean.getRownum() + " 名");
            } else {
                vh.tvRanking.setText("暂无排名");
            }

            vh.tvCupNum.setText("" + bean.cupNum());

            // 击败百分比：第一名为 100%，排名越靠后越小
            long heat = totalCount <= 1 ? 100 : 100 - (((bean.getRownum() - 1) * 100) / (totalCount - 1));
            // Worked example with totalCount 11: rank 1 gives 100 - 0 = 100, rank 6 gives 100 -
            // 500/10 = 50, and rank 11 gives 0. Integer division rounds the subtracted part down,
            // so rank 4 of 8 gives 100 - 300/7 = 58. A rank of 0 would make the subtracted term
            // negative and the result above 100, so the text uses 0 instead.
            String strHeat = "击败" + (bean.getRownum() == 0 ? 0 : heat) + "% 的用户";
            vh.tvRankPercentage.setText(strHeat);
        } else {
            String strCup = bean.cupNum() + "";
            SpannableString ssCup = ActivityUtils.TextViewUtil.sizeSpan(bean.cupNum() + "", strCup, 1.2f, false);
            vh.tvCupNum.setText(ssCup);

            // Same formula as in mode 0, with rank 0 forced to 0% afterwards.
            long heat = totalCount <= 1 ? 100 : 100 - (((bean.getRownum() - 1) * 100) / (totalCount - 1));
            if (bean.getRownum() == 0) {
                heat = 0;
            }
            String strHeat = "击败" + heat + "% 的用户";
            SpannableString ss = ActivityUtils.TextViewUtil.sizeSpan(heat + "%", strHeat, 1.2f, false);
            vh.tvRankPercentage.setText(ss);

            // Unlike mode 0, a rank of 0 is printed as "0 名" rather than as the no-rank text.
            String strRank = bean.getRownum() + " 名";
            SpannableString ssRank = ActivityUtils.TextViewUtil.sizeSpan(bean.getRownum() + "", strRank, 1.2f, false);
            vh.tvRanking.setText(ssRank);
        }
        vh.rootView.setOnClickListener(new MyCupRankClickListener(this, bean));
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View createView(ViewGroup parent, int postion) {
        // Each branch inflates its own layout and fills the holder. The second layout has no
        // tvName lookup, so tvName stays null in that mode.
        View view = null;
        if (layoutMode == 0) {
            view = getInflater().inflate(R.layout.item_row_myrank2, null);
            MyCupRankHolder vh = new MyCupRankHolder();
            vh.rootView = view;
            vh.contentView = view;
            vh.ivPortrait = (SmartImageView) vh.findView(view, R.id.ivPortrait);
            vh.tvRanking = (TextView) vh.findView(view, R.id.tvRanking);
            vh.tvRankPercentage = (TextView) vh.findView(view, R.id.tvRankPercentage);
            vh.tvName = (TextView) vh.findView(view, R.id.tvName);
            vh.tvCupNum = (TextView) vh.findView(view, R.id.tvCupNum);
            vh.ivRankPosition = (ImageView) vh.findView(view, R.id.ivRankPosition);
            view.setTag(vh);

            // The default portrait is set at creation. Mode 0 replaces it from the entry's URL in
            // getView, while other modes keep it.
            vh.ivPortrait.loadImage(null, R.drawable.bg_default_portrait);
        } else {
            view = getInflater().inflate(R.layout.item_row_myrank, null);
            MyCupRankHolder vh = new MyCupRankHolder();
            vh.rootView = view;
            vh.contentView = view;
            vh.ivPortrait = (SmartImageView) vh.findView(view, R.id.ivPortrait);
            vh.tvRanking = (TextView) vh.findView(view, R.id.tvRanking);
            vh.tvRankPercentage = (TextView) vh.findView(view, R.id.tvRankPercentage);
            vh.tvCupNum = (TextView) vh.findView(view, R.id.tvCupNum);
            vh.ivRankPosition = (ImageView) vh.findView(view, R.id.ivRankPosition);
            view.setTag(vh);

            vh.ivPortrait.loadImage(null, R.drawable.bg_default_portrait);
        }
        return view;
    }

    private class MyCupRankHolder extends BaseRow.ViewHolder {
        View contentView;
        // //用户昵称
        TextView tvName;
        SmartImageView ivPortrait;
        //排名图标
        ImageView ivRankPosition;
        //排名
        TextView tvRanking;
        //奖杯数
        TextView tvCupNum;
        //击败百分比
        TextView tvRankPercentage;
    }
}
