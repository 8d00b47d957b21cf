/*
 * Maps one row of a per-user prize table holding an amount, a read-only key and a creation time;
 * the table is named Table_prize_ followed by the uid given to the constructor.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.util.regex.Pattern;

public class Table_prize extends DBModel {

    long money;
    @ColumnInfo(readOnly = true)
    String pk;
    long createtime;

    /**
     * Table suffix only; ignored by the column mapping and left null by the no-argument
     * constructor.
     */
    @ColumnInfo(ignored = true)
    String mUid =null;

    public Table_prize() {

    }

    public Table_prize(String uid) {
        this.mUid=uid;
    }

    @Override
    public String tableName() {
        return "Table_prize_"+mUid;
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("Table_prize_(\\S*)");
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
