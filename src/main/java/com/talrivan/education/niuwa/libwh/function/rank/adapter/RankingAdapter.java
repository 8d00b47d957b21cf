/*
 * Builds unit-key and book-key ranking lists by appending rows to the inherited row list in call
 * order. The own-rank methods wrap the user's row between two light grey 12dp spacer rows. The
 * list methods append one row per entry and hand each the caller's displayMode. refresh clears
 * every row, so the add methods must be called again to refill the list.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter;

import android.content.Context;
import android.graphics.Color;

import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyRankingBean;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.BookKeyMyRankRow;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.BookKeyRankRow;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.UnitKeyMyRankAdapter;
import com.talrivan.education.niuwa.libwh.function.rank.adapter2.UnitKeyRankAdapter;
import com.draralia.module.common.row.DividerRow;

import java.util.List;

public class RankingAdapter extends BaseListAdapter {

    /**
     * Int codes passed to row constructors as their type; from falls back to UNKNOWN for any value
     * that matches no constant.
     */
    private enum Type{
        UNKNOWN(0),
        UNITKEY_RANKING(1),
        BOOKKEY_RANKING(2),
        MYRANK(3),
        DIVIDE(4);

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

    public RankingAdapter(final Context context) {
        super(context);
    }



    /**
     * Spacer rows take their type id from nextTypeId instead of a Type constant.
     */
    public void addSpacer(int color, int spacerHeight) {
        getRowList().append(new DividerRow(getContext(), color, spacerHeight, nextTypeId()));
    }

    /**
     * A null ranking appends nothing, not even the spacers; otherwise three rows are added in
     * order: spacer, a BookKeyMyRankRow that uses totalCount for its percentage, spacer.
     */
    public void addMyBookKeyRank(BookKeyRankingBean myUnitRanking, long totalCount){
        if(myUnitRanking!=null) {
            addSpacer(Color.parseColor("#f5f5f5"), DensityUtils.dpToPx(12));
            getRowList().append(new BookKeyMyRankRow(getContext(), myUnitRanking,Type.MYRANK.getValue() ,totalCount));
            addSpacer(Color.parseColor("#f5f5f5"), DensityUtils.dpToPx(12));
        }
    }

    /**
     * Same spacer, own-row, spacer pattern as addMyBookKeyRank, here for a unit-key own rank.
     */
    public void addMyUnitKeyRank(UnitKeyRankingBean myUnitRanking, long totalCount){
        if(myUnitRanking!=null) {
            addSpacer(Color.parseColor("#f5f5f5"), DensityUtils.dpToPx(12));
            getRowList().append(new UnitKeyMyRankAdapter(getContext(), myUnitRanking, Type.MYRANK.getValue(), totalCount));
            addSpacer(Color.parseColor("#f5f5f5"), DensityUtils.dpToPx(12));
        }
    }

    /**
     * A null list is ignored; displayMode goes to each row unchanged.
     */
    public void addUnitKeyRankings(List<UnitKeyRankingBean> rankings,int displayMode){
        if(rankings!=null) {
            for (UnitKeyRankingBean rankingBean : rankings) {
                getRowList().append(new UnitKeyRankAdapter(getContext(), rankingBean, Type.UNITKEY_RANKING.getValue(),displayMode));
            }
        }
    }

    /**
     * A null list is ignored; in BookKeyRankRow, displayMode 0 puts the score in the cup text and
     * 1 puts the completion percentage there.
     */
    public void addBookKeyRankings(List<BookKeyRankingBean> rankings,int displayMode){
        if(rankings!=null) {
            for (BookKeyRankingBean rankingBean : rankings) {
                getRowList().append(new BookKeyRankRow(getContext(), rankingBean, Type.BOOKKEY_RANKING.getValue(),displayMode));
            }
        }
    }

    /**
     * Removes spacers as well as ranking rows.
     */
    @Override
    public void refresh() {
        getRowList().clear();
    }
}
