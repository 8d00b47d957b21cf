/*
 * Deferred action that opens EnglishVOAReadTrainActivity with the question source, training
 * settings, context and position captured at construction. A caller such as TaskClickListener runs
 * it later through execute.
 */
package com.talrivan.education.niuwa;

import android.content.Context;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.english.EnglishVOAReadTrainActivity;

class ReadTrainTask implements ActionListener {
  final AppRouterHandler owner;

  final Tikuable tikuable;

  final TrainSettingBean trainSetting;

  final Context context;

  /**
   * The int is copied when the task is built, so the activity receives the position as it was at
   * that moment.
   */
  final int position;

  ReadTrainTask(AppRouterHandler owner, Tikuable tikuable, TrainSettingBean trainSetting, Context context, int position) {
    this.owner = owner;
    this.tikuable = tikuable;
    this.trainSetting = trainSetting;
    this.context = context;
    this.position = position;
  }

  @Override
  public void execute() {
    EnglishVOAReadTrainActivity.start(this.tikuable, this.trainSetting, this.context, this.position);
  }
}
