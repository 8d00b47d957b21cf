/*
 * Stores reading-question beans whose scoreUUID starts with "custom:" in a table keyed by
 * scoreUUID, with the whole bean kept as encrypted JSON. save writes in two steps: insertIgnore
 * adds a row carrying only the key and creation time, and an update matched on the same key then
 * writes the content and update time. After that, save reports the bean to UserDataManager. delete
 * removes a row by the same key, and findFirst, listPage and countRecords read the rows back.
 */
package com.talrivan.corefeature.education.storage.customtikuread;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.database.Table_custom_tikuread;

import java.util.List;

public class CustomTikuReadDao extends DBModelStorage<Table_custom_tikuread> {


    public CustomTikuReadDao(SqlDatabase database, Table_custom_tikuread table) {
        super(database, table);
    }

    /**
     * A null bean, a null scoreUUID or a key without the "custom:" prefix makes this a no-op, so
     * only rows written by save can be removed here.
     */
    public void delete(TikuReadBean q){
        if (q==null || q.getScoreUUID()==null || !q.getScoreUUID().startsWith("custom:")){
            return;
        }
        this.withArgs("scoreUUID=?", q.getScoreUUID()).delete();
    }

    public void save(TikuReadBean q){

        if (q==null || q.getScoreUUID()==null || !q.getScoreUUID().startsWith("custom:")){
            return;
        }

        Table_custom_tikuread table = new Table_custom_tikuread();
        table.setScoreUUID(q.getScoreUUID());
        table.setCreatetime(System.currentTimeMillis());

        // A row has to exist before the update below, because that update changes only rows
        // already matching this scoreUUID.
        insertIgnore(table);

        // The content column holds the full bean serialized by JsonUtil and then encrypted by
        // CryptoHelper, so readers must decrypt before parsing.
        table.setContent(CryptoHelper.encryptText(JsonUtil.toJson(q)));
        table.setUpdatetime(System.currentTimeMillis());

        // The update is restricted to content and updatetime through select, so the createtime set
        // before the insert is not part of this write.
        this.withArgs("scoreUUID=?", q.getScoreUUID()).update(table.select("content","updatetime"));

        UserDataManager.getInstance().recordPigaiGroup(q);

    }

    public Table_custom_tikuread findFirst(String scoreUuid){
        return this.withArgs("scoreUUID=?", scoreUuid).first();
    }

    public List<Table_custom_tikuread> listPage(String scoreUuid,int page,int pageSize){
        return this.withArgs()
                .setOrderBy("updatetime desc")
                .setOffset(page).setLimit(pageSize)
                .fetchAll();
    }

    /**
     * Counts through a count(`scoreUUID`) aggregate aliased totalCount and read back from the
     * first result row.
     */
    public long countRecords(String scoreUuid){
        DBModel dbModel = this.withArgs()
                .selectColumns("count(`scoreUUID`) as totalCount")
                .first();
        // When the query returns no row, the count is 0.
        return dbModel!=null?dbModel.totalCount():0;
    }
}
