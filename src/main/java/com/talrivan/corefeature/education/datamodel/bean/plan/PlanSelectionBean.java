/*
 * Holds one selectable entry of a plan: a key whose meaning depends on keyType, available and
 * unavailable counts, an attached homework item and a JSON parameter string. The JSON string is
 * parsed into a DParam only on first use and then cached. groupName and toBookKey derive display
 * and lookup values from these fields.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;

public class PlanSelectionBean implements Serializable {

    /**
     * Values for keyType. toBookKey resolves only these two; any other value yields null.
     */
    public final static int KEY_TYPE_BOOKKEY = 1;
    public final static int KEY_TYPE_UNITKEY = 2;

    String name;
    String key;
    String dparam;
    int order;
    int keyType;

    UnitBean availabelNum;
    UnitBean unavailableNum;
    String availabelUnit;

    HomeworkModuleItemBean homework;

    /**
     * Parsed form of dparam, filled lazily by toDParam. setDparam does not clear it, so once it is
     * parsed, later changes to dparam are not seen through toDParam.
     */
    private DParam dParamObj;

    int isNew;

    /**
     * Separate from key. It is set only through valueUnitKey, never by the constructor.
     */
    String unitKey;

    public PlanSelectionBean(String name, String key,String dparam,int order,int keyType, UnitBean availabelNum, UnitBean unavailableNum, String availabelUnit, HomeworkModuleItemBean homework, int isNew) {
        this.name = name;
        this.key = key;
        this.dparam = dparam;
        this.order = order;
        this.keyType = keyType;
        this.availabelNum = availabelNum;
        this.unavailableNum = unavailableNum;
        this.availabelUnit = availabelUnit;
        this.homework = homework;
        this.isNew = isNew;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDparam() {
        return dparam;
    }

    public void setDparam(String dparam) {
        this.dparam = dparam;
    }

    public UnitBean getUnavailableNum() {
        return unavailableNum;
    }

    public void setUnavailableNum(UnitBean unavailableNum) {
        this.unavailableNum = unavailableNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public UnitBean getAvailabelNum() {
        return availabelNum;
    }

    public void setAvailabelNum(UnitBean availabelNum) {
        this.availabelNum = availabelNum;
    }

    public HomeworkModuleItemBean getHomework() {
        return homework;
    }

    public void setHomework(HomeworkModuleItemBean homework) {
        this.homework = homework;
    }

    public String getAvailabelUnit() {
        return availabelUnit;
    }

    public void setAvailabelUnit(String availabelUnit) {
        this.availabelUnit = availabelUnit;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * An entry counts as locked when it has no available count object or when that count is zero.
     */
    public boolean locked(){
        return availabelNum == null || availabelNum.getNum()==0 ;
    }

    public DParam toDParam(){
        if(dParamObj == null){
            dParamObj = JsonUtil.parseAs(getDparam(),DParam.class);
        }
        return dParamObj;
    }

    /**
     * Uses the group from the parsed parameters and falls back to the entry name when that group
     * is empty, so an entry without a group is shown under its own name.
     */
    public String groupName(){
        return !CommonUtil.isEmptyObject((Object) toDParam().getGroup()) ? toDParam().getGroup() : getName();
    }

    /**
     * A unit key is expanded through TrainHelper.KeyBuilder.fullKey, and a book key is returned as
     * is. Any other keyType leaves the result null.
     */
    public String toBookKey(){
        String bookKey = null;
        if (getKeyType() == PlanSelectionBean.KEY_TYPE_UNITKEY) {
            bookKey = ((TrainHelper.KeyBuilder) null).fullKey(getKey());
        }else if(getKeyType() == PlanSelectionBean.KEY_TYPE_BOOKKEY){
            bookKey = getKey();
        }
        return bookKey;
    }

    public String unitKey() {
        return unitKey;
    }

    public void valueUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }
}
