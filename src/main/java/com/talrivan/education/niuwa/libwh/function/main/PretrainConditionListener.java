/*
 * Listens to module events for the practice activity. A JS-generator event updates the loading
 * text with the generator's name. A remarks event for the current unit reloads the saved level and
 * category filters into the pretrain condition and refetches remote data.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.system_event_module.ModuleEventBase;

import java.util.Map;

class PretrainConditionListener
  extends ModuleEventBase
{
  final TikuablePracticeActivity activity;

  PretrainConditionListener(TikuablePracticeActivity paramTikuablePracticeActivity)
  {
    this.activity = paramTikuablePracticeActivity;
  }
  
  @Override
  public void onJsGenerated(JSGeneratorBean paramJSGeneratorBean)
  {
    this.activity.showLoading("正在加载题型；" + paramJSGeneratorBean.getName() + " 生成器");
  }
  
  @Override
  public void onRemarks(String paramString)
  {
    // Remarks for another unit, or arriving before a unit is set, are ignored.
    if ((this.activity.getUnit() == null) || (!this.activity.getUnit().unitKey().equals(paramString))) {
      return;
    }
    Map<Integer, Boolean> localMap1 = StorageManager.getInstance().trainPreferences().getLevelSelections(paramString);
    Map<String, Boolean> localMap2 = StorageManager.getInstance().trainPreferences().getCategorySelections(paramString);
    // Both filters are applied before loadRemoteData, so the fetch sees the saved selections.
    this.activity.getSetting().pretrainCondition().exceptLevel(localMap1);
    this.activity.getSetting().pretrainCondition().exCategory(localMap2);
    this.activity.loadRemoteData();
  }
}
