/*
 * Starts recording on the fragment held by its VoaReadRenderCallback, with no confirmation prompt,
 * unlike RetryClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

class RetryFragmentClickListener implements View.OnClickListener {
    final VoaReadRenderCallback owner;

    RetryFragmentClickListener(VoaReadRenderCallback voaReadRenderCallback) {
        this.owner = voaReadRenderCallback;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.startRecording();
    }
}
