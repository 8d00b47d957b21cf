/*
 * List row that places a passed-in view at the top of its layout, above the user's portrait, name
 * and remarks, a calendar for today and tomorrow, a wrong-question badge, an online-question entry
 * and a tip area about today's plan. createView binds every view, fills the dates once and wires
 * the click listeners of this package. It then sets dataReady and calls refresh. refresh runs
 * refreshAll (cup fetch, name and portrait, remarks) and then refreshStats (plan tips, wrong
 * count, online questions). Each leaf refresh method does nothing while dataReady is false, so
 * calls made before createView leave the unbound view fields untouched.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.b.DateUtils;
import com.talrivan.education.niuwa.libwh.function.test.view.HorizontalTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeMainRow extends BaseRow<Object> {

    /**
     * Becomes true only at the end of createView. The refresh methods check it because every view
     * field is null until then.
     */
    boolean dataReady;
    protected SmartImageView portraitView;
    protected TextView nameView, remarksView, cupsView;

    BadgeView onlineQuestionBadge;
    TextView onlineQuestionView;
    protected BadgeView wrongCountView;
    protected View errorIconView;
    /**
     * Last value computed by refreshWrongCount, stored even when it is 0. WrongListClickListener
     * reads it for its tracking label.
     */
    long wrongCount;

    /**
     * The given view is only stored here. It is inserted into the layout later, by createView.
     */
    public HomeMainRow(Context context, Object o, View view, int viewType) {
        super(context, o, viewType);
        this.headerView = view;
    }

    View headerView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View root = getInflater().inflate(R.layout.new_item_base_home_main_row, null);
        ((ViewGroup) root.findViewById(R.id.root1)).addView(headerView, 0);
        // The block starts hidden, yet its click listener is still attached, so it responds as
        // soon as something else makes it visible.
        root.findViewById(R.id.flOnlineQuestions).setVisibility(View.GONE);
        root.findViewById(R.id.flOnlineQuestions).setOnClickListener(new OnlineQuestionsClickListener(this));
        onlineQuestionBadge = (BadgeView) root.findViewById(R.id.badgeOnlineQuestion);
        onlineQuestionView = (TextView) root.findViewById(R.id.tvOnlineQuestion);
        errorIconView = root.findViewById(R.id.iv_error);
        errorIconView.setOnClickListener(new WrongListClickListener(this));
        wrongCountView = (BadgeView) root.findViewById(R.id.tv_error);

        portraitView = (SmartImageView) root.findViewById(R.id.ivPortrait);
        nameView = (TextView) root.findViewById(R.id.tvName);
        remarksView = (TextView) root.findViewById(R.id.tvRemarks);
        cupsView = (TextView) root.findViewById(R.id.tvCups);
        monthView = (TextView) root.findViewById(R.id.tv_month);
        yearView = (TextView) root.findViewById(R.id.tv_year);
        weekTodayView = (TextView) root.findViewById(R.id.tv_today_week);
        dateTodayView = (TextView) root.findViewById(R.id.tv_today_date);
        weekTomorrowView = (TextView) root.findViewById(R.id.tv_tomorrow_week);
        dateTomorrowView = (TextView) root.findViewById(R.id.tv_tomorrow_date);
        // Month, year and the two day labels are set only here. refresh never updates them, so
        // they keep the values from when the view was created.
        monthView.setText(DateUtils.getCurrentMonth() + "月");
        yearView.setText(String.valueOf(DateUtils.getCurrentYear()));
        weekTodayView.setText(DateUtils.getTodayWeekdayName());
        dateTodayView.setText(String.valueOf(DateUtils.getCurrentDay()));
        weekTomorrowView.setText(DateUtils.getTomorrowWeekdayName());
        dateTomorrowView.setText(String.valueOf(DateUtils.getTomorrowDay()));
        tipsRootView = root.findViewById(R.id.ll_horizontal_root);
        tipsTextView = (HorizontalTextView) root.findViewById(R.id.horizontal_tv);
        tipsTextView.setText(14f, 0, Color.parseColor("#404040"));
        tipsTextView.setTextStillTime(7000);
        tipsTextView.setAnimTime(2000);

        portraitView.setOnClickListener(new PortraitClickListener(this));
        nameView.setOnClickListener(new NameClickListener(this));
        remarksView.setOnClickListener(new SloganClickListener(this));

        // The flag must be set before refresh, otherwise every refresh step would skip and the
        // first display would stay empty.
        dataReady = true;
        refresh();
        return root;
    }

    private TextView weekTodayView;
    private TextView dateTodayView;
    private TextView weekTomorrowView;
    private TextView dateTomorrowView;
    private TextView monthView;
    private TextView yearView;

    private HorizontalTextView tipsTextView;
    private View tipsRootView;

    /**
     * Builds the one-item tip list used when today has no valid plan items. The keyword opens the
     * text, so indexOf gives start 0 and end 6, its length, and that range becomes the clickable
     * blue span. It also retargets the whole tip area to PlanClickListener as a side effect.
     */
    private List<Spannable> buildEmptyPlanTips() {
        List<Spannable> tipList = new ArrayList<>();
        String tips = "点击创建计划  制定合理的学习计划,才是高效学习的关键。";
        List<SpannableBean> kws = new ArrayList<>();
        String keyWord = "点击创建计划";
        int start = tips.indexOf(keyWord);
        int end = start + keyWord.length();
        kws.add(new SpannableBean(keyWord, Color.BLUE, true, false, true, 1.f, start, end, 0, null, new PlanSpanClickCallback(this)));

        Spannable spn = TextViewUtil.buildSpannable(tips, kws, null);
        tipList.add(spn);
        tipsRootView.setOnClickListener(new PlanClickListener(this));
        return tipList;
    }

    private boolean visible = true;

    public void refresh() {
        refreshAll();
        refreshStats();
    }


    /**
     * Profile part of a refresh. The cup data is requested asynchronously, so it may arrive after
     * the name and remarks are already shown.
     */
    public void refreshAll() {
        fetchTrainState();
        refreshNameAndPortrait();
        refreshRemarks();
    }

    public void refreshStats() {
        refreshHomework();
        refreshWrongCount();
        refreshOnlineQuestions();
    }


    /**
     * The title shows the online question count only when it is positive, e.g. 3 gives "在线答疑（3）".
     * Otherwise a bare title with a trailing space is shown. The badge is decided separately, from
     * the unread message count and then from the two stored create times.
     */
    public void refreshOnlineQuestions() {
        if (dataReady) {
            int badgeCount = StorageManager.getInstance().getMessageStorage().countUnread();

            int questionCount = StorageManager.getInstance().getQuestionStore().countOnlineQuestions();
            String title = questionCount > 0 ? "在线答疑（" + questionCount + "）" : "在线答疑 ";
            onlineQuestionView.setText(title);

            // 小红点逻辑：
            // 如果没有未读的消息，且用户没有翻看过在线答疑，就显示小红点。
            // 如果有未读的消息，就显示小红点。
            // 其他情况不显示小红点。

            if (badgeCount > 0) {
                onlineQuestionBadge.setVisibility(View.VISIBLE);
            } else if (UserDataManager.getInstance().getTipShown().getLastOnlineQuestionCreatetime() != UserDataManager.getInstance().getTipShown().getLastOnlineQuestionViewCreatetime()) {
                onlineQuestionBadge.setVisibility(View.VISIBLE);
            } else {
                onlineQuestionBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts wrong-list entries since the time stored as the last view of the wrong list. The
     * badge is hidden at 0 and otherwise shows the number, capped as text: 99 shows "99", but 150
     * shows "99+".
     */
    public void refreshWrongCount() {
        if (dataReady) {
            final long count = StorageManager.getInstance().getWrongListStorage().countSince(UserDataManager.getInstance().getTipShown().getLastTimeViewWrongListActivity());
            wrongCount = count;
            if (count > 0) {
                wrongCountView.setVisibility(View.VISIBLE);
                if (count > 99) {
                    wrongCountView.setText("99+");
                } else {
                    wrongCountView.setText(String.valueOf(count));
                }
            } else {
                wrongCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The remark text comes from UserDataManager.getToken(). When that value is empty, a tappable
     * placeholder in hint style is shown; otherwise the normal style is applied before the value
     * is set.
     */
    public void refreshRemarks() {
        if (dataReady) {
            if (CommonUtil.isEmptyObject(UserDataManager.getInstance().getToken())) {
                remarksView.setText("点击输入牛娃语录");
                TextViewUtil.applyHintStyle(remarksView);
            } else {
                TextViewUtil.applyNormalStyle(remarksView);
                remarksView.setText(UserDataManager.getInstance().getToken());
            }
        }
    }

    /**
     * Picks the tip from today's daily plan. A non-empty list of valid items yields one of two
     * messages; an empty list falls back to buildEmptyPlanTips.
     */
    private void refreshHomework() {
        if (dataReady) {
            HomeworkDailyBean homeworkDailyBean = HomeworkPlanManager.getInstance().getTodayDaily();
            if (homeworkDailyBean.validItems().size() > 0) {
                List<Spannable> tipList = new ArrayList<>();
                String tips;
                List<HomeworkItemBean> items = homeworkDailyBean.validItems();
                int totalCount = 0;
                int count = 0;
                // count counts the items whose finished(getMorning()) returns null, and totalCount
                // ends equal to the list size. E.g. 5 items with 3 nulls give count 3 and
                // totalCount 5.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).finished(homeworkDailyBean.getMorning()) == null) {
                        count++;
                    }
                    totalCount++;
                }
                // Equal counts choose the all-done message with the total in gray. Otherwise the
                // else branch shows totalCount minus count in red: with the 5 and 3 above, uncount
                // is 2 and the tip reads "… 您尚有 2 个计划未完成".
                if (totalCount == count) {
                    tips = "点击前往计划页  太棒了！已完成全部 " + totalCount + " 个计划";
                    List<SpannableBean> kws = new ArrayList<>();
                    // Spaces surround the number so that indexOf finds it as its own word in the
                    // tip; the span then covers the number together with both spaces.
                    String highlightWord = " " + totalCount + " ";
                    kws.add(new SpannableBean(highlightWord, Color.GRAY, true, false, false, 1.3f, tips.indexOf(highlightWord), tips.indexOf(highlightWord) + highlightWord.length(), 0, null, null));
                    String keyWord = "点击前往计划页";
                    kws.add(new SpannableBean(keyWord, Color.BLUE, true, false, true, 1F, tips.indexOf(keyWord), tips.indexOf(keyWord) + keyWord.length(), 0, null, new DoneSpanClickCallback(this)));
                    Spannable spn = TextViewUtil.buildSpannable(tips, kws, null);
                    tipList.add(spn);
                } else {
                    int uncount = totalCount - count;
                    tips = "点击前往执行计划  您尚有 " + uncount + " 个计划未完成";
                    List<SpannableBean> kws = new ArrayList<>();
                    String highlightWord = " " + uncount + " ";
                    kws.add(new SpannableBean(highlightWord, Color.RED, true, false, false, 1.3f, tips.indexOf(highlightWord), tips.indexOf(highlightWord) + highlightWord.length(), 0, null, null));
                    String keyWord = "点击前往执行计划";
                    kws.add(new SpannableBean(keyWord, Color.RED, true, false, true, 1F, tips.indexOf(keyWord), tips.indexOf(keyWord) + keyWord.length(), 0, null, new UndoneSpanClickCallback(this)));
                    Spannable spn = TextViewUtil.buildSpannable(tips, kws, null);
                    tipList.add(spn);
                }
                setTips(tipList);
                // The tip area's target depends on the last refresh: HomeworkClickListener after a
                // plan tip, or PlanClickListener after the empty-plan tip.
                tipsRootView.setOnClickListener(new HomeworkClickListener(this));
            } else {
                setTips(buildEmptyPlanTips());
            }
        }
    }

    /**
     * Only starts the request. Whatever is done with the result happens in CupBeansCallback, which
     * is handed this row.
     */
    public void fetchTrainState() {
        if (dataReady) {
            TrainStaticsManager.getInstance().getCupBeans(new CupBeansCallback(this));
        }
    }

    /**
     * An empty display name shows a hint-style placeholder. The portrait is loaded from the stored
     * portrait URL, with the default portrait drawable passed along as well.
     */
    public void refreshNameAndPortrait() {
        if (dataReady) {
            if (CommonUtil.isEmptyObject(UserSession.getInstance().getDisplayName())) {
                nameView.setText("点击填写昵称");
                TextViewUtil.applyHintStyle(nameView);
            } else {
                TextViewUtil.applyNormalStyle(nameView);
                nameView.setText(UserSession.getInstance().getDisplayName());
            }
            portraitView.loadImage(UserDataManager.getInstance().getPortraitInfo().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
        }
    }

    /**
     * More than one tip starts the flipping list, and exactly one tip is shown still with flipping
     * stopped. An empty list changes nothing, so the previous tip stays. This method checks the
     * view for null instead of dataReady.
     */
    public void setTips(List<Spannable> tipList) {
        if (tipsTextView != null) {
            if (tipList.size() > 1) {
                tipsTextView.setTextList(tipList);
                tipsTextView.startFlipping();
            } else if (tipList.size() == 1) {
                tipsTextView.setText(tipList.get(0));
                tipsTextView.stopFlipping();
            }
        }
    }



}
