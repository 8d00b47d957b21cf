/*
 * Singleton entry point for the fast-access dialog. The two shorter show methods supply an empty
 * title and no report listener and delegate to showDialogWithCallbacks, which builds the dialog
 * with fixed texts and two actions: one opens HomeworkActivity, the other dismisses the dialog and
 * shows the report either through the caller's listener or through the bind-parent progress
 * dialog.
 */
package com.talrivan.education.niuwa.libwh.handler;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.FastAccessDialog;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class LibWuhanManager {

    public static LibWuhanManager getInstance() {
        return instance;
    }

    static final LibWuhanManager instance = new LibWuhanManager();

    public void showDialog(Context context, FragmentManager fm) {
        showDialogWithTitle(context,fm,"");
    }


    public void showDialogWithTitle(final Context context, final FragmentManager fm,final String title) {
        showDialogWithCallbacks(context,fm,title,null);
    }

    public void showDialogWithCallbacks(final Context context, final FragmentManager fm, final String title, final ActionListener onDisplayReportDialog) {
        final FastAccessDialog dialog = FastAccessDialog.newInstance(title, "快速通道：首页 -> 今日计划", "坚持每日做题5分钟，学习效果更佳！", new Callback() {
            @Override
            public void execute(final Object o) {
                HomeworkActivity.start(context);
            }
        }, new Callback<FastAccessDialog>() {
            @Override
            public void execute(FastAccessDialog fastAccessDialog) {
                fastAccessDialog.dismiss();
                if(onDisplayReportDialog!=null){
                    onDisplayReportDialog.execute();
                }else {
                    // Fallback when no listener was given: a fixed report title, no content, no
                    // dismiss listener and a success listener that does nothing.
                    BindParentManager.getInstance().showBindParentProgress(context, new NoOpCallback(this), "查阅本次学习报告", null, null);
                }
            }
        });
        dialog.show(fm,null);
        // The back-key listener is set in whenReady, after show, not right after the dialog is
        // built.
        dialog.whenReady(new Callback<BaseDialogFragment>() {
            @Override
            public void execute(BaseDialogFragment o) {
                dialog.setBackKeyListener();
            }
        });
    }
}
