/*
 * Implements ContentActions, which BaseApplication installs into ReciteResultHandler once privacy
 * consent exists. Each method turns a request into one of this app's activities, dialogs or helper
 * calls, and most simply forward their arguments. The branching methods are startTikuPractice and
 * retryWrongQuestion, which map question type codes to training screens, plus startReading and
 * startRecite. The dialog helpers resolveItem and queryWithParams return a dialog object that
 * callers hand back later, for example to saveRecord. The only field is the application, and the
 * small listener classes receive this handler in their constructors.
 */
package com.talrivan.education.niuwa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.row.ItemRow;
import com.selnedor.android.library.view.AudioView;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.exception.HciNotConnectionException;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.function.account.LoginInputActivity;
import com.talrivan.education.niuwa.function.english.EnglishFillBlankTrainActivity;
import com.talrivan.education.niuwa.function.english.EnglishListActivity;
import com.talrivan.education.niuwa.function.english.EnglishReadingTrainActivity;
import com.talrivan.education.niuwa.function.english.row.EnglishLearnAxisItemRow;
import com.talrivan.education.niuwa.libwh.dialog.YingbiaoPlayerDialog;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.Chinese613TikuTrainActivity;
import com.talrivan.education.niuwa.libwh.function.chinese.row.ChineseLearnAxisItemRow;
import com.talrivan.education.niuwa.libwh.function.chinese.view.WeixinSharePopupWindow;
import com.talrivan.education.niuwa.libwh.function.english.EnglishChoiceAndFillTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.EnglishFillReadingTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.EnglishReciteTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.EnglishTranslationTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.EnglishVOAReadTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.EnglishYingbiaoTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.IrregularVerbTrainActivity;
import com.talrivan.education.niuwa.libwh.function.english.TikuReadDetailActivity;
import com.talrivan.education.niuwa.libwh.function.english.row.EnglishGrammarLearnAxisItemRow;
import com.talrivan.education.niuwa.libwh.function.finish.CompetitionFinishActivity;
import com.talrivan.education.niuwa.libwh.function.finish.GameTrainFinishActivity;
import com.talrivan.education.niuwa.libwh.function.finish.TrainFinishActivityWithTreasure;
import com.talrivan.education.niuwa.libwh.function.main.CommentActivity;
import com.talrivan.education.niuwa.libwh.function.main.EnglishGrammarCommentActivity;
import com.talrivan.education.niuwa.libwh.function.mall.ShoppingMallActivity;
import com.talrivan.education.niuwa.libwh.function.math.Math550TikuTrainActivity;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivity;
import com.talrivan.education.niuwa.libwh.function.math.row.LearnAxisGroupItemRow;
import com.talrivan.education.niuwa.libwh.function.person.ChoosePortraitActivity;
import com.talrivan.education.niuwa.libwh.function.person.PersonalInfoActivity;
import com.talrivan.education.niuwa.libwh.function.person.PersonalInfoDialog;
import com.talrivan.education.niuwa.libwh.function.person.TreasureIslandActivity;
import com.talrivan.education.niuwa.libwh.function.plan.TikuTypeTwelveTrainActivity;
import com.talrivan.education.niuwa.libwh.function.rank.BookKeyRankingActivity;
import com.talrivan.education.niuwa.libwh.function.rank.CompetitionRankingActivity;
import com.talrivan.education.niuwa.libwh.function.rank.UnitKeyRankingActivity;
import com.talrivan.education.niuwa.libwh.function.recite.EnglishReciteBookPreTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.LoadProgressDialog;
import com.talrivan.education.niuwa.libwh.function.test.zxing.encoding.QrCodeEncoder;
import com.talrivan.education.niuwa.libwh.utils.html5.JSHandler;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.draralia.module.common.download.LessonAudioDownloader;
import com.draralia.module.common.handler.ContentActions;
import com.draralia.module.common.adapter.Refreshable;
import com.draralia.module.common.model.bean.LearnAxisAcitivityBean;
import com.wwengine.hw.WWHandWriteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AppRouterHandler implements ContentActions {

    /**
     * Read only by setCurrentIndex, which passes its application context to WWHandWriteUtil.init.
     */
    final BaseApplication application;

    AppRouterHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public ItemRow buildLearnAxisCardWithAdapter(Context context, LearnAxisAcitivityBean columnItem,Refreshable adapter) {
        return new EnglishGrammarLearnAxisItemRow(context, columnItem,adapter);
    }

    @Override
    public ItemRow buildLearnAxisCard(Context context, LearnAxisAcitivityBean columnItem) {
        return new LearnAxisGroupItemRow(context, columnItem);
    }

    @Override
    public ItemRow buildLearnAxisCardPreview(Context context, LearnAxisAcitivityBean columnItem) {
        return new EnglishLearnAxisItemRow(context, columnItem);
    }

    @Override
    public ItemRow buildLearnAxisCardShare(Context context, LearnAxisAcitivityBean columnItem) {
        return new ChineseLearnAxisItemRow(context, columnItem);
    }

    /**
     * The version argument is ignored, and every call initializes the handwriting engine again
     * with the application context.
     */
    @Override
    public void setCurrentIndex(int version) {
        WWHandWriteUtil.init(application.getApplicationContext());
    }

    /**
     * Intentionally empty: this implementation keeps no cache to clear.
     */
    @Override
    public void clearCache(){}

    /**
     * Passes the raw samples and type to WWHandWriteUtil.recognize, and HciNotConnectionException
     * from it reaches the caller unchanged.
     */
    @Override
    public String recognizeSpeechText(short[] rawBuffer, final String type) throws HciNotConnectionException {
        return WWHandWriteUtil.recognize(rawBuffer, type);
    }

    @Override
    public void startScoreReview(Score score, Context context, int requestCode) {
        TrainFinishActivityWithTreasure.startTreasureFinish(score, context, requestCode);
    }

    @Override
    public void reviewScore(Score score, Context context, int requestCode) {
        GameTrainFinishActivity.startGameTrainFinish(score, context, requestCode);
    }

    @Override
    public void replayScore(Score score, Context context, int requestCode) {
        CompetitionFinishActivity.startCompetitionFinish(score, context, requestCode);
    }

    @Override
    public void shareFile(String scoreUUIDOrTableNameAndNo,String type, Context context, int requestCode) {
        CommentActivity.start(context, scoreUUIDOrTableNameAndNo,type,requestCode);
    }

    @Override
    public void startGrammarLesson(EnglishGrammarBean englishGrammarBean, Context context, int requestCode) {
        EnglishGrammarCommentActivity.start(context, englishGrammarBean,requestCode);
    }

    /**
     * requestCode is not used, so the ranking screen is started without asking for a result.
     */
    @Override
    public void startSection(String type, Context context, int requestCode) {
        CompetitionRankingActivity.start(type, context);
    }

    /**
     * A book key for which KeyBuilder.typeOf returns 3 opens UnitKeyRankingActivity with the extra
     * argument 1, and every other key uses the two-argument start. requestCode is not used.
     */
    @Override
    public void startCourse(String bookKey, Context context, int requestCode) {
        KeyBuilder builder = null;
        if (builder.typeOf(bookKey) == 3) {
            UnitKeyRankingActivity.start(bookKey, 1, context);
        } else {
            UnitKeyRankingActivity.start(bookKey, context);
        }
    }

    @Override
    public void startPlayback(String bookKey, Context context, int requestCode) {
        BookKeyRankingActivity.start(bookKey, context);
    }

    /**
     * resultCode serves as the request code. An Activity target goes through
     * ChoosePortraitActivity.start, while a Fragment target calls startActivityForResult on the
     * fragment itself, so the fragment's onActivityResult gets the result. Any other target type
     * does nothing.
     */
    @Override
    public void notifyItemChanged(Object target,int resultCode) {
        if (target instanceof Activity) {
            final Activity activity = (Activity) target;
            ChoosePortraitActivity.start(activity, resultCode);
        } else if (target instanceof Fragment) {
            final Fragment fragment = (Fragment) target;
            fragment.startActivityForResult(
                    new Intent(fragment.getActivity(), ChoosePortraitActivity.class),
                    resultCode);
        }
    }

    /**
     * Same dispatch as notifyItemChanged but for LoginInputActivity: an Activity uses
     * launchForResult, a Fragment starts it through its own startActivityForResult, and other
     * targets are ignored.
     */
    @Override
    public void removeItem(Object target,int resultCode) {
        if (target instanceof Activity) {
            final Activity activity = (Activity) target;
            LoginInputActivity.launchForResult(activity, resultCode);
        } else if (target instanceof Fragment) {
            final Fragment fragment = (Fragment) target;
            fragment.startActivityForResult(new Intent(fragment
                            .getActivity(), LoginInputActivity.class),
                    resultCode);
        }
    }

    /**
     * The uid is compared as a decimal string with the session uid, so uid 42 matches a session
     * uid of "42". A match opens PersonalInfoActivity. Any other uid shows PersonalInfoDialog,
     * which requires context to be a FragmentActivity because of the cast.
     */
    @Override
    public void startTimedPractice(Context context, long uid,int requestCode) {
        if (("" + uid).equals(UserSession.getInstance().getUid())) {
            TrackManager.getInstance().trackClick("" + uid + "个人信息,是自己");
            PersonalInfoActivity.start(context);
        } else {
            TrackManager.getInstance().trackClick("" + uid + "");
            PersonalInfoDialog.newInstance(uid).show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    @Override
    public void startLesson(Context context,int requestCode) {
        ShoppingMallActivity.start(context, requestCode);
    }

    @Override
    public void finishStage(Context context,int requestCode) {
        TreasureIslandActivity.start(context);
    }

    @Override
    public void openPage(Context context,String url,int requestCode) {
        TikuReadDetailActivity.start(context, url,requestCode);
    }

    /**
     * Always returns an empty string.
     */
    @Override
    public String getAppId() {
        return "";
    }

    /**
     * Shows the share popup centered on screen. The callback receives the channel position
     * selected in the popup, passed on by ProgressCallbackWrapper.
     */
    @Override
    public void loadCount(Context context, Callback<Integer> callback) {
        WeixinSharePopupWindow popupWindow = new WeixinSharePopupWindow(context);
        popupWindow.setListener(new ProgressCallbackWrapper(this, callback));
        popupWindow.showAt(context, Gravity.CENTER, 0, 0);
    }

    /**
     * Uses the raw tikuable.getType() values, not the TikuQuestionHelper codes used in
     * startTikuPractice: type 4 here opens EnglishReadingTrainActivity, while code 4 there opens
     * EnglishFillBlankTrainActivity. Types other than 3, 4, 5, 7 and 8 do nothing, and every
     * screen is started with request code 0.
     */
    @Override
    public void retryWrongQuestion(Context context, Tikuable tikuable, Table_question_wrong q) {
        if(tikuable.getType()== 3){
            EnglishFillBlankTrainActivity.startWrongTrain(q,tikuable,context,0);
        }
        else if(tikuable.getType()== 4){
            EnglishReadingTrainActivity.startWrongTrain(q,tikuable,context,0);
        }
        else if(tikuable.getType()== 7 || tikuable.getType()== 8){
            EnglishFillReadingTrainActivity.startWrongTrain(q,tikuable,context,0);
        }
        else if(tikuable.getType()== 5){
            EnglishChoiceAndFillTrainActivity.startWrongTrain(q,tikuable,context,0);
        }
    }

    /**
     * Picks a training screen from a TikuQuestionHelper type code. Codes 1 to 8 and 10 to 13 each
     * have a case, so a code such as 9 falls to default. Codes 11 and 13 do not open a screen
     * directly; they start a lesson audio download and give it a ReadTrainTask or ListenTrainTask
     * built from the same arguments.
     */
    @Override
    public void startTikuPractice(Context context, Tikuable tikuable, TrainSettingBean o,int requestCode) {
        int type = TikuQuestionHelper.getInstance().getTypeCodeOf(tikuable);
        // When the setting carries its own non-empty tikuables list, only the first element sets
        // the code, so a mixed list is routed by its first item's type. Only this path checks
        // isSupportedType.
        if (o != null && !CommonUtil.isEmptyObject(o.tikuables())) {
            type = TikuQuestionHelper.getInstance().getTypeCode(o.tikuables().get(0));

            //不支持自定义做题的题型直接提示
            if (!TikuQuestionHelper.getInstance().isSupportedType(type)){
                AlertConfirmDialog.createWithText(context,"该题型不支持自定义做题，code="+type);
                // Returns after the dialog, so an unsupported code opens no training screen.
                return;
            }
        }
        switch (type) {
            case 1:
                EnglishChoiceAndFillTrainActivity.startTrain(tikuable,o,context,requestCode);
                break;
            case 2:
                EnglishTranslationTrainActivity.start(tikuable,o,context,requestCode);
                break;
            case 3:
                IrregularVerbTrainActivity.start(tikuable,o,context,requestCode);
                break;
            case 4:
                EnglishFillBlankTrainActivity.startTrain(tikuable,o,context,requestCode);
                break;
            case 5:
                EnglishReadingTrainActivity.startTrain(tikuable,o,context,requestCode);
                break;
            case 6:
                EnglishFillReadingTrainActivity.startTrain(tikuable,o,context,requestCode);
                break;
            case 7:

                EnglishYingbiaoTrainActivity.start(tikuable,o,context,requestCode);

                break;
            case 8:
                TikuTypeTwelveTrainActivity.launch(tikuable,o,context,requestCode);
                break;
            case 10:
                Math550TikuTrainActivity.start(tikuable,o,context,requestCode);
                break;
            case 11:

                // The ReadTrainTask receives this handler together with the original arguments, so
                // the downloader can continue with the same setting and request code.
                LessonAudioDownloader.getInstance().downloadLesson(context, tikuable, new ReadTrainTask(this, tikuable, o, context, requestCode));

                break;
            case 12:

                Chinese613TikuTrainActivity.start(tikuable,o,context,requestCode);

                break;
            case 13:

                LessonAudioDownloader.getInstance().downloadLesson(context, tikuable, new ListenTrainTask(this, tikuable, o, context, requestCode));

                break;
            default:
                // With a null tikuable and an unmatched code, nothing is tracked or shown and the
                // call ends silently.
                if (tikuable!=null) {
                    TrackManager.getInstance().trackClick("unknown type:" + tikuable.getType());
                    ClientContext.getInstance().getClock().setLabel(context, "当前版本不支持该题型，请升级到最新版本");
                }
                break;
        }
    }

    @Override
    public void startNextLesson(Context context,int requestCode) {
        context.startActivity(new Intent(context, EnglishListActivity.class));
    }

    /**
     * Starts the pre-train screen with null and 0L as its second and third arguments, forwarding
     * only the request code.
     */
    @Override
    public void showProgress(Context context,int requestCode) {
        EnglishReciteBookPreTrainActivity.start(context,null,0L,requestCode);
    }

    /**
     * Model 1 starts timed training, which takes no train setting. Any other model value passes
     * trainSetting through.
     */
    @Override
    public void startMathQuestion(Context activity, int model, Table_math_question mathQuestion, TrainSettingBean trainSetting,int requestCode) {
        if (model == 1) {
            MathTrainActivity.startTimedTraining(mathQuestion, activity,requestCode);
        } else {
            MathTrainActivity.startTraining(mathQuestion, activity, trainSetting,requestCode);
        }
    }

    @Override
    public void openTextbook(Context context, String message) {
        AlertConfirmDialog.createWithText(context, message);
    }

    /**
     * The message is left-aligned, and a positive-button listener is attached only when callback
     * is non-null, so a null callback leaves the dialog with whatever default the button has.
     */
    @Override
    public void openWithCallback(Context context, String message, ActionListener callback) {
        AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(context, message);
        dialog.getMessageView().setGravity(Gravity.LEFT);
        if (callback!=null) {
            dialog.setPositiveListener(new TaskClickListener(this, callback));
        }
    }

    /**
     * Uses a confirm dialog rather than a transient toast. The text is left-aligned at size 17
     * with 2 dp of extra line spacing, converted to pixels by dip2px.
     */
    @Override
    public void showToast(Context context, String message) {
        AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(context, message);
        dialog.getMessageView().setGravity(Gravity.LEFT);
        dialog.getMessageView().setTextSize(17);
        dialog.getMessageView().setLineSpacing(DensityUtils.dip2px(2), 1.0f);
    }

    /**
     * model must be a FragmentManager because of the cast. A null model shows nothing and returns
     * null, and start is unused. setCancelable is deferred into whenReady, so it runs once the
     * dialog reports ready rather than right after show. The returned dialog is the object
     * saveRecord later expects.
     */
    @Override
    public Object resolveItem(Object start, Object model, boolean cancelable) {
        LoadProgressDialog dialog = null;
        if (model!=null) {
            final LoadProgressDialog progressDialog = LoadProgressDialog.newInstance(null);
            progressDialog.show((FragmentManager) model, null);
            progressDialog.whenReady(new Callback<BaseDialogFragment>() {
                @Override
                public void execute(BaseDialogFragment param) {
                    progressDialog.setCancelable(cancelable);
                }
            });
            dialog = progressDialog;
        }
        return dialog;
    }

    /**
     * dialog must be the LoadProgressDialog returned by resolveItem, and a null dialog is ignored.
     * With off true the dialog is dismissed. Otherwise the visibility argument is used as the
     * progress value and applied only when positive, so 0 leaves progress unchanged, and a null
     * message keeps the current content.
     */
    @Override
    public void saveRecord(Object owner, Object dialog, int visibility, String message,boolean off) {
        if (dialog != null) {
            final LoadProgressDialog loadProgressDialog1 = (LoadProgressDialog) dialog;
            if (off) {
                loadProgressDialog1.dismiss();
            } else {
                loadProgressDialog1.whenReady(new Callback<BaseDialogFragment>() {
                    @Override
                    public void execute(BaseDialogFragment param) {
                        if (visibility > 0) {
                            loadProgressDialog1.setProgress(visibility);
                        }
                        if (message != null) {
                            loadProgressDialog1.setContent(message);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null unless model (a FragmentManager), tag (an AudioView) and a non-empty settings
     * list are all present. Otherwise it shows a non-cancelable player dialog, calling showCorrect
     * when model2 is true, and returns that dialog.
     */
    @Override
    public Object queryWithParams(Object start, Object model,Object tag,final List<KeyValueBean> settings,final boolean model2) {
        YingbiaoPlayerDialog instance = null;
        final AudioView audioView = (AudioView) tag;
        if (model != null&&audioView!=null&&!CommonUtil.isEmptyObject(settings)) {
            final YingbiaoPlayerDialog audioDialog = YingbiaoPlayerDialog.newInstance();
            audioDialog.show((FragmentManager) model, null);

            // The dismiss listener holds the AudioView so that closing the dialog can act on the
            // playing view.
            audioDialog.setDismissListener(new AudioDialogListener(this, audioView));

            audioDialog.whenReady(new Callback<BaseDialogFragment>() {
                @Override
                public void execute(BaseDialogFragment param) {
                    audioDialog.setBackKeyListener();
                    audioDialog.setCancelable(false);
                    if (model2) {
                        audioDialog.showCorrect();
                    }
                    // Both completion callbacks are attached before setSongs, so the AudioView
                    // already has them when it receives the song list.
                    audioView.setOnPlaySongListFinishCallback(new AudioFinishTask(audioView, audioDialog));
                    audioView.setCallback(new SongCompletionListener(audioView, audioDialog));
                    audioView.setSongs(settings);
                }
            });
            instance = audioDialog;
        }

        return instance;
    }

    /**
     * Keeps only entries whose name contains no Chinese characters. For example, the names apple,
     * 苹果 and book leave apple and book. If nothing remains, only task runs, when it is non-null.
     * Otherwise voice preloading is dispatched for every kept word, and the recite screen opens
     * with the first getNum() of them. With getNum() of 1 that is just apple, and 0 gives an empty
     * batch. list and trainSetting must be non-null, and context must be a Context.
     */
    @Override
    public void startRecite(Object context, List<Table_user_recite> list, TrainSettingBean trainSetting,int requestCode, ActionListener task) {
        List<Table_user_recite> removeChineseWordSet = new ArrayList<>();
        for (Table_user_recite recite : list) {
            if (!CommonUtil.containsChinese(recite.getName())) {
                removeChineseWordSet.add(recite);
            }
        }
        if (CommonUtil.isEmptyObject(removeChineseWordSet)) {
            if (task != null) {
                task.execute();
            }
        } else {
            DispatchFacade.dispatch(new PreloadVoiceTask(this, removeChineseWordSet));

            int batchSize = trainSetting.getNum();
            ArrayList<Table_user_recite> batchWords = new ArrayList<>();
            // Math.min stops the copy at the list size when getNum() asks for more words than
            // remain.
            for (int i = 0; i < Math.min(batchSize, removeChineseWordSet.size()); i++) {
                batchWords.add(removeChineseWordSet.get(i));
            }
            EnglishReciteTrainActivity.start(batchWords, trainSetting, (Context) context, requestCode);
        }
    }

    /**
     * Runs the question script through JSHandler with the given code, keys and arguments, and
     * returns its string map unchanged.
     */
    @Override
    public Map<String, String> buildRequestParams(String code, List<String> keys, Map<String, Object> args) {
        return JSHandler.get().runTikuScript(code,keys,args);
    }

    /**
     * Forwards every argument to QrCodeEncoder.createQrCode in the same order.
     */
    @Override
    public Bitmap createQrBitmap(String str, int widthAndHeight, Bitmap icon, String outHeightPixels, int outWidthPixels, int outWidthPixels2) {
        return QrCodeEncoder.createQrCode(str, widthAndHeight, icon, outHeightPixels, outWidthPixels, outWidthPixels2);
    }

    /**
     * Wraps the bean in a new TrainSettingBean holding a one-element tikuables list and the bean's
     * scoreUUID as the redo key. The title is concatenated with "", so a null title becomes the
     * text null. The start methods receive null as their first argument, so the question travels
     * only inside the setting.
     */
    @Override
    public void startReading(Context context, TikuReadBean tiku,int requestCode) {
        TrainSettingBean o = new TrainSettingBean();
        o.setName("" + tiku.getTitle());
        List<Tikuable> tikuables00 = new ArrayList<>();
        tikuables00.add(tiku.toTikuable());
        o.valueTikuables(tikuables00);
        o.setRedoScoreUUID(tiku.getScoreUUID());
        // Types 516 and 517 open the VOA reading screen, any other non-zero type opens the
        // choice-and-fill screen, and type 0 shows an error dialog instead.
        if(tiku.getType()== 517 || tiku.getType()== 516){
            EnglishVOAReadTrainActivity.start(null,o,context, requestCode);
        }
        else{
            if (tiku.getType()!=0) {
                EnglishChoiceAndFillTrainActivity.startTrain(null, o, context, requestCode);
            }
            else{
                AlertConfirmDialog.createWithText(context,"error: type is 0");
            }
        }
    }

    /**
     * Forwards to WWHandWriteUtil.recognize without a type, and HciNotConnectionException
     * propagates unchanged.
     */
    @Override
    public List<String> recognizeWords(short[] rawBuffer) throws HciNotConnectionException {
        return WWHandWriteUtil.recognize(rawBuffer);
    }

    /**
     * Returns the candidate list from WWHandWriteUtil.associate for the given text.
     */
    @Override
    public List<String> splitWords(String val) {
        return WWHandWriteUtil.associate(val);
    }
}
