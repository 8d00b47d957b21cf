/*
 * Switches the input bar between the emoji panel and the soft keyboard each time the emoji button
 * is tapped.
 */
package com.talrivan.education.niuwa.libwh.function.main.view;

import android.view.View;

class EmojiButtonListener implements View.OnClickListener {
    EmojiButtonListener(InputBar bar){
        inputBar = bar;
    }

    final InputBar inputBar;
    @Override
    public void onClick(View v) {
        // The keyboard returns only when the emoji panel is the one showing; in every other state
        // the emoji panel opens.
        if(inputBar.getKeyboard().isPanelDisplayed()&& inputBar.fragmentType == InputBar.FragmentType.FRAGMENT_EMOJI_TYPE){
            inputBar.getKeyboard().showKeyboard();
        }else{
            inputBar.showEmojiPanel();
        }
    }
}
