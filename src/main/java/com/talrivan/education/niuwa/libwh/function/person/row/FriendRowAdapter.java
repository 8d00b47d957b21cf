/*
 * Binds one friend record to a list row. createView inflates the row layout once and stores its
 * child views in a holder, which it sets as the view's tag. getView later reads that tag back to
 * fill in the nickname, portrait, money, cup total and item count, and to attach a tap handler for
 * the friend.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.view.PortraitView;

public class FriendRowAdapter extends BaseRow<Table_userinfo> {

    public FriendRowAdapter(Context context, Table_userinfo data, int convertType) {
        super(context, data, convertType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes convertView was built by createView, since only that method sets a
        // FriendRowHolder tag.
        FriendRowHolder holder = (FriendRowHolder) convertView.getTag();
        /*填充数据*/
        Table_userinfo bean = getData();
        holder.nicknameView.setText(GradeLabels.nameOrUnnamed(bean.getNickname()));
        holder.portraitView.bindPortrait(bean.portraitData());
        // Concatenating with an empty string turns the number into text; passing an int straight
        // to setText would instead be read as a string resource id.
        holder.moneyView.setText("" + bean.getMoney());
        holder.cupNumView.setText("" + bean.getTotal());
        holder.itemCountView.setText("" + bean.getItemcount());
        /*点击事件*/
        holder.rootView.setOnClickListener(new FriendClickListener(this, bean));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int convertType) {
        final View v = getInflater().inflate(R.layout.item_friend_row, null);
        FriendRowHolder holder = new FriendRowHolder();
        holder.rootView = v;
        // info
        holder.portraitView = (PortraitView) v.findViewById(R.id.ivPortrait);
        holder.nicknameView = (TextView) v.findViewById(R.id.tvName);
        holder.cupNumView = (TextView) v.findViewById(R.id.tvCupNum);
        holder.moneyView = (TextView) v.findViewById(R.id.tvMoney);
        holder.itemCountView = (TextView) v.findViewById(R.id.tvItemNum);
        holder.arrowView = (ImageView) v.findViewById(R.id.ivArrowRight);


        v.setTag(holder);
        return v;
    }

    private class FriendRowHolder extends BaseRow.ViewHolder {

        PortraitView portraitView;
        TextView nicknameView;
        TextView cupNumView;
        TextView moneyView;
        TextView itemCountView;
        ImageView arrowView;


    }
}
