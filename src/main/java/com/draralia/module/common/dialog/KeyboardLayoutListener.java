/*
 * Tells the soft keyboard opening from it closing by comparing the input sheet's screen top across
 * layout changes. When the sheet moves up it hides the choices and, after 100 ms, swaps in the
 * show/hide help button. When it moves down it posts ShowHelpButtonTask, also after 100 ms.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.selnedor.android.common.MainThread;

class KeyboardLayoutListener implements View.OnLayoutChangeListener {
    final AnswerInputDialog owner;

    KeyboardLayoutListener(AnswerInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int screenTop = locations[1];
        // The first layout only records a baseline. A top of exactly 0 also counts as no baseline,
        // so that layout is recorded and not compared.
        if (owner.lastTop == 0) {
            owner.lastTop = screenTop;
        } else {
            // the view moved up: the soft keyboard was opened
            if (screenTop < owner.lastTop) {
                // Alpha 0 hides the choices row and separator but keeps them in the layout, so the
                // sheet does not change size.
                owner.choicesLayout.setAlpha(0);
                owner.separator.setAlpha(0);
                // Tapping the hidden choices area toggles the keyboard through
                // ShowKeyboardClickListener.
                owner.choicesLayout.setOnClickListener(new ShowKeyboardClickListener(this));

                MainThread.postDelayed2(new ShowHelpRunnable(this),100);

            } else if (screenTop > owner.lastTop) {
                MainThread.postDelayed2(new ShowHelpButtonTask(this),100);

            }
            // Stores the new top so that the next change is compared with this layout.
            owner.lastTop = screenTop;
        }
    }
}
