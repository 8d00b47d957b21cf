/*
 * Builds a labelled input row from a layout: the constructor reads styled attributes into fields,
 * and initViews applies them to the inflated title, EditText, read-only TextView, clear button,
 * captcha image, right icon and code button. The view registers itself as the EditText's text,
 * focus and key listener and as click listener of the buttons, and forwards each event to optional
 * callbacks set later. The clear button appears only while the EditText has focus and text, unless
 * clearVisibility is GONE. With inputViewType 1 the text starts masked and the right icon toggles
 * it.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.ResourceIds.DrawableRes;
import com.selnedor.android.ResourceIds.IdRes;
import com.selnedor.android.ResourceIds.LayoutRes;
import com.selnedor.android.ResourceIds.Styleable;

/**
 * *************************************************************
 * 自定义输入框
 * *************************************************************
 */
public class InputView extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
	// 显示的文本
	private String text;
	// 标题
	private String titleStr;
	// 文本框提示
	private String hintStr;
	// 标题的颜色
	private int inputTitleColor;
	// 文本的颜色
	private int inputETColor;
	// 清除输入的内容
	private int clearImgRes;
	// 右边的图标
	private int rightImgRes;
	/**
	 * These hold ints read from attributes and passed straight to setVisibility, except
	 * clearVisibility, which only vetoes the clear button.
	 */
	private int titleVisibility;
	private int inputETVisibility;
	private int showContentVisibility;
	private int clearVisibility;
	private int rightIVVisibility;
	private int captchaVisibility;
	private int getCodeVisibility;
	private int getCodeBg;
	private String getCodeStr;
	/**
	 * 1 means password input: masked in initViews and toggled by the right icon; any other value
	 * is plain text.
	 */
	private int inputViewType;

	private Context context;
	// 标题
	private TextView inputTitleTV;
	// 输入View
	private EditText inputET;
	// 内容View
	private TextView showContentTV;
	// 清除内容
	private ImageButton clearContentIB;
	// captcha图片
	private SmartImageView captchaIV;
	// 右边的图
	private ImageView rightIV;
	// 获取验证码的按钮
	private Button getCodeBT;

	private String regex = "[\\p{Space}]";

	private boolean suppressChange = false;
	private CharSequence previousText;

	/**
	 * Focus of the EditText as last reported to onFocusChange; onTextChanged updates the clear
	 * button only while it is true.
	 */
	private boolean focused;
	// 监听输入框文本变化
	private TextWatcher textChangeListener;
	// 右边图标监听
	private OnClickRightIVListener rightIvListener;
	// 监听文本框中的文本为空的监听器
	private OnInputIsNullListener inputNullListener;
	// 获取验证码的监听器
	private OnGetCodeListener getCodeListener;
	// 是否显示当前帐号历史
	private OnCurrentHistoryAccoutListener historyListener;

	/**
	 * 监听文本框右边的图标
	 */
	public interface OnClickRightIVListener {
		void onClick(View inputView, View rightIV);
	}

	/**
	 * 检测输入框中的文本是否为空的监听器
	 */
	public interface OnInputIsNullListener {
		void onIsNullListener(View layoutInputView, boolean isNULl);
	}

	/**
	 * 点击发送验证码的监听器
	 */
	public interface OnGetCodeListener {
		void onClickListener(View layoutInputView, View getCodeBt);
	}

	/**
	 * 监听当前帐号的监听器
	 */
	public interface OnCurrentHistoryAccoutListener {
		void delicateKeyListener(View layoutInputView, View inputET, boolean isDelicate);
	}

	/**
	 * 输入框文本改变后收到整段新文本
	 */
	public interface OnTextChangeListener {
		void onTextChange(String text);
	}

	/**
	 * 不带配置信息的输入框
	 * 
	 * @param context
	 */
	public InputView(Context context) {
		this(context, null);
	}

	public InputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.InputView);
		inputViewType = typedArray.getInt(Styleable.InputView_inputViewType, 0);
		// 右边图标
		rightImgRes = typedArray.getResourceId(Styleable.InputView_rightImg,
				DrawableRes.devices_icon_eye_default);
		// 清除内容按钮
		clearImgRes = typedArray.getResourceId(Styleable.InputView_clearImg,DrawableRes.devices_icon_delete);
		// 输入框颜色
		inputETColor = typedArray.getColor(Styleable.InputView_inputETColor, Color.parseColor("#333333"));
		// 输入框标题颜色
		inputTitleColor = typedArray.getColor(Styleable.InputView_inputTitleColor, Color.parseColor("#333333"));
		// 输入框标题
		titleStr = typedArray.getString(Styleable.InputView_inputTitleStr);
		// 输入框提示内容
		hintStr = typedArray.getString(Styleable.InputView_inputETHintStr);
		// 显示内容
		text = typedArray.getString(Styleable.InputView_text);
		// 是否显示输入框标题
		titleVisibility = typedArray.getInt(Styleable.InputView_inputTitleTVVisibility,View.VISIBLE);
		// 是否显示输入框
		inputETVisibility = typedArray.getInt(Styleable.InputView_inputETVisibility, View.VISIBLE);
		// 输入框内容是否显示
		showContentVisibility = typedArray.getInt(Styleable.InputView_showContentTVVisibility, View.GONE);
		if(inputETVisibility == View.VISIBLE&&showContentVisibility==View.VISIBLE){
			new RuntimeException("用于显示和输入的文本框只能有一个被显示");
		}
		
		// 是否显示清除按钮
		clearVisibility = typedArray.getInt(Styleable.InputView_clearContentIBVisibility, View.VISIBLE);
		// 右边图标
		rightIVVisibility = typedArray.getInt(Styleable.InputView_rightIVVisibility, View.VISIBLE);
		// 验证码
		captchaVisibility = typedArray.getInt(Styleable.InputView_mCodeIVVisibility, View.GONE);
		// 获取验证码的Button
		getCodeVisibility = typedArray.getInt(Styleable.InputView_getCodeBTVisibility, View.GONE);
		// 获取验证码的Button背景
		getCodeBg = typedArray.getResourceId(Styleable.InputView_getCodeBg, -1);
		// 获取验证码的提示字符串
		getCodeStr = typedArray.getString(Styleable.InputView_getCodeBTStr);
		// 正则表达式
		String regex_value = typedArray.getString(Styleable.InputView_regex);
		// The whitespace pattern stays unless the attribute supplies one.
		if (regex_value != null) {
			regex = regex_value;
		}
		// Runs last so every field it applies is already set.
		initViews();
	}

	/**
	 * 初始化布局内容
	 */
	private void initViews() {
		// With a root given, inflate adds the layout's children to this view and returns this view
		// itself, so view and findViewById search the same subtree.
		View view = LayoutInflater.from(context).inflate(LayoutRes.devices_input_view, this);
		// 输入框标题
		inputTitleTV = (TextView) findViewById(IdRes.input_title_tv);
		inputTitleTV.setVisibility(titleVisibility);
		inputTitleTV.setText(titleStr);
		inputTitleTV.setTextColor(inputTitleColor);
		// 文本输入框
		inputET = (EditText) findViewById(IdRes.input_et);
		inputET.setTextColor(inputETColor);
		inputET.setVisibility(inputETVisibility);
		inputET.setOnKeyListener(this);
		inputET.setHint(hintStr);
		if(inputViewType == 1){
			PasswordTransformationMethod passwordTransform = PasswordTransformationMethod.getInstance(); // 密文模式
			inputET.setTransformationMethod(passwordTransform);
		}
		inputET.addTextChangedListener(this);
		inputET.setOnFocusChangeListener(this);
		// 显示历史帐号的TextView
		showContentTV = (TextView) findViewById(IdRes.input_show_history_tv);
		showContentTV.setVisibility(showContentVisibility);
		// Initial text goes to the EditText if visible, else to the read-only TextView if visible;
		// with both hidden it is dropped.
		if (inputET.getVisibility() == View.VISIBLE) {
			inputET.setText(text);
		} else if (showContentTV.getVisibility() == View.VISIBLE) {
			showContentTV.setText(text);
		}

		// 清除按钮
		clearContentIB = (ImageButton) findViewById(IdRes.input_clear_content_ib);
		// Hidden at start whatever clearVisibility says; focus and text changes reveal it.
		clearContentIB.setVisibility(View.GONE);
		clearContentIB.setImageResource(clearImgRes);
		clearContentIB.setOnClickListener(this);
		// 获取验证码图片
		captchaIV = (SmartImageView) findViewById(IdRes.input_captcha_IV);
		captchaIV.setVisibility(captchaVisibility);

		// 右边的小图标
		rightIV = (ImageView) view.findViewById(IdRes.input_right_iv);
		rightIV.setVisibility(rightIVVisibility);
		// Since view is this view, the right padding grows by its own left padding: left 16 and
		// right 0 give right 16.
		if (rightIVVisibility == View.GONE) {
			int paddingLeft = this.getPaddingLeft();
			int paddingTop = this.getPaddingTop();
			int paddingRight = this.getPaddingRight() + view.getPaddingLeft();
			int paddingBottom = this.getPaddingBottom();
			this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		rightIV.setImageResource(rightImgRes);
		rightIV.setOnClickListener(this);
		getCodeBT = (Button) findViewById(IdRes.input_getCode_BT);
		getCodeBT.setVisibility(getCodeVisibility);
		// -1 is the attribute default and keeps the layout's own background.
		if (getCodeBg != -1) {
			getCodeBT.setBackgroundResource(getCodeBg);
		}
		getCodeBT.setText(getCodeStr);
		getCodeBT.setOnClickListener(this);
	}

	/**
	 * 设置输入框文本改变的监听器
	 * 
	 * @param textChangeListener
	 */
	public void setOnTextChangeListener(TextWatcher textChangeListener) {
		this.textChangeListener = textChangeListener;
	}

	/**
	 * 同上，每次改变后回调整段文本
	 */
	public void setOnTextChangeListener(final OnTextChangeListener listener) {
		// Wraps the callback in a TextWatcher, replacing any watcher set through either overload;
		// only one is kept, and it gets the whole text after each change.
		setOnTextChangeListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable e) {
				listener.onTextChange(e.toString());
			}
		});
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {

		// 判断这个事件类型是down - deleteKey
		if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
			EditText _editText = inputET;
			if (_editText.getText().toString().contains("*")) {
				_editText.setText("");
				if (historyListener != null) {
					historyListener.delicateKeyListener(this, _editText, true);
				}
			} else {
				if (historyListener != null) {
					historyListener.delicateKeyListener(this, _editText, true);
				}
			}
		}
		// false lets the EditText still handle the key itself.
		return false;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		this.focused = focus;

		// Shows the clear button only with focus and text; the check below runs after, so a GONE
		// attribute wins.
		if (focused && inputET.getText().length() > 0) {
			clearContentIB.setVisibility(View.VISIBLE);
		} else {
			clearContentIB.setVisibility(View.GONE);
		}
		if (clearVisibility == View.GONE) {
			clearContentIB.setVisibility(View.GONE);
		}
		// 监听输入框的焦点改变给OnInputIsNullListener的isNull变量赋值
		if (inputNullListener != null) {
			// Sent on each focus change, true when the text is empty.
			inputNullListener.onIsNullListener(this, inputET.getText().length() <= 0);
		}
	}

	/**
	 * 在更改之前
	 */
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.previousText = inputET.getText().toString();
		if (null != textChangeListener) {
			textChangeListener.beforeTextChanged(s, start, count, after);
		}
	}

	/**
	 * 文本变化时的事件监听
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 监听输入框的文本改变
		if (focused) {
			// Only runs while focused, so text set from code on an unfocused field leaves the
			// button alone.
			if (s.length() > 0) {
				clearContentIB.setVisibility(View.VISIBLE);
			} else {
				clearContentIB.setVisibility(View.GONE);
			}
			if (clearVisibility == View.GONE) {
				clearContentIB.setVisibility(View.GONE);
			}
		}
		// 监听输入框内容是否为空给OnInputIsNullListener的isNull变量赋值
		if (inputNullListener != null) {
			// Sent for each change, focused or not.
			inputNullListener.onIsNullListener(InputView.this, s.length() <= 0);
		}

		// Forwarded after this view's own updates, so the external watcher sees the button already
		// set.
		if (null != textChangeListener) {
			textChangeListener.onTextChanged(s, start, before, count);
		}
	}

	public void afterTextChanged(Editable e) {
		suppressChange = false;
		if (null != textChangeListener) {
			textChangeListener.afterTextChanged(e);
		}
	}

	/**
	 * 处理清除按钮、右边图标和获取验证码按钮的点击
	 */
	@Override
	public void onClick(View v) {
		// 点击的内容框的清除按钮,这里监听了历史帐号的时间
		if (clearContentIB == v && inputET.getVisibility() == View.VISIBLE) {
			// Clearing passes through the text watcher, which hides the clear button and reports
			// the field empty; the history listener is then told of a deletion.
			inputET.setText(""); // 清空输入框
			if (historyListener != null) {
				historyListener.delicateKeyListener(InputView.this, inputET, true);
			}
		} else if (rightIV == v) {
			// Selected state flips first and the transformation follows it: selected shows the
			// text, unselected masks it.
			rightIV.setSelected(!rightIV.isSelected());
			if(inputViewType == 1){
				// The cursor position is read before swapping the transformation and restored
				// after.
				int index = inputET.getSelectionStart();
				if (rightIV.isSelected()) {// 显示密码
					HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance(); // 密码可见
					inputET.setTransformationMethod(method);
				} else { // 不可见
					PasswordTransformationMethod method = PasswordTransformationMethod.getInstance(); // 密文
					inputET.setTransformationMethod(method);
				}
				inputET.setSelection(index);
			}
			// Runs on each right-icon click, whatever inputViewType is.
			if (rightIvListener != null) {
				rightIvListener.onClick(this, rightIV);
			}
		} else if (v == getCodeBT) {
			// 监听发送验证码
			if (getCodeListener != null) {
				getCodeListener.onClickListener(InputView.this, getCodeBT);
			}
		}

	}

	/**
	 * 获取输入框文本
	 * 
	 * @return 文本内容
	 */
	public String getText() {
		// Reads the EditText even when it is hidden and the text is shown in showContentTV.
		String text = inputET.getText().toString();
		return text;
	}

	/**
	 * 获取输入框标题
	 * 
	 * @return 输入框标题
	 */
	public TextView getInputTitleTV() {
		return inputTitleTV;
	}

	/**
	 * 获取显示内容
	 * 
	 * @return 显示内容的TextView
	 */
	public TextView getShowContentTV() {
		return showContentTV;
	}

	/**
	 * 获取输入框对象
	 * 
	 * @return 输入框
	 */
	public EditText getInputET() {
		return inputET;
	}

	/**
	 * 验证码图片
	 * 
	 * @return 验证码图片View
	 */
	public ImageButton getmClearInputContentIB() {
		// Returns the clear button, whose visibility onFocusChange and onTextChanged keep
		// changing.
		return clearContentIB;
	}

	public SmartImageView getmCaptchaIV() {
		return captchaIV;
	}

	/**
	 * 右边的图标
	 * 
	 * @return 右边的图标View
	 */
	public ImageView getmRightIV() {
		return rightIV;
	}

	/**
	 * 获取验证码按钮
	 * 
	 * @return 获取验证码的按钮
	 */
	public Button getmGetCodeBT() {
		return getCodeBT;
	}
	
	/**
	 * 设置右边图标的单击事件监听器
	 * 
	 * @param onClickRightIV
	 */
	public void setOnClickRightIV(OnClickRightIVListener onClickRightIV) {
		this.rightIvListener = onClickRightIV;
	}
	
	/**
	 * 获取右边图标的点击监听器
	 */
	public OnClickRightIVListener getOnClickRightIV() {
		return this.rightIvListener;
	}

	/**
	 * 检测输入框文本是否为空的监听器
	 * 
	 * @param inputNullListener
	 */
	public void setOnInputIsNullListener(OnInputIsNullListener inputNullListener) {
		// Takes effect from the next focus or text change; nothing is sent when set.
		this.inputNullListener = inputNullListener;
	}

	/**
	 * 设置发送验证码的监听器
	 * 
	 * @param codeListener
	 */
	public void setmOnGetCodeListener(OnGetCodeListener codeListener) {
		this.getCodeListener = codeListener;
	}

	/**
	 * 监听当前帐号
	 * 
	 * @param currentHistoryAccoutListener
	 */
	public void setmOnCurrentHistoryAccoutListener(OnCurrentHistoryAccoutListener currentHistoryAccoutListener) {
		this.historyListener = currentHistoryAccoutListener;
	}
}
