/*
 * Start callback for the score fragment's property animator, holding the fragment so onStart can
 * read its finished flag.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimationEndListener implements PropertyAnimatorBuilder.AnimationStartCallback {
    final ScoreStaticsFragment fragment;

    AnimationEndListener(ScoreStaticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.finished){
        }
    }

}
