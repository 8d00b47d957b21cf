/*
 * Gives a WebView page one JavaScript entry point. Each request is parsed as JSON into a
 * JSBridgeBean, accepted only when its vnum matches the number given at construction, and then
 * dispatched on its method name. Most actions do no work here. They post a message with a distinct
 * what code and payload to the handler passed at construction, so the handler's owner carries them
 * out on its own thread. Two requests compute results in place: homework history, which groups
 * scores by day, and custom training from wrong questions. Both share caches of questions and
 * scores keyed by vnum plus plan key.
 */
package com.talrivan.education.niuwa.libwh.utils.html5;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.score.TikuableScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuWrongBean;
import com.talrivan.corefeature.education.datamodel.request.GeneralJSBridgeParam;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.PlanScoreHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.education.niuwa.libwh.function.test.dialog.SelectCountDialog;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.selnedor.android.util.ErrorDisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NWJSBridge {
    /**
     * Request shape parsed from the page's JSON. methodName selects the action, and param carries
     * its argument, either plain text or nested JSON depending on the method. callback is a
     * JavaScript template used only by selectNum, and vnum must equal verifyNum.
     */
    public static class JSBridgeBean {
        private String methodName;
        private String param;
        private String callback;
        private String vnum;

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public String getVnum() {
            return vnum;
        }

        public void setVnum(String vnum) {
            this.vnum = vnum;
        }
    }

    /**
     * Number the page must echo in every request's vnum. A missing or unparsable vnum is compared
     * as 0.
     */
    int verifyNum;
    /**
     * Receives every message posted by sendMessage. When it is null, all message-based actions are
     * dropped without error.
     */
    private Handler webViewHandler;
    /**
     * Held weakly so the bridge does not keep the activity alive. It stays null when the
     * constructor is given a null context.
     */
    WeakReference<EducationActivity> mWeakContext;

    public NWJSBridge(EducationActivity context, int verifyNum, Handler webViewHandler) {
        this.webViewHandler = webViewHandler;
        this.verifyNum = verifyNum;
        if (context != null) {
            this.mWeakContext = new WeakReference<EducationActivity>(context);
        }
    }

    /**
     * js接口方法,params 为 JSBridgeBean 的 json
     */
    @JavascriptInterface
    public String callNWJSBridge(final String params) {
        // Empty input returns null to the page and is never parsed.
        if (!CommonUtil.isEmptyObject(params)) {
            JSBridgeBean bean = JsonUtil.parseAs(params, JSBridgeBean.class);
            return call(bean);
        }
        return null;
    }

    Map<String, List<SimpleScore>> cacheByVNUM = new HashMap<String, List<SimpleScore>>();
    Map<String, List<PlanUnitable>> cacheQuestionByVNUM = new HashMap<String, List<PlanUnitable>>();

    /**
     * Returns the string handed back to JavaScript: null for actions with no reply, JSON or an
     * encoded value for queries, or an error text. The checks run in order, so an empty method
     * name is reported before vnum is examined, and an unknown name is reported only after vnum
     * passes.
     */
    private String call(JSBridgeBean bean) {
        String result = null;
        String methodName = bean.getMethodName();
        String vnum = bean.getVnum();
        if (CommonUtil.isEmptyObject(methodName)) {
            result = "方法名是空";
        } else if (CommonUtil.parseIntOrDefault(vnum, 0) != verifyNum) {
            ErrorDisplayUtils.showError("请求不合法");
            result = "请求不合法";
        } else {
            if ("openNWNativePage".equals(methodName)) {
                openNWNativePage(bean.getParam());
            } else if ("vt".equals(methodName)) {
                // Builds the protocol's request parameters with no extra input and returns them
                // encoded by CryptoHelper from the string's default-charset bytes.
                String s = EducationHttpProtocolPacket.buildParams(null);
                result = CryptoHelper.encodeBytes(s.getBytes());
            } else if ("setTitle".equals(methodName)) {
                setTitle(bean.getParam());
            } else if ("setNavigationBgColor".equals(methodName)) {
                setNavigationBgColor(bean.getParam());
            } else if ("setNavigationVisibility".equals(methodName)) {// 是否显示导航栏
                // Integer.parseInt is used here, so unlike backpress a non-numeric param throws
                // NumberFormatException rather than falling back to a default.
                setNavigationVisibility(Integer.parseInt(bean.getParam()));
            } else if ("backpress".equals(methodName)) {
                // A missing or unparsable count becomes 0.
                backPress(CommonUtil.parseIntOrDefault(bean.getParam(), 0));
            } else if ("backpressWithResultOk".equals(methodName)) {
                backPressWithResultOK(bean.getParam());
            } else if ("showShareWeixinLinkDialog".equals(methodName)) {// 分享链接
                WeixinShareBean bean1 = JsonUtil.parseAs(bean.getParam(), WeixinShareBean.class);
                if (bean1 != null) {
                    // 如果有分享信息进行分享
                    showShareWeixinLinkDialog(bean1);
                }
            } else if ("share".equals(methodName)) {// 分享微信
                WeixinShareParam weixinShareParam = JsonUtil.parseAs(bean.getParam(), WeixinShareParam.class);
                if (weixinShareParam != null) {
                    // 微信分享
                    shareWeixin(weixinShareParam);
                }
            } else if ("shareErcodeToTalk".equals(methodName)) {
                // The raw param text is forwarded as the payload; only a null param skips the
                // message.
                String ercode = bean.getParam();
                if (ercode != null) {
                    sendMessage(webViewHandler, 11, ercode);
                }
            } else if ("rightButton_share".equals(methodName)) {
                WeixinShareBean bean1 = JsonUtil.parseAs(bean.getParam(), WeixinShareBean.class);
                if (bean1 != null) {
                    // 如果有分享信息进行分享
                    sendMessage(webViewHandler, 9, bean1);
                }
            } else if ("findHomeworkModuleItemByKey".equals(methodName)) {// 按 key 获取作业模块项
                String key = bean.getParam();
                // If the key yields no plan, or the plan yields no module item, the result stays
                // null.
                Plan p = HomeworkPlanManager.getInstance().createPlanFromKey(key);
                if (p != null) {
                    HomeworkModuleItemBean item = PlanScoreHelper.getInstance().getOrCreateModuleItem(p);
                    if (item != null) {
                        result = JsonUtil.toJson(item);
                    }
                }
            } else if ("findHomeworkItemHistory".equals(methodName)) {// 作业分析内容获取
                // Reads key and num from the param JSON; num is the largest number of distinct
                // days returned.
                GeneralJSBridgeParam obj = JsonUtil.parseAs(bean.getParam(), GeneralJSBridgeParam.class);
                if (obj != null) {
                    Plan p = HomeworkPlanManager.getInstance().createPlanFromKey(obj.getKey());
                    int count = obj.getNum();// 返回次数
                    if (p != null) {
                        // Cache key is the vnum followed by the plan key, so the same plan
                        // requested with another vnum is cached separately.
                        String cacheKey = vnum + obj.getKey();
                        // An empty placeholder is stored first, so repeated calls do not start
                        // another background load while one is pending. The dispatched task later
                        // replaces it with the plan's full question list, which startCustomTrain
                        // reads.
                        if (cacheQuestionByVNUM.get(cacheKey) == null) {
                            cacheQuestionByVNUM.put(cacheKey, new ArrayList<PlanUnitable>());
                            DispatchFacade.dispatch(new com.lorvavik.util.ActionListener() {
                                @Override
                                public void execute() {
                                    cacheQuestionByVNUM.put(cacheKey, p.allQuestions());
                                }
                            });
                        }
                        List<SimpleScore> all = null;
                        // When fromCache is set, scores come from p.allScores(). Otherwise the
                        // score cache is read, and on a miss the database is queried and the map
                        // is replaced by a fresh one, so only this latest key stays cached.
                        if (obj.getFromCache() != null) {
                            all = p.allScores();
                        } else {
                            all = cacheByVNUM.get(cacheKey);// 此状态下回从缓存读取执行记录
                            if (all == null) {
                                all = p.allScoresFromDatabase();
                                cacheByVNUM = new HashMap<String, List<SimpleScore>>();
                                cacheByVNUM.put(cacheKey, all);
                            }
                        }

                        if (!CommonUtil.isEmptyObject(all)) {
                            // Sorts newest first by comparing rhs to lhs. The sort reorders the
                            // list in place, which may be the cached list itself.
                            Collections.sort(all, new Comparator<SimpleScore>() {
                                @Override
                                public int compare(SimpleScore lhs, SimpleScore rhs) {
                                    return Long.valueOf(rhs.getCreatetime()).compareTo(lhs.getCreatetime());
                                }
                            });
                            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                            //按时间倒序,取最近 count 天的score
                            Map<String, Object> dayMap = null;
                            HomeworkDailyBean currentDaily = null;
                            HomeworkItemBean currentItem = null;
                            for (SimpleScore score : all) {
                                //按天分割
                                long morning = CommonUtil.startOfDay(score.getCreatetime());
                                //完成天数足够就跳出循环
                                if (currentDaily == null || currentDaily.getMorning() != morning) {
                                    if (data.size() < count) {
                                        dayMap = new HashMap<String, Object>();

                                        data.add(dayMap);
                                        currentDaily = new HomeworkDailyBean();
                                        currentDaily.setMorning(morning);
                                        currentItem = new HomeworkItemBean();
                                        currentItem.setPlanResults(new ArrayList<>());
                                        dayMap.put("type", 1);
                                        dayMap.put("daily", currentDaily);
                                        dayMap.put("data", currentItem);
                                    } else {
                                        break;
                                    }
                                }

                                for (SimpleScoreQuestion q : score.getQuestions()) {
                                    // Only questions with local type JSON contribute. The
                                    // converter depends on the plan type: 201 or 1 use MathScore,
                                    // and every other type uses TikuableScore.
                                    if (q.getLocalTypeJSON() != null) {
                                        if (p.type() == 201 || p.type() == 1) {
                                            currentItem.getPlanResults().add(MathScore.toPlanStatics(q));
                                        } else {
                                            currentItem.getPlanResults().add(TikuableScore.toPlanStatics(q));
                                        }
                                    }
                                }
                            }
                            // Days whose scores produced no plan results are dropped after
                            // grouping. Because the day limit was applied before this filter,
                            // fewer than count days can come back even when older days have
                            // results.
                            List<Map<String, Object>> clone = new ArrayList<Map<String, Object>>();
                            for (Map<String, Object> map : data) {
                                if (!CommonUtil.isEmptyObject(((HomeworkItemBean) map.get("data")).getPlanResults())) {
                                    clone.add(map);
                                }
                            }

                            // Returns here directly. When there are no scores, execution falls
                            // through and the result stays null.
                            return JsonUtil.toJson(clone);
                        }

                    }

                }
            } else if ("selectNum".equals(methodName)) {
                // Copied into a final local so the inner classes can reach its callback.
                final JSBridgeBean bean1 = bean;
                if (bean.getCallback() != null) {
                    // The dialog is shown from a posted runnable, so "yes" is returned at once,
                    // before the user picks anything. If the activity is gone by then, nothing is
                    // shown.
                    DispatchFacade.post(new Runnable() {
                        @Override
                        public void run() {
                            EducationActivity context = mWeakContext.get();
                            if (context == null) {
                                return;
                            }
                            SelectCountDialog.newInstance(
                                    "选择数量"
                                    , Arrays.asList("1", "2", "3", "5", "8", "10", "15", "20")
                                    , 0, new Callback<String>() {
                                        @Override
                                        public void execute(String data) {
                                            // Unparsable choices fall back to 1. Every "$$1" in
                                            // the template is replaced, so callback "onPick($$1)"
                                            // with choice "5" sends "onPick(5)".
                                            int count = CommonUtil.parseIntOrDefault(data, 1);
                                            sendCallback(bean1.getCallback().replace("$$1", count + ""));
                                        }
                                    }).show(context.getSupportFragmentManager(), null);
                        }
                    });

                }
                result = "yes";
            } else if ("startCustomTrain".equals(methodName)) {
                GeneralJSBridgeParam obj = JsonUtil.parseAs(bean.getParam(), GeneralJSBridgeParam.class);
                if (obj != null) {
                    EducationActivity context = mWeakContext.get();
                    Plan p = HomeworkPlanManager.getInstance().createPlanFromKey(obj.getKey());
                    int count = obj.getNum();// 返回次数
                    if (context != null && p != null) {
                        String cacheKey = vnum + obj.getKey();
                        // Adds the plan to its module with defaults before training when the plan
                        // is not already there.
                        if (!HomeworkPlanManager.getInstance().hasPlanInModule(p)) {
                            HomeworkPlanManager.getInstance().addDefaultPlanToModule(context, p, null, null);
                        }
                        if (CommonUtil.isEmptyObject(obj.getWrongs())) {
                            AlertConfirmDialog.createWithText(context, "尚无错题");
                        } else {
                            // Reuses questions loaded by an earlier history request under the same
                            // key. If they are absent, or only the empty placeholder is present,
                            // they are loaded synchronously here.
                            List<PlanUnitable> cachedAll = cacheQuestionByVNUM.get(cacheKey);
                            if (CommonUtil.isEmptyObject(cachedAll)) {
                                cachedAll = p.allQuestions();
                            }
                            // Indexed by realUuid; when two questions share a uuid, the later one
                            // wins.
                            Map<String, PlanUnitable> mapByKey = new HashMap<String, PlanUnitable>();
                            for (PlanUnitable planUnitable : cachedAll) {
                                mapByKey.put(planUnitable.realUuid(), planUnitable);
                            }
                            List<PlanUnitable> allWrongsToPractice = new ArrayList<PlanUnitable>();
                            // Draws wrongs at random and removes each from the param's list, so
                            // none is drawn twice. Wrongs last done today, or whose uuid matches
                            // no question, are discarded without counting. For example, with count
                            // 3 and five wrongs of which two were done today, at most the other
                            // three are chosen.
                            while (allWrongsToPractice.size() < count && obj.getWrongs().size() > 0) {
                                TikuWrongBean w = obj.getWrongs().remove(CommonUtil.randomIndex(obj.getWrongs().size() - 1));
                                if (!CommonUtil.isToday(w.getLatestTime())) {
                                    PlanUnitable u = mapByKey.get(w.getUuid());
                                    if (u != null) {
                                        allWrongsToPractice.add(u);
                                    }
                                }
                            }
                            if (!CommonUtil.isEmptyObject(allWrongsToPractice)) {
                                // Clears the score cache so the next history request reloads
                                // scores from the database.
                                cacheByVNUM.clear();
                                HomeworkPlanManager.getInstance().startTrainingFromTikus(context, p.title(), allWrongsToPractice, null, Integer.valueOf(2));
                            } else {
                                AlertConfirmDialog.createWithText(context, "所有错题今日已做，请明日再来！");
                            }
                        }
                    }
                }
                result = "yes";
            } else {
                result = "不支持的方法名";
            }
        }
        return result;
    }

    /**
     * Posts the filled-in JavaScript text to the handler under its own what code.
     */
    final void sendCallback(String js) {
        sendMessage(webViewHandler, 12, js);
    }

    private void openNWNativePage(String url) {
        sendMessage(webViewHandler, 1, url);
    }

    /**
     * 扫码功能
     */
    public void scanQRCode(String successCallback, String errorCallback) {
        sendMessage(webViewHandler, 2, errorCallback);
    }

    /**
     * Takes a message carrying what and obj from the handler's pool and sends it to that same
     * handler. A null handler makes this a no-op. It is static, so it works with any handler.
     */
    public static void sendMessage(Handler handler, int msgwhat, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(msgwhat, obj);
            msg.sendToTarget();
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        sendMessage(webViewHandler, 3, title);
    }

    /**
     * 设置标题栏颜色
     */
    public void setNavigationBgColor(String color) {
        sendMessage(webViewHandler, 4, color);
    }

    /**
     * 导航栏是否显示
     */
    public void setNavigationVisibility(int i) {
        // Sends the flag boxed as an Integer payload, unchanged from the request.
        sendMessage(webViewHandler, 5, Integer.valueOf(i));
    }

    /**
     * 返回上一页
     */
    public void backPress(int counts) {
        // Sends the number of pages to go back, boxed as an Integer.
        sendMessage(webViewHandler, 6, Integer.valueOf(counts));
    }

    public void backPressWithResultOK(String data) {
        // Forwards the param text unchanged as the result payload.
        sendMessage(webViewHandler, 10, data);
    }

    /**
     * 分享微信链接
     */
    public void showShareWeixinLinkDialog(WeixinShareBean weixinShareBean) {
        // The parsed share bean travels as the message payload. Requests whose param does not
        // parse never reach here.
        sendMessage(webViewHandler, 7, weixinShareBean);
    }

    /**
     * 分享微信
     */
    private void shareWeixin(WeixinShareParam weixinShareParam) {
        sendMessage(webViewHandler, 8, weixinShareParam);
    }

}
