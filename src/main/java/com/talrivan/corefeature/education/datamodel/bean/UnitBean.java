/*
 * Pairs a count with a unit word and offers static helpers over lists of them. sum adds the
 * counts, unit reads the first entry's unit, and desc builds a label from the total. reduce
 * subtracts one bean's count from a base bean's count.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UnitBean implements Serializable {

    public static final String UNIT_QUESTION = "题";
    public static final String UNIT_PASSAGE = "篇";
    public static final String UNIT_AI_GENERATOR = "类型";          //ai伴学类型
    public static final String UNIT_AI_QUESTION_GENERATOR = "题型";//ai伴学题型

    public UnitBean() {
    }

    public UnitBean(String name, int num) {
        this.unit = name;
        this.num = num;
    }

    int num;
    /**
     * The no-argument constructor leaves this at UNIT_QUESTION.
     */
    String unit = UNIT_QUESTION;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String desc() {
        return num + unit;
    }

    public static String unit(List<UnitBean> units) {
        // Falls back to UNIT_QUESTION when CommonUtil.isEmptyObject reports the list empty;
        // otherwise only the first element's unit is used.
        return !CommonUtil.isEmptyObject(units) ? units.get(0).getUnit() : UNIT_QUESTION;
    }

    /**
     * Counts are grouped per unit in a LinkedHashMap. If more than one unit appears, the total is
     * labelled with UNIT_QUESTION; otherwise it takes the single unit. Example: 3 UNIT_PASSAGE
     * plus 2 UNIT_QUESTION gives 5 followed by UNIT_QUESTION. An empty list gives 0 followed by
     * UNIT_QUESTION, and null gives an empty string.
     */
    public static String desc(List<UnitBean> units) {
        if (units == null) {
            return "";
        }
        String lastUnit = UnitBean.UNIT_QUESTION;
        Map<String, Integer> map = new LinkedHashMap<>();
        for (UnitBean u : units) {
            lastUnit = u.getUnit();
            Integer v = map.get(u.getUnit());
            if (v == null) {
                map.put(u.getUnit(), u.getNum());
            } else {
                map.put(u.getUnit(), v + u.getNum());
            }
        }
        if (map.size() > 1) {
            return sum(units) + UnitBean.UNIT_QUESTION;
        }
        return sum(units) + lastUnit;
    }

    public static int sum(List<UnitBean> units) {
        int sum = 0;
        if (units != null) {
            for (UnitBean u : units) {
                sum += u.getNum();
            }
        }
        return sum;
    }

    /**
     * Returns a new bean with the base's unit and the base count minus the other count, which may
     * be negative. If either argument is null, the base itself is returned unchanged, possibly
     * null.
     */
    public static UnitBean reduce(UnitBean baseUnitBean, UnitBean unitBean) {
        UnitBean unit = baseUnitBean;
        if (baseUnitBean != null) {
            if (unitBean != null) {
                unit = new UnitBean(baseUnitBean.getUnit(), baseUnitBean.getNum() - unitBean.getNum());
            }
        }
        return unit;
    }


}
