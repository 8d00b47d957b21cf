/*
 * Builds the home screen as one pull-to-refresh RecyclerView whose shared adapter is filled, in
 * order, with a header row, a plan entrance row, a five-column shortcut row, a marquee row, a
 * tabbed fragment and a final sized row. onCreate builds the title bar, refresh layout and rows
 * before any data arrives, and onResume then drives updates. Each resume may show a promotional
 * dialog, and once per ten seconds it refreshes the header, token banner and cache. On every
 * resume it re-reads badges, plan progress and row stats before notifying the adapter. Each helper
 * listener, handler and runnable is constructed with this activity, and timestamps and flags held
 * in fields gate repeated work across resumes.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.cptr.PtrClassicFrameLayout;
import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.hscrollview.VHRecyclerView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.ImageManager;
import com.selnedor.android.util.ActivityUtils.ScreenUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.datamodel.response.GeneralResponseData;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.corefeature.education.handler.CommentListLoader;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.dialog.HomepageAdDialog;
import com.talrivan.education.niuwa.function.english.row.FilterRow;
import com.talrivan.education.niuwa.libwh.function.main.fragment.HomeCardsFragment;
import com.talrivan.education.niuwa.libwh.function.main.row.HomeMainRow;
import com.talrivan.education.niuwa.libwh.function.main.row.HomeworkEntranceRow;
import com.talrivan.education.niuwa.libwh.function.main.row.MarqueeRow;
import com.talrivan.education.niuwa.libwh.function.test.row.RoundIconRow;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.model.bean.RoundIconRowData;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页
 */
public class NewBaseHomeActivity extends EducationActivity {

    /**
     * Time in ms of the last resume that ran the throttled block in onResume; because it starts at
     * 0, the first resume always passes the ten-second check.
     */
    long lastResumeTime = 0;
    // refresh layout
    PtrClassicFrameLayout refreshLayout;
    VHRecyclerView recyclerView;
    /**
     * Assigned inline in initRecyclerView; getScrollOffset reads the recycler view's own layout
     * manager rather than this field.
     */
    LinearLayoutManager layoutManager;
    // widgets
    NiuwaCommonAdapter adapter;
    /**
     * refreshHeaderRow and refreshHeaderState use this without a null check, so they require
     * initRecyclerView to have run first.
     */
    HomeMainRow headerRow;
    HomeworkEntranceRow planRow;
    FilterRow englishRow;
    MarqueeRow marqueeRow;
    RoundIconRow shortcutRow;
    HomeCardsFragment recommendFragment;
    /**
     * Assigned in initRecyclerView; the else branch of updateTokenInvalidTips dereferences it
     * directly.
     */
    LinearLayout tokenInvalidTips;
    // data loader
    CommentListLoader dataLoader;
    /**
     * Index most recently passed to bindShortcutRows.
     */
    int selectedIndex = 0;
    /**
     * Limits the home ad to one per 24-hour window; it is cleared when the window expires or when
     * the ad image fails to load.
     */
    boolean adShown = false;
    /**
     * Start of the current ad window; because it starts at 0, the first refreshIfStale call opens
     * a new window at once.
     */
    long lastAdShownTime;
    /**
     * Set back to 0 when the comment loader reports an unsuccessful response.
     */
    long loadTime;
    /**
     * When set, the next throttled onResume clears it and re-evaluates the token banner.
     */
    boolean pendingReload;

    AlertConfirmDialog privacyDialog;

    @Override
    protected int setupActionButton() {
        return 20;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_base_home);

        initTitleBar();

        initRefreshLayout();
        // Must run before bindShortcutRows and updateTokenInvalidTips, since it assigns
        // shortcutRow and tokenInvalidTips; bindShortcutRows tolerates a null row, but
        // updateTokenInvalidTips does not.
        initRecyclerView();
        bindShortcutRows(0);
        updateTokenInvalidTips();

        EducationClient.getInstance().fetchAppConfig(null);

