/*
 * Builds a cup-ranking list by appending rows to the inherited row list: a divider, an optional
 * own-rank row and one row per ranking entry. Each row is tagged with an int from the private Type
 * enum. Rows appear in the order the add methods are called, so callers add them in display order,
 * and refresh empties the list before a rebuild.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter;

import android.content.Context;

import com.selnedor.android.library.row.BaseListAdapter;
import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.CupRankAdapter;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.MyCupRankAdapter;
import com.draralia.module.common.row.DividerRow;

import java.util.List;

public class CupRankingAdapter extends BaseListAdapter {

    /**
     * Maps each row kind to the int passed to row constructors; from returns UNKNOWN for any
     * unlisted int, e.g. from(7).
     */
    private enum Type{
        UNKNOWN(0),
        RANKING(1),
        MYRANK(2),
        DIVIDE(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type from(int value) {
            Type[] values = Type.values();
            for (Type v : values) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return UNKNOWN;
        }

        public int getValue() {
            return value;
        }
    }

    public CupRankingAdapter(final Context context) {
        super(context);
    }

    public void addDivider(){
        getRowList().append(new DividerRow(getContext(),Type.DIVIDE.getValue()));
    }

    /**
     * Nothing is appended when myRanking is null; totalCount and curCount go to the row unchanged.
     */
    public void addMyRank(CupRankingBean myRanking,long totalCount,int curCount){
        if(myRanking!=null) {
            getRowList().append(new MyCupRankAdapter(getContext(), myRanking,Type.MYRANK.getValue() ,totalCount,curCount));
        }
    }

    /**
     * rankings must be non-null here, since it is iterated without a check; an empty list appends
     * nothing.
     */
    public void addRankings(List<CupRankingBean> rankings){
        for(CupRankingBean rankingBean:rankings){
            getRowList().append(new CupRankAdapter(getContext(), rankingBean,Type.RANKING.getValue()));
        }
    }

    @Override
    public void refresh() {
        getRowList().clear();
    }
}
