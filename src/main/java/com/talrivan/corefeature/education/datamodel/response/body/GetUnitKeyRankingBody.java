/*
 * Holds a ranking for one unit key: the ranked UnitKeyRankingBean entries, the caller's own entry,
 * total and comment counts, and a type code. All are plain storage with no cross-checks.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.UnitKeyRankingBean;

import java.util.List;

public class GetUnitKeyRankingBody {
    String unitKey;
    List<UnitKeyRankingBean> ranking;

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public List<UnitKeyRankingBean> getRanking() {
        return ranking;
    }

    public void setRanking(List<UnitKeyRankingBean> ranking) {
        this.ranking = ranking;
    }

    /**
     * Separate from ranking, and null when unset.
     */
    UnitKeyRankingBean myRank;

    public UnitKeyRankingBean getMyRank() {
        return myRank;
    }

    public void setMyRank(UnitKeyRankingBean myRank) {
        this.myRank = myRank;
    }

    /**
     * Both counts are primitive longs that read 0 when never set; neither is computed from
     * ranking.
     */
    long totalCount;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    long commentCount;

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Stored without any range check; it defaults to 0.
     */
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
