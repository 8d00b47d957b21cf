/*
 * Defines the fixed set of math question groups. Each constant parses its embedded JSON literal
 * once, in the constructor, into a MathQuestionGroupTypeBean that getValue returns. from scans the
 * constants for a matching bean id and falls back to UNKNOWN. allGroups returns every constant
 * except UNKNOWN, in declaration order.
 */
package com.talrivan.corefeature.education.datamodel.enumerate;

import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionGroupTypeBean;

import java.util.ArrayList;
import java.util.List;

public enum MathQuestionGroupType {

    /**
     * UNKNOWN is built from an empty JSON object, so its bean gets no values from the JSON. It is
     * the fallback result of from.
     */
    UNKNOWN("{}"),
    /**
     * In every grade entry, id, grade and sid hold the same number, running 1 to 12 in declaration
     * order. from matches on id only.
     */
    GRADE_1_1("{\"id\":1,\"grade\":1,\"name\":\"小学数学计算强化\",\"sid\":1, \"star\":4.5, \"resid\":\"bg_math_1\",\"desc\":\"强化训练30以内加减法，等题型\"}"),
    GRADE_1_2("{\"id\":2,\"grade\":2,\"name\":\"小学数学计算强化\",\"sid\":2, \"star\":4.5, \"resid\":\"bg_math_2\",\"desc\":\"强化训练100以内加减法，等题型\"}"),
    GRADE_2_1("{\"id\":3,\"grade\":3,\"name\":\"小学数学计算强化\",\"sid\":3, \"star\":4.5, \"resid\":\"bg_math_3\",\"desc\":\"强化训练100以内加减乘除法，等题型\"}"),
    GRADE_2_2("{\"id\":4,\"grade\":4,\"name\":\"小学数学计算强化\",\"sid\":4, \"star\":4.5, \"resid\":\"bg_math_4\",\"desc\":\"强化训练三位数加减乘除法，等题型\"}"),
    GRADE_3_1("{\"id\":5,\"grade\":5,\"name\":\"小学数学计算强化\",\"sid\":5, \"star\":4.5, \"resid\":\"bg_math_5\",\"desc\":\"强化训练多位数运算，简单几何运算，分数初步，等题型\"}"),
    GRADE_3_2("{\"id\":6,\"grade\":6,\"name\":\"小学数学计算强化\",\"sid\":6, \"star\":4.5, \"resid\":\"bg_math_6\",\"desc\":\"强化训练多位数乘除混合运算，单位换算，分解质因数，小数初步，等题型\"}"),
    GRADE_4_1("{\"id\":7,\"grade\":7,\"name\":\"小学数学计算强化\",\"sid\":7, \"star\":4.5, \"resid\":\"bg_math_7\",\"desc\":\"强化训练分解质因数，最小公倍数，分数运算，等题型\"}"),
    GRADE_4_2("{\"id\":8,\"grade\":8,\"name\":\"小学数学计算强化\",\"sid\":8, \"star\":4.5, \"resid\":\"bg_math_8\",\"desc\":\"强化训练小数加减，混合运算，等题型\"}"),
    GRADE_5_1("{\"id\":9,\"grade\":9,\"name\":\"小学数学计算强化\",\"sid\":9, \"star\":4.5, \"resid\":\"bg_math_9\",\"desc\":\"强化训练小数乘除法，简易方程，几何图形的面积，等题型\"}"),
    GRADE_5_2("{\"id\":10,\"grade\":10,\"name\":\"小学数学计算强化\",\"sid\":10, \"star\":4.5, \"resid\":\"bg_math_10\",\"desc\":\"强化训练因数倍数，立方体，小数计算，等题型\"}"),
    GRADE_6_1("{\"id\":11,\"grade\":11,\"name\":\"小学数学计算强化\",\"sid\":11, \"star\":4.5, \"resid\":\"bg_math_11\",\"desc\":\"强化训练分数的混合计算，分数方程，数学公式的训练，圆的计算，等题型\"}"),
    GRADE_6_2("{\"id\":12,\"grade\":12,\"name\":\"小学数学计算强化\",\"sid\":12, \"star\":4.5, \"resid\":\"bg_math_12\",\"desc\":\"强化训练百分数的转化和应用，圆柱和圆锥，比例的应用，等题型\"}"),

    ;

    /**
     * Parsed once per constant, and getValue hands out this same instance on every call.
     */
    private final  MathQuestionGroupTypeBean value;

    /**
     * This runs during class initialisation of the enum, so any exception thrown by JsonUtil
     * surfaces when the enum is first used.
     */
    MathQuestionGroupType(String json){
        this.value = JsonUtil.fromJson(json, MathQuestionGroupTypeBean.class);
    }

    /**
     * Searches values() in declaration order and returns the first constant whose bean id equals
     * typeId. For example, from(7) returns GRADE_4_1, and an id with no match, such as 13, returns
     * UNKNOWN.
     */
    public static MathQuestionGroupType from(int typeId){
        for(MathQuestionGroupType item : MathQuestionGroupType.values()){
            if(item.getValue().getId() == typeId){
                return item;
            }
        }
        return UNKNOWN;
    }

    /**
     * Builds a new list on each call with the twelve grade constants in declaration order, so
     * changing the list does not affect later calls.
     */
    public static List<MathQuestionGroupType> allGroups(){
        List<MathQuestionGroupType> list = new ArrayList<>();
        for(MathQuestionGroupType item : MathQuestionGroupType.values()){
            if(item != UNKNOWN){
                list.add(item);
            }
        }
        return list;
    }

    public MathQuestionGroupTypeBean getValue() {
        return value;
    }
}
