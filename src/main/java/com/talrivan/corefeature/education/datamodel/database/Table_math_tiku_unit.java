/*
 * Maps one row of math_tiku_unit: a question's text, answer, four options, explanation and audio
 * file, tied to its book by course and bookid and to its unit by unitid. The getters hand back the
 * stored text unchanged, and no decryption happens in this class. Two derived answers sit on top
 * of the columns: realUuid maps a trial copy's uuid back to the question's own, and freeTest tells
 * whether the question's unit is open without the permission.
 */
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

    /**
     * Row key and the only readOnly column, so a question and its trial copies are separate rows
     * told apart by the suffix alone.
     */
    @ColumnInfo(comment = "varchar", readOnly = true)
    String uuid;
    /**
     * Here uuid, not _id, carries readOnly, unlike the book table, where _id does.
     */
    public int _id;
    @ColumnInfo(comment = "varchar")
    public String course;
    public int bookid;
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
    public String anwser;
    @ColumnInfo(comment = "text")
    public String optionA;
    @ColumnInfo(comment = "text")
    public String optionB;
    @ColumnInfo(comment = "text")
    public String optionC;
    @ColumnInfo(comment = "text")
    public String optionD;
    @ColumnInfo(comment = "text")
    String explain;
    @ColumnInfo(comment = "text")
    String comment;
    @ColumnInfo(comment = "text")
    public String json;
    @ColumnInfo(comment = "text")
    public String dparam;
    @ColumnInfo(comment = "varchar")
    public String audio_filename;
    public int unit_edition;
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
        // The two strips run one after the other, so whichever of the two suffixes is present is
        // removed, and a uuid with neither comes back with the same text.
        return CommonUtil.stripTrailing(CommonUtil.stripTrailing(uuid, "|try1"), "|try2");
    }

    /**
     * Questions of a unit whose id starts with "free" can be tried without the permission.
     */
    public boolean freeTest() {
        // The null check makes a row without unitid count as not free; the test is case-sensitive
        // and needs only the prefix, so "free" and "free_3" pass but "Free_3" does not.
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
