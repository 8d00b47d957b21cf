/*
 * Keeps each day's homework as one encrypted JSON row keyed by its morning value. saveDaily
 * serializes a HomeworkDailyBean, encrypts the text and writes it with insertOrReplace.
 * getDailyHomeworks reads every row in ascending morning order, then decrypts and parses each one
 * back into a bean.
 */
package com.talrivan.corefeature.education.storage.e;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.database.Table_local_homework;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDailyStorage extends DBModelStorage<Table_local_homework> {
    public HomeworkDailyStorage(SqlDatabase db, Table_local_homework tl) {
        super(db,tl);
    }

    public List<HomeworkDailyBean> getDailyHomeworks() {
        List<Table_local_homework> beans = orderBy("morning asc").fetchAll();
        List<HomeworkDailyBean> dbs = new ArrayList<>();
        for (Table_local_homework bean : beans) {
            dbs.add(JsonUtil.parseAs(CryptoHelper.decryptText(bean.getJson()), HomeworkDailyBean.class));
        }
        return dbs;
    }

    public void saveDaily(HomeworkDailyBean bean) {
        // Only morning and the encrypted JSON are stored as columns; every other field of the bean
        // lives inside the JSON.
        insertOrReplace(new Table_local_homework(bean.getMorning(), CryptoHelper.encryptText(JsonUtil.serialize(bean))));
    }
}
