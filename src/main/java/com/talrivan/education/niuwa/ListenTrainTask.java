/*
 * Deferred action that opens EnglishVOAListenTrainActivity with the question source, training
 * settings, context and position captured at construction. A caller such as TaskClickListener runs
 * it later through execute.
 */
package com.talrivan.education.niuwa;

import android.content.Context;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.english.EnglishVOAListenTrainActivity;

class ListenTrainTask implements ActionListener {
  final AppRouterHandler owner;

  final Tikuable tikuable;

  final TrainSettingBean trainSetting;

  final Context context;

  /**
   * The int is copied when the task is built, so the activity receives the position as it was at
   * that moment.
   */
  final int position;

  ListenTrainTask(AppRouterHandler owner, Tikuable tikuable, TrainSettingBean trainSetting, Context context, int position) {
    this.owner = owner;
    this.tikuable = tikuable;
    this.trainSetting = trainSetting;
    this.context = context;
    this.position = position;
  }

  @Override
  public void execute() {
    EnglishVOAListenTrainActivity.start(this.tikuable, this.trainSetting, this.context, this.position);
  }
}
