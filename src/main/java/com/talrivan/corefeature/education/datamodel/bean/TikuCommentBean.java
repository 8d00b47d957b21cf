/*
 * Records one correction of a read recording and turns it into verdicts and styled text. correct
 * and needRedo read the two error fields: errorIndex lists whole items marked wrong, and
 * errorResult maps an item index to a "|"-separated blank mask in which "0" marks a wrong blank.
 * Each to...Span method builds a SpanBean in a fixed color for one part of the shown result and
 * returns null when that part has nothing to show, so callers can skip it. The error spans pick
 * their layout by read type: 517, then 516 or 518, then 707, 713 or 718.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuReadItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A parent's correction of a read recording: who corrected it and when, the rating (stars), a
 * comment, the item indexes read wrong and, per item index, the correct mask of its blanks
 * ("1|0|1": the second blank is wrong).
 */
public class TikuCommentBean implements Serializable {

    SimpleUser user;
    long time;
    int rate;
    String comment;
    /**
     * Item indexes are 0-based, as to517ErrorSpan shows each one plus one.
     */
    List<Integer> errorIndex;
    /**
     * Keys are the same 0-based item indexes; values are masks such as "1|0|1".
     */
    Map<Integer, String> errorResult;

    public SimpleUser getUser() {
        return user;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Integer> getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(List<Integer> errorIndex) {
        this.errorIndex = errorIndex;
    }

    public Map<Integer, String> getErrorResult() {
        return errorResult;
    }

    public void setErrorResult(Map<Integer, String> errorResult) {
        this.errorResult = errorResult;
    }

    /**
     * The item is right when its index is not marked wrong and none of its blanks is "0".
     */
    public boolean correct(TikuReadItemBean item) {
        // Without an item index there is nothing to look up, so the verdict falls back to the
        // comment as a whole: right only when no item at all is marked wrong.
        if (item == null || item.getIndex() == null) {
            return !needRedo(null);
        }
        // A listed index wins over any mask: with errorIndex [3], item 3 is wrong whatever
        // errorResult holds for it.
        if (errorIndex != null && errorIndex.contains(item.getIndex())) {
            return false;
        }
        if (errorResult != null) {
            String mask = errorResult.get(item.getIndex());
            // The pattern "[|]" matches a literal pipe; a bare "|" would be read by split as an
            // empty alternation and cut between every character. "1|0|1" splits into 1, 0, 1 and
            // so counts as wrong.
            if (mask != null && Arrays.asList(mask.split("[|]")).contains("0")) {
                return false;
            }
        }
        return true;
    }

    /**
     * A redo is asked for when some item is marked wrong.
     */
    public boolean needRedo(TikuReadBean readBean) {
        // Any listed wrong item is enough; the masks are checked only when errorIndex is empty.
        if (!CommonUtil.isEmptyObject(errorIndex)) {
            return true;
        }
        if (errorResult != null) {
            for (String mask : errorResult.values()) {
                if (mask != null && Arrays.asList(mask.split("[|]")).contains("0")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The rating as stars, or null when the corrector gave none.
     */
    public SpanBean toRateSpan() {
        if (rate <= 0) {
            return null;
        }
        StringBuilder stars = new StringBuilder();
        // One star per rating point: rate 3 gives "★★★".
        for (int i = 0; i < rate; i++) {
            stars.append("★");
        }
        return new SpanBean(stars.toString()).wholeStyle(CommonUtil.resolveCode("#f79500"), false, false, 1.0f);
    }

    /**
     * The comment on its own line, or null when there is none.
     */
    public SpanBean toCommentSpan() {
        if (CommonUtil.isEmptyObject(comment)) {
            return null;
        }
        return new SpanBean("\n" + comment).wholeStyle(CommonUtil.resolveCode("#404040"), false, false, 1.0f);
    }

    /**
     * For a 517 read: the numbers of the items read wrong.
     */
    public SpanBean to517ErrorSpan(TikuReadBean readBean) {
        if (readBean == null || readBean.getType() != 517 || CommonUtil.isEmptyObject(errorIndex)) {
            return null;
        }
        StringBuilder text = new StringBuilder("\n读错：");
        // Sorting a copy keeps errorIndex in its stored order while the text lists the numbers in
        // ascending order.
        List<Integer> sorted = new ArrayList<Integer>(errorIndex);
        Collections.sort(sorted);
        for (int i = 0; i < sorted.size(); i++) {
            // Indexes are shown 1-based and joined by "、": errorIndex [4, 0, 2] gives the label
            // followed by 1、3、5.
            text.append(i == 0 ? "" : "、").append(sorted.get(i) + 1);
        }
        return new SpanBean(text.toString()).wholeStyle(CommonUtil.resolveCode("#ff0000"), false, false, 1.0f);
    }

    /**
     * For a 516 or 518 read: each item with a wrong blank and which blanks are wrong.
     */
    public SpanBean to516518ErrorSpan(TikuReadBean readBean, PathUrlBeanForComment audio) {
        if (readBean == null || (readBean.getType() != 516 && readBean.getType() != 518) || CommonUtil.isEmptyObject(errorResult)) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        // Keys are sorted so items appear in ascending order whatever order the map iterates in.
        List<Integer> indexes = new ArrayList<Integer>(errorResult.keySet());
        Collections.sort(indexes);
        for (Integer index : indexes) {
            String wrongBlanks = wrongBlanksOf(errorResult.get(index));
            // Items whose mask has no "0" are left out: with {2: "1|0|0", 0: "1|1"} only one line
            // is written, for item 3, listing blanks 2、3.
            if (wrongBlanks.length() > 0) {
                text.append("\n第").append(index + 1).append("题 错误：").append(wrongBlanks);
            }
        }
        // Every mask may be free of "0", and then no span is made.
        if (text.length() == 0) {
            return null;
        }
        return new SpanBean(text.toString()).wholeStyle(CommonUtil.resolveCode("#ff0000"), false, false, 1.0f);
    }

    /**
     * For a 707, 713 or 718 read: the titles of the items read wrong.
     */
    public SpanBean to707ErrorSpan(Object context, TikuReadBean readBean, PathUrlBeanForComment audio) {
        if (readBean == null || (readBean.getType() != 707 && readBean.getType() != 713 && readBean.getType() != 718)
                || readBean.getItems() == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (TikuReadItemBean item : readBean.getItems()) {
            // The verdict comes from correct, so an item counts as wrong either through its listed
            // index or through a "0" in its mask.
            if (!correct(item)) {
                text.append("\n× ").append(CommonUtil.nullToEmpty(item.getTitle()));
            }
        }
        if (text.length() == 0) {
            return null;
        }
        return new SpanBean(text.toString()).wholeStyle(CommonUtil.resolveCode("#ff0000"), false, false, 1.0f);
    }

    /**
     * The 1-based numbers of the "0" blanks of a mask, joined by "、".
     */
    private static String wrongBlanksOf(String mask) {
        StringBuilder out = new StringBuilder();
        if (mask != null) {
            // String.split drops trailing empty parts, so "1|0|" yields only two blanks.
            String[] parts = mask.split("[|]");
            for (int i = 0; i < parts.length; i++) {
                if ("0".equals(parts[i])) {
                    // Blank numbers are 1-based: mask "0|1|0" gives "1、3".
                    out.append(out.length() == 0 ? "" : "、").append(i + 1);
                }
            }
        }
        return out.toString();
    }
}
