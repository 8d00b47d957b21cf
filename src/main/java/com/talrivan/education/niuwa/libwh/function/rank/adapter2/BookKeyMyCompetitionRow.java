/*
 * Renders the current user's own entry in a competition ranking. createView inflates the layout,
 * caches its widgets in a Holder stored as the view's tag and sets the rank font. getView reads
 * that Holder back and fills it from the bound BookKeyRankingBean. The beaten-users percentage
 * depends on the totalCount given to the constructor.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

public class BookKeyMyCompetitionRow extends BaseRow<BookKeyRankingBean> {
    /**
     * Number of ranked users, used as the denominator of the percentage; 1 unless the constructor
     * sets it.
     */
    long totalCount = 1;

    public BookKeyMyCompetitionRow(Context context, BookKeyRankingBean row, int type,long totalCount) {
        super(context, row, type);

        this.totalCount =totalCount;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // Inflated with no parent, so the root's layout attributes from XML are not applied
        // against a container.
        View view = getInflater().inflate(R.layout.item_competition_myrank_row, null);

        Holder holder = new Holder();

        holder.rootView = view;
        // rootView and contentView refer to the same inflated view.
        holder.contentView = view;
        holder.rankIcon = (ImageView) holder.findView(view, R.id.ivRankPosition);
        holder.rankText = (TextView) holder.findView(view, R.id.tvRanking);

        holder.headImage = (SmartImageView) holder.findView(view, R.id.my_head);

        holder.crownImage = (SmartImageView) holder.findView(view, R.id.crown_image);
        holder.nameText = (TextView) holder.findView(view, R.id.tvName);

        holder.cupText = (TextView) holder.findView(view, R.id.tvCupNum);
        holder.remarksText = (TextView) holder.findView(view, R.id.tvRemarks);
        view.setTag(holder);

        holder.cupText.setTypeface(ImageHelper.getInstance().getRankFont(),Typeface.BOLD);

        return view;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must be non-null and come from createView; a view with no tag is returned
        // unchanged.
        View view = convertView;

        Holder holder = (Holder) view.getTag();

        if (holder == null) {
            return view;
        }

        BookKeyRankingBean rowData = getData();

        // With a null bean nothing is bound, so the views keep whatever a previous bind put in
        // them.
        if(rowData !=null) {
            holder.headImage.loadImage(rowData.portraitData().portraitUrl(),R.drawable.bg_default_portrait,true,false,null);

            // A null nickname leaves the previous name text in place.
            if (rowData.getNickname() != null) {
                holder.nameText.setText(GradeLabels.nameOrUnnamed(rowData.getNickname()));
            }
            holder.rankText.setText("第 " + rowData.getRownum() + " 名");

            // Ranks 1 to 3 show the crown and a medal icon; any other rank hides the crown and
            // clears the icon with resource 0, undoing a top-three bind on a reused view.
            if (1 == rowData.getRownum()) {
                holder.crownImage.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_competition_first);
            } else if (2 == rowData.getRownum()) {
                holder.crownImage.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_competition_second);
            } else if (3 == rowData.getRownum()) {
                holder.crownImage.setVisibility(View.VISIBLE);
                holder.rankIcon.setImageResource(R.drawable.icon_competition_third);
            } else {
                holder.crownImage.setVisibility(View.GONE);
                holder.rankIcon.setImageResource(0);
            }

            holder.cupText.setText(rowData.getScore() + "");
            // share of users ranked below this one; unranked users get 0
            long percent = totalCount<=1?100:100-100*(rowData.getRownum()-1)/(totalCount-1);
            // Applied after the formula because rank 0 would otherwise yield over 100, e.g. 100 -
            // 100*(-1)/100 = 101 with totalCount 101.
            percent = rowData.getRownum()==0?0:percent;
            // Shows time taken in whole seconds, the difficulty level looked up by the bean's unit
            // key, and the beaten percentage.
            holder.remarksText.setText("耗时: " + ProgressTimes.formatSecondsPrecision(rowData.getTotaltaketime(), 0) +"秒   难度: "+UserDataManager.getInstance().findLevelByUnitKey(rowData.getUnitkey()) + "   击败: "+percent+"% 的用户");
        }

        // A new listener is attached on every bind, so a reused view's tap uses the bean of its
        // latest bind.
        holder.rootView.setOnClickListener(new BookKeyMyCompetitionClickListener(this,rowData));
        return view;
    }


    /**
     * Filled once in createView so getView can rebind without repeated view lookups.
     */
    private class Holder extends BaseRow.ViewHolder {
        ImageView rankIcon;
        TextView rankText;
        SmartImageView headImage;
        SmartImageView crownImage;
        TextView nameText;
        TextView cupText;
        TextView remarksText;

        View contentView;
    }

}
