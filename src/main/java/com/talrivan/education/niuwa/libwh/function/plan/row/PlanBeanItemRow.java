/*
 * Binds one plan to a list row and builds the click listeners that drive the row's actions.
 * createView inflates the layout once and stores a ViewHolder as the view's tag. getView reads
 * that tag back into the shared holder field, then picks one of four states from the plan's
 * missions. Those states are: the train button, the question bank button, the mission-not-begun
 * card, or the mission progress card. The listener classes keep a reference to this row and read
 * holder, expandedPositions and selectCallback from it, so they act on whatever view was bound
 * last.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ImageManager;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * A row can cover several positions because it keeps expanded positions in a set rather than in
 * one flag.
 */
public class PlanBeanItemRow extends BaseRow<AbstractPlan> {

    RecyclerView.Adapter adapter;
    String tagKey;
    Callback selectCallback;
    /**
     * Positions whose progress section is expanded; getView restores it from this set, and
     * SeeAllClickListener adds or removes positions.
     */
    HashSet<Integer> expandedPositions = new HashSet();
    /**
     * Only the value 1 changes the layout, in createView: extra margins on the right column and a
     * 16sp title.
     */
    int styleType;

    public PlanBeanItemRow(Context context, AbstractPlan bean, RecyclerView.Adapter adapter, String tagKey, int styleType, Callback selectCallback, int index) {
        super(context, bean, index);
        this.adapter = adapter;
        this.tagKey = tagKey;
        this.styleType = styleType;
        this.selectCallback = selectCallback;
    }

    /**
     * Holder of the most recent getView call; it is null until the first bind, and listeners
     * reading owner.holder see this one, not necessarily the view they were attached to.
     */
    ViewHolder holder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView must come from createView, since only that sets a ViewHolder as the tag; any
        // other view fails the cast or yields null.
        holder = (ViewHolder) convertView.getTag();
        AbstractPlan obj = getData();

        // When dotNum is positive, the new-badge image replaces the choose icon and the normal
        // title turns brown; otherwise the reverse, with a dark grey title.
        if(obj.dotNum(null) > 0) {
            holder.tvNormalTitle.setTextColor(Color.parseColor("#9c6e3e"));
            holder.ivNew.setVisibility(View.VISIBLE);
            holder.ivChooseTiku.setVisibility(View.GONE);
        } else {
            holder.ivNew.setVisibility(View.GONE);
            holder.ivChooseTiku.setVisibility(View.VISIBLE);
            holder.tvNormalTitle.setTextColor(Color.parseColor("#404040"));
        }
        holder.ivNewFlag3.setVisibility(View.GONE);
        holder.tvNewFlag.setVisibility(View.GONE);

        bindCover(obj);

        String title = obj.title();

        holder.tvTitle.setText(title);

        // Resets button style and optional sections to defaults on every bind; recycled views
        // would otherwise keep the reward colours or the expanded progress from another plan.
        holder.tvToDo.setBackgroundResource(R.drawable.shape_ff9600_5_radius_bg);
        holder.tvToDo.setTextColor(Color.WHITE);
        holder.llSeeAllRoot.setVisibility(View.GONE);
        holder.llProgressRoot.setVisibility(View.GONE);
        holder.tvProgressTips.setVisibility(View.GONE);
        holder.llNormalRoot.setBackgroundDrawable(null);
        holder.viewLine.setVisibility(View.VISIBLE);

        holder.llStatics.setOnClickListener(new PlanInfoClickListener(this, obj));

        // mission() is dereferenced without a check, so every plan bound here must return a
        // non-null Mission; currentMission may be null and is handled below.
        Mission mission = obj.mission();
        Mission currentMission = mission.currentMission();

        // The listener gets currentMission, which may be null; TrainClickListener treats null like
        // a non-type-4 mission.
        holder.tvToDo.setOnClickListener(new TrainClickListener(this, currentMission));

        // The label and background only show whether the plan is already added; the click handler
        // repeats the same check when tapped.
        if (HomeworkPlanManager.getInstance().hasPlanInModule(getData())) {
            holder.llAddPlan.setBackgroundResource(R.drawable.shape_rect_circle_aaa_grey);
            holder.tvAddPlan.setText("已添加");
        } else {
            holder.llAddPlan.setBackgroundResource(R.drawable.shape_rect_circle_ff2d3c_red);
            holder.tvAddPlan.setText("加入计划");
        }
        holder.llAddPlan.setOnClickListener(new AddPlanClickListener(this));

