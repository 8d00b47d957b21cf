/*
 * A serializable holder for one catalogue entry. It stores display order, title, two content
 * strings, difficulty, a KeyValueBean lyrics list, exam, support and wrong flags, a picture, a
 * unit key and a question id. Each of the three constructors fills a different subset of these
 * fields. The shadow and can-exam state is set through fluent value* methods that return this, so
 * calls can be chained after construction. canExam starts true and isShadow starts null, and
 * degree() reads the stored difficulty clamped into 0..5.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpanBean;

import java.io.Serializable;
import java.util.List;

public class TikuCatalogueItemBean implements Serializable {

    private String pic;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int displayOrder;        //顺序号

    private String title;               //标题

    private String content;               //内容

    private String content2;            //附加内容

    private int degree;             //难度

    private List<KeyValueBean> songList;            //歌词

    /**
     * isExam, isSupport and isWrong are boxed Booleans that only the six-argument constructors
     * set, so getExam(), getSupport() and getWrong() return null on beans built any other way.
     */
    private Boolean isExam;             //是否是考试

    private Boolean isSupport;          //是否支持

    private Boolean isWrong;            //是否错误

    private String unitKey;

    private String questionUUID;

    /**
     * Package-private with no get/set pair; it is read through shadow() and written through
     * valueShadow(), and stays null until written.
     */
    Boolean isShadow;

    /**
     * Starts true, so canExam() reports true unless valueCanExam() replaces it; a null passed
     * there is stored and returned as null.
     */
    Boolean canExam = true;

    /**
     * Read through cannotExamSpan() and shadowSpan(), and set through the matching value* methods;
     * both are null until set.
     */
    SpanBean cannotExamSpan;
    SpanBean shadowSpan;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public String getQuestionUUID() {
        return questionUUID;
    }

    public void setQuestionUUID(String questionUUID) {
        this.questionUUID = questionUUID;
    }

    public TikuCatalogueItemBean(){

    }

    /**
     * Leaves degree at 0 and the three Boolean flags null, so getExam() and the other flag getters
     * return null for beans built here.
     */
    public TikuCatalogueItemBean(int displayOrder, String title, String content, String content2, String pic, int type, List<KeyValueBean> songlist, String unitKey, String questionUUID){
        this.displayOrder = displayOrder;
        this.title = title;
        this.content = content;
        this.content2 = content2;
        this.pic = pic;
        this.type = type;
        this.songList = songlist;
        this.unitKey = unitKey;
        this.questionUUID = questionUUID;
    }

    /**
     * The boolean arguments are autoboxed into the Boolean fields; displayOrder and type stay 0,
     * and pic, songList, unitKey and questionUUID stay null.
     */
    public TikuCatalogueItemBean(String title, String content, int degree, boolean isExam, boolean isSupport, boolean isWrong) {
        this.title = title;
        this.content = content;
        this.degree = degree;
        this.isExam = isExam;
        this.isSupport = isSupport;
        this.isWrong = isWrong;
    }

    public TikuCatalogueItemBean(String title, String content, List<KeyValueBean> songlist, boolean isExam, boolean isSupport, boolean isWrong) {
        this.title = title;
        this.content = content;
        this.songList = songlist;
        this.isExam = isExam;
        this.isSupport = isSupport;
        this.isWrong = isWrong;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<KeyValueBean> getSongList() {
        return songList;
    }

    public void setSongList(List<KeyValueBean> songList) {
        this.songList = songList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    /**
     * Clamps the raw difficulty where getDegree() does not: below 0 gives 0, 0 to 5 is returned
     * unchanged, and anything above 5 falls through to the starting 5; e.g. -2 gives 0, 3 gives 3,
     * 7 gives 5.
     */
    public int degree() {
        int degree = 5;
        if(this.degree < 0){
            degree = 0;
        }else if(this.degree <= 5){
            degree = this.degree;
        }
        return degree;
    }

    public Boolean getExam() {
        return isExam;
    }

    public Boolean getSupport() {
        return isSupport;
    }

    public Boolean getWrong() {
        return isWrong;
    }

    public Boolean canExam() {
        return canExam;
    }

    /**
     * Returns this so settings chain, e.g. new
     * TikuCatalogueItemBean().valueCanExam(false).valueCannotExamSpan(span).
     */
    public TikuCatalogueItemBean valueCanExam(Boolean canExam) {
        this.canExam = canExam;
        return this;
    }

    public SpanBean cannotExamSpan() {
        return cannotExamSpan;
    }

    public TikuCatalogueItemBean valueCannotExamSpan(SpanBean cannotExamSpan) {
        this.cannotExamSpan = cannotExamSpan;
        return this;
    }

    public Boolean shadow() {
        return isShadow;
    }

    public TikuCatalogueItemBean valueShadow(Boolean isShadow) {
        this.isShadow = isShadow;
        return this;
    }

    public SpanBean shadowSpan() {
        return shadowSpan;
    }

    public TikuCatalogueItemBean valueShadowSpan(SpanBean shadowSpan) {
        this.shadowSpan = shadowSpan;
        return this;
    }
}