        ensureLoggedIn();
    }

    // 隐私弹框
    public void showPrivacyDialog() {

        TrackManager.getInstance().trackClick("个人信息保护指引 弹框");

        privacyDialog = new AlertConfirmDialog(asBaseActivity());
        privacyDialog.setTitle("个人信息保护指引");
        // The three strings build one content text step by step; each span bean below is given
        // both a phrase and this full content, so the phrases must stay word-for-word identical to
        // the text here.
        String title = " 请充分阅读并理解" + "\n《用户服务协议》和《隐私政策》";
        String secondContent = title + "\n1. 在仅浏览时，为保障服务所需，我们申请系统权限收集设备信息，日志信息，用于信息推送和安全控制，并申请存储权限，用于下载学习资料及缓存相关文件。";
        String content = secondContent + "\n2. GPS，摄像头，麦克风，相册等敏感权限均不会默认开启，只有经过明示授权才会为实现功能或服务时使用，你均可以拒绝且不影响你继续使用牛娃法宝。";
        //构建spannable
        List<SpannableBean> spannableBeans = new ArrayList<SpannableBean>();

        // Each bean pairs a phrase in content with a color; the two bracketed titles also carry a
        // callback that opens a page from ServerConfig.getWebUrl through H5RouteUtils.
        spannableBeans.add(new SpannableBean("请充分阅读并理解", content, Color.parseColor("#808080"), true, false, null));
        spannableBeans.add(new SpannableBean("《用户服务协议》", content, Color.parseColor("#ff2767"), true, false, new Callback<SpannableBean>() {
            @Override
            public void execute(SpannableBean arg) {
                H5RouteUtils.openUrl(ServerConfig.getWebUrl("/userprotocol"), asBaseActivity());
            }
        }));

        spannableBeans.add(new SpannableBean("《隐私政策》", content, Color.parseColor("#ff2767"), true, false, new Callback<SpannableBean>() {
            @Override
            public void execute(SpannableBean o) {
                H5RouteUtils.openUrl(ServerConfig.getWebUrl("/userprivacy"), asBaseActivity());
            }
        }));



        privacyDialog.initLayout();
        privacyDialog.setupButtons();
        privacyDialog.setupContentText();
        // LinkMovementMethod makes taps on clickable spans reach their callbacks; without it the
        // two links render but do not respond.
        privacyDialog.getContentText().setMovementMethod(LinkMovementMethod.getInstance());
        privacyDialog
                .getContentText()
                .setGravity(Gravity.LEFT);
        privacyDialog
                .getContentText()
                .setLineSpacing(DensityUtils.dpToPx(2), 1.0f);

        privacyDialog.getContentText().setText(TextViewUtil.buildSpannable(content,
                spannableBeans, null));

        // With outside taps unable to cancel and the negative button hidden, the positive button
        // wired to CloseOverlayClickListener is the dismissal route set up here.
        privacyDialog.setOutsideCancelable(false);
        privacyDialog.setWidthRatio(0.8f);
        privacyDialog.getNegativeButton().setVisibility(View.GONE);
        privacyDialog.getPositiveButton().setText("我知道了");
        privacyDialog.getPositiveButton().setOnClickListener(new CloseOverlayClickListener(this));
    }

    private void refreshIfStale() {
        // The span is 24 * 3600 * 1000 = 86,400,000 ms, one day, which still fits in an int. Once
        // more than that has passed, adShown is cleared and a new window starts now. Example: on
        // the first call lastAdShownTime is 0, so the window opens immediately.
        if (System.currentTimeMillis() - lastAdShownTime > 24 * 3600 * 1000) {
            adShown = false;
            lastAdShownTime = System.currentTimeMillis();
        }

        //先回调显示推广弹窗
        if (!adShown) {
            MarqueeBean marqueeBean = UserDataManager.getInstance().getUnshownHomeAd();
            if (marqueeBean != null && !CommonUtil.isEmptyObject(marqueeBean.imageUris())) {
                // The flag is set before the asynchronous bitmap load, so a resume during the load
                // does not start a second one. The callback puts it back to false if no bitmap
                // arrives, which allows a retry on a later resume.
                adShown = true;
                final MarqueeBean bean = marqueeBean;
                // Only the first image URI is used, resolved through ImageHelper before loading.
                final String url = ImageHelper.getInstance().resolveUrl(marqueeBean.imageUris().get(0));
                ImageManager.getInstance().loadBitmap(url, new Callback<Bitmap>() {
                    @Override
                    public void execute(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The ad is recorded as shown only after its image has loaded, so a
                            // failed load leaves it unrecorded.
                            UserDataManager.getInstance().recordHomeAdShown(bean);
                            HomepageAdDialog dialog =
                                    HomepageAdDialog.newInstance(bean, url);
                            dialog.show(asBaseActivity().getSupportFragmentManager(), null);

                            TrackManager.getInstance().trackDeviceInfo("显示HomepageAdDialog");
                        } else {
                            adShown = false;
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshIfStale();
        // Sent on every resume through the throttled sender, before the ten-second gate below.
        MessageManager.getInstance().sendEventThrottled60s(new HomeRefreshAfterResponse(NewBaseHomeActivity.this));

        // Resumes at t = 0 s, 4 s and 12 s run this block at 0 and 12 only: lastResumeTime changes
        // only inside it, and 4,000 ms is not over 10,000 ms.
        if (System.currentTimeMillis() - lastResumeTime > 10 * 1000) {

            lastResumeTime = System.currentTimeMillis();
            refreshHeaderRow();

            if (pendingReload) {
                pendingReload = false;
                updateTokenInvalidTips();
            }

            DispatchFacade.dispatch(new HomeClearCacheCallback(NewBaseHomeActivity.this));

        }
        // Everything from here runs on every resume, whatever the ten-second gate decided.
        requestHomeData();

        if (recommendFragment != null) {
            recommendFragment.updateRightTopText();
        }

        if (marqueeRow != null) {
            marqueeRow.refreshBadge();
        }

        if (headerRow != null) {
            headerRow.refreshStats();
        }

        refreshPlanCard();

        if (adapter != null) {
            // Notified after all row updates above, so a single rebind picks up their new state.
            adapter.notifyDataSetChanged();
        }

        // Posted to MainThread last, after every row update in this method.
        MainThread.post2(new HomeReloadRunnable(NewBaseHomeActivity.this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void requestHomeData() {
        // Called on each onResume; the badge work is handed to DispatchFacade with this activity.
        DispatchFacade.dispatch(new HomeBadgeUpdateCallback(NewBaseHomeActivity.this));
    }

    private void refreshPlanCard() {
        if (planRow != null) {
            // Counts finished items in today's daily plan. Zero switches the title to a blue span
            // built by HandlerUtils; any other count keeps the plain title. The count itself is
            // passed on as the badge number, so 3 finished items give the plain title with 3.
            int finishedCount = HomeworkPlanManager.getInstance().countFinishedItems(
                    HomeworkPlanManager.getInstance().getTodayDaily());
            SpanBean title = new SpanBean("前往执行今日计划", null);
            if (finishedCount == 0) {
                title = HandlerUtils.buildSpanBean("前往制定今日计划", 0, Color.BLUE, true, true, null);
            }
            planRow.bindBadgeSpan(title, finishedCount);
        }
    }


    void loadNetworkData() {
        final EducationClient educationClient = EducationClient.getInstance();
        // HomeLoadResultListener receives the profile result and is given this activity.
        educationClient.fetchUserProfile(new HomeLoadResultListener(this));
    }

    void refreshHeaderRow() {
        headerRow.refresh();
        // The hook is empty here; a subclass override runs after each header refresh.
        onContentRefresh();
    }

    protected void onContentRefresh() {

    }

    void refreshHeaderState() {
        headerRow.fetchTrainState();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.devices_icon_menu);
        setTitleText("牛娃法宝");
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));

        getActionButton().setImage(R.drawable.icon_home_info);
        // The badge starts INVISIBLE rather than GONE, so it keeps its layout space and showing it
        // later does not shift the icon.
        getActionButton().getBadgeNumView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        getActionButton().getBadgeNumView().setVisibility(View.INVISIBLE);
        getActionButton().getBadgeNumView().setPadding(DensityUtils.dpToPx(2), 0, DensityUtils.dpToPx(2), 0);
        getActionButton().setPadding(0, 0, 0, 0);
        getActionButton().getBadgeNumView().setMinimumWidth(DensityUtils.dpToPx(16));
        adjustView(getActionButton().getBadgeNumView(), ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(16));
        adjustViewBounds(getActionButton().getBadgeNumView(), 0, DensityUtils.dpToPx(6), DensityUtils.dpToPx(3), 0);
        adjustView(getActionButton().getImageView(), DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
        adjustViewBounds(getActionButton().getImageView(), DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
        getActionButton().setOnClickListener(new OpenMessageListClickListener(this));

        // An extra NavButton is added to the bar's right container after the action button is
        // configured.
        NavButton plusButton = new NavButton(NewBaseHomeActivity.this);
        plusButton.setImage(R.drawable.icon_home_plus);
        plusButton.setOnClickListener(new HomeAddMenuListener(this));
        plusButton.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
        adjustView(plusButton.getImageView(), DensityUtils.dpToPx(35), DensityUtils.dpToPx(35));
        getNavigationBar().getRightContainer().addView(plusButton);

        // The fully configured bar is detached from the root layout; initRecyclerView later hands
        // this detached bar to HomeMainRow.
        getRootLayout().removeView(getNavigationBar());
    }


    private void initRecyclerView() {
        // Assigned here because updateTokenInvalidTips, called next in onCreate, needs it.
        tokenInvalidTips = findView(R.id.llTokenInvalidtips);
        Button ignoreTipBtn = findView(R.id.btnIgnoreTips);
        ignoreTipBtn.setOnClickListener(new LoginExpiredConfirmListener(this));

        recyclerView = (VHRecyclerView) findViewById(R.id.rvMain);

        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));

        recyclerView.addOnScrollListener(new HomeRecyclerScrollListener(this));

        //创建通用的adapter
        adapter = new NiuwaCommonAdapter(this);
        recyclerView.setAdapter(new PtrWrapperAdapter(adapter));


        // Row Manage
        headerRow = new HomeMainRow(this, null, getNavigationBar(), adapter.nextTypeId());
        adapter.getRowList().append(headerRow);

        planRow = new HomeworkEntranceRow(asBaseActivity(), adapter.nextTypeId());
        adapter.getRowList().append(planRow);

        shortcutRow = new RoundIconRow(asBaseActivity(), null, adapter.nextTypeId());
        // Five items share the screen width minus 22 dp, which matches the 11 dp left and right
        // padding set below. If dpToPx(22) is 66 px on a 1080 px screen, each item gets (1080 -
        // 66) / 5 = 202 px. With dpToPx(28) at 84 px, the icon is 202 - 84 = 118 px.
        int width = (ScreenUtils.getScreenWidth(asBaseActivity()) - DensityUtils.dpToPx(22)) / 5;
        shortcutRow.setItemSpan(width, 5);
        shortcutRow.setIconSize(width - DensityUtils.dpToPx(28));
        shortcutRow.setPadding(new Rect(DensityUtils.dpToPx(11), DensityUtils.dpToPx(16), DensityUtils.dpToPx(11), DensityUtils.dpToPx(22)));
        shortcutRow.setTextSize(12);
        adapter.getRowList().append(shortcutRow);

        // The row starts empty; updateMarquee fills it right away, and it must run after the row
        // exists because it does nothing while marqueeRow is null.
        marqueeRow = adapter.addStringList(new ArrayList<String>());
        updateMarquee();

        recommendFragment = HomeCardsFragment.newInstance();
        List<String> titles = Arrays.asList("推荐功能");

        // One fragment tab with a single title, given a height of dpToPx(220) and a white
        // background.
        adapter.addFragmentTab(recommendFragment, titles, DensityUtils.dpToPx(220)).setBackgroundColor(Color.WHITE);

        // A last row sized by dpToPx(100) closes the list.
        adapter.addRow(DensityUtils.dpToPx(100));
    }

    private void initRefreshLayout() {
        // When a response arrives, the callback always disables load-more. On success it attaches
        // HomeLoadMoreListener and refreshes the adapter; on failure it resets loadTime.
        // refreshLayout is assigned below, but the callback reads the field only when it runs.
        dataLoader = new CommentListLoader(asBaseActivity(), 0, new Callback<GeneralResponseData<List<CommentData>>>() {
            @Override
            public void execute(GeneralResponseData<List<CommentData>> response) {
                refreshLayout.setLoadMoreEnable(false);
                if (response.isOperationSuccessful()) {
                    // The null check stops repeated successful responses from replacing the
                    // listener.
                    if (refreshLayout.getOnLoadMoreListener() == null) {
                        refreshLayout.setOnLoadMoreListener(new HomeLoadMoreListener(NewBaseHomeActivity.this));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loadTime = 0;
                }

            }
        });

        refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrLayout);

        refreshLayout.setPtrHandler(new HomeRefreshHandler(this));
    }

    final void bindShortcutRows(int index) {
        // 快捷入口配置项
        selectedIndex = index;
        // Four shortcuts are built in a fixed order, and only the second and fourth can carry a
        // badge.
        List<RoundIconRowData> actions = new ArrayList<RoundIconRowData>();
        actions.add(new RoundIconRowData("在线题库", "file:///icon_shortcut_tiku", null, new QuestionBankClickListener(this)));
        // A badge text is produced unless the stored flag equals the value checked: 2 for the
        // recite flag, 1 for the listen flag. Any other value, 0 included, yields the badge text.
        String reciteBadgeText = UserDataManager.getInstance().getTipShown().getIsDisableShowHomePageReciteButtonClickBadge() != 2 ? "荐" : null;
        String chineseListenBadgeText = UserDataManager.getInstance().getTipShown().getIsDisableShowHomePageChineseListenButtonClickBadge() != 1 ? "荐" : null;
        actions.add(new RoundIconRowData("极速背单词", "file:///icon_shortcut_english_recite_v2", reciteBadgeText, new FastVocabClickListener(this)));
        actions.add(new RoundIconRowData("单词朗读", "file:///icon_shortcut_english_read", null, new ReadAloudClickListener(this)));
        actions.add(new RoundIconRowData("听写生字", "file:///icon_shortcut_listen_shengzi_new", chineseListenBadgeText, new ChineseListenClickListener(this)));
        // When this runs before initRecyclerView, shortcutRow is null and the list is built but
        // not bound.
        if (shortcutRow != null) {
            shortcutRow.bindItems(actions);
        }
    }

    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Assumes every item above has the height of the first visible item. For example, position
        // 3 with height 200 px and top -50 gives 200 * 3 + 50 = 650 px. This needs at least one
        // visible item, because itemview must not be null.
        final int i = layoutManager.findFirstVisibleItemPosition();
        View itemview = layoutManager.findViewByPosition(i);
        final int offset = itemview.getHeight() * i - itemview.getTop();
        return offset;
    }

    void updateTokenInvalidTips() {
        // Only stage 1 posts HomeBannerShowRunnable after a 500 ms delay; any other stage hides
        // the banner at once.
        if (UserDataManager.getInstance().getUserStage() == 1) {
            MainThread.postDelayed2(new HomeBannerShowRunnable(NewBaseHomeActivity.this), 500);
        } else {
            tokenInvalidTips.setVisibility(View.GONE);
        }
    }

    /**
     * Encoded JSON of the last text list pushed to marqueeRow; it is null until the first update,
     * so the first call always pushes.
     */
    String lastMarqueeKey = null;

    final void updateMarquee() {
        if (marqueeRow != null) {
            List<String> stringList = collectMarqueeTexts();
            // The list is serialized and encoded into a key, and the row updates only when the key
            // changes. The same texts in the same order twice cause one update, while a reordering
            // counts as a change.
            String key = CryptoHelper.encodeText(JsonUtil.serialize(stringList));
            if (lastMarqueeKey == null || !lastMarqueeKey.equals(key)) {
                lastMarqueeKey = key;
                marqueeRow.updateTexts(stringList);
            }
        }
    }

    private List<String> collectMarqueeTexts() {
        List<String> list = new ArrayList<String>();
        UserDataManager userDataManager = UserDataManager.getInstance();
        for (MarqueeBean bean : userDataManager.getMarquees()) {
            // Beans of type 2 are skipped; every other bean adds its marqueeString() in the
            // manager's order.
            if (bean.getType() == 2) {
                continue;
            }

            list.add(bean.marqueeString());
        }
        return list;
    }

    @Override
    protected Object createDataListener() {
        // Each call returns a new HomeLoginEventListener bound to this activity.
        return new HomeLoginEventListener(this);
    }

}
