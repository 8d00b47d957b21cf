/*
 * Supplies the realUuid of a plan unit as its key to CommonUtil's key-based helpers.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;

class PlanUnitKeyExtractor
  implements CommonUtil.KeyExtractor
{
  final TikuablePracticeActivity activity;

  PlanUnitKeyExtractor(TikuablePracticeActivity paramTikuablePracticeActivity)
  {
    this.activity = paramTikuablePracticeActivity;
  }
  
  @Override
  public Object getKey(Object paramObject)
  {
    // Each item must be a PlanUnitable, and any other type throws ClassCastException.
    return uuidOf((PlanUnitable)paramObject);
  }
  
  public String uuidOf(PlanUnitable paramPlanUnitable)
  {
    return paramPlanUnitable.realUuid();
  }
}
