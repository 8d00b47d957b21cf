package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * One question of a math question bank book, as the server sends it. The storage keeps question, explain and comment
 * encrypted. A trial copy of a question is stored under "uuid|try1" or "uuid|try2".
 */
public class Table_math_tiku_unit extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    String uuid;
    int _id;
    @ColumnInfo(comment = "varchar")
    String course;
    int bookid;
    @ColumnInfo(comment = "varchar")
    String unitid;
    @ColumnInfo(comment = "varchar")
    String name;
    int unitidOrder;
    int displayOrder;
    int type;
    @ColumnInfo(comment = "text")
    String question;
    @ColumnInfo(comment = "text")
    String anwser;
    @ColumnInfo(comment = "text")
    String optionA;
    @ColumnInfo(comment = "text")
    String optionB;
    @ColumnInfo(comment = "text")
    String optionC;
    @ColumnInfo(comment = "text")
    String optionD;
    @ColumnInfo(comment = "text")
    String explain;
    @ColumnInfo(comment = "text")
    String comment;
    @ColumnInfo(comment = "text")
    String json;
    @ColumnInfo(comment = "text")
    String dparam;
    @ColumnInfo(comment = "varchar")
    String audio_filename;
    int unit_edition;
    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUnitidOrder() {
        return unitidOrder;
    }

    public void setUnitidOrder(int unitidOrder) {
        this.unitidOrder = unitidOrder;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnwser() {
        return anwser;
    }

    public void setAnwser(String anwser) {
        this.anwser = anwser;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getDparam() {
        return dparam;
    }

    public void setDparam(String dparam) {
        this.dparam = dparam;
    }

    public String getAudio_filename() {
        return audio_filename;
    }

    public void setAudio_filename(String audio_filename) {
        this.audio_filename = audio_filename;
    }

    public int getUnit_edition() {
        return unit_edition;
    }

    public void setUnit_edition(int unit_edition) {
        this.unit_edition = unit_edition;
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

    /**
     * The uuid without the suffix of a trial copy: "abc|try1" gives "abc".
     */
    public String realUuid() {
        return CommonUtil.stripTrailing(CommonUtil.stripTrailing(uuid, "|try1"), "|try2");
    }

    /**
     * Questions of a unit whose id starts with "free" can be tried without the permission.
     */
    public boolean freeTest() {
        return unitid != null && unitid.startsWith("free");
    }

    @Override
    public String tableName() {
        return "math_tiku_unit";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("math_tiku_unit");
    }
}
