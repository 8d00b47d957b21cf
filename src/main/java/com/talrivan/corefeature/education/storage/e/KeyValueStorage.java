/*
 * Stores small settings in one key-value table, each kind under its own key prefix. Plan settings
 * use plansetting_, font size uses train_, audio speed uses train_audio_speed_, and category and
 * level selections use tiku_category_selections_ and tiku_level_selections_. Plan settings and
 * font size are stored as encrypted JSON, audio speed as plain text, and the selections as plain
 * JSON. Each save builds a fresh row and writes it with insertOrReplace. Each getter looks up the
 * prefixed key and returns null, or 0 for numbers, when no row exists.
 */
package com.talrivan.corefeature.education.storage.e;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DJSParam;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_key_value;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.Map;

public class KeyValueStorage extends DBModelStorage<Table_key_value> {
    public KeyValueStorage(SqlDatabase db, Table_key_value tk) {
        super(db,tk);
    }

    public void savePlanSetting(Plan md, TrainSettingBean bean) {
        // planKey turns the plan into the key, so savePlanSetting and getPlanSetting reach the
        // same row for the same plan.
        savePlanSettingByKey(TrainHelper.KeyBuilder.planKey(md), bean);
    }

    public void savePlanSettingByKey(String key, TrainSettingBean bean) {
        // Only what sync copies from the argument reaches storage; the argument itself is never
        // serialized.
        TrainSettingBean clean = new TrainSettingBean();
        clean.sync(bean);
        Table_key_value k = new Table_key_value();
        k.setKey("plansetting_" + key);
        k.setValue(CryptoHelper.encryptText(JsonUtil.serialize(clean)));
        insertOrReplace(k);
    }

    public TrainSettingBean getPlanSetting(Plan md) {
        return getPlanSettingByKey(TrainHelper.KeyBuilder.planKey(md));
    }

    public TrainSettingBean getPlanSettingByKey(String key) {
        // Uses the same plansetting_ prefix as savePlanSettingByKey; a missing row yields null.
        Table_key_value k = withArgs("key=?","plansetting_" + key).first();
        return k != null ? JsonUtil.parseAs(CryptoHelper.decryptText(k.getValue()), TrainSettingBean.class) : null;
    }

    public void saveFontSize(Tikuable t, int fontSize) {
        if (t != null) {
            // The key comes from the Tikuable's unit key, so all items that share a unit key share
            // one font size.
            String key = TrainHelper.KeyBuilder.fullKey(t.unitKey());
            Table_key_value k = new Table_key_value();
            k.setKey("train_" + key);
            // The size is wrapped in a DJSParam whose first value is 0; only its fontSize is read
            // back.
            k.setValue(CryptoHelper.encryptText(JsonUtil.serialize(new DJSParam(0, fontSize))));
            insertOrReplace(k);
        }
    }

    /**
     * Returns 0 when t is null, when no row exists, or when the stored fontSize is null.
     */
    public int getFontSize2(Tikuable t) {
        if (t != null) {
            String key = TrainHelper.KeyBuilder.fullKey(t.unitKey());
            Table_key_value k = withArgs("key=?","train_" + key).first();
            if (k != null) {
                DJSParam param = JsonUtil.parseAs(CryptoHelper.decryptText(k.getValue()), DJSParam.class);
                Integer fontSize = param.getFontSize();
                if (fontSize != null) {
                    return fontSize;
                }
            }
        }
        return 0;
    }

    public void saveAudioSpeed(Tikuable t, float audioSpeed) {
        if (t != null) {
            String key = TrainHelper.KeyBuilder.fullKey(t.unitKey());
            Table_key_value k = new Table_key_value();
            k.setKey("train_audio_speed_" + key);
            // Stored unencrypted as decimal text; for example, 1.25f becomes "1.25".
            k.setValue(String.valueOf(audioSpeed));
            insertOrReplace(k);
        }
    }

    public float getAudioSpeed(Tikuable t) {
        if (t == null) {
            return 0;
        }
        String key = TrainHelper.KeyBuilder.fullKey(t.unitKey());
        Table_key_value k = withArgs("key=?","train_audio_speed_" + key).first();
        // The stored text is converted with parseFloatOrDefault, using 0 as the default.
        return k != null ? CommonUtil.parseFloatOrDefault(k.getValue(), 0) : 0;
    }
    
    public void saveCategorySelections(String token, Map<String, Boolean> selections) {
        if (token != null) {
            Table_key_value k = new Table_key_value();
            k.setKey("tiku_category_selections_" + token);
            // Stored as plain JSON, without the encryption used for plan settings.
            k.setValue(JsonUtil.toJson(selections));
            insertOrReplace(k);
        }
    }
    
    public Map<String, Boolean> getCategorySelections(String token) {
        if (token == null) {
            return null;
        }
        Table_key_value k = withArgs("key=?","tiku_category_selections_" + token).first();
        // A null token or a missing row gives null.
        return k != null ? JsonUtil.parseAs(k.getValue(), Map.class) : null;
    }
    
    public void saveLevelSelections(String token, Map<Integer, Boolean> selections) {
        if (token != null) {
            Table_key_value k = new Table_key_value();
            k.setKey("tiku_level_selections_" + token);
            k.setValue(JsonUtil.toJson(selections));
            insertOrReplace(k);
        }
    }
    
    public Map<Integer, Boolean> getLevelSelections(String token) {
        if (token == null) {
            return null;
        }
        Table_key_value k = withArgs("key=?","tiku_level_selections_" + token).first();
        // A null token or a missing row gives null.
        return k != null ? JsonUtil.parseAs(k.getValue(), Map.class) : null;
    }
}
