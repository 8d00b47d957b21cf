/*
 * Posted from AnimEndListener for a perfect score. It plays three seconds of confetti, but only
 * while the fragment is still attached.
 */
package com.draralia.module.common.scorestatics;

class AnimEndRunnable implements Runnable {
    final AnimEndListener listener;

    @Override
    public void run() {
        if (listener.fragment.isAdded())
            listener.fragment.createConfetti().play(3000L);
    }

    AnimEndRunnable(AnimEndListener animendlistener) {
        listener = animendlistener;
    }
}
