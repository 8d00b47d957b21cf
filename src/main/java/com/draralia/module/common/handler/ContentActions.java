/*
 * Declares the app-specific operations that shared handlers reach through the implementation
 * stored in ReciteResultHandler: queries, opening pages and courses, score review, sharing, QR
 * bitmaps, learn-axis cards and speech recognition. Shared code holds the implementation only as
 * this interface, so each caller here can use these operations only after setActions has supplied
 * one.
 */
package com.draralia.module.common.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.exception.HciNotConnectionException;
import com.draralia.module.common.adapter.Refreshable;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;

import java.util.List;
import java.util.Map;

public interface ContentActions {

	Object queryWithParams(Object params, Object pageIndex, Object pageSize, List<KeyValueBean> searchText, boolean more);
	
	Object resolveItem(Object item, Object target, boolean flag);
	
	void openWithCallback(Context context, String actionName, ActionListener callback);
	
	void openPage(Context context, String replaceAll, int currentIndex);
	
	void startCourse(String id, Context context, int currentIndex);
	
	/**
	 * WeixinShareManager's constructor reads this once to create and register its WeChat API, so
	 * it must return a usable id before that singleton is first touched.
	 */
	String getAppId();
	
	void setCurrentIndex(int index);
	
	void startReading(Context context, TikuReadBean bean, int currentIndex);

	void startSection(String sectionId, Context context, int currentIndex);

	void startTimedPractice(Context context, long millis, int questionCount);

	/**
	 * WeixinShareManager waits for this callback, stores the count as the bean's share user count,
	 * and only then builds the timeline share.
	 */
	void loadCount(final Context context, final Callback<Integer> callback);

	void startScoreReview(Score score, Context context, int currentIndex);

	void reviewScore(Score score, Context context, int position);

	void replayScore(Score score, Context context, int position);

	void startTikuPractice(final Context context, final Tikuable tiku, final TrainSettingBean result, final int currentIndex);

	void retryWrongQuestion(final Context context, final Tikuable tiku, Table_question_wrong bean);

	void startGrammarLesson(EnglishGrammarBean bean, Context context, int currentIndex);

	void startPlayback(String account, Context context, int currentIndex);

	void showToast(Context context, String message);

	void removeItem(Object item, int position);

	void notifyItemChanged(Object item, int position);

	void showProgress(Context context, int currentIndex);

	void startNextLesson(Context context, int stage);

	void finishStage(Context context, int stage);

	void openTextbook(Context context, String textbook);

	void saveRecord(Object item, Object activity, int type, String data, boolean backup);

	void startMathQuestion(final Context context, final int scoreId, final Table_math_question question, final TrainSettingBean trainSettingBean, final int currentIndex);

	/**
	 * Unlike the other start methods, this takes no Context and instead receives an
	 * ActionListener.
	 */
	void startRecite(Object item, List<Table_user_recite> tableLearns, TrainSettingBean trainSettingBean, int currentIndex, ActionListener callback);

	void startLesson(Context context, int stage);

	void clearCache();

	Map<String, String> buildRequestParams(String key, List<String> params, Map<String, Object> segment);

	void shareFile(String filePath, String shareOption, Context context, int currentIndex);
	
	/**
	 * shareQrCode calls this with the URL, a 175dp width, a logo drawable, a null default text and
	 * a 12dp margin, and shares nothing when it returns null.
	 */
	Bitmap createQrBitmap(String text, int width, Bitmap logo, String defaultText, int ecLevel, int marginSize);
	
	/**
	 * The four card builders take the same bean; only the last one also receives a Refreshable
	 * adapter.
	 */
	com.selnedor.android.library.row.ItemRow buildLearnAxisCard(Context context, LearnAxisAcitivityBean bean);
	
	com.selnedor.android.library.row.ItemRow buildLearnAxisCardPreview(Context context, LearnAxisAcitivityBean bean);
	
	com.selnedor.android.library.row.ItemRow buildLearnAxisCardShare(Context context, LearnAxisAcitivityBean bean);
	
	com.selnedor.android.library.row.ItemRow buildLearnAxisCardWithAdapter(Context context,
			LearnAxisAcitivityBean bean, Refreshable adapter);
	
	List<String> splitWords(String text);
	
	/**
	 * Both recognition methods take a short array and declare HciNotConnectionException as a
	 * checked exception, so every caller must catch or rethrow it.
	 */
	List<String> recognizeWords(short[] vad) throws HciNotConnectionException;

	String recognizeSpeechText(short[] vad, String text) throws HciNotConnectionException;

	
}
