/*
 * Stores one recite statistics bean per morning timestamp as encrypted JSON and keeps every bean
 * it reads or saves in a map keyed by morning. getStatics serves from the map first, then from the
 * table, and otherwise returns a fresh bean. saveStatics updates the map and writes the row.
 */
package com.talrivan.corefeature.education.storage;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteStaticsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_recite_record;

import java.util.HashMap;
import java.util.Map;

/**
 *背诵统计 存储器。
 *
 */
public class ReciteStaticsStorage extends DBModelStorage<Table_recite_record> {

    /**
     * Entries are never evicted, so a bean returned once is the same object on later calls for
     * that morning.
     */
    Map<Long, ReciteStaticsBean> staticsByMorning = new HashMap<>();

    public ReciteStaticsStorage(SqlDatabase database, Table_recite_record dbModel) {
        super(database, dbModel);
    }

    /**
     * 获取指定早晨的背诵统计信息。
     * @param morning 早晨时间戳
     * @return 背诵统计信息
     */
    public ReciteStaticsBean getStatics(Long morning) {
        // A null, zero or negative morning falls back to CommonUtil.dayStartPlus(0).
        if (morning == null || morning <= 0) {
            morning = CommonUtil.dayStartPlus(0);
        }
        ReciteStaticsBean stat;
        if (staticsByMorning.get(morning) != null) {
            stat = staticsByMorning.get(morning);
        } else {
            Table_recite_record record = withArgs("morning=?", morning).first();
            if (record != null) {
                stat = JsonUtil.parseAs(CryptoHelper.decryptText(record.getJson()), ReciteStaticsBean.class);
            } else {
                stat = new ReciteStaticsBean();
                stat.setMorningTime(morning);
            }
            // Cached even when newly created, so callers that change the returned bean share those
            // changes until saveStatics writes them.
            staticsByMorning.put(morning, stat);
        }
        return stat;
    }

    /**
     * 保存背诵统计信息。
     * @param bean 背诵统计信息
     */
    public void saveStatics(ReciteStaticsBean bean) {
        staticsByMorning.put(bean.getMorningTime(), bean);

        Table_recite_record dbModel = new Table_recite_record();
        dbModel.setMorning(bean.getMorningTime());
        dbModel.setJson(CryptoHelper.encryptText(JsonUtil.serialize(bean)));
        insertOrReplace(dbModel);
    }
}
