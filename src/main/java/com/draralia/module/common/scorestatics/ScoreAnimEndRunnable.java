/*
 * Posted by ScoreAnimEndListener after a perfect score. It plays three seconds of confetti only if
 * the fragment is still attached.
 */
package com.draralia.module.common.scorestatics;

class ScoreAnimEndRunnable implements Runnable {
    final ScoreAnimEndListener listener;

    @Override
    public void run() {
        if (listener.fragment.isAdded()) {
            listener.fragment.createConfetti().play(3000L);
        }

    }

    ScoreAnimEndRunnable(ScoreAnimEndListener animendlistener) {
        listener = animendlistener;
    }
}
