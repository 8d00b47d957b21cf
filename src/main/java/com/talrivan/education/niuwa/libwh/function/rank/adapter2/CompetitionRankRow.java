/*
 * Renders one entry of a competition ranking: medal or rank number, portrait, name, remarks on
 * time and difficulty, and score. createView inflates the layout, caches its widgets in a Holder
 * kept as the view's tag and sets a normal-weight rank font on the score. getView reads the Holder
 * back and rebinds every field from the bean. It resets the icon, visibility and background so a
 * reused view shows no stale state, and taps go to CompetitionRankClickListener.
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
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.view.PortraitView;

public class CompetitionRankRow extends BaseRow<BookKeyRankingBean> {

    public CompetitionRankRow(Context context, BookKeyRankingBean row, int type) {
        super(context, row, type);
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied
        // against a container.
        View view = getInflater().inflate(R.layout.item_competition_ranking_row, null);

        Holder holder = new Holder();

        holder.rootView = view;
        holder.portraitView = (PortraitView) holder.findView(view, R.id.portraitView);
        holder.rankIcon = (ImageView) holder.findView(view, R.id.ivRankPosition);
        holder.rankText = (TextView) holder.findView(view, R.id.tvRanking);
        holder.nameText = (TextView) holder.findView(view, R.id.tvName);
        holder.remarksText = (TextView) holder.findView(view, R.id.tvRemarks);
        holder.cupText = (TextView) holder.findView(view, R.id.tvCupNum);

        view.setTag(holder);

        holder.cupText.setTypeface(ImageHelper.getInstance().getRankFont(),Typeface.NORMAL);
        return view;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // convertView must be non-null; a view with no tag is returned unchanged.
        Holder holder = (Holder) view.getTag();

        if (holder == null) {
            return view;
        }


        // The bean is used without a null check, so the row must be built with a non-null bean.
        BookKeyRankingBean rowData = getData();
        holder.nameText.setText(GradeLabels.nameOrUnnamed(rowData.getNickname()));
        holder.rankText.setText(rowData.getRownum()+"");

        // Ranks 1 to 3 use the competition medal icons and hide the number; others clear the icon
        // with resource 0 and show the number.
        if(1== rowData.getRownum()){
            holder.rankIcon.setImageResource(R.drawable.icon_competition_first);
            holder.rankText.setVisibility(View.GONE);
        }else if(2== rowData.getRownum()){
            holder.rankIcon.setImageResource(R.drawable.icon_competition_second);
            holder.rankText.setVisibility(View.GONE);
        }else if(3== rowData.getRownum()){
            holder.rankIcon.setImageResource(R.drawable.icon_competition_third);
            holder.rankText.setVisibility(View.GONE);
        }else{
            holder.rankIcon.setImageResource(0);
            holder.rankText.setVisibility(View.VISIBLE);
        }

        holder.portraitView.bindPortrait(rowData.portraitData());
        // Difficulty is looked up from the bean's unit key, and time is shown in whole seconds.
        holder.remarksText.setText("耗时: "+ ProgressTimes.formatSecondsPrecision(rowData.getTotaltaketime(), 0)+"秒   难度: "+UserDataManager.getInstance().findLevelByUnitKey(rowData.getUnitkey()));
        holder.cupText.setText(rowData.getScore() + "");

        // The current user's row gets a dark highlight; other rows are reset to transparent
        // because a reused view may still carry it.
        if((""+rowData.getUid()).equals(UserSession.getInstance().getUid())){
            holder.rootView.setBackgroundColor(Color.parseColor("#1c1c1c"));
        }else{
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        // A new listener on each bind keeps taps tied to the current bean.
        holder.rootView.setOnClickListener(new CompetitionRankClickListener(this,rowData));
        return view;
    }


    private class Holder extends BaseRow.ViewHolder {
        PortraitView portraitView;
        ImageView rankIcon;
        TextView rankText;
        TextView nameText;
        TextView remarksText;
        TextView cupText;
    }

}
