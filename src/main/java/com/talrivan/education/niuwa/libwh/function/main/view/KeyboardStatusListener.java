/*
 * Sets the emoji button's icon to match whether the keyboard or a panel is showing, then passes
 * the status on to the input bar's optional outside listener.
 */
package com.talrivan.education.niuwa.libwh.function.main.view;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.ui_widget_module.CustomKeyboard;

class KeyboardStatusListener implements  CustomKeyboard.StatusListener{
    KeyboardStatusListener(InputBar bar){
        inputBar = bar;
    }

    final InputBar inputBar;

    @Override
    public void onStatusChanged(CustomKeyboard.Status status) {
        switch (status) {
            case KEYBOARD_DISPLAY:
                inputBar.emojiButton.setBackgroundResource(R.drawable.icon_handwriting);
                break;
            case PANNEL_DISPLAY:
                // The keyboard icon appears only while the emoji panel is open; any other panel
                // type keeps the handwriting icon.
                if(inputBar.fragmentType == InputBar.FragmentType.FRAGMENT_EMOJI_TYPE){
                    inputBar.emojiButton.setBackgroundResource(R.drawable.icon_keyboard);
                }else{
                    inputBar.emojiButton.setBackgroundResource(R.drawable.icon_handwriting);
                }
                break;
        }

        // Forwarded after the icon update for every status, including any the switch ignores.
        if (inputBar.statusListener!=null){
            inputBar.statusListener.onStatusChanged(status);
        }
    }
}
