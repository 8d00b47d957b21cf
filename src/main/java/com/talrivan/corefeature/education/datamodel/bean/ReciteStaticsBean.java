/*
 * Collects the results of one recite session: words sorted into lists by outcome, a running total
 * of answer time, the earliest and latest moments a result was recorded, a done counter and a
 * percentage of correct answers. Each add method first calls pointTime to update the time fields.
 * It then builds a display entry from the ReciteTestBean and merges it into the matching list with
 * CollectionUtils.unionSorted, ordered by word name. correctRatio reads the four outcome lists and
 * turns them into a percent string.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ReciteStaticsBean implements Serializable {

    /**
     * Each list stays null until its first add or set. correctRatio counts masterList and
     * rememberList as right and unmasterList and forgetList as wrong; addList and
     * autoAddByTransList are not counted there.
     */
    List<SimpleKeyValueBean> masterList;
    List<SimpleKeyValueBean> unmasterList;
    List<SimpleKeyValueBean> rememberList;
    List<SimpleKeyValueBean> forgetList;
    List<SimpleKeyValueBean> addList;
    List<SimpleKeyValueBean> autoAddByTransList;//翻译错误自动加入背诵
    /**
     * Changed only through setDone and addDone; nothing else in this class reads it.
     */
    int done;
    long morningTime;
    /**
     * maxTime and minTime hold System.currentTimeMillis() values from pointTime, the latest and
     * earliest record time; both are 0 until the first record.
     */
    long maxTime;
    long minTime;
    /**
     * Sum of every positive taketime passed through pointTime; zero or negative times are skipped.
     */
    long totalTaketime;

    public long getTotalTaketime() {
        return totalTaketime;
    }

    public void setTotalTaketime(long totalTaketime) {
        this.totalTaketime = totalTaketime;
    }

    public List<SimpleKeyValueBean> getAutoAddByTransList() {
        return autoAddByTransList;
    }

    public void setAutoAddByTransList(List<SimpleKeyValueBean> autoAddByTransList) {
        this.autoAddByTransList = autoAddByTransList;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public long getMorningTime() {
        return morningTime;
    }

    public void setMorningTime(long morningTime) {
        this.morningTime = morningTime;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public List<SimpleKeyValueBean> getMasterList() {
        return masterList;
    }

    public void setMasterList(List<SimpleKeyValueBean> masterList) {
        this.masterList = masterList;
    }

    public List<SimpleKeyValueBean> getUnmasterList() {
        return unmasterList;
    }

    public List<SimpleKeyValueBean> getRememberList() {
        return rememberList;
    }

    public void setRememberList(List<SimpleKeyValueBean> rememberList) {
        this.rememberList = rememberList;
    }

    public void setUnmasterList(List<SimpleKeyValueBean> unmasterList) {
        this.unmasterList = unmasterList;
    }

    public List<SimpleKeyValueBean> getForgetList() {
        return forgetList;
    }

    public void setForgetList(List<SimpleKeyValueBean> forgetList) {
        this.forgetList = forgetList;
    }

    public List<SimpleKeyValueBean> getAddList() {
        return addList;
    }

    public void setAddList(List<SimpleKeyValueBean> addList) {
        this.addList = addList;
    }

    /**
     * Called at the start of every add method, so each recorded word extends the time span and
     * adds its own answer time. A null bean adds no time but still updates minTime and maxTime.
     */
    private void pointTime(ReciteTestBean reciteTestBean){
        if(reciteTestBean != null && reciteTestBean.getTaketime() > 0){
            this.totalTaketime += reciteTestBean.getTaketime();
        }
        // A minTime of 0 or less means not set yet. Taking Math.min(0, now) would leave it at 0
        // for good, so the first call stores now directly.
        if(minTime <= 0){
            minTime = System.currentTimeMillis();
        }
        else {
            minTime = Math.min(this.minTime, System.currentTimeMillis());
        }
        maxTime = Math.max(this.maxTime, System.currentTimeMillis());
    }

    /**
     * Builds the list entry: the key is the word, and the value is its Chinese meaning plus a book
     * label. For example, bookUI "Book1" and unitUI "Unit 3" give "meaning<br/>【Book1 Unit 3】".
     * With a null unitUI, only the book name goes inside the brackets.
     */
    private SimpleKeyValueBean buildWord(ReciteTestBean reciteTestBean){
        String chinese = ReciteTestBean.chineseMeaning(reciteTestBean.icibaBean());
        String bookUI = reciteTestBean.getBookUI();
        String unitUI = reciteTestBean.getUnitUI();
        String bookStr = bookUI;
        if(unitUI != null)bookStr += (" " + unitUI);
        return new SimpleKeyValueBean(reciteTestBean.getName(), chinese + "<br/>【" + bookStr + "】" );
    }

    /**
     * Wraps the new entry in a one-element list and assigns the result of unionSorted back to
     * forgetList. The comparator orders entries by key and applies nullToEmpty to the left key
     * only.
     */
    public void addForget(ReciteTestBean reciteTestBean){
        pointTime(reciteTestBean);
        forgetList = CollectionUtils.unionSorted(this.forgetList, Arrays.asList(buildWord(reciteTestBean)), new Comparator<SimpleKeyValueBean>() {
            @Override
            public int compare(SimpleKeyValueBean o1, SimpleKeyValueBean o2) {
                return CommonUtil.nullToEmpty(o1.getKey()).compareTo(o2.getKey());
            }
        });
    }

    /**
     * Same steps as addForget, aimed at rememberList.
     */
    public void addRemember(ReciteTestBean reciteTestBean){
        pointTime(reciteTestBean);
        rememberList = CollectionUtils.unionSorted(this.rememberList, Arrays.asList(buildWord(reciteTestBean)), new Comparator<SimpleKeyValueBean>() {
            @Override
            public int compare(SimpleKeyValueBean o1, SimpleKeyValueBean o2) {
                return CommonUtil.nullToEmpty(o1.getKey()).compareTo(o2.getKey());
            }
        });
    }

    /**
     * Same steps as addForget, aimed at masterList.
     */
    public void addMaster(ReciteTestBean reciteTestBean){
        pointTime(reciteTestBean);
        masterList = CollectionUtils.unionSorted(this.masterList, Arrays.asList(buildWord(reciteTestBean)), new Comparator<SimpleKeyValueBean>() {
            @Override
            public int compare(SimpleKeyValueBean o1, SimpleKeyValueBean o2) {
                return CommonUtil.nullToEmpty(o1.getKey()).compareTo(o2.getKey());
            }
        });
    }

    /**
     * Same steps as addForget, aimed at unmasterList.
     */
    public void addUnMaster(ReciteTestBean reciteTestBean){
        pointTime(reciteTestBean);
        unmasterList = CollectionUtils.unionSorted(this.unmasterList, Arrays.asList(buildWord(reciteTestBean)), new Comparator<SimpleKeyValueBean>() {
            @Override
            public int compare(SimpleKeyValueBean o1, SimpleKeyValueBean o2) {
                return CommonUtil.nullToEmpty(o1.getKey()).compareTo(o2.getKey());
            }
        });
    }

    /**
     * Same steps as addForget, aimed at addList.
     */
    public void addAdded(ReciteTestBean reciteTestBean){
        pointTime(reciteTestBean);
        addList = CollectionUtils.unionSorted(this.addList, Arrays.asList(buildWord(reciteTestBean)), new Comparator<SimpleKeyValueBean>() {
            @Override
            public int compare(SimpleKeyValueBean o1, SimpleKeyValueBean o2) {
                return CommonUtil.nullToEmpty(o1.getKey()).compareTo(o2.getKey());
            }
        });
    }

    /**
     * Unlike buildWord, the value has no book or unit label: the meaning is followed by a fixed
     * translation-mistake tag.
     */
    public void addAutoAddByTrans(ReciteTestBean reciteTestBean){
        pointTime(reciteTestBean);
        autoAddByTransList = CollectionUtils.unionSorted(this.autoAddByTransList, Arrays.asList(new SimpleKeyValueBean(reciteTestBean.getName(), ReciteTestBean.chineseMeaning(reciteTestBean.icibaBean()) + "<bt/>【翻译错题】")), new Comparator<SimpleKeyValueBean>() {
            @Override
            public int compare(SimpleKeyValueBean o1, SimpleKeyValueBean o2) {
                return CommonUtil.nullToEmpty(o1.getKey()).compareTo(o2.getKey());
            }
        });
    }

    public void addDone(int d){
        this.done += d;
    }

    /**
     * Uses integer arithmetic. With 3 right and 1 wrong, 3 * 100 / 4 = 75, giving "75%". With 1
     * right and 2 wrong, 100 / 3 truncates to "33%". Null lists count as empty.
     */
    public String correctRatio(){
        int ok = CollectionUtils.orEmptyList(masterList).size() + CollectionUtils.orEmptyList(rememberList).size();
        int wrong = CollectionUtils.orEmptyList(unmasterList).size() + CollectionUtils.orEmptyList(forgetList).size();
        // Returns null when all four lists are empty, which also keeps the division from running
        // with a zero divisor.
        return ok + wrong == 0 ? null : (ok * 100 / (ok + wrong)) + "%";
    }

}
