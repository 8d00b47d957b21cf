/*
 * Builds the header row of the friend list with three sortable column titles. createView inflates
 * the header and stores the recent, money and rank labels in a holder set as the view's tag.
 * getView attaches one click listener per label. Each listener reports a tap to the shared
 * sortListener with its own code: 1 for recent, 2 for rank, 3 for money.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.person.FriendListFragment;

public class RankHeaderAdapter extends BaseRow {

    /**
     * Package-visible so the click listeners can read it; it may be null, in which case taps are
     * only tracked and no sort change is reported.
     */
    FriendListFragment.OnSortChangedListener sortListener;

    public RankHeaderAdapter(Context context, Object data, int convertType, FriendListFragment.OnSortChangedListener sortListener) {
        super(context, data, convertType);
        this.sortListener = sortListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankHeaderHolder holder = (RankHeaderHolder) convertView.getTag();
        holder.recentView.setOnClickListener(new RecentSortClickListener(this));
        holder.rankView.setOnClickListener(new NameSortClickListener(this));
        holder.moneyView.setOnClickListener(new WealthSortClickListener(this));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int convertType) {
        final View v = getInflater().inflate(R.layout.item_friend_header_row, null);
        RankHeaderHolder holder = new RankHeaderHolder();
        holder.rootView = v;
        // title
        holder.recentView = (TextView) v.findViewById(R.id.tvRecent);
        holder.moneyView = (TextView) v.findViewById(R.id.tvMoney);
        holder.rankView = (TextView) v.findViewById(R.id.tvRank);

        v.setTag(holder);
        return v;
    }

    private class RankHeaderHolder extends BaseRow.ViewHolder {

        /*标题*/
        TextView recentView;
        TextView moneyView;
        TextView rankView;


    }
}