        // State choice: no missions gives the train button, missions but no current one gives the
        // question bank button, a current mission not yet begun gives the state card, and a begun
        // mission gives the progress card.
        if (!CommonUtil.isEmptyObject((Object) mission.allMissions())) {

            if (currentMission == null) {
                bindQuestionBankButton();
            } else {

                if (!mission.isMissionBegin()) {
                    bindMissionState(mission, currentMission);
                } else {
                    bindMissionDetail(holder, currentMission);
                }
            }

        } else {
            bindTrainButton();
        }

        // Bound on every state, but SeeAllClickListener ignores taps unless bindMissionDetail made
        // the see-all bar visible.
        holder.llSeeAllRoot.setOnClickListener(new SeeAllClickListener(this, position));

        // Runs after the state branches so the stored expansion overrides the GONE those branches
        // set on the progress section.
        if (expandedPositions.contains(position)) {
            holder.llProgressRoot.setVisibility(View.VISIBLE);
            holder.ivSeeAll.setImageResource(R.drawable.arrow_up);
        } else {
            holder.llProgressRoot.setVisibility(View.GONE);
            holder.ivSeeAll.setImageResource(R.drawable.arrow_down);
        }

        // The row whose plan key equals tagKey gets a green-bordered background; every other row
        // is reset to plain white.
        String tmpKey = KeyBuilder.planKey(obj);
        if (CommonUtil.isEqual(tmpKey, tagKey))
            holder.rootView.setBackgroundResource(R.drawable.shape_rect_green_line_white_bg);
        else
            holder.rootView.setBackgroundColor(Color.WHITE);

