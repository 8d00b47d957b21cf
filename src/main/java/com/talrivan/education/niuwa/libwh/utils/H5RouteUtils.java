/*
 * Routes in-app links to native screens and gathers helpers used around them. openUrl sends links
 * that CommonUtil.isNwUri accepts to routeUri and opens every other link in WebViewActivity.
 * routeUri parses the link with HandlerUtils and dispatches on its path. Some routes show a
 * confirmation dialog first, and others hand an action object to EducationClient to run after a
 * sync or login check. The class also binds teacher moderation controls on a comment row to
 * listener classes such as RejectClickListener. It splits text into HanLP Term lists with a lazily
 * built segmenter, and the static fields lastRefreshTime and segmenter are shared by every caller.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.ChineseTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.EnglishGrammarPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.HistoryTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PhysicsTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.HomeAppUrlBuilder;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.ListDialog;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseBookDetailActivity;
import com.talrivan.education.niuwa.libwh.function.english.OnlineQuestionCommentActivity;
import com.talrivan.education.niuwa.libwh.function.main.CommentActivity;
import com.talrivan.education.niuwa.function.main.MainTabActivity;
import com.talrivan.education.niuwa.libwh.function.math.MathListActivity;
import com.talrivan.education.niuwa.libwh.function.person.TreasureListActivity;
import com.talrivan.education.niuwa.libwh.function.recite.EnglishReciteBookPreTrainActivity;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AddPlanSuccessDialog;
import com.talrivan.education.niuwa.function.main.WebViewActivity;
import com.selnedor.android.network.NetworkStateManager;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.cache.LogFileWriter;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.DownloadProgressDialog;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class H5RouteUtils {

    /**
     * Epoch milliseconds of the last profile fetch made by refreshClientIfStale. Starting at 0
     * makes the first call always fetch.
     */
    static long lastRefreshTime = 0;
    /**
     * Dictionary segmenter built on first use by segmentText and reused afterwards.
     * segmentSentence reads it directly, so it relies on segmentText having built it first.
     */
    static com.hankcs.hanlp.seg.Other.AhoCorasickDoubleArrayTrieSegment segmenter;

    /**
     * Only links that CommonUtil.isNwUri accepts count here. openUrl routes these natively and
     * sends every other link to the WebView.
     */
    public static boolean isWebUrl(String url) {
        if (CommonUtil.isNwUri(url)) {
            return true;
        }
        return false;
    }

    /**
     * Appends an already formed query string, picking the separator by whether the URL already has
     * a raw query. For example, "a/b" plus "x=1" gives "a/b?x=1", and "a/b?y=2" plus "x=1" gives
     * "a/b?y=2&x=1". An empty query, or a URL the URI parser rejects, returns the URL unchanged,
     * and the query is not encoded here.
     */
    public static String appendQuery(String url, String query) {
        if (!CommonUtil.isEmptyObject(query)) {
            String resultWithQueryParam = "";
            URI uri = null;
            try {
                // Parsing only chooses between '?' and '&'. The result is built from the original
                // url text, not from the parsed URI.
                uri = new URI(url);
            } catch (URISyntaxException e) {
                return url;
            }
            String queryString = uri.getRawQuery();
            if (CommonUtil.isEmptyObject(queryString)) {
                resultWithQueryParam = url + "?";
            } else {
                resultWithQueryParam = url + "&";
            }
            resultWithQueryParam += query;
            return resultWithQueryParam;
        }

        return url;
    }

    /**
     * Builds the query for this user id with EducationHttpProtocolPacket and appends it through
     * appendQuery, so an empty built query leaves the URL as it is.
     */
    public static String appendQueryById(String url, int userId) {
        String query = EducationHttpProtocolPacket.buildAppQuery(userId);
        return appendQuery(url, query);
    }

    /**
     * Entry point for a clicked link. Empty input does nothing, isNwUri links go to routeUri, and
     * any other link goes to WebViewActivity.openForResult with 137.
     */
    public static void openUrl(String url, Context context) {
        if (CommonUtil.isEmptyObject(url)) {
            return;
        }
        if (isWebUrl(url)) {
            routeUri(url, context);
        } else {
            WebViewActivity.openForResult(context, url, 137);
        }
    }

    /**
     * Picks a screen by the link's path, and a link that does not parse is dropped silently. A
     * "dialog" query takes priority over every path: the dialog is shown first, and on confirm
     * only /answerComment and /check_update do anything. Any other path carrying a dialog query
     * does nothing when confirmed. Unknown paths are tracked and get a notice dialog.
     */
    public static void routeUri(String url, Context context) {
        UriBean uriBean = HandlerUtils.parseUriIfValid(url);
        if (uriBean == null) {
            return;
        }
        String path = uriBean.getPath();
        Map<String, String> querys = uriBean.getQueries();
        if (querys.containsKey("dialog")) {
            String dialog = querys.get("dialog");
            com.talrivan.education.niuwa.libwh.function.test.html5.dialog.H5DialogHelper.showDialog(context, dialog, new com.talrivan.education.niuwa.libwh.function.test.html5.dialog.H5DialogCallback() {
                @Override
                public void onConfirm() {
                    if ("/answerComment".equals(path)) {
                        String tableKey = querys.get("tableKey");
                        String updateTime = querys.get("updateTime");
                        CommentData commentData = new CommentData();
                        commentData.setTableKey(tableKey);
                        // updateTime is parsed with 0 as the default value.
                        commentData.setUpdatetime(CommonUtil.parseLongOrDefault(updateTime, 0));
                        OnlineQuestionCommentActivity.start(context, commentData, 0);
                    } else if ("/check_update".equals(path)) {
                        ProgressDialogManager.show(context);
                        EducationClient.getInstance().fetchAppConfig(new ResponseErrorCallback(context));
                    }
                }
            });
        } else if ("/treasurelist".equals(path)) {
            // Fetches the user profile at most once per five minutes before opening the treasure
            // list.
            refreshClientIfStale();
            TrackManager.getInstance().trackDeviceInfo("通过H5跳转到我的宝物页面");
            TreasureListActivity.start(context);
        } else if ("/onlinequestioncommentdetail".equals(path)) {
            String tableKey = querys.get("tableKey");
            String cursorid = querys.get("cursorid");
            String updateTime = querys.get("updateTime");
            CommentData commentData = new CommentData();
            commentData.setTableKey(tableKey);
            // cursorid is parsed with 0 as the default value.
            commentData.setCursorid(CommonUtil.parseLongOrDefault(cursorid, 0));
            TrackManager.getInstance().trackDeviceInfo("通过H5跳转到在线答疑页面,tableKey:" + tableKey + ",cursorid:" + cursorid);
            OnlineQuestionCommentActivity.start(context, commentData, 0);
        } else if ("/commentList".equals(path)) {
            String bookKey = querys.get("bookKey");
            TrackManager.getInstance().trackDeviceInfo("通过H5跳转到讨论区,bookKey:" + bookKey);
            CommentActivity.start(context, bookKey, null, 0);
        } else if ("/showTips".equals(path)) {
            String tips = querys.get("tips");
            TrackManager.getInstance().trackDeviceInfo("通过H5显示tip,tips:" + tips);
            // The tips text from the link is shown as given.
            AlertConfirmDialog.createWithText(context, tips);
        } else if ("/planPermission_EnglishGrammarPlanBean".equals(path)) {
            String plan = querys.get("plan");
            plan = CryptoHelper.decryptText(plan);
            EnglishGrammarPlanBean grammarPlanBean = JsonUtil.parseAs(plan, EnglishGrammarPlanBean.class);
            TrackManager.getInstance().trackDeviceInfo("通过H5进入购买页,plan:" + plan);
            com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity.start(context, grammarPlanBean, 149);
        } else if ("/planPermission_MathPlanBean".equals(path)) {
            String plan = querys.get("plan");
            plan = CryptoHelper.decryptText(plan);
            MathPlanBean mathPlanBean = JsonUtil.parseAs(plan, MathPlanBean.class);
            TrackManager.getInstance().trackDeviceInfo("通过H5进入购买页,plan:" + plan);
            com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity.start(context, mathPlanBean, 149);
        } else if ("/planPermission_ChineseTikuPlanBean".equals(path)) {
            String plan = querys.get("plan");
            plan = CryptoHelper.decryptText(plan);
            ChineseTikuPlanBean chineseTikuPlanBean = JsonUtil.parseAs(plan, ChineseTikuPlanBean.class);
            TrackManager.getInstance().trackDeviceInfo("通过H5进入购买页,plan:" + plan);
            com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity.start(context, chineseTikuPlanBean, 149);
        } else if ("/planPermission_HistoryTikuPlanBean".equals(path)) {
            String plan = querys.get("plan");
            plan = CryptoHelper.decryptText(plan);
            HistoryTikuPlanBean historyTikuPlanBean = JsonUtil.parseAs(plan, HistoryTikuPlanBean.class);
            TrackManager.getInstance().trackDeviceInfo("通过H5进入购买页,plan:" + plan);
            com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity.start(context, historyTikuPlanBean, 149);
        } else if ("/planPermission_PhysicsTikuPlanBean".equals(path)) {
            String plan = querys.get("plan");
            plan = CryptoHelper.decryptText(plan);
            PhysicsTikuPlanBean physicsTikuPlanBean = JsonUtil.parseAs(plan, PhysicsTikuPlanBean.class);
            TrackManager.getInstance().trackDeviceInfo("通过H5进入购买页,plan:" + plan);
            com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity.start(context, physicsTikuPlanBean, 149);
        } else if ("/planPermission_MathTikuPlanBean".equals(path)) {
            String plan = querys.get("plan");
            plan = CryptoHelper.decryptText(plan);
            MathTikuPlanBean mathTikuPlanBean = JsonUtil.parseAs(plan, MathTikuPlanBean.class);
            TrackManager.getInstance().trackDeviceInfo("通过H5进入购买页,plan:" + plan);
            com.talrivan.education.niuwa.libwh.function.plan.PlanPermissionActivity.start(context, mathTikuPlanBean, 149);
        } else if ("/mathList_Table_math_question".equals(path)) {
            String type = querys.get("type");
            TrackManager.getInstance().trackDeviceInfo("通过H5进入数学列表页,type:" + type);
            MathListActivity.start(context, type);
        } else if ("/plan_home".equals(path)) {
            // /plan_home, /home_work and /parent_bind cast context to EducationActivity, so they
            // must be called with one or the cast throws.
            openUnitPlan(context, querys);
        } else if ("/home_work".equals(path)) {
            openTabPage(context, querys);
        } else if ("/wei_xin_exercise".equals(path)) {
            openTeacherPage(context, querys);
        }else if ("/parent_bind".equals(path)) {
            openAddParentDialog(context);
        }else if ("/recite_book_pretrain".equals(path)) {
            openRecitePretrain(context);
        } else if ("/check_update".equals(path)) {
            ProgressDialogManager.show(context);
            EducationClient.getInstance().fetchAppConfig(new ResponseErrorCallback(context));
        } else if ("/chinese_book_detail".equals(path)) {
            // Only bookid, course and course_edition are filled in. bookid must be present and
            // numeric, or Integer.parseInt throws.
            Table_chinese_book book = new Table_chinese_book();
            book.bookid = Integer.parseInt(querys.get("bookid"));
            book.course = querys.get("course");
            book.course_edition = querys.get("course_edition");
            openChineseBookDetail(context, book);
        } else if ("/english_recite_book_pre_train".equals(path)) {
            // Starts the screen with null, 0L and 0, without the login check that
            // /recite_book_pretrain goes through.
            EnglishReciteBookPreTrainActivity.start(context, null, 0L, 0);
        } else if ("/chinese_list_activity".equals(path)) {
            String type = querys.get("type");
            com.talrivan.education.niuwa.libwh.function.chinese.activity.main.ChineseListActivity.start(
                    context, type);
        } else {
            TrackManager.getInstance().trackDeviceInfo("点击了不支持的跳转,path:" + path);
            AlertConfirmDialog.createWithText(context, "不支持的跳转，请升级应用。");
        }
    }

    /**
     * Hands teachId to OpenWeixinTeachAction, which EducationClient runs through
     * checkLoginThenSync, with null as the third argument.
     */
    private static void openTeacherPage(Context context, Map<String, String> querys) {
        final String teachId = querys.get("teachId");
        EducationClient.getInstance().checkLoginThenSync(context,
                new OpenWeixinTeachAction(teachId, context), null);
    }

    /**
     * The unitKey query becomes the key given to OpenQuestionBankAction. syncWithProgress runs
     * that action using the activity's fragment manager.
     */
    private static void openUnitPlan(Context context, Map<String, String> querys) {
        final String planKey = querys.get("unitKey");
        EducationClient.getInstance().syncWithProgress(context, ((EducationActivity) context).getFragmentManager(),
                new OpenQuestionBankAction(planKey, context));
    }

    /**
     * Same pattern as openUnitPlan, but with the tab query and OpenHomeworkTabAction.
     */
    private static void openTabPage(Context context, Map<String, String> querys) {
        final String tab = querys.get("tab");
        EducationClient.getInstance().syncWithProgress(context, ((EducationActivity) context).getFragmentManager(),
                new OpenHomeworkTabAction(tab, context));
    }

    /**
     * Uses the two-argument checkLoginThenSync form, with no third argument.
     */
    private static void openRecitePretrain(Context context) {
        EducationClient.getInstance().checkLoginThenSync(context, new OpenPocketNotebookAction(context));
    }

    /**
     * Shows ListDialog on the activity's support fragment manager with a null tag.
     */
    private static void openAddParentDialog(Context context) {
        TrackManager.getInstance().trackDeviceInfo("通过H5页面进入添加家长弹框");
        ListDialog.newInstance().show(((EducationActivity)context).getSupportFragmentManager(), null);
    }

    /**
     * Builds baseUrl?k1=v1&k2=v2 in the map's key-set iteration order, URL-encoding each value as
     * UTF-8 but not the keys. For example, base "p" and {a: "x y"} gives "p?a=x+y". A null map or
     * null base returns baseUrl, and an empty map adds no '?'. Map values must be non-null for
     * URLEncoder.encode, and unlike appendQuery this always starts a new query with '?'.
     */
    static String buildUrlWithQuery(String baseUrl, Map<String, String> map) {
        if (map == null || baseUrl == null) {
            return baseUrl;
        }
        String desturl = "";
        Set<String> keySet = map.keySet();
        int i = 0;
        for (String key : keySet) {
            // The counter only decides whether an '&' goes before the pair.
            if (i == 0) {
                try {
                    desturl = key+ "=" + URLEncoder.encode(map.get(key), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    desturl = desturl + "&" + key + "=" + URLEncoder.encode(map.get(key), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
        if (desturl.length() != 0) {
            baseUrl = baseUrl + "?" + desturl;
        }
        return baseUrl;
    }

    /**
     * Limits profile fetches to one per 5 * 60 * 1000 = 300000 ms. The timestamp is set before
     * fetching, so a failed fetch still holds off the next one for five minutes.
     */
    static private void refreshClientIfStale() {
        if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000l) {
            lastRefreshTime = System.currentTimeMillis();
            EducationClient.getInstance().fetchUserProfile(null);
        }
    }

    /**
     * Fills the admin area of one comment row for teacher users, and for everyone else the layout
     * stays hidden. Row 1 gets a delete button. A comment in STATUS_FOR_CONFIRM gets an editable
     * text, a reward line, a prize edit button and confirm and reject buttons. layoutRoot must
     * contain all the R.id views looked up here.
     */
    public static void bindCommentAdminView(final int count, final Context ctx, final CommentOperations ops, final CommentData data, final CommentBean b, LinearLayout layoutRoot, final android.support.v4.app.FragmentManager fm) {
        View layoutAdmin = layoutRoot;
        // Hidden first, and each branch below shows it again only when that branch applies.
        layoutAdmin.setVisibility(View.GONE);
        if (UserDataManager.getInstance().isTeacherUser() && b.getRow() == 1) {
            TextView tvAdminDelete = (TextView) layoutAdmin.findViewById(R.id.tvAdminDelete);
            layoutAdmin.setVisibility(View.VISIBLE);
            tvAdminDelete.setVisibility(View.VISIBLE);//设置删除按钮
            tvAdminDelete.setOnClickListener(new DeleteCommentClickListener(ctx, data));
        }
        if (UserDataManager.getInstance().isTeacherUser() && b.getStatus() == CommentBean.STATUS_FOR_CONFIRM) {
            final EditText edtConfirm = (EditText) layoutAdmin.findViewById(R.id.edtConfirm);
            final TextView tvConfirmReward = (TextView) layoutAdmin.findViewById(R.id.tvConfirmReward);
            final TextView tvReviseCofirmReward = (TextView) layoutAdmin.findViewById(R.id.tvReviseCofirmReward);
            final TextView tvConfirm = (TextView) layoutAdmin.findViewById(R.id.tvConfirm);
            final TextView tvReject = (TextView) layoutAdmin.findViewById(R.id.tvReject);


            edtConfirm.setVisibility(View.VISIBLE);
            ((View) (tvConfirm.getParent())).setVisibility(View.VISIBLE);
            // Row 1 hides the reward line's parent, while other rows show "将获得 N金币" with N from
            // gainPrize.
            if (b.getRow() == 1) {
                ((View) (tvConfirmReward.getParent())).setVisibility(View.GONE);
            } else {
                ((View) (tvConfirmReward.getParent())).setVisibility(View.VISIBLE);
                tvConfirmReward.setText("将获得 " + b.gainPrize() + "金币");
            }

            tvReviseCofirmReward.setOnClickListener(new PrizeEditClickListener(b, tvConfirmReward, fm));

            edtConfirm.setText(b.getText());
            layoutAdmin.setVisibility(View.VISIBLE);
            // The save, reject and delete listeners all receive the same b, ops, ctx and data, so
            // they act on one comment object.
            tvConfirm.setOnClickListener(new SaveCommentClickListener(edtConfirm, b, ops, ctx, data));
            tvReject.setOnClickListener(new RejectClickListener(ctx, b, ops, data));
        }
    }


    // Prints the nw:// link of every cached plan to stdout.
    public static void printAllPlanLinks() {
        for (AbstractPlan plan : MemCacheManager.getInstance().getChineseCache().getTikuPlans()) {
            printPlanLinks(plan);
        }
        for (AbstractPlan plan : MemCacheManager.getInstance().getChineseCache().getHistoryPlans()) {
            printPlanLinks(plan);
        }
        for (AbstractPlan plan : MemCacheManager.getInstance().getGrammarPlans()) {
            printPlanLinks(plan);
        }
        printPlanLinks(MemCacheManager.getInstance().getMathCache().getMathPlan());
    }

    /**
     * Recursively prints a title link and a plan_home link for each plan that has books, then
     * visits its children. A plan without books prints nothing itself, but its children are still
     * visited. getChilds must return an ArrayList, or the cast below throws.
     */
    private static void printPlanLinks(AbstractPlan plan) {

        if (!CommonUtil.isEmptyObject(plan.getBooks())) {
            String planKey = ((TrainHelper.KeyBuilder) null).planKey(plan);
            System.out.println("nw:///" + plan.title());
            System.out.println("nw:///plan_home?unitKey=" + URLEncoder.encode(planKey));

        }
        if (!CommonUtil.isEmptyObject(plan.getChilds())) {
            for (AbstractPlan p : (ArrayList<AbstractPlan>) plan.getChilds()) {
                printPlanLinks(p);
            }
        }
    }

    /**
     * Opens the book detail at once when a downloaded dictionary book with the same course edition
     * exists. Otherwise, on mobile data a confirm dialog appears and BookClickListener handles the
     * positive button. On any other connection downloadChineseBook runs at once, and its callback
     * opens the detail with 152.
     */
    private static void openChineseBookDetail(final Context context, final Table_chinese_book book) {
        Table_dict_books_download dictBookDownload = EducationDataQuery.getInstance().findDictBookDownload(((TrainHelper.KeyBuilder) null).chineseBookKey(book));
        // A missing record, a null edition or a different edition all count as not yet downloaded.
        if (dictBookDownload == null || dictBookDownload.getCourse_edition() == null
                || !dictBookDownload.getCourse_edition().equals(book.course_edition)) {
            if (NetworkStateManager.getInstance().isMobileConnected()) {
                TrackManager.getInstance().trackClick("下载4g");
                AlertConfirmDialog confirmDialog = new AlertConfirmDialog(context);
                confirmDialog.setTitle("提示");
                String content = "您目前正在使用3G/4G网络，是否继续下载";
                confirmDialog.setMessage(content);
                confirmDialog.setPositiveListener(new BookClickListener(context, book));
                confirmDialog.show();
            } else {
                TrackManager.getInstance().trackClick("下载wifi");
                downloadChineseBook(context, book, new Callback<Table_chinese_book>() {
                    @Override
                    public void execute(Table_chinese_book r) {

                        ChineseBookDetailActivity.start(book, context, 152);
                    }
                });
            }

        } else {
            ChineseBookDetailActivity.start(book, context, 152);
        }
    }

    /**
     * Shows a progress dialog, gives its negative button a no-op listener and calls
     * EducationClient.uploadChineseBook. DownloadProgressListener receives both the dialog and the
     * caller's callback.
     */
    static void downloadChineseBook(Context context, final Table_chinese_book book, final Callback<Table_chinese_book> callback) {
        final DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(context);
        downloadProgressDialog.show();
        downloadProgressDialog.setTitle("正在建立连接");
        downloadProgressDialog.setNegativeListener(new NoOpClickListener());
        EducationClient.getInstance().uploadChineseBook(book,
                new DownloadProgressListener(downloadProgressDialog, callback));
    }

    /**
     * Turns each text into Term objects and merges them into one list kept in TermComparator order
     * by CollectionUtils.unionSorted. Parenthesized remarks, in full-width or ASCII brackets and
     * matched non-greedily, are collected first. Chinese text is cut at those remarks and each
     * piece is split into a random number of parts, while other text goes through the dictionary
     * segmenter. The remarks of each text are then appended without sorting.
     */
    public static List<com.hankcs.hanlp.seg.common.Term> segmentText(List<Integer> wordsCount, String... texts) {
        // Built once from the custom dictionary asset and kept in the static field for later
        // calls.
        if (segmenter == null) {
            segmenter = new com.hankcs.hanlp.seg.Other.AhoCorasickDoubleArrayTrieSegment(new java.util.TreeMap<>())
                    .loadDictionary(new String[]{LogFileWriter.getInstance().resolveAssetPath("CustomDictionary_test.txt", true)});
        }
        List<com.hankcs.hanlp.seg.common.Term> result = new ArrayList<>();


        TermComparator termComparator = new TermComparator();
        for (String text : texts) {
            // Bracketed remarks are kept aside and appended as whole terms.
            List<String> remarks = new ArrayList<>();
            CommonUtil.forEachMatch(text, "([（\\(].*?[）\\)])", new StringListCollector(remarks));
            if (CommonUtil.containsChinese(text)) {
                // maxCount is the wordsCount entry at CommonUtil.randomIndex(size - 1). With a
                // null or empty list it stays 1.
                int maxCount = 1;
                if (!CommonUtil.isEmptyObject(wordsCount)) {
                    maxCount = wordsCount.get(CommonUtil.randomIndex(wordsCount.size() - 1));
                }
                List<String> textParts = CommonUtil.splitByDelimiters(text, CommonUtil.listToStringArray(remarks));
                // Example: maxCount 5 with 2 parts calls randomCounts(3, 2), and each part is then
                // split into its count plus one pieces. When the parts reach or exceed maxCount,
                // the first argument is held at 1.
                Integer[] countOfTermsPerSentence = CommonUtil.randomCounts(Math.max(1, maxCount - textParts.size()), textParts.size());
                for (int i = 0; i < textParts.size(); i++) {
                    result = CollectionUtils.unionSorted(result, splitToTerms(textParts.get(i), countOfTermsPerSentence[i] + 1, termComparator), termComparator);
                }
            } else {
                List<com.hankcs.hanlp.seg.common.Term> sentence = segmentSentence(text, termComparator);
                result = CollectionUtils.unionSorted(result, sentence, termComparator);
            }
            for (String remark : remarks) {
                result.add(new com.hankcs.hanlp.seg.common.Term(remark, null));
            }
        }

        return result;
    }

    /**
     * Cuts the sentence into count parts with CommonUtil.splitIntoParts, and merges each part as a
     * Term with a null nature into a sorted list.
     */
    private static List<com.hankcs.hanlp.seg.common.Term> splitToTerms(String sentence, int count, Comparator<com.hankcs.hanlp.seg.common.Term> comparator) {
        List<String> parts = CommonUtil.splitIntoParts(sentence, count);
        List<com.hankcs.hanlp.seg.common.Term> result = new ArrayList<>();
        for (String part : parts) {
            result = CollectionUtils.unionSorted(result, Arrays.asList(new com.hankcs.hanlp.seg.common.Term(part, null)), comparator);
        }
        return result;
    }

    /**
     * Segments each space-separated chunk with the shared segmenter and merges the terms in sorted
     * order. From the second chunk on, a single-space Term is merged as well. Afterwards, a
     * lowercase copy of every term containing uppercase letters is appended unsorted, so "Apple"
     * also yields "apple".
     */
    private static List<com.hankcs.hanlp.seg.common.Term> segmentSentence(String text, Comparator<com.hankcs.hanlp.seg.common.Term> comparator) {
        ArrayList<String> subSentencies = CommonUtil.splitByDelimiters(text, new String[]{" "});
        List<com.hankcs.hanlp.seg.common.Term> result = new ArrayList<>();
        for (int i = 0; i < subSentencies.size(); i++) {
            List<com.hankcs.hanlp.seg.common.Term> sentence = segmenter.seg(subSentencies.get(i));
            result = CollectionUtils.unionSorted(result, sentence, comparator);

            if (i > 0) {
                result = CollectionUtils.unionSorted(result, Arrays.asList(new com.hankcs.hanlp.seg.common.Term(" ", null)), comparator);
            }

        }

        // Loops over a copy because lowercase terms are added to result inside the loop.
        for (com.hankcs.hanlp.seg.common.Term sentence0 : new ArrayList<>(result)) {
            if (!CommonUtil.isEmptyObject(sentence0.word)) {
                if (!sentence0.word.toLowerCase().equals(sentence0.word)) {
                    result.add(new com.hankcs.hanlp.seg.common.Term(sentence0.word.toLowerCase(), null));
                }
            }

        }

        return result;

    }

    /**
     * Shows the add-plan success dialog on the given fragment manager, and confirming calls
     * MainTabActivity.start with 4.
     */
    public static void showAddPlanSuccessDialog(Context context, android.support.v4.app.FragmentManager fragmentManager) {
        AddPlanSuccessDialog dialog = AddPlanSuccessDialog.newInstance("添加计划成功", "是否前往\"计划表\"查看？", new com.talrivan.education.niuwa.libwh.function.test.html5.dialog.H5DialogCallback() {
            @Override
            public void onConfirm() {
                MainTabActivity.start(4, context);
            }
        });
        dialog.show(fragmentManager, null);
    }

    /**
     * Passes path and params to HomeAppUrlBuilder.buildUrl unchanged.
     */
    public static String renderTemplate(String path, Map<String, Object> params) {
        return HomeAppUrlBuilder.getInstance().buildUrl(path, params);

    }

    /**
     * The help texts are public and non-final, so any caller can reassign them.
     */
    public static String helpTextOne = "'添加'操作：点击 + 按钮可以添加\n" +
            "'删除'和'移动'：长按词语可以拖动，删除\n" +
            "'清除所有'：点击右上角菜单\n\n" +
            "📢📢📢保存后, 自动合成语音";

    public static String helpTextTwo = "  请在田字格中写下听到的生字。\n\n" +
            "  测评结束后，可以在历史记录中查阅，温习，订正您的错字。\n\n温馨提示：经常使用，可以有效减少学生的错字";

    public static String helpTextThree = "\n温馨提示1：本题库每次将自动规划做题范围，基于错题优先，顺序优先的原则。\n\n温馨提示2：远程查看错题，首先将题库加入每日计划后，添加家长，在微信里即可查看错题。对于反复错的题目请家长安排线下辅导及时讲解。";

    /**
     * 60 * 60 * 1000 = 3600000 ms. The field is not final, so callers can reassign it.
     */
    public static long ONE_HOUR_MS = 60 * 60 * 1000;


}
