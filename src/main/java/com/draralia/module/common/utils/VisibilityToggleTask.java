/*
 * Reveals only and never hides: if the input is GONE, it shows the input and layout and sets the
 * label's text to its tag. An input that is VISIBLE or INVISIBLE is left unchanged.
 */
package com.draralia.module.common.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.util.ActionListener;

final class VisibilityToggleTask implements ActionListener {
  final EditText input;
  final LinearLayout layout;
  final TextView label;

  VisibilityToggleTask(EditText input, LinearLayout layout, TextView label) {
    this.input = input;
    this.layout = layout;
    this.label = label;
  }

  @Override
  public void execute() {
    if (input.getVisibility() == View.GONE) {
      input.setVisibility(View.VISIBLE);
      layout.setVisibility(View.VISIBLE);
      if (label.getTag() != null) {
        label.setText(String.valueOf(label.getTag()));
      }
    }
  }
}