        return convertView;
    }

    private void bindCover(AbstractPlan obj) {

        // Clearing the token makes any bitmap still loading from an earlier bindMissionState on
        // this view fail its identity check and not overwrite the cover.
        holder.coverToken = null;
        holder.coverImage.setOnClickListener(null);
        holder.coverImage.setClickable(false);
        holder.llOtherImages.setVisibility(View.GONE);

        // The first URL fills the large cover; URLs 2 to 4 fill the three thumbnails, and any
        // further URLs are ignored.
        if (!CommonUtil.isEmptyObject((Object) obj.coverUrls())) {
            List<String> urls = obj.coverUrls();

            String firstUrl = urls.get(0);

            holder.coverImage.loadImage(firstUrl, R.drawable.bg_default_plan_new);

            if(urls.size() > 1) {
                holder.llOtherImages.setVisibility(View.VISIBLE);
            } else {
                holder.llOtherImages.setVisibility(View.GONE);
            }

            // Thumbnail slot i-1 shows urls[i]. For example, two URLs show the strip, load urls[1]
            // into child 0 and clear children 1 and 2. llOtherImages must hold at least three
            // SmartImageView children.
            for (int i = 1; i < 4; i++) {
                SmartImageView child = (SmartImageView) holder.llOtherImages.getChildAt(i - 1);
                if (i < urls.size()) {
                    ImageHelper.getInstance().loadImageDefault(child, urls.get(i));
                } else {
                    child.setImageDrawable(null);
                }
            }

        } else {
            holder.coverImage.setImageResource(R.drawable.bg_default_plan_new);
        }

    }

    /**
     * Shown when the plan has no missions at all; the same button then routes through
     * TrainClickListener.
     */
    private void bindTrainButton() {
        holder.llNormalRoot.setVisibility(View.GONE);
        holder.llRoot.setVisibility(View.VISIBLE);
        holder.llMissionRoot.setVisibility(View.GONE);
        holder.llProgressRoot.setVisibility(View.GONE);
        holder.tvToDo.setText("前往训练");
    }

    /**
     * Shown when missions exist but none is current; only the button text differs from
     * bindTrainButton.
     */
    private void bindQuestionBankButton() {
        holder.llNormalRoot.setVisibility(View.GONE);
        holder.llRoot.setVisibility(View.VISIBLE);
        holder.llMissionRoot.setVisibility(View.GONE);
        holder.llProgressRoot.setVisibility(View.GONE);
        holder.tvToDo.setText("前往题库");
    }

    /**
     * Takes the holder as a parameter but still uses the field elsewhere; both are the same object
     * when called from getView.
     */
    private void bindMissionDetail(ViewHolder holder, Mission mission) {
        holder.llNormalRoot.setVisibility(View.GONE);
        holder.llRoot.setVisibility(View.VISIBLE);
        holder.llMissionRoot.setVisibility(View.VISIBLE);
        // Display order is rendered as a Chinese numeral after the label, for example order 3
        // becomes the label followed by the numeral for three.
        holder.tvAssess.setText("训练" + CommonUtil.toChineseNumber(mission.getDisplayOrder()));

        holder.tvMissionName.setText(mission.getName());

        holder.llSeeAllRoot.setVisibility(View.VISIBLE);

        // The key of progressDesc is drawn inside the bar; the value, if non-empty, is HTML shown
        // below it and left hidden otherwise by the reset in getView.
        KeyValueBean bean = mission.getAchievement().progressDesc();
        holder.progressView.setmPercentage(mission.getAchievement().progressNum());
        holder.progressView.setInnerText(bean.getKey());

        if (!CommonUtil.isEmptyObject((Object) bean.getValue())) {
            holder.tvProgressTips.setVisibility(View.VISIBLE);
            holder.tvProgressTips.setText(Html.fromHtml(bean.getValue()));
        }

        holder.tvNewBonus.setText("  |  奖励: 学分 x" + mission.getAchievement().getBonus());

        // A claimable reward replaces the train listener set in getView with RewardClickListener,
        // so one tap claims instead of training.
        if (mission.isReward()) {

            holder.tvToDo.setBackgroundResource(R.drawable.shape_fbda00_to_ffb601_5_radius_bg);
            holder.tvToDo.setText("领取奖励");
            holder.tvToDo.setOnClickListener(new RewardClickListener(this, mission, holder));
        } else {
            holder.tvToDo.setText(mission.getAchievement().buttonDesc());

            // For type 4 the second assignment runs last, so the gradient background is the one
            // that remains.
            if (mission.getAchievement().getType() == 4) {
                holder.tvToDo.setBackgroundResource(R.drawable.shape_round_blue_normal);
            }

            if (mission.getAchievement().getType() == 4) {
                holder.tvToDo.setBackgroundResource(R.drawable.shape_9fd603_to_1dc464_5_radius_bg);
            }

        }
    }

    /**
     * The card replaces the button area. Star rows, difficulty text and the title are filled from
     * the plan's tikuParam, and taps on the card or the loaded cover open the assessment dialog.
     */
    private void bindMissionState(Mission mission, Mission currentMission) {
        holder.llRoot.setVisibility(View.GONE);
        holder.llNormalRoot.setVisibility(View.VISIBLE);

        // The recommend-star callback sets llDiffRoot, but the difficulty block right after sets
        // it again, so that later block decides its visibility.
        fillStars(holder.llRecommend, getData().tikuParam().getStarRecommend(), R.drawable.icon_star_recommend, true, new Callback<Boolean>() {
            @Override
            public void execute(Boolean param) {
                holder.llDiffRoot.setVisibility(param ? View.VISIBLE : View.GONE);
            }
        });

        int starDiff = getData().tikuParam().getStarDiff();
        int starDiffMax = getData().tikuParam().getStarDiffMax();

        // Builds the difficulty label. For example, starDiff 2 and starDiffMax 4 give "2~4星" with
        // both star rows hidden, starDiff 2 alone gives "2星", and starDiff 0 hides the section.
        if(starDiff > 0 && starDiffMax > 0) {
            holder.llDiffRoot.setVisibility(View.VISIBLE);
            holder.llDiff.setVisibility(View.GONE);
            holder.llDiffMax.setVisibility(View.GONE);
            holder.tvDiff.setText(starDiff + "~" + starDiffMax + "星");
        } else if(starDiff > 0) {
            holder.llDiffRoot.setVisibility(View.VISIBLE);
            holder.llDiff.setVisibility(View.GONE);
            holder.llDiffMax.setVisibility(View.GONE);
            holder.tvDiff.setText(starDiff + "星");
        } else {
            holder.llDiffRoot.setVisibility(View.GONE);
        }

        // With no recommend stars, star rows are drawn. For diff 2 and max 4, llDiff gets two
        // stars and its callback shows llDiffRoot; the max call then draws four and sets llDiff
        // visible, while llDiffMax keeps the GONE set above.
        if (getData().tikuParam().getStarRecommend() <= 0) {

            fillStars(holder.llDiff,getData().tikuParam().getStarDiff(), R.drawable.icon_star, getData().tikuParam().getStarDiffMax() <= 0, new Callback<Boolean>() {
                @Override
                public void execute(Boolean param) {
                    holder.llDiffRoot.setVisibility(param ? View.VISIBLE : View.GONE);
                }
            });

            fillStars(holder.llDiffMax, getData().tikuParam().getStarDiffMax(), R.drawable.icon_star, false, new Callback<Boolean>() {
                @Override
                public void execute(Boolean param) {
                    holder.llDiff.setVisibility(param ? View.VISIBLE : View.GONE);
                }
            });
        }

        String imageUrl = UserDataManager.getInstance().resolveUrl(getData().tikuParam().getSubcategoryCover());
        // Argument order matters: currentMission becomes the listener's tracked mission, and the
        // plan's overall mission supplies the dialog's name and intro.
        final QuestionBankClickListener listener = new QuestionBankClickListener(this, currentMission, mission);

        if (!CommonUtil.isEmptyObject((Object) imageUrl)) {

            holder.tvNormalTitle.setText(getData().title());

            // The bitmap loads asynchronously and is applied only if the same view has not been
            // rebound in the meantime.
            final ViewHolder boundHolder = holder;
            // A fresh object per bind lets the callback compare by identity, so a later bind, or
            // the reset in bindCover, invalidates this load.
            final Object token = new Object();
            boundHolder.coverToken = token;
            ImageManager.getInstance().loadBitmap(imageUrl, new Callback<Bitmap>() {
                @Override
                public void execute(Bitmap bitmap) {

                    // The cover listener is attached only when a usable bitmap arrives for the
                    // still-current bind; until then only the card itself is clickable.
                    if (bitmap != null && !bitmap.isRecycled() && boundHolder.coverToken == token) {
                        boundHolder.coverImage.setImageBitmap(bitmap);
                        boundHolder.coverImage.setOnClickListener(listener);
                    }
                }
            });
        } else {

            String title = getData().title();
            // For free plans a placeholder character carries the free-title drawable. For example,
            // "Math" becomes "Math " and the text "Math 1", and the span 5 to 6 covers exactly
            // that "1".
            if(getData().isFree()) {
                title += " ";
                holder.tvNormalTitle.setText(ActivityUtils.TextViewUtil.toSpannable(new SpanBean(title + "1", Arrays.asList(new SpannableBean(ImageHelper.getInstance().getFreeTitleDrawable(), 1, title.length(), title.length() + 1, 0, null, null)))));
            } else {
                holder.tvNormalTitle.setText(title);
            }
        }

        // Set in both branches, so the card opens the assessment dialog even when no cover image
        // loads.
        holder.llNormalRoot.setOnClickListener(listener);

    }

    /**
     * Flips membership of position in the given set, expanding a collapsed row or collapsing an
     * expanded one.
     */
    void toggleSelection(HashSet<Integer> expandedPositions, int position) {
        if (expandedPositions.contains(position)) {
            removeSelection(expandedPositions, position);
        } else {
            addSelection(expandedPositions, position);
        }
    }

    private void removeSelection(HashSet<Integer> expandedPositions, int position) {
        expandedPositions.remove(position);
    }

    private void addSelection(HashSet<Integer> expandedPositions, int position) {
        expandedPositions.add(position);
    }

    @Override
    public View createView(ViewGroup parent, int index) {
        // Inflated without a parent, so layout params from the row XML root are not applied
        // against the list.
        View convertView = getInflater().inflate(R.layout.new_row_chart_item, null);

        ViewHolder holder = new ViewHolder();
        holder.rootView = convertView;
        holder.llRoot = (LinearLayout) holder.findView(convertView, R.id.ll_root);
        holder.llRightRoot = (LinearLayout) holder.findView(convertView, R.id.llRightRoot);
        holder.llRecommend = (LinearLayout) holder.findView(convertView, R.id.llRecommend);
        holder.llRecommendRoot = (LinearLayout) holder.findView(convertView, R.id.llRecommendRoot);

        holder.llDiff = (LinearLayout) holder.findView(convertView, R.id.llDiff);
        holder.llDiffRoot = (LinearLayout) holder.findView(convertView, R.id.llDiffRoot);
        holder.llDiffMax = (LinearLayout) holder.findView(convertView, R.id.llDiffMax);
        holder.tvDiff = (TextView)holder.findView(convertView, R.id.tvDiff);


        holder.tvNewFlag = (TextView) holder.findView(convertView, R.id.tv_new_flag1);
        holder.coverImage = (SmartImageView) holder.findView(convertView, R.id.ivCoverBig);
        holder.llOtherImages = (LinearLayout) holder.findView(convertView, R.id.ll_other_image_root);
        holder.tvTitle = (TextView) holder.findView(convertView, R.id.tv_title);

        // Applied once at creation; a view created under another styleType and reused here would
        // keep its original margins.
        if (styleType == 1) {
            LayoutHelper.getInstance().setMargins(holder.llRightRoot, DensityUtils.dip2px(12), DensityUtils.dip2px(18), 0, 0);
            holder.tvTitle.setTextSize(16.0f);
        }

        holder.llMissionRoot = holder.findView(convertView, R.id.ll_mission_root);
        holder.tvAssess = (TextView) holder.findView(convertView, R.id.tv_assess);
        holder.tvNewBonus = (TextView) holder.findView(convertView, R.id.tv_new_bonus);
        holder.tvMissionName = (TextView) holder.findView(convertView, R.id.tvMissionName);

        holder.llSeeAllRoot = holder.findView(convertView, R.id.ll_see_all_root);
        holder.ivSeeAll = (ImageView) holder.findView(convertView, R.id.iv_see_all);
        holder.tvToDo = (TextView) holder.findView(convertView, R.id.tv_to_do);

        holder.llAddPlan = (LinearLayout) holder.findView(convertView, R.id.llAddPlan);
        holder.tvAddPlan = (TextView) holder.findView(convertView, R.id.tvAddPlan);

        holder.llStatics = (LinearLayout) holder.findView(convertView, R.id.llStatics);

        holder.llProgressRoot = (LinearLayout) holder.findView(convertView, R.id.ll_progress_root);
        holder.progressView = (LongRectProgressView) holder.findView(convertView, R.id.progress);
        holder.tvProgressTips = (TextView) holder.findView(convertView, R.id.tvProgressTips);

        holder.viewLine = holder.findView(convertView, R.id.viewLine);

        holder.llNormalRoot = (LinearLayout) holder.findView(convertView, R.id.ll_normal_root);
        holder.tvNormalTitle = (TextView) holder.findView(convertView, R.id.tv_normal_title);
        holder.ivNew = (ImageView) holder.findView(convertView, R.id.ivNew);
        holder.ivChooseTiku = (ImageView) holder.findView(convertView, R.id.ivChooseTiku);
        holder.flChooseTiku = holder.findView(convertView, R.id.flChooseTiku);
        holder.ivNewFlag3 = (ImageView) holder.findView(convertView, R.id.iv_new_flag3);

        // The tag is how getView finds these lookups again without another findView pass.
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * With count ≤ 0 the callback gets false and the layout keeps its old children. Otherwise it
     * gets true and the row is rebuilt: five slots if lessThen, else count slots, with the first
     * count using resId and the rest grey. For example, count 3 with lessThen gives three coloured
     * stars and two grey ones.
     */
    private void fillStars(LinearLayout layout, int count, int resId, boolean lessThen, Callback<Boolean> callback ) {
        if (count <= 0) {
            callback.execute(false);
            return;
        }
        callback.execute(true);
        layout.removeAllViews();
        // When lessThen is set and count exceeds 5, only five stars are drawn, all coloured.
        int length = lessThen ? 5 : count;

        for (int i = 0; i < length; i++) {
            ImageView iv = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(12), DensityUtils.dip2px(12));
            lp.rightMargin = DensityUtils.dip2px(3);
            lp.leftMargin = DensityUtils.dip2px(3);
            iv.setLayoutParams(lp);

            if (i < count) {
                iv.setImageResource(resId);
            } else {
                iv.setImageResource(R.drawable.icon_star_gray);
            }
            layout.addView(iv);
        }
    }

    /**
     * Returns the action button of the most recently bound view, or null before the first getView.
     */
    public View getActionButton() {

        if (holder != null) {

            return holder.tvToDo;
        } else {
            return null;
        }

    }

    class ViewHolder extends BaseRow.ViewHolder {

        LinearLayout llRoot;
        LinearLayout llRightRoot;
        LinearLayout llRecommend;
        LinearLayout llRecommendRoot;

        LinearLayout llDiff;
        LinearLayout llDiffRoot;
        LinearLayout llDiffMax;

        TextView tvDiff;

        TextView tvNewFlag;
        SmartImageView coverImage;
        LinearLayout llOtherImages;
        TextView tvTitle;
        View llMissionRoot;
        TextView tvAssess;
        TextView tvNewBonus;
        TextView tvMissionName;
        View llSeeAllRoot;
        ImageView ivSeeAll;
        TextView tvToDo;
        LinearLayout llAddPlan;
        TextView tvAddPlan;

        LinearLayout llStatics;

        LinearLayout llProgressRoot;
        LongRectProgressView progressView;
        TextView tvProgressTips;

        View viewLine;

        LinearLayout llNormalRoot;
        TextView tvNormalTitle;
        ImageView ivNew;
        ImageView ivChooseTiku;
        View flChooseTiku;

        ImageView ivNewFlag3;

        /**
         * Identity marker for the current cover load: a new Object per mission-state bind, and
         * null after bindCover resets it.
         */
        Object coverToken;

        private ViewHolder() {}

    }
}
