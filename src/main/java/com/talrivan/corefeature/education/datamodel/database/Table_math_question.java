/*
 * Maps one row of the table_math_question table to a practice item of a fixed training category.
 * It answers the plan-book and plan-unit interfaces mostly with fixed values: grades 1 to 10, one
 * unit, no book and no test score. The generator column holds JSON that generator() parses once
 * and keeps. toMathQuestions passes this row, through MathQuestionType, into a batch of distinct
 * questions. defaultQuestionNumSelections offers question counts built around the default count
 * from TikuQuestionHelper. Plans, cover images and keys are built by outside helpers from this
 * row's type, group and grade.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.mathgenerator.GeneratorHistoryBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuParam;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class Table_math_question extends DBModel implements PlanBookable,PlanUnitable,Serializable {

    /**
     * Read-only column; realUuid returns it as this row's id.
     */
    @ColumnInfo(readOnly = true)
    String type;
    int grade;
    @ColumnInfo(comment = "varchar(128)")
    String name;
    @ColumnInfo(comment = "varchar(128)")
    String pattern;

    int displayOrder;
    int group;
    int typeGroup;

    int input_direction;

    int isHot;
    int isNew;

    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;
    int permissiontype;

    /**
     * JSON text of the generator settings; generator() parses it into generatorBean.
     */
    @ColumnInfo(comment = "text")
    String generator;

    @ColumnInfo(comment = "varchar(128)")
    String typeGroupName;

    @ColumnInfo(comment = "varchar(128)")
    String fast_permission;
    @ColumnInfo(comment = "varchar(128)")
    String fast_permissiongroup;


    /**
     * Ignored by the column mapping, so it is never stored; it only caches the parse of generator.
     */
    @ColumnInfo(ignored = true)
    MathGeneratorBean generatorBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPattern() {
        return pattern;
    }
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
    @Override
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getGrade() {
        return grade;
    }
    /**
     * Returns the same pipe-delimited list of grades 1 to 10 for every row, whatever the grade
     * field holds, matching minGrade and maxGrade.
     */
    @Override
    public String grade(){
        return "|1|2|3|4|5|6|7|8|9|10|";
    }

    @Override
    public int minGrade() {
        return 1;
    }

    @Override
    public int maxGrade() {
        return 10;
    }

    /**
     * Category and category name are the same fixed label for every row.
     */
    @Override
    public String getCategory() {
        return "计算训练";
    }

    @Override
    public String getCategoryName() {
        return "计算训练";
    }

    /**
     * The subcategory is the display name of this row's grade, passed to GradeLabels as a string,
     * e.g. grade 3 becomes "3".
     */
    @Override
    public String getSubcategory() {
        return GradeLabels.gradeDisplayName(""+getGrade());
    }

    @Override
    public String getSubcategoryName() {
        return GradeLabels.gradeDisplayName(""+getGrade());
    }

    @Override
    public String getJson() {
        return null;
    }

    @Override
    public Pattern tableNamePattern() {
        // Matches only the fixed table name; this table has no per-user suffix.
        return Pattern.compile("table_math_question");
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
    public int getInput_direction() {
        return input_direction;
    }
    public void setInput_direction(int input_direction) {
        this.input_direction = input_direction;
    }

    public int getGroup() {
        return group;
    }
    public void setGroup(int group) {
        this.group = group;
    }
    @Override
    public int getDisplayOrder() {
        return displayOrder;
    }
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
    public int getIsHot() {
        return isHot;
    }
    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
    @Override
    public int getIsNew() {
        return isNew;
    }

    @Override
    public int getUnitType() {
        return 0;
    }

    @Override
    public TikuParam tikuParam() {
        return null;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
    @Override
    public String getPermission() {
        return permission;
    }
    @Override
    public void setPermission(String permission) {
        this.permission = permission;
    }
    @Override
    public String getPermissiongroup() {
        return permissiongroup;
    }
    @Override
    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }
    public int getPermissiontype() {
        return permissiontype;
    }
    public void setPermissiontype(int permissiontype) {
        this.permissiontype = permissiontype;
    }
    public String getGenerator() {
        return generator;
    }
    public void setGenerator(String generator) {
        this.generator = generator;
    }
    public int getTypeGroup() {
        return typeGroup;
    }
    public void setTypeGroup(int typeGroup) {
        this.typeGroup = typeGroup;
    }
    public String getTypeGroupName() {
        return typeGroupName;
    }
    public void setTypeGroupName(String typeGroupName) {
        this.typeGroupName = typeGroupName;
    }

    public String getFast_permission() {
        return fast_permission;
    }

    public void setFast_permission(String fast_permission) {
        this.fast_permission = fast_permission;
    }
    public String getFast_permissiongroup() {
        return fast_permissiongroup;
    }

    public void setFast_permissiongroup(String fast_permissiongroup) {
        this.fast_permissiongroup = fast_permissiongroup;
    }

    @Override
    public String tableName() {
        return "table_math_question";
    }

    /**
     * Parses generator on the first call and returns the cached bean after that. setGenerator does
     * not clear the cache, so a bean parsed earlier stays in use after the text changes.
     */
    public MathGeneratorBean generator(){
        if(generatorBean==null){
            generatorBean=JsonUtil.parseAs(generator,MathGeneratorBean.class);
        }
        return generatorBean;
    }

    @Override
    public <T extends PlanUnitable> List<T> allUnitsUUID() {
        return null;
    }

    @Override
    public <T extends PlanUnitable> List<T> allDistinctUnits() {
        return null;
    }

    @Override
    public int getUnits() {
        return 0;
    }


    @Override
    public String bookKey() {
        return null;
    }

    @Override
    public String courseEdition() {
        return null;
    }

    /**
     * Both keys come from unitKey, so a row's unique key and unit key are always equal.
     */
    @Override
    public String uniqueKey() {
        return unitKey();
    }

    /**
     * Builds the plan through the HomeworkPlanManager singleton, with this row as its first child.
     */
    @Override
    public Plan toPlan() {
        return HomeworkPlanManager.getInstance().buildFirstChildPlan(this);
    }

    @Override
    public String realUuid() {
        return type;
    }

    @Override
    public String getDparam() {
        return null;
    }

    @Override
    public int getUnitidOrder() {
        return 0;
    }

    @Override
    public TrainStaticsBean statics() {
        return null;
    }

    @Override
    public JSGeneratorBean jsGeneratorBean() {
        return null;
    }

    @Override
    public String coverUrl() {
        return "file:///"+ MathQuestionGroupType.from(getGroup()).getValue().getResid();
    }

    @Override
    public String subCategoryUrl() {
        return null;
    }

    /**
     * Counts this row as one unit under the given label.
     */
    @Override
    public UnitBean totalNum() {
        return new UnitBean("类型",1);
    }

    @Override
    public UnitBean tryNum() {
        return null;
    }

    @Override
    public PlanBookable toBook() {
        return null;
    }

    @Override
    public String unitKey() {
        return  ((TrainHelper.KeyBuilder) null).mathKey(this,1);
    }

    @Override
    public boolean tryTest() {
        return false;
    }

    @Override
    public boolean freeTest() {
        return false;
    }

    /**
     * Offers half, once and twice the default question count, with the set removing duplicates and
     * the list sorted ascending; half is at least 1. With a default of 10 the result is [5, 10,
     * 20]. With a default of 1, half rounds to 0 and is raised to 1, which matches the base,
     * giving [1, 2].
     */
    @Override
    public List<Integer> defaultQuestionNumSelections(){
        Set<Integer> set=new HashSet<>();
        int baseCount= TikuQuestionHelper.getInstance().getDefaultQuestionCount(this);
        set.add(baseCount);
        set.add(2*baseCount);
        set.add(Math.max(1,baseCount/2));
        ArrayList<Integer> selections=new ArrayList(set);
        Collections.sort(selections);
        return selections;
    }

    /**
     * Generates up to num questions and skips repeats of a question string already produced; the
     * list can be shorter than num when generation throws.
     */
    public List<MathQuestion>toMathQuestions(int num){
        List<MathQuestion>array=new ArrayList<>();
        Map<String,Boolean>map=new HashMap();
        // A count of zero or less means the generator's maximum question count, 10 when it has
        // none.
        if(num<=0){
            num=CommonUtil.parseIntOrDefault(generator().getMaxQuestionNum(),10);
        }

        // One history object is passed to every generateQuestion call of this batch, so each call
        // sees what the batch has already produced.
        GeneratorHistoryBean historyBean=new GeneratorHistoryBean();
        // total number of duplicates skipped; after 50 duplicates are accepted
        int i=0;
        while (array.size()<num){
            MathQuestion question=null;
            try {
                question=MathQuestionType.generateQuestion(this,historyBean);
            }catch (Exception e){
                // Any exception ends generation and returns the questions made so far, possibly
                // none.
                break;
            }
            // A new string is kept; a repeat is only counted. Example: with num 5, if the
            // generator can make only 3 distinct strings, the loop skips 50 repeats, i reaches 50,
            // and the next two questions are kept even though they repeat.
            if(map.get(question.getQuestionStr())==null||i>=50){
                map.put(question.getQuestionStr(),true);
                array.add(question);
            }else{
                i++;
            }

        }
        return array;
    }

    /**
     * The group name comes from the typeGroupName column, not from the typeGroup number.
     */
    @Override
    public String groupName() {
        return typeGroupName;
    }

    @Override
    public String nameInGroup() {
        return null;
    }

    @Override
    public String title() {
        return name;
    }

    @Override
    public void valueCefenBean(PlanTestScoreBean scoreBean) {

    }

    @Override
    public PlanTestScoreBean cefenBean() {
        return null;
    }

}
