/*
 * Binds one cup-ranking entry to a list row. createView inflates item_rank_cup and stores a
 * CupRankHolder as the view's tag, and getView reads that tag back and fills the row from the
 * bean. Ranks 1 to 3 get a rank icon in place of the number, the current user's row is
 * highlighted, and tapping a row hands the entry to CupRankClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.draralia.module.common.view.PortraitView;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 排名适配器
 */
public class CupRankAdapter extends BaseRow<CupRankingBean> {

    public CupRankAdapter(Context context, CupRankingBean data, int pos) {
        super(context, data, pos);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // The holder comes from the setTag call in createView; a view without one is returned
        // unbound.
        CupRankHolder vh = (CupRankHolder) view
                .getTag();
        if (vh == null) {
            return view;
        }

        final CupRankingBean bean = getData();
        vh.tvName.setText(GradeLabels.nameOrUnnamed(bean.getNickname()));
        vh.tvRanking.setText("" + bean.getRownum());

        // Each branch sets both the icon and the number's visibility, so a view bound again keeps
        // nothing from its previous row. For example, rank 2 shows icon_competition_second and
        // hides tvRanking, while rank 7 clears the icon with resource 0 and shows "7".
        if (1 == bean.getRownum()) {
            vh.ivRankPosition.setImageResource(R.drawable.icon_competition_first);
            vh.tvRanking.setVisibility(View.GONE);
        } else if (2 == bean.getRownum()) {
            vh.ivRankPosition.setImageResource(R.drawable.icon_competition_second);
            vh.tvRanking.setVisibility(View.GONE);
        } else if (3 == bean.getRownum()) {
            vh.ivRankPosition.setImageResource(R.drawable.icon_competition_third);
            vh.tvRanking.setVisibility(View.GONE);
        } else {
            vh.ivRankPosition.setImageResource(0);
            vh.tvRanking.setVisibility(View.VISIBLE);
        }

        vh.portraitView.bindPortrait(bean.portraitData());
        vh.tvCupNum.setText(bean.cupNum() + "");
        // The uid is turned into a string before it is compared with the session uid. Only the
        // matching row gets the coloured background; every other row is reset to transparent.
        if ((bean.getUid() + "").equals(UserSession.getInstance().getUid())) {
            vh.rootView.setBackgroundColor(Color.parseColor("#66f0e5af"));
        } else {
            vh.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new listener replaces the old one on each bind, so a reused view taps through to its
        // current entry.
        vh.rootView.setOnClickListener(new CupRankClickListener(this, bean));
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View createView(ViewGroup parent, int postion) {
        View view = getInflater().inflate(R.layout.item_rank_cup, null);
        CupRankHolder vh = new CupRankHolder();
        vh.rootView = view;
        vh.portraitView = (PortraitView) vh.findView(view, R.id.portraitView);
        vh.ivRankPosition = (ImageView) vh.findView(view, R.id.ivRankPosition);
        vh.tvRanking = (TextView) vh.findView(view, R.id.tvRanking);
        vh.tvName = (TextView) vh.findView(view, R.id.tvName);
        vh.tvCupNum = (TextView) vh.findView(view, R.id.tvCupNum);
        view.setTag(vh);
        return view;
    }

    private class CupRankHolder extends BaseRow.ViewHolder {
        PortraitView portraitView;
        //排名图标
        ImageView ivRankPosition;
        //排名
        TextView tvRanking;
        //用户昵称
        TextView tvName;
        //奖杯数
        TextView tvCupNum;
    }
}
