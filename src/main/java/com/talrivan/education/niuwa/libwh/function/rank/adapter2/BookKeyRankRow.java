/*
 * Renders one entry of a book-key ranking list: medal or rank number, portrait, name, a remarks
 * line and a cup text. createView inflates the layout, caches its widgets in a Holder kept as the
 * view's tag and sets the fonts. getView reads the Holder back and rebinds every field from the
 * bean, resetting icon, visibility and background each time because views are reused. displayMode
 * decides whether the score or the completion percentage goes in the cup text, and taps go to
 * BookKeyRankRowListener.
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
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.view.PortraitView;

public class BookKeyRankRow extends BaseRow<BookKeyRankingBean> {

    /**
     * 0 shows the score in cupText and progress in the remarks; 1 swaps the two. Set once at
     * construction.
     */
    private int displayMode = 0;

    public BookKeyRankRow(Context context, BookKeyRankingBean row, int type,int displayMode) {
        super(context, row, type);
        this.displayMode = displayMode;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = getInflater().inflate(R.layout.item_rank_unitkey, null);

        Holder holder = new Holder();

        holder.rootView = view;
        holder.portraitView = (PortraitView) holder.findView(view, R.id.portraitView);
        holder.rankIcon = (ImageView) holder.findView(view, R.id.ivRankPosition);
        holder.rankText = (TextView) holder.findView(view, R.id.tvRanking);
        holder.nameText = (TextView) holder.findView(view, R.id.tvName);
        holder.remarksText = (TextView) holder.findView(view, R.id.tvRemarks);
        holder.cupText = (TextView) holder.findView(view, R.id.tvCupNum);



        view.setTag(holder);

        holder.nameText.setTypeface(ImageHelper.getInstance().getFszFont());

        holder.cupText.setTypeface(ImageHelper.getInstance().getRankFont(), Typeface.BOLD);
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

        BookKeyRankingBean rowData = getData();
        holder.rankText.setText(rowData.getRownum()+"");

        // The top three ranks replace the number with a medal icon; other ranks clear the icon
        // with resource 0 and show the number again, undoing an earlier top-three bind.
        if(1== rowData.getRownum()){
            holder.rankIcon.setImageResource(R.drawable.icon_rank_first);
            holder.rankText.setVisibility(View.GONE);
        }else if(2== rowData.getRownum()){
            holder.rankIcon.setImageResource(R.drawable.icon_rank_second);
            holder.rankText.setVisibility(View.GONE);
        }else if(3== rowData.getRownum()){
            holder.rankIcon.setImageResource(R.drawable.icon_rank_third);
            holder.rankText.setVisibility(View.GONE);
        }else{
            holder.rankIcon.setImageResource(0);
            holder.rankText.setVisibility(View.VISIBLE);
        }

        holder.portraitView.bindPortrait(rowData.portraitData());
        // The progress text stays empty when the unit-key list is empty or the completed count is
        // not positive, which also rules out dividing by a size of 0.
        String progressTips = "";
        if(!(CommonUtil.isEmptyObject(rowData.getUnitKeys()) || rowData.getUnitkeycount()<=0)){
            // Completed count over list size, capped at 100 and printed with no decimals: 3 of 4
            // gives "完成: 75%", 5 of 4 gives "完成: 100%".
            progressTips = String.format("完成: %.0f%%",Math.min(100.0f,rowData.getUnitkeycount()*100.f/rowData.getUnitKeys().size()));
        }
        holder.remarksText.setVisibility(View.VISIBLE);
        holder.nameText.setText(GradeLabels.nameOrUnnamed(rowData.getNickname()));
        // Any displayMode other than 0 or 1 sets neither text, so both keep what a previous bind
        // left.
        if(displayMode == 0){
            holder.remarksText.setText(progressTips + "  总时间: " + ProgressTimes.formatSecondsPrecision(rowData.getTotaltaketime(), 0)+"秒  扣分: "+rowData.getMistakecount());
            holder.cupText.setText(rowData.getScore() + "");
        }else if(displayMode == 1){
            holder.remarksText.setText(rowData.getScore() + "  总时间: " + ProgressTimes.formatSecondsPrecision(rowData.getTotaltaketime(), 0)+"秒  扣分: "+rowData.getMistakecount());
            holder.cupText.setText(progressTips);
        }

        // The uid is turned into a string to compare with the session uid; the current user's row
        // gets a highlight colour and every other row is reset to transparent.
        if((""+rowData.getUid()).equals(UserSession.getInstance().getUid())){
            holder.rootView.setBackgroundColor(Color.parseColor("#fdf8e4"));
        }else{
            holder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Rebuilt on each bind so a tap uses this bind's bean.
        holder.rootView.setOnClickListener(new BookKeyRankRowListener(this, rowData));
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
