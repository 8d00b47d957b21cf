/*
 * Builds a bottom-anchored input sheet for answering or asking about one question at a given
 * index. onInitView reads the arguments, inflates the layout, attaches a layout listener that
 * reacts to the soft keyboard moving the sheet, and then wires the buttons by type. The listener
 * classes in this package read and change this dialog's package-private fields directly:
 * helpButton, choicesLayout, separator, inputEdit, callback, recyclerView and lastTop.
 */
package com.draralia.module.common.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.app.R;

public class AnswerInputDialog extends BaseDialogFragment {
    /**
     * Holds only the uuid set in create; realUuid() on it keys the draft lookup.
     */
    protected ChoiceTiku question;
    protected int index;
    /**
     * Receives the help message built by HelpClickListener; it may stay null.
     */
    Callback<String> callback;

    EditText inputEdit;
    TextView helpButton;
    LinearLayout choicesLayout;
    View separator;
    private TextView replyView;

    /**
     * Shared tint for both the choices row and the input row.
     */
    private int backgroundColor = Color.parseColor("#ddefdf");
    /**
     * First listener on the help button; ShowHelpRunnable replaces it with toggleHelpListener once
     * the keyboard opens.
     */
    View.OnClickListener helpClickListener=new HelpClickListener(this);
    View.OnClickListener toggleHelpListener=new ToggleHelpClickListener(this);

    /**
     * Optional list that ShowHelpRunnable scrolls when the keyboard opens; it is null unless
     * setRecyclerView was called.
     */
    RecyclerView recyclerView;
    private LinearLayout inputLayout;
    int type;
    /**
     * Screen y of the content view at the last layout change; 0 means no layout has been seen yet.
     */
    int lastTop;

    /**
     * Only the uuid goes into the question, and the question, index and type travel in the
     * arguments Bundle, so they come back after the fragment is recreated.
     */
    public static AnswerInputDialog create(String uuid, int index,int type) {
        ChoiceTiku question = new ChoiceTiku();
        question.setUuid(uuid);
        AnswerInputDialog answerInputDialog = new AnswerInputDialog();
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        args.putInt("index", index);
        args.putInt("type",type);
        answerInputDialog.setArguments(args);
        return answerInputDialog;
    }

    public void setCallback(Callback<String> callback) {
        this.callback = callback;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected LinearLayout getChoicesLayout() {
        return choicesLayout;
    }

    private void readArguments() {
        this.question = (ChoiceTiku) getArguments().getSerializable("question");
        this.index = getArguments().getInt("index");
        this.type=getArguments().getInt("type");
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Runs first, because setupButtons needs question, index and type.
        readArguments();

        inflateContent(R.layout.dialog_soft_keyboard_transfer_comment);
        setContentGravity(Gravity.BOTTOM);
        separator = findContentView(R.id.seperator);
        choicesLayout = (LinearLayout) findContentView(R.id.llChoices);
        inputLayout=(LinearLayout)findContentView(R.id.llInput);
        replyView = (TextView) findContentView(R.id.tvReply);
        helpButton=(TextView)findContentView(R.id.tvReplyForHelp);
        inputEdit=(EditText)findContentView(R.id.edtInput);

        // Both rows get the same background so they read as one panel.
        choicesLayout.setBackgroundColor(backgroundColor);
        inputLayout.setBackgroundColor(backgroundColor);

        // Keyboard changes are found by watching the content view's screen position on each layout
        // pass.
        getContentView().addOnLayoutChangeListener(new KeyboardLayoutListener(this));

        setupButtons();
    }

    private void setupButtons() {
        // Type 0 shows a visible help button and loads the question draft, and type 1 hides the
        // help button with alpha 0 and loads the answer draft. Any other type sets no labels and
        // loads no draft.
        if (type==0){
            replyView.setText("发送");
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setText("求助");
            helpButton.setBackgroundResource(R.drawable.shape_round_orange_normal);
            inputEdit.setText(StorageManager.getInstance().getDraftStore().getQuestionForIndex(question.realUuid(),index));
        } else if (type==1){
            replyView.setText("发送");
            // Alpha 0 keeps the button in place and clickable while hiding it.
            helpButton.setAlpha(0);
            inputEdit.setText(StorageManager.getInstance().getDraftStore().getAnswerForIndex(question.realUuid(),index));
        }
        // Puts the cursor after any loaded draft, for example at 12 for a 12-character draft.
        inputEdit.setSelection(inputEdit.getText().length());
        inputEdit.addTextChangedListener(new DebouncedTextWatcher(this));

        helpButton.setOnClickListener(helpClickListener);
        replyView.setOnClickListener(new AnswerSubmitClickListener(this));
    }


    @Override
    protected float getDimAmount() {
        // No dimming, so the screen behind the sheet stays fully visible.
        return 0f;
    }
}
