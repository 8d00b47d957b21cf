/*
 * Activity with a keyboard that wraps that keyboard in an InputBar once it is created.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.os.Bundle;

import com.talrivan.education.niuwa.libwh.function.main.view.InputBar;
import com.draralia.module.common.activity.KeyboardInputActivity;

public class InputBarActivity
  extends KeyboardInputActivity
{
  InputBar inputBar;
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The keyboard is read after super.onCreate. getInputBar returns null before this line has
    // run.
    this.inputBar = new InputBar(getKeyboard());
  }
  
  public InputBar getInputBar()
  {
    return this.inputBar;
  }
}
