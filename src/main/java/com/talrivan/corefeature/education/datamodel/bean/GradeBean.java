/*
 * Pairs a grade code with a display name. The code may list several integers separated by "|", and
 * gradeStage classifies the span between their minimum and maximum into a stage label.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;

import java.io.Serializable;

public class GradeBean implements Serializable {
    String grade;
    String gradeName;

    public GradeBean(String grade, String gradeName) {
        this.grade = grade;
        this.gradeName = gradeName;
    }

    public GradeBean() {
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int minGrade(){
        // Tokens whose parsed value equals the -8848 default are skipped; if no token is kept, the
        // result stays Integer.MAX_VALUE.
        int minGrade=Integer.MAX_VALUE;
        for (String s : CommonUtil.splitByDelimiters(getGrade(), new String[]{"|"})) {
            int i= CommonUtil.parseIntOrDefault(s,-8848);
            if(i!=-8848&&i<minGrade){
                minGrade=i;
            }
        }
        return minGrade;
    }

    public int maxGrade(){
        // Same skipping rule as minGrade; if no token is kept, the result stays Integer.MIN_VALUE.
        int maxGrade=Integer.MIN_VALUE;
        for (String s : CommonUtil.splitByDelimiters(getGrade(), new String[]{"|"})) {
            int i=CommonUtil.parseIntOrDefault(s,-8848);
            if(i!=-8848&&i>maxGrade){
                maxGrade=i;
            }
        }
        return maxGrade;
    }

    public String gradeStage(){
        int maxGrade=maxGrade();
        int minGrade=minGrade();
        // Checks run in order and the first match wins. "3|5" gives 小学, and "10|14" also gives 小学
        // because min 10 is below 13. "13|15" gives 初中, and "0" passes no check and gives 其它. When
        // no token is kept, maxGrade is Integer.MIN_VALUE, so the first branch is taken.
        if(maxGrade<0){
            return "幼升小";
        }
        if(maxGrade>0&&minGrade<13){
            return "小学";
        }
        if(maxGrade>12&&minGrade<19){
            return "初中";
        }
        if(maxGrade>18&&minGrade<25){
            return "高中";
        }
        return "其它";
    }
}
