/*
 * Implements the framework's MessageService with Android UI and file helpers. Untyped Object
 * arguments are either type-checked and ignored when they don't match, or cast straight to Context
 * or FragmentActivity. Toasts and errors go to ErrorDisplayUtils, six calls forward to
 * ReciteResultHandler's actions, and path methods forward to LogFileWriter. The main logic starts
 * book downloads behind a progress dialog and starts training: startTrain checks unlocks, then
 * either groups the selected question sets through prepareTrain and TrainLoadTask or runs its
 * result callback at once.
 */
package com.draralia.module.common.system_application_module.defer;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.ActivityUtils.FileUtil;
import com.selnedor.android.util.ActivityUtils.PackageUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.MessageService;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.enumerate.PROCESSNUM;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.dialog.WeixinLoginDialog;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.scripting.ScriptEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class APPUIProcessor implements MessageService {
   /**
    * Checked first in startTrain; while true, each call only shows a toast and returns.
    */
   boolean clickLocked = false;
   @Override
   public int getTypeCode(String titles) {
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
      return Color.parseColor(titles);
   }

   @Override
   public void setFlag(Object view, boolean visible) {
      // Visibility 0 is View.VISIBLE and 8 is View.GONE; null and non-View arguments are ignored.
      if(view != null && view instanceof View) {
         ((View)view).setVisibility(visible?0:8);
      }

   }

   public void setBackgroundByName(Object v, String drawableName) {
      if(v != null && v instanceof View) {
         // Looks the drawable up by name in this app's package; getIdentifier returns 0 when
         // nothing matches.
         int rid = AppContextHolder.getAppContext().getResources().getIdentifier(drawableName, "drawable", PackageUtil.getPackageName(AppContextHolder.getAppContext()));
         ((View)v).setBackgroundResource(rid);
      }

   }

   @Override
   public void sendWithListener(Object view, ActionListener listener) {
      // Each click runs the ActionListener; with a null listener, clicks do nothing.
      if(view != null && view instanceof View) {
         ((View)view).setOnClickListener(new ClickCallbackListener(this, listener));
      }

   }

   @Override
   public void removeKey(String message) {
      ErrorDisplayUtils.showToast(message);
   }

   @Override
   public void handleResponse(ResponseData response) {
      ErrorDisplayUtils.showError(response);
   }

   @Override
   public void updateProgress(Object v, float progress, String innerText) {
      // Only a LongRectProgressView gets the percentage and text; other objects are ignored.
      if(v != null && v instanceof LongRectProgressView) {
         LongRectProgressView progressv = (LongRectProgressView)v;
         progressv.setmPercentage(progress);
         progressv.setInnerText(innerText);
      }

   }

   @Override
   public void notifyListeners(Object v) {
      // The argument is cast to Context here and in removeItem, so any other type throws
      // ClassCastException.
      ProgressDialogManager.show((Context)v);
   }

   @Override
   public void removeItem(Object v) {
      ProgressDialogManager.dismiss((Context)v);
   }

   @Override
   public Object buildSpannable(String text, List<SpannableBean> spannables) {
      return TextViewUtil.buildSpannable(text, spannables, null);
   }

   @Override
   public void removeWithListener(Object activity, ActionListener listener) {
      // The dialog is built even when the argument is not a FragmentActivity, but it is shown only
      // for one, through its support fragment manager with a null tag.
      WeixinLoginDialog dialog = WeixinLoginDialog.newInstance(listener);
      if(activity != null && activity instanceof FragmentActivity) {
         dialog.show(((FragmentActivity)activity).getSupportFragmentManager(), null);
      }

   }

   @Override
   public void confirmAction(Object v, final Object bookFinal, final Callback<Boolean> callback) {
      // Shows a download dialog whose negative button gets a listener that does nothing. It then
      // starts the download that matches the book's type; DownloadListener moves the dialog along
      // and calls callback with true only on success.
      final Context context = (Context)v;
      TrackManager.getInstance().trackDeviceInfo("开始下载");
      final DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
      progressDialog.show();
      progressDialog.setMessage("正在建立连接");
      progressDialog.setNegativeListener(new EmptyClickListener(this));

      final ProgressListener progress = new DownloadListener(this, progressDialog, bookFinal, callback);
      // English grammar/vocabulary books, Chinese tiku books and math tiku books are the only
      // types downloaded; any other type is only logged.
      if(bookFinal instanceof Table_english_grammar_vocabulary_book) {
         EducationClient.getInstance().downloadGrammarVocabulary((Table_english_grammar_vocabulary_book)bookFinal, progress);
      } else if(bookFinal instanceof Table_chinese_tiku_book) {
         EducationClient.getInstance().downloadChineseTiku((Table_chinese_tiku_book)bookFinal, progress);
      } else if(bookFinal instanceof Table_math_tiku_book) {
         EducationClient.getInstance().downloadMathTiku((Table_math_tiku_book)bookFinal, progress);
      } else {
         FatalLog.logFatal("unKnown download object:" + bookFinal.getClass().getSimpleName());
      }

   }

   /**
    * Always returns RETURN. It stops at the first set the user has not unlocked, with a label
    * asking them to untick it, and starts nothing. Sets with type code 0 count as unsupported and
    * only their titles are kept; the rest are grouped.
    */
   private PROCESSNUM prepareTrain(Context context, TrainSettingBean trainSettingBean, Callback<Integer> callback) {
      Map group = new HashMap();
      String unsupportedTitles = "";
      for (Tikuable tikuable : trainSettingBean.tikuables()) {
         if(!PermissionManager.getInstance().isAllowed(tikuable)) {
            ClientContext.getInstance().getClock().setLabel(context, "尚未解锁 " + tikuable.toBookName() + " " + tikuable.title() + "，请取消勾选");
            return PROCESSNUM.RETURN;
         }

         int typeCode = TikuQuestionHelper.getInstance().getTypeCode(tikuable);
         // The number stored on each group is what TrainLoadTask later reads as the type for the
         // loader.
         int number = TrainHelper.KeyBuilder.typeOf(tikuable.unitKey());
         if (typeCode != 0) {
            // group supported questions by "number|typeCode"
            String key = number + "|" + typeCode;
            KeyValueBean value = (KeyValueBean) group.get(key);
            if(value == null) {
               value = new KeyValueBean();
               value.setValue3(new ArrayList());
               value.setNumber(number);
               group.put(key, value);
            }

            ((List) value.getValue3()).add(tikuable);
            continue;
         }
         // Each title is preceded by two newlines, so the text stays empty only when no set had
         // type code 0.
         unsupportedTitles = unsupportedTitles + "\n\n" + tikuable.title();
      }

      List keyValues3 = new ArrayList(group.values());
      // Example: sets A and B with number 7 and type code 3, plus set C with number 17 and type
      // code 5, give group 7|3 with two sets and 17|5 with one. The sort puts 7|3 first, and
      // TrainLoadTask loads only that group, with type 7. Equal-size groups keep HashMap iteration
      // order, which is unspecified.
      Collections.sort(keyValues3, new ListSizeComparator(this));
      // With groups and no unsupported titles, the load starts at once; with both, a dialog lists
      // the filtered titles and runs the task from its listener. With no groups, the user gets
      // either an untick message or the unsupported list with no follow-up action.
      if (!CommonUtil.isEmptyObject(keyValues3)) {
         ActionListener task = new TrainLoadTask(this, keyValues3, trainSettingBean, context, callback);
         if (CommonUtil.isEmptyObject(unsupportedTitles)) {
            task.execute();
         } else {
            ClientContext.getInstance().getClock().sendLabeled(context, "以下题目不支持当前版本，已过滤:" + unsupportedTitles, task);
         }
      } else if (CommonUtil.isEmptyObject(unsupportedTitles)) {
         ClientContext.getInstance().getClock().setLabel(context, "自定义做题：未检测到合适的题目，请重新勾选！");
      } else {
         ClientContext.getInstance().getClock().sendLabeled(context, "以下题目不支持当前版本:" + unsupportedTitles, (ActionListener) null);
      }

      return PROCESSNUM.RETURN;
   }

   @Override
   public void updateItem(Object context, int type, Object input, Object trainSetting, int start) {
      // Hands every argument to a DelegatingTask posted through DispatchFacade instead of acting
      // inside this call.
      DispatchFacade.post(new DelegatingTask(this, context, type, input, trainSetting, start));

   }

   /**
    * When the settings hold question sets, prepareTrain takes over and the callback runs later, if
    * at all, through its task. Otherwise every selected math question must be unlocked, and then
    * the callback runs at once with the caller's type. A null setting also takes this direct path.
    */
   final void startTrain(Object objectContext, int type, final Object input, Object aTrainSetting, final int start) {
      if(this.clickLocked) {
         ErrorDisplayUtils.showToast("点击太快");
         return;
      } else {
         final Context context = (Context)objectContext;
         Callback<Integer> callback = new Callback<Integer>() {
            @Override
            public void execute(Integer value) {
               // Type 1 opens a math question with input cast to Table_math_question; 7, 17, 18
               // and 102 open tiku practice with input cast to Tikuable. Any other type shows a
               // label and logs a fatal exception.
               switch (value.intValue()) {
                  case 1:
                     ReciteResultHandler.getInstance().getActions().startMathQuestion(context, 0, (Table_math_question) input, (TrainSettingBean) aTrainSetting, start);
                     break;
                  case 7:
                  case 17:
                  case 18:
                  case 102:
                     ReciteResultHandler.getInstance().getActions().startTikuPractice(context, (Tikuable) input, (TrainSettingBean) aTrainSetting, start);
                     break;
                  default:
                     APPUIProcessor.this.setLabel(context, "当前版本不支持该类型:type=" + value);
                     FatalLog.logFatal(new Exception("unKnown type in startTrain:type=" + value));
               }

            }
         };
         TrainSettingBean bean = (TrainSettingBean) aTrainSetting;
         if (bean != null && !CommonUtil.isEmptyObject(bean.tikuables())) {
            PROCESSNUM result = this.prepareTrain(context, (TrainSettingBean) aTrainSetting, callback);
            if (result == PROCESSNUM.RETURN) {
               return;
            }
         } else {
            if (bean != null && !CommonUtil.isEmptyObject(bean.mathQuestions())) {
               Iterator iterator = ((TrainSettingBean) aTrainSetting).mathQuestions().iterator();

               while (iterator.hasNext()) {
                  Table_math_question question = (Table_math_question) iterator.next();
                  // Stops at the first locked math question, with a message asking the user to
                  // untick it.
                  if (!PermissionManager.getInstance().isAllowed(question)) {
                     ClientContext.getInstance().getClock().setLabel(context, "尚未解锁 " + question.getName() + "，请取消勾选");
                     return;
                  }
               }
            }

            callback.execute(type);
         }

      }
   }

   @Override
   public Map<String, Object> fetchStatus(String fetchScope, List<String> pageId) {
      // A new ScriptEvaluator is created on every call.
      return (new ScriptEvaluator()).evaluateScript(fetchScope, pageId);
   }

   /**
    * This and the next five methods forward to ReciteResultHandler's actions, casting the context
    * to Context where the target needs one.
    */
   @Override
   public void setLabel(Object context, String message) {
      ReciteResultHandler.getInstance().getActions().showToast((Context)context, message);
   }

   @Override
   public void sendLabeled(Object context, String message, ActionListener listener) {
      ReciteResultHandler.getInstance().getActions().openWithCallback((Context)context, message, listener);
   }

   @Override
   public void removeByKey(Object context, String message) {
      ReciteResultHandler.getInstance().getActions().openTextbook((Context)context, message);
   }

   @Override
   public Object resolveValue(Object book, Object cacheType, boolean v2) {
      return ReciteResultHandler.getInstance().getActions().resolveItem(book, cacheType, v2);
   }

   @Override
   public void sendMessage(Object code, Object target, int plan, String planId, boolean token) {
      ReciteResultHandler.getInstance().getActions().saveRecord(code, target, plan, planId, token);
   }

   @Override
   public Map<String, String> buildRequestParams(String plan, List<String> keys, Map<String, Object> code) {
      return ReciteResultHandler.getInstance().getActions().buildRequestParams(plan, keys, code);
   }

   /**
    * From here down, methods map interface names onto file helpers: LogFileWriter's root dir
    * through stripTrailing with "/", the JS path for the current libcommonjsMD5, a storage path,
    * the cache dir, a file-exists check, a text write, a full path, the data dir, a file read and
    * a guarded text write.
    */
   @Override
   public String getSessionToken() {
      return CommonUtil.stripTrailing(LogFileWriter.getInstance().getRootDir(), "/");
   }

   @Override
   public String encodeValue(String name) {
      // Uses the same libcommonjsMD5 value that BaseApplication2 matches when it prunes the JS
      // cache at start-up.
      return LogFileWriter.getInstance().getJsPath(UserDataManager.getInstance().getGlobalConfig().libcommonjsMD5(), name);
   }

   @Override
   public String decodeValue(String name) {
      return LogFileWriter.getInstance().getPath(name);
   }

   @Override
   public String getDeviceId() {
      return LogFileWriter.getInstance().getCacheDir();
   }

   @Override
   public boolean isEnabled(String path) {
      return FileUtil.exists(path);
   }

   @Override
   public void putPreference(String path, String content) {
      FileUtil.writeText(path, content);
   }

   @Override
   public String formatName(String name) {
      return LogFileWriter.getInstance().getFullPath(name);
   }

   @Override
   public String getAppVersion() {
      return LogFileWriter.getInstance().getDataDir();
   }

   @Override
   public String normalizeText(String str) {
      return CommonUtil.readFileText(str);
   }

   @Override
   public void saveValue(String key, String str) {
      // A null value writes nothing, leaving any existing file as it is.
      if (str != null) {
         CommonUtil.writeFileText(key, str);
      }
   }


}
