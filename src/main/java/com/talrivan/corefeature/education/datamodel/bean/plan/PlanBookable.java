/*
 * Describes a book that can be placed in a plan. It exposes keys, display and category metadata, a
 * grade range, unit counts and the permission data inherited from PermissionInfo, and converts
 * itself to a Plan. The two generic unit-listing methods let the caller choose the element type,
 * bounded by PlanUnitable.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuParam;
import com.talrivan.corefeature.education.permission.PermissionInfo;

import java.util.List;

public interface PlanBookable extends PermissionInfo {

    String getName();

    String bookKey();

    String uniqueKey();

    int getIsNew();

    String coverUrl();

    String subCategoryUrl();

    TikuParam tikuParam();

    int getUnitType();

    UnitBean totalNum();

    <T extends PlanUnitable> List<T> allDistinctUnits();

    Plan toPlan();

    List<Integer> defaultQuestionNumSelections();

    String getCategory();

    String getCategoryName();

    String getSubcategory();

    String getSubcategoryName();

    String getJson();

    String courseEdition();

    String grade();

    int minGrade();

    int maxGrade();

    int getUnits();

    int getDisplayOrder();

    <T extends PlanUnitable> List<T> allUnitsUUID();

    UnitBean tryNum();


}
