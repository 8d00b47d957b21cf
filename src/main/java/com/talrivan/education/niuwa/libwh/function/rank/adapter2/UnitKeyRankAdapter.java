/*
 * Binds one test-paper ranking entry to a list row, with displayType deciding whether the score or
 * the time taken is the main figure. createView inflates item_rank_unitkey, sets the fonts and
 * stores the holder as the tag; getView reads the holder back and fills rank, rank icon, portrait
 * and the two figures. The current user's row is highlighted, and tapping a row hands the entry to
 * UnitKeyRankClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyRankingBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.view.PortraitView;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 试题卷排名适配器
 */
public class UnitKeyRankAdapter extends BaseRow<UnitKeyRankingBean> {

    // 显示类型：0 主显示得分，1 主显示用时
    private int displayType = 0;

    public UnitKeyRankAdapter(Context context, UnitKeyRankingBean data, int pos, int displayType) {
        super(context, data, pos);
        this.displayType = displayType;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        UnitKeyRankHolder vh = (UnitKeyRankHolder) view
                .getTag();
        // A view whose tag holds no holder is returned unbound.
        if (vh == null) {
            return view;
        }

        final UnitKeyRankingBean bean = getData();
        vh.tvName.setText(GradeLabels.nameOrUnnamed(bean.getNickname()));
        vh.tvRanking.setText("" + bean.getRownum());

        // Every branch sets both the icon and the number's visibility, so a rebound view keeps
        // nothing from its previous row. Ranks 1 to 3 use the icon_rank images; any other rank
        // clears the icon and shows the number.
        if (1 == bean.getRownum()) {
            vh.ivRankPosition.setImageResource(R.drawable.icon_rank_first);
            vh.tvRanking.setVisibility(View.GONE);
        } else if (2 == bean.getRownum()) {
            vh.ivRankPosition.setImageResource(R.drawable.icon_rank_second);
            vh.tvRanking.setVisibility(View.GONE);
        } else if (3 == bean.getRownum()) {
            vh.ivRankPosition.setImageResource(R.drawable.icon_rank_third);
            vh.tvRanking.setVisibility(View.GONE);
        } else {
            vh.ivRankPosition.setImageResource(0);
            vh.tvRanking.setVisibility(View.VISIBLE);
        }

        vh.portraitView.bindPortrait(bean.portraitData());

        // Type 0 puts the score in tvCupNum and the time plus mistakes in tvRemarks; type 1 swaps
        // time and score. Any other value sets neither field, so the view keeps whatever text it
        // already had.
        if (displayType == 0) {
            // The time text is ProgressTimes.formatSeconds of the total time taken, followed by
            // the seconds unit.
            vh.tvRemarks.setText(ProgressTimes.formatSeconds(bean.getTotaltaketime()) + "秒  错误：" + bean.getMistakecount());
            vh.tvCupNum.setText(bean.getScore() + "");
        } else if (displayType == 1) {
            vh.tvRemarks.setText("得分："+bean.getScore() + "  错误：" + bean.getMistakecount());
            vh.tvCupNum.setText(ProgressTimes.formatSeconds(bean.getTotaltaketime()) + "秒");
        }

        // Compares the uid, as a string, with the session uid. Only the current user's row gets
        // the coloured background; the others are reset to transparent.
        if ((bean.getUid() + "").equals(UserSession.getInstance().getUid())) {
            vh.rootView.setBackgroundColor(Color.parseColor("#fdf8e4"));
        } else {
            vh.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        vh.rootView.setOnClickListener(new UnitKeyRankClickListener(this, bean));
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View createView(ViewGroup parent, int postion) {
        View view = getInflater().inflate(R.layout.item_rank_unitkey, null);
        UnitKeyRankHolder vh = new UnitKeyRankHolder();
        vh.rootView = view;
        vh.portraitView = (PortraitView) vh.findView(view, R.id.portraitView);
        vh.ivRankPosition = (ImageView) vh.findView(view, R.id.ivRankPosition);
        vh.tvRanking = (TextView) vh.findView(view, R.id.tvRanking);
        vh.tvName = (TextView) vh.findView(view, R.id.tvName);
        vh.tvRemarks = (TextView) vh.findView(view, R.id.tvRemarks);
        vh.tvCupNum = (TextView) vh.findView(view, R.id.tvCupNum);
        view.setTag(vh);

        vh.tvName.setTypeface(ImageHelper.getInstance().getFszFont());
        vh.tvCupNum.setTypeface(ImageHelper.getInstance().getRankFont(), Typeface.BOLD);
        return view;
    }

    private class UnitKeyRankHolder extends BaseRow.ViewHolder {
        PortraitView portraitView;
        //排名图标
        ImageView ivRankPosition;
        //排名
        TextView tvRanking;
        //用户昵称
        TextView tvName;
        // 用时或得分，以及错误数
        TextView tvRemarks;
        // 得分或用时
        TextView tvCupNum;
    }
}
