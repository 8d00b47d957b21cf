/*
 * Holds a cup ranking: the CupRankingBean list, the caller's own CupRankingBean, a type code and a
 * total count, each set independently.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.CupRankingBean;

import java.util.List;

public class GetCupRankingBody {
    List<CupRankingBean> ranking;

    public List<CupRankingBean> getRanking() {
        return ranking;
    }

    public void setRanking(List<CupRankingBean> ranking) {
        this.ranking = ranking;
    }

    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Not required to be an element of ranking, and null when unset.
     */
    CupRankingBean myRank;

    public CupRankingBean getMyRank() {
        return myRank;
    }

    public void setMyRank(CupRankingBean myRank) {
        this.myRank = myRank;
    }
    /**
     * A primitive long that is 0 unless set; it is not derived from ranking.size().
     */
    long totalCount;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
