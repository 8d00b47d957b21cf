/*
 * Holds a ranking for one book key: the ranked BookKeyRankingBean list, the caller's own entry,
 * the unit keys, two counts and a type code. All fields are plain storage; nothing checks that
 * myRank appears in ranking or that totalCount matches its size.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;

import java.util.List;

public class GetBookKeyRankingBody {
    String bookKey;
    List<BookKeyRankingBean> ranking;
    List<String> unitKeys;

    public String getBookKey() {
        return bookKey;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public List<BookKeyRankingBean> getRanking() {
        return ranking;
    }

    public void setRanking(List<BookKeyRankingBean> ranking) {
        this.ranking = ranking;
    }

    public List<String> getUnitKeys() {
        return unitKeys;
    }

    public void setUnitKeys(List<String> unitKeys) {
        this.unitKeys = unitKeys;
    }

    /**
     * May be null when never set, and it is a separate object from the entries of ranking.
     */
    BookKeyRankingBean myRank;

    public BookKeyRankingBean getMyRank() {
        return myRank;
    }

    public void setMyRank(BookKeyRankingBean myRank) {
        this.myRank = myRank;
    }
    /**
     * Both long counts default to 0, so an unset totalCount or commentCount reads as 0.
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
     * An int code stored as given, with no range check; it defaults to 0.
     */
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
