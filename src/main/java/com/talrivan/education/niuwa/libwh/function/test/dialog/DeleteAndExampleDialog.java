/*
 * Centered dialog offering two choices, each drawn as an icon with a caption, plus an optional
 * title and a close icon. newInstance stores the title, icon resources and captions in the
 * arguments and keeps the two callbacks in fields. onInitView reads them back and wires
 * LeftClickListener, RightClickListener and CloseClickListener to this instance. Tapping an icon
 * dismisses the dialog and passes that side's caption text to its callback.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class DeleteAndExampleDialog extends BaseDialogFragment{

    TextView leftView;
    TextView rightView;
    private String title;
    private int leftIconRes;
    private int rightIconRes;
    private String leftText;
    private String rightText;

    /**
     * Set only by newInstance; the click listeners skip a callback that is null.
     */
    Callback leftCallback;
    Callback rightCallback;

    public static DeleteAndExampleDialog newInstance( String title , int leftIcon , int rightIcon , String leftText , String rightText,Callback<String> leftCall , Callback<String> rightCall){
        DeleteAndExampleDialog deleteAndExampleDialog = new DeleteAndExampleDialog();
        deleteAndExampleDialog.leftCallback = leftCall;
        deleteAndExampleDialog.rightCallback = rightCall;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("leftImageIcon", leftIcon);
        bundle.putInt("rightImageIcon", rightIcon);
        bundle.putString("leftTxt", leftText);
        bundle.putString("rightTxt", rightText);
        deleteAndExampleDialog.setArguments(bundle);
        return deleteAndExampleDialog;
    }
    /**
     * Same as the full factory with a null title, so the title view keeps its layout text.
     */
    public static DeleteAndExampleDialog newInstance(int leftIcon , int rightIcon , String leftText , String rightText,Callback<String> leftCall , Callback<String> rightCall ){
        return newInstance(null,leftIcon , rightIcon , leftText , rightText, leftCall , rightCall);
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {

        inflateContent(R.layout.dialog_select_delete_and_see_example_function);
        setContentGravity(Gravity.CENTER);
        title = getArguments().getString("title");
        leftIconRes = getArguments().getInt("leftImageIcon");
        rightIconRes = getArguments().getInt("rightImageIcon");
        leftText = getArguments().getString("leftTxt");
        rightText = getArguments().getString("rightTxt");

        TextView tvTitle = (TextView) findContentView(R.id.tvTitle);
        // The title text is replaced only when CommonUtil.isEmptyObject reports the title as
        // non-empty; otherwise the layout's own text stays.
        if (!CommonUtil.isEmptyObject(title)) {
            tvTitle.setText(title);
        }

        findContentView(R.id.iv_close).setOnClickListener(new CloseClickListener(this));

        leftView = (TextView) findContentView(R.id.tv_left);
        // The callbacks later receive this view's text, so the caption shown is exactly what the
        // chosen callback gets.
        leftView.setText(leftText);
        ImageView iv_left = (ImageView) findContentView(R.id.iv_left);
        iv_left.setImageResource(leftIconRes);
        // The click listener goes on the icon; the caption gets none here.
        iv_left.setOnClickListener(new LeftClickListener(this));



        rightView = (TextView) findContentView(R.id.tv_right);
        rightView.setText(rightText);
        ImageView iv_right = (ImageView) findContentView(R.id.iv_right);
        iv_right.setImageResource(rightIconRes);
        iv_right.setOnClickListener(new RightClickListener(this));

    }

}
