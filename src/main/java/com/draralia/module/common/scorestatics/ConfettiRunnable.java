/*
 * Main-thread task that plays confetti over the score fragment's card, passing 3000 to play, but
 * only if the fragment is still attached when the task runs.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.library.confetti.Confetti;

class ConfettiRunnable implements Runnable {
    final AnimationListener parent;

    ConfettiRunnable(AnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if(parent.fragment.isAdded() ){
            Confetti confetti = parent.fragment.createConfetti();
            confetti.play(3000L);
        }
    }
}
