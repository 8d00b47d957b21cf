/*
 * Renders the user's own book-key rank: total score, rank number and the share of users beaten.
 * createView inflates the layout, caches its widgets in a Holder kept as the view's tag, and fixes
 * the score label and font. getView reads the Holder back and fills it from the bean.
 * RankingAdapter.addMyBookKeyRank creates this row and supplies totalCount.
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
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

public class BookKeyMyRankRow extends BaseRow<BookKeyRankingBean> {
    /**
     * Ranked-user count used as the percentage denominator; defaults to 1.
     */
    long totalCount = 1;

    public BookKeyMyRankRow(Context context, BookKeyRankingBean row, int type,long totalCount) {
        super(context, row, type);

        this.totalCount =totalCount;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_row_unitkey_myrank, null);

        Holder holder = new Holder();

        holder.rowView = view;
        holder.portraitView = (SmartImageView) holder.findView(view, R.id.ivPortrait);

        holder.rankText = (TextView) holder.findView(view, R.id.tvRanking);
        holder.percentText = (TextView) holder.findView(view, R.id.tvRankPercentage);

        holder.scoreLabel = (TextView) holder.findView(view, R.id.tvScoreName);
        holder.scoreText = (TextView) holder.findView(view, R.id.tvCupNum);


        view.setTag(holder);

        // Label, font and size are set once here because they do not depend on the bound bean.
        holder.scoreLabel.setText("总得分");
        holder.scoreText.setTypeface(ImageHelper.getInstance().getRankFont(),Typeface.BOLD);
        holder.scoreText.setTextSize(14);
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

        // A zero count is rewritten to 1 in the field itself, so the formula below gives 100 on
        // this and every later bind.
        if(totalCount==0)totalCount=1;

        // The bean is used without a null check; RankingAdapter only builds this row for a
        // non-null bean.
        BookKeyRankingBean rowData = getData();
        holder.scoreText.setText(rowData.getScore() + "");
        // share of users ranked below this one; unranked users get 0
        long percent = totalCount<=1?100:100-100*(rowData.getRownum()-1)/(totalCount-1);
        // Rank 0 is forced to 0 after the formula; otherwise, with totalCount 51, rank 26 gives
        // 100 - 100*25/50 = 50.
        percent = rowData.getRownum()==0?0:percent;
        String strs = percent+"% 的用户";
        // The first argument is the leading part of the second, e.g. "50%" inside "50% 的用户", and
        // both go to buildSpannable with 1.2f.
        SpannableString finalStr = ActivityUtils.TextViewUtil.buildSpannable(
                percent+"%",strs,1.2f,false);
        holder.percentText.setText(finalStr);

        // Same pattern for the rank: "26" inside "第 26 名".
        String strs2 = "第 "+rowData.getRownum()+" 名";
        SpannableString finalStr2 = ActivityUtils.TextViewUtil.buildSpannable(
                rowData.getRownum()+"",strs2,1.2f,false);
        holder.rankText.setText(finalStr2);

        holder.portraitView.loadImage(rowData.portraitData().portraitUrl(),R.drawable.bg_default_portrait,true,false,null);
        return view;
    }


    private class Holder extends BaseRow.ViewHolder {
        View rowView;
        SmartImageView portraitView;
        TextView rankText;
        TextView percentText;

        TextView scoreLabel;
        TextView scoreText;
    }

}
