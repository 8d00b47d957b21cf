/*
 * Click listener that runs the wrapped ActionListener, so tasks such as ListenTrainTask or
 * ReadTrainTask can be bound to a view.
 */
package com.talrivan.education.niuwa;

import android.view.View;

import com.lorvavik.util.ActionListener;

class TaskClickListener implements View.OnClickListener {
  final AppRouterHandler owner;

  final ActionListener task;

  TaskClickListener(AppRouterHandler owner, ActionListener task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void onClick(View view) {
    this.task.execute();
  }
}
