/*
 * Builds a chat-style input bar from a layout, attaches it to a CustomKeyboard, and wires up its
 * text field, emoji button and keyboard-status handling. The constructor inflates the bar and
 * hands it to the keyboard. It then installs helper listeners that read this object's
 * package-private fields. showEmojiPanel creates the emoji fragment lazily on first use and
 * records fragmentType, so the status listener and the emoji button can tell which panel is open.
 * Text chosen in the fragment comes back through callbacks that rewrite the input field and move
 * the cursor to its end.
 */
package com.talrivan.education.niuwa.libwh.function.main.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.fragment.InputEmojiFragment;
import com.draralia.module.common.ui_widget_module.CustomKeyboard;

public class InputBar {

    /**
     * Panel kinds with integer codes; from maps a code back to its constant.
     */
    public enum FragmentType {
        UNKNOWN(-1),
        FRAGMENT_EMOJI_TYPE(1),
        FRAGMENT_MORE_TYPE(2);

        /**
         * A linear search over the constants; any unmatched code, such as 0 or 3, yields UNKNOWN,
         * never null.
         */
        public static FragmentType from(int type) {
            FragmentType t = UNKNOWN;
            for (FragmentType s: values()) {
                if(s.getValue() == type){
                    t = s;
                    break;
                }
            }
            return t;
        }

        private final int value;

        private FragmentType(int value){
            this.value=value;
        }

        public int getValue() {
            return value;
        }
    }

    View barView;
    EditText inputField;
    Button emojiButton;
    Button sendButton;
    CustomKeyboard keyboard;
    TextView voiceView;
    /**
     * Everything else depends on this setup: it installs the keyboard status listener, the text
     * watcher and the emoji click handler, each holding this bar.
     */
    public InputBar(CustomKeyboard keyboard) {
    	this.keyboard = keyboard;
    	// Inflated with no parent, so the bar reaches the screen only through
    	// keyboard.setInputBar.
    	this.barView = LayoutInflater.from(keyboard.getContext()).inflate(R.layout.fragment_keyboard_bar,null);
    	keyboard.setInputBar(barView);

        this.inputField = (EditText) barView.findViewById(R.id.inputText);
        this.voiceView = (TextView) barView.findViewById(R.id.voice_view);
        this.emojiButton = (Button) barView.findViewById(R.id.emojBtn);
        this.sendButton = (Button) barView.findViewById(R.id.sendBtn);

        keyboard.setStatusListener(new KeyboardStatusListener(this));

        inputField.addTextChangedListener(new InputTextWatcher(this));

        this.emojiButton.setOnClickListener(new EmojiButtonListener(this));
    }

    /**
     * Stays UNKNOWN until showEmojiPanel first runs; the emoji button and the status listener both
     * read it.
     */
    FragmentType fragmentType = FragmentType.UNKNOWN;
    /**
     * Optional outside listener; KeyboardStatusListener forwards each status change to it when it
     * is set.
     */
    CustomKeyboard.StatusListener statusListener;
    public void setStatusListener(CustomKeyboard.StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public CustomKeyboard getKeyboard() {
		return keyboard;
	}

	public Button getSendButton() {
		return sendButton;
	}

    public EditText getInputField() {
        return inputField;
    }


    public void showInputBar(){
        inputField.requestFocus();
        getKeyboard().showKeyboard();
        getKeyboard().getCustomBar().setVisibility(View.VISIBLE);
    }

    InputEmojiFragment emojiFragment;
    public void showEmojiPanel(){
        // The fragment, both callbacks and the fixed 341dp keyboard height are set up only on the
        // first call; later calls reuse them.
        if(emojiFragment == null) {
            emojiFragment = new InputEmojiFragment();
            emojiFragment.setPhraseCallback(new Callback<String>() {
                @Override
                public void execute(String s) {
                    // The phrase callback appends: text "hi" plus "!" becomes "hi!", with the
                    // cursor moved to 3.
                    String content =inputField.getText() +s;
                    inputField.setText(content);
                    inputField.setSelection(content.length());
                }
            });
            emojiFragment.setAssociateCallback(new Callback<String>() {
                @Override
                public void execute(String s) {
                    // The associate callback replaces the whole text instead of appending, and
                    // puts the cursor at the end.
                    inputField.setText(s);
                    inputField.setSelection(s.length());
                }
            });
            getKeyboard().setFixedKeyboardHeight(DensityUtils.dp2px(341));

            emojiFragment.setInputBar(this);
        }
        // Set before the panel is shown, so a PANNEL_DISPLAY status that follows gets the keyboard
        // icon.
        this.fragmentType = InputBar.FragmentType.FRAGMENT_EMOJI_TYPE;
        getKeyboard().showFragment(emojiFragment);
        inputField.requestFocus();
    }


	/**
	 * Deletes the character before the cursor, which need not be the last one in the text; "abc"
	 * with the cursor at 2 becomes "ac". With the cursor at 0 or an empty field, nothing changes.
	 */
	public void deleteLastChar() {
		int selectionStart = inputField.getSelectionStart();
	    if(selectionStart > 0 && !inputField.getText().toString().equals("")){
	        inputField.getText().delete(selectionStart-1,selectionStart);
	    }
	}

    private boolean keyboardVisible = true;
    private boolean panelVisible = true;
}
