/*
 * Serializable record for a teach item with ids, grade text, descriptions, permissions, prices,
 * share info and comments. It also keeps two raw strings, tag and json, that are parsed on demand.
 * The grade text is split on "|" to derive the min and max grade, which are cached in maxGrade and
 * minGrade. tagArray and jsonBean are parsed lazily from tag and json and reused on later calls,
 * and plusText cuts the trailing part of teachname that starts at a fixed marker.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.List;

public class TeachDetailBean implements Serializable {
    String teachid;
    /**
     * A "|"-separated list of integers, read by minGrade and maxGrade.
     */
    String grade;
    String teachname;
    int type;
    int displayOrder;
    String condition;
    String teachdesc;
    String teachcontent1;
    String teachcontent2;
    String cover_filename;
    String wxshare_filename;
    String permission;
    String permissiongroup;
    int days;
    String group;
    String tag;
    int coursenum;
    double actualprice;
    double originprice;
    WeixinShareBean wxshare;
    String name;
    List<ProductComment> commentArray;
    String typeName;
    String json;
    /**
     * Caches for getMaxGrade and getMinGrade, where 0 means not yet computed.
     */
    int maxGrade;
    int minGrade;
    /**
     * Lazily parsed forms of tag and json.
     */
    List<Balance> tagArray;
    TeachDetailJsonBean jsonBean;

    public String getTeachid() {
        return teachid;
    }

    public void setTeachid(String teachid) {
        this.teachid = teachid;
    }

    public String getTeachname() {
        return teachname;
    }

    public void setTeachname(String teachname) {
        this.teachname = teachname;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getTeachdesc() {
        return teachdesc;
    }

    public void setTeachdesc(String teachdesc) {
        this.teachdesc = teachdesc;
    }

    public String getTeachcontent1() {
        return teachcontent1;
    }

    public void setTeachcontent1(String teachcontent1) {
        this.teachcontent1 = teachcontent1;
    }

    public String getTeachcontent2() {
        return teachcontent2;
    }

    public void setTeachcontent2(String teachcontent2) {
        this.teachcontent2 = teachcontent2;
    }

    public String getCover_filename() {
        return cover_filename;
    }

    public void setCover_filename(String cover_filename) {
        this.cover_filename = cover_filename;
    }

    public String getWxshare_filename() {
        return wxshare_filename;
    }

    public void setWxshare_filename(String wxshare_filename) {
        this.wxshare_filename = wxshare_filename;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermissiongroup() {
        return permissiongroup;
    }

    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public WeixinShareBean getWxshare() {
        return wxshare;
    }

    public void setWxshare(WeixinShareBean wxshare) {
        this.wxshare = wxshare;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductComment> getCommentArray() {
        return commentArray;
    }

    public void setCommentArray(List<ProductComment> commentArray) {
        this.commentArray = commentArray;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCoursenum() {
        return coursenum;
    }

    public void setCoursenum(int coursenum) {
        this.coursenum = coursenum;
    }

    public double getActualprice() {
        return actualprice;
    }

    public void setActualprice(double actualprice) {
        this.actualprice = actualprice;
    }

    public double getOriginprice() {
        return originprice;
    }

    public void setOriginprice(double originprice) {
        this.originprice = originprice;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String plusText() {
        // Returns teachname from the first 附赠 to the end, e.g. "课程附赠讲义" gives "附赠讲义". It returns
        // null when teachname is null, lacks the marker, or starts with it, since index 0 fails
        // the > 0 test.
        String lastString = null;
        String desc = this.getTeachname();
        if (desc != null) {
            int plushIndex = desc.indexOf("附赠");
            if (plushIndex > 0) {
                lastString = desc.substring(plushIndex, desc.length());
            }
        }
        return lastString;
    }

    public int getMaxGrade() {
        // Because 0 marks the cache as empty, a real maximum of 0 is recomputed on every call,
        // while a grade with no parsable entry caches Integer.MIN_VALUE.
        if (this.maxGrade == 0) {
            this.maxGrade = maxGrade();
        }
        return maxGrade;
    }

    public int getMinGrade() {
        // Same caching rule as getMaxGrade; with no parsable entry Integer.MAX_VALUE is cached.
        if (this.minGrade == 0) {
            this.minGrade = minGrade();
        }
        return minGrade;
    }

    /**
     * Example: grade "3|x|7" gives 3, because x maps to -8848 and is skipped. With no parsable
     * entry the result stays Integer.MAX_VALUE, and a real grade of -8848 is skipped too.
     */
    public int minGrade() {
        int minGrade = Integer.MAX_VALUE;
        for (String s : CommonUtil.splitByDelimiters(getGrade(), "|")) {
            int grade = CommonUtil.parseIntOrDefault(s, -8848);
            if (grade != -8848 && grade < minGrade) {
                minGrade = grade;
            }
        }
        return minGrade;
    }

    /**
     * Mirror of minGrade: "3|x|7" gives 7, and with no parsable entry the result stays
     * Integer.MIN_VALUE.
     */
    public int maxGrade() {
        int maxGrade = Integer.MIN_VALUE;
        for (String s : CommonUtil.splitByDelimiters(getGrade(), "|")) {
            int grade = CommonUtil.parseIntOrDefault(s, -8848);
            if (grade != -8848 && grade > maxGrade) {
                maxGrade = grade;
            }
        }
        return maxGrade;
    }

    public List<Balance> tagArray() {
        // Parses again whenever the cached list is empty per isEmptyObject, so an empty or null
        // parse result is retried on each call.
        if (CommonUtil.isEmptyObject(tagArray)) {
            tagArray = ListJsonParser.parse(getTag(), ListJsonParser.BalanceListJsonParser.class);
        }
        return tagArray;
    }

    public TeachDetailJsonBean jsonBean() {
        // Parsed once; a null result from parseAs leaves jsonBean null, so the next call parses
        // again.
        if (jsonBean == null) {
            jsonBean = JsonUtil.parseAs(getJson(), TeachDetailJsonBean.class);
        }
        return jsonBean;
    }
}
