/*
 * Eager singleton that holds the app's ContentActions implementation for shared code. After a
 * recite test, it marks the mastered words and lists them in a confirm dialog.
 */
package com.draralia.module.common.handler;

import android.content.Context;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;

public class ReciteResultHandler {

	static final ReciteResultHandler instance = new ReciteResultHandler();
	
	public static ReciteResultHandler getInstance() {
		return instance;
	}
	
	/**
	 * This stays null until setActions runs; WeixinShareManager reads it through getActions in its
	 * constructor.
	 */
	ContentActions actions;

	public void setActions(ContentActions actions) {
		this.actions = actions;
	}
	
	public ContentActions getActions() {
		return actions;
	}
	
	public void showLearnedWords(final Context context, ArrayList<ReciteTestBean> list, ActionListener callback) {
		// When isEmptyObject reports the list empty, nothing below runs: no state update, no
		// dialog and no callback.
		if (!CommonUtil.isEmptyObject(list)) {
			
			for (ReciteTestBean b : list) {
				// Every word is set to delete state 4 before the dialog appears.
				StorageManager.getInstance().getReciteDao().updateDeleteState(b.toTable(), 4);
			}
			
			String words = "";
			for (ReciteTestBean b : list) {
				// Names "a" and "b" build ", a, b", and stripPrefix turns that into "a, b" for the
				// message.
				words += ", " + b.getName();
			}
			AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(context, "恭喜您掌握了单词：" + CommonUtil.stripPrefix(words, ", ") + "\n\n回忆规则：app将会在3天内自动将已掌握单词给用户回忆，如果回忆失败将放回未掌握。");
			dialog.getPositiveButton().setOnClickListener(new ReciteDialogClickListener(this, dialog, callback));
		}
	}

}
