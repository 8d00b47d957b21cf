/*
 * Ready callback that binds the next view of the stored TikuStageFragment to an
 * IrregularVerbStageNextClickListener, rather than using the fragment passed to execute.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TikuStageFragment;

/**
 * Binds the stage page's next view after the fragment is ready, since the view does not exist
 * before then.
 */
class IrregularVerbStageReadyCallback implements Callback<BaseFragment> {
    final IrregularVerbTrainActivity activity;
    final TikuStageFragment tikuStageFragment;

    IrregularVerbStageReadyCallback(IrregularVerbTrainActivity activity, TikuStageFragment stageFragment) {
        this.activity = activity;
        this.tikuStageFragment = stageFragment;
    }

    @Override
    public void execute(BaseFragment baseFragment) {
        // Each call sets a new listener that replaces any earlier one, so running this twice still
        // leaves one handler.
        tikuStageFragment.getNextView().setOnClickListener(new IrregularVerbStageNextClickListener(this));
    }
}
