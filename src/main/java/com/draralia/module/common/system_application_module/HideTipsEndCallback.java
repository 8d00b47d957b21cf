/*
 * Runs once the update-plan tip has slid out and sets it GONE, so it no longer takes layout space.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.lorvavik.util.ActionListener;

final class HideTipsEndCallback
    implements ActionListener
{
    final  HideTipsRunnable task;

    public void execute()
    {
        task.animTips.setVisibility(View.GONE);
    }

    HideTipsEndCallback(HideTipsRunnable hidetipsrunnable)
    {
        task = hidetipsrunnable;
    }
}
