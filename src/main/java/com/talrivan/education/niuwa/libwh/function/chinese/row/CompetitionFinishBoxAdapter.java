/*
 * Shows the result row for a finished Score: a treasure box, three treasure slots, gold and gem
 * totals, a time progress bar and a rank-change line. createView builds the holder and, from the
 * cup stored under the score's key, either shows the closed box with clickable options
 * (setupBoxClicks) or the treasures already awarded (showTreasures). openBox sends scoreKey and
 * boxIndex to the server with an OperationResultCallback. refreshTreasures redraws the slots from
 * the stored cup and flies collected icons into the gold or gem sack. The holder field stays null
 * until createView ends, so setAnimFloat and updateRankChange do nothing before then.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ImageManager;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.datamodel.database.Table_ranking;
import com.talrivan.corefeature.education.handler.ProgressTimes;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;

public class CompetitionFinishBoxAdapter extends BaseRow<Score> {

    /**
     * Holder from the latest createView call; setAnimFloat and updateRankChange null-check it,
     * while the other view methods take a holder argument instead.
     */
    CompetitionFinishBoxHolder holder;

    /**
     * Built once from the Score; openBox sends it and refreshTreasures looks up the cup with it,
     * the same key createView derives again from getData().
     */
    String scoreKey;
    /**
     * Box choice that openBox sends with scoreKey; it is package-visible and not assigned inside
     * this class.
     */
    int boxIndex;

    boolean isAnimating = false;

    float[] pathPosition = new float[2];

    public CompetitionFinishBoxAdapter(Context context, Score t, int resource) {
        super(context, t, resource);
        scoreKey = TrainHelper.KeyBuilder.scoreKey(t);
    }

    /**
     * 刷新进度
     */
    public void setAnimFloat(float progress) {
        // Moves the progress view and reports the same fraction with the Score to ProgressTimes.
        if (holder != null) {
            holder.timeProgress.setAnimFloat(progress);
            ProgressTimes.reportScoreProgress(holder.timeProgress, getData(), progress);
        }
    }

    /**
     * Describes how the total ranking moved, using the ranking row stored under the score type
     * key; a smaller row number is a better place, and with no stored row the text is left as
     * inflated.
     */
    public void updateRankChange() {

        if (holder != null) {

            String trainTypeKey = TrainHelper.KeyBuilder.scoreTypeKey(getData());
            Table_ranking rs = StorageManager.getInstance().getRankingTable().findRanking(trainTypeKey);
            if (rs != null) {
                long befoRownum = rs.getLastrownum();
                long nowRownum = rs.getRownum();
                // A previous row number of zero or less means there was no earlier place, so the
                // row is shown as newly ranked instead of a difference.
                if (befoRownum > 0) {
                    // Example: previous 7 and now 10 give 3, shown in red as a drop of 3; previous
                    // 10 and now 7 give -3, shown in green as a rise of 3 with the number scaled
                    // by 2.0. The space-padded number is the part highlighted inside the sentence.
                    long result = nowRownum - befoRownum;
                    if (result > 0) {
                        holder.riseTipText.setText(TextViewUtil.highlight(" " + result + " ", "总排名下降 " + result + " 位", 1.0f, false, getContext().getResources().getColor(R.color.red_price)));
                    } else if (result < 0) {
                        holder.riseTipText.setText(TextViewUtil.highlight(" " + (-result) + " ", "总排名上升 " + (-result) + " 位", 2.0f, true, getContext().getResources().getColor(R.color.green_light)));
                    } else {
                        holder.riseTipText.setText("总榜排名未发生变化");
                    }
                } else {
                    holder.riseTipText.setText("新晋入榜");
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View createView(ViewGroup arg0, int arg1) {
        View view = getInflater().inflate(R.layout.competition_finish_box_row, null);
        CompetitionFinishBoxHolder ccHolder = new CompetitionFinishBoxHolder();
        ccHolder.rootView = view;
        ccHolder.materialImage1 = (SmartImageView) ccHolder.findView(view, R.id.material_01);
        ccHolder.materialImage2 = (SmartImageView) ccHolder.findView(view, R.id.material_02);
        ccHolder.materialImage3 = (SmartImageView) ccHolder.findView(view, R.id.material_03);
        ccHolder.sackView = ccHolder.findView(view, R.id.sack);
        // The sack area holding the gold and gem counts opens the treasure list.
        ccHolder.sackView.setOnClickListener(new TreasureListClickListener(this));
        ccHolder.goldSack = (ImageView) ccHolder.findView(ccHolder.sackView, R.id.gold_sack);
        ccHolder.goldNumber = (TextView) ccHolder.findView(ccHolder.sackView, R.id.gold_number);
        ccHolder.goldNumber.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);
        // Totals are read from the user info once here; showTreasures reads them again for each
        // lit slot.
        ccHolder.goldNumber.setText("" + UserDataManager.getInstance().getUserInfo().getMoney());
        ccHolder.gemSack = (ImageView) ccHolder.findView(ccHolder.sackView, R.id.gem_sack);
        ccHolder.gemNumber = (TextView) ccHolder.findView(ccHolder.sackView, R.id.gem_number);
        ccHolder.gemNumber.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);
        ccHolder.gemNumber.setText("" + UserDataManager.getInstance().getUserInfo().getItemcount());

        ccHolder.openBoxLight = (AnimatedImageView) ccHolder.findView(view, R.id.open_box_light);
        ccHolder.box = (AnimatedImageView) ccHolder.findView(view, R.id.box);
        ccHolder.boxFrame = ccHolder.findView(view, R.id.flBox);

        ccHolder.materialGroup = (LinearLayout) ccHolder.findView(view, R.id.material_group);
        ccHolder.timeProgress = (LongRectProgressView) ccHolder.findView(view, R.id.progressTime);

        ccHolder.friendRankIcon = (ImageView) ccHolder.findView(view, R.id.ivFrientRank);
        ccHolder.riseTipText = (TextView) ccHolder.findView(view, R.id.rise_tip_tv);

        view.setTag(ccHolder);

        ccHolder.friendRankIcon.setOnClickListener(new ScoreClickListener(this));

        // Progress starts at zero; later setAnimFloat calls advance it.
        ccHolder.timeProgress.setAnimFloat(0f);
        Score scoreItem = getData();
        CupBean cupBean = UserDataManager.getInstance().getCupByKey(TrainHelper.KeyBuilder.scoreKey(scoreItem));

        // When TreasureHelper finds no usable treasure in the cup, the closed box and its three
        // options are made clickable; otherwise the box frame is hidden and the awarded treasures
        // are drawn.
        if (!isTreasureBoxReady(cupBean)) {
            setupBoxClicks(ccHolder, cupBean);
        } else {
            showTreasures(ccHolder, cupBean);
        }

        // The open-box light loops in both cases.
        ccHolder.openBoxLight.setGifResource(R.raw.open_box_light, true);
        ccHolder.openBoxLight.startAnimation();
        // Stored only after every view is bound, so setAnimFloat and updateRankChange never see a
        // half-built holder.
        holder = ccHolder;
        return view;
    }

    /**
     * Nothing is drawn unless the cup holds exactly three treasures, one per slot.
     */
    private void showTreasures(CompetitionFinishBoxHolder holder, CupBean cupBean) {

        holder.boxFrame.setVisibility(View.GONE);

        int materialIndex = 0;
        if (cupBean != null && !CommonUtil.isEmptyObject(cupBean.getTreasureList()) && cupBean.getTreasureList().size() == 3) {
            for (SimpleTreasureBean item : cupBean.getTreasureList()) {

                TreasureBean treasureBean = TreasureHelper.getInstance().buildTreasure(item);

                // Each slot is a ViewGroup whose child 0 is the image, child 1 the light animation
                // and child 2 the number text; materialIndex maps a treasure's list position to
                // its slot.
                ViewGroup materialGroup = (ViewGroup) holder.materialGroup.getChildAt(materialIndex++);
                TextView materialNum = (TextView) materialGroup.getChildAt(2);
                AnimatedImageView materialLight = (AnimatedImageView) materialGroup.getChildAt(1);
                SmartImageView treasureImage = (SmartImageView) materialGroup.getChildAt(0);
                materialGroup.setVisibility(View.VISIBLE);

                treasureImage.loadImage(treasureBean.picUrl(), R.drawable.loading_treasure, true, false, null);
                treasureImage.setOnClickListener(new TreasureItemClickListener(this, item));

                // A status-0 treasure stays gray and skips the number, the total refresh and the
                // light; any other status clears the gray filter.
                if (isStatusZero(item.getStatus())) {
                    treasureImage.setColorFilter(ImageHelper.getInstance().getGrayFilter());

                    continue;
                }

                treasureImage.setColorFilter(null);
                if (isNumberVisible(item)) {
                    materialNum.setVisibility(View.VISIBLE);
                    materialNum.setText("" + item.getNum());
                }

                holder.goldNumber.setText("" + UserDataManager.getInstance().getUserInfo().getMoney());
                holder.gemNumber.setText("" + UserDataManager.getInstance().getUserInfo().getItemcount());

                materialLight.setVisibility(View.VISIBLE);
                materialLight.setGifResource(R.raw.material_light, true);
                materialLight.startAnimation();
            }
        }
    }

    /**
     * Shows the closed box; each of the three option images and the box itself gets its own
     * listener bound to this adapter and holder.
     */
    private void setupBoxClicks(CompetitionFinishBoxHolder holder, CupBean cupBean) {

        holder.boxFrame.setVisibility(View.VISIBLE);

        holder.materialImage1.setOnClickListener(new FirstOptionClickListener(this, holder));
        holder.materialImage2.setOnClickListener(new SecondOptionClickListener(this, holder));
        holder.materialImage3.setOnClickListener(new ThirdOptionClickListener(this, holder));

        holder.box.setGifResource(R.raw.box1, false);
        holder.box.setOnClickListener(new BoxClickListener(this, holder));
    }

    private boolean isTreasureBoxReady(CupBean cupBean) {
        return TreasureHelper.getInstance().hasUsableTreasure(cupBean);
    }

    /**
     * Status 0 marks a treasure that showTreasures draws in gray.
     */
    boolean isStatusZero(int status) {
        return status == 0;
    }

    /**
     * A coin treasure shows its count and flies to the gold sack; any other flies to the gem sack.
     */
    private boolean isNumberVisible(SimpleTreasureBean bean) {
        return TreasureHelper.getInstance().isCoinTreasure(bean);
    }

    /**
     * Makes every slot visible and, over 300 ms, slides each one from near the box centre to its
     * laid-out place while fading it in from 0 to 1; it reads measured sizes and positions, so
     * layout must already be done.
     */
    void playEntranceAnimation(CompetitionFinishBoxHolder holder) {

        int materialCount = holder.materialGroup.getChildCount();

        int left = holder.boxFrame.getLeft();
        int middleX = left + (holder.boxFrame.getMeasuredWidth() / 2);

        int middleYBound = holder.materialGroup.getBottom() - holder.materialGroup.getTop();

        for (int i = 0; i < materialCount; i++) {
            View materialView = holder.materialGroup.getChildAt(i);
            materialView.setVisibility(View.VISIBLE);

            AnimationSet animationSet = new AnimationSet(true);
            // fromX puts the slot's centre on the box centre: box left 100 and width 200 give
            // middleX 200, and a slot at left 40 with width 80 starts 120 px to the right. fromY
            // is the group height minus the slot height.
            TranslateAnimation translateAnimation = new TranslateAnimation(middleX - materialView.getLeft() - (materialView.getMeasuredWidth() / 2), 0, middleYBound - materialView.getMeasuredHeight(), 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(300);

            materialView.startAnimation(animationSet);
        }
    }

    void openBox(CompetitionFinishBoxHolder holder) {
        // The global progress dialog is shown before the request is sent.
        ProgressDialogManager.show(getContext());

        EducationClient.getInstance().fetchListenResult(scoreKey, boxIndex, new OperationResultCallback(this, holder));
    }

    /**
     * Redraws the slots from the cup under scoreKey, again only when it holds exactly three
     * treasures and the slot group exists. The loop runs over the slot count and reads treasure i,
     * so the group must not have more than three children.
     */
    final void refreshTreasures(CompetitionFinishBoxHolder holder) {

        CupBean cup = UserDataManager.getInstance().getCupByKey(scoreKey);

        if (cup != null && !CommonUtil.isEmptyObject(cup.getTreasureList()) && cup.getTreasureList().size() == 3) {

            if (null == holder.materialGroup) {
                return;
            }

            for (int i = 0; i < holder.materialGroup.getChildCount(); i++) {
                SimpleTreasureBean item = cup.getTreasureList().get(i);
                TreasureBean treasureBean = TreasureHelper.getInstance().buildTreasure(item);
                TextView materialNum = (TextView) ((ViewGroup) holder.materialGroup.getChildAt(i)).getChildAt(2);
                AnimatedImageView materialLight = (AnimatedImageView) ((ViewGroup) holder.materialGroup.getChildAt(i)).getChildAt(1);
                SmartImageView treasureImage = (SmartImageView) ((ViewGroup) holder.materialGroup.getChildAt(i)).getChildAt(0);

                // A collected (status 1) treasure is lit and ungrayed; coin treasures show their
                // count, with the tips on a second line when valid, e.g. 50 and the tip below it.
                if (item.getStatus() == 1) {
                    //已领取过，则不再显示灰色
                    treasureImage.setColorFilter(null);

                    materialLight.setVisibility(View.VISIBLE);
                    materialLight.setGifResource(R.raw.material_light, true);
                    materialLight.startAnimation();

                    if (isNumberVisible(item)) {
                        materialNum.setVisibility(View.VISIBLE);
                        if (CommonUtil.isValid(item.getTips())) {
                            materialNum.setText(item.getNum() + "\n" + item.getTips());
                        } else {
                            materialNum.setText("" + item.getNum());
                        }
                    }
                } else {
                    // Any other status hides the light and grays the image.
                    materialLight.setVisibility(View.GONE);
                    treasureImage.setColorFilter(ImageHelper.getInstance().getGrayFilter());
                }

                treasureImage.loadImage(treasureBean.picUrl(), R.drawable.loading_treasure, true, false, null);

                // If the bitmap is already cached and the treasure collected, the icon flies at
                // once; if it is not cached, TreasureImageLoadCallback gets the item, holder and
                // image view to carry on after loading.
                Bitmap bitmap = ImageManager.getInstance().getCachedBitmap(treasureBean.picUrl());
                if (bitmap == null) {
                    treasureImage.setCallback(new TreasureImageLoadCallback(this, item, holder, treasureImage));
                } else if (isCollected(item.getStatus())) {
                    flyTreasureIcon(holder, treasureImage, bitmap, item);
                }

                // Clicks here go to TreasureDetailClickListener, whereas showTreasures uses
                // TreasureItemClickListener.
                treasureImage.setOnClickListener(new TreasureDetailClickListener(this, item));
            }
        }
    }

    final void playBoxLight(CompetitionFinishBoxHolder holder) {
        holder.openBoxLight.setGifResource(R.raw.open_box_light, true);
        holder.openBoxLight.startAnimation();
    }

    /**
     * 宝物图标飞向金币袋或宝石袋
     */
    final void flyTreasureIcon(CompetitionFinishBoxHolder ccHolder, ImageView materialImg, Bitmap materialBitmap, SimpleTreasureBean treasureBean) {

        //1.创建一个用于来移动的view,初始化为对应的宝箱
        ImageView iconImageView = new ImageView(getContext());
        iconImageView.setImageBitmap(materialBitmap);
        // The 60 dp copy is added to the row's root view, so it moves in that view's coordinates.
        getRootView(ccHolder).addView(iconImageView);
        LayoutHelper.getInstance().setSize(iconImageView, DensityUtils.dip2px(60), DensityUtils.dip2px(60));

        //2获取屏幕的位置
        //初始化起点view (宝箱)
        int[] parentLocation = new int[2];
        // Window positions below become root-relative by subtracting the root's window position.
        getRootView(ccHolder).getLocationInWindow(parentLocation);

        int[] startLoc = new int[2];
        materialImg.getLocationInWindow(startLoc);

        //划向金币或宝石
        int[] endLoc = new int[2];
        if (isNumberVisible(treasureBean)) {
            ccHolder.goldSack.getLocationInWindow(endLoc);
        } else {
            ccHolder.gemSack.getLocationInWindow(endLoc);
        }

        //4、计算开始和结束坐标
        float startX = startLoc[0] - parentLocation[0] + materialImg.getWidth() / 2 - DensityUtils.dip2px(80) / 2;
        // The start is the source image centre shifted up and left by half of 80 dp: at density 3,
        // 80 dp is 240 px, so a 120 px image at window x 300 in a root at x 0 starts at 300 + 60 -
        // 120 = 240.
        float startY = startLoc[1] - parentLocation[1] + materialImg.getHeight() / 2 - DensityUtils.dip2px(80) / 2;

        // The end is centred using the gold sack's width and height, offset by the same half of 80
        // dp.
        float toX = endLoc[0] - parentLocation[0] - DensityUtils.dip2px(80) / 2 + ccHolder.goldSack.getWidth() / 2;
        float toY = endLoc[1] - parentLocation[1] - DensityUtils.dip2px(80) / 2 + ccHolder.goldSack.getHeight() / 2;

        //5 计算中间动画的插值坐标（贝塞尔曲线）（其实就是用贝塞尔曲线来完成起终点的过程）
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, so the icon first moves
        // sideways and then curves down into the sack.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Runs from 0 to the path length with an accelerating curve; PathMoveUpdateListener gets
        // the PathMeasure and the icon to place it along the path, while the icon also shrinks to
        // half size, all within 500 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new PathMoveUpdateListener(this, mPathMeasure, iconImageView));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                valueAnimator,
                ObjectAnimator.ofFloat(iconImageView, "scaleX", 1, 0.5f),
                ObjectAnimator.ofFloat(iconImageView, "scaleY", 1, 0.5f)
        );
        set.setDuration(500);
        set.start();
        // BoxFlyAnimationListener receives the holder and the flying icon.
        set.addListener(new BoxFlyAnimationListener(this,ccHolder,iconImageView));
    }

    /**
     * Status 1 is the collected state that lights a slot and lets refreshTreasures start the fly
     * animation.
     */
    boolean isCollected(long status) {
        return status == 1;
    }

    /**
     * The cast requires the inflated row root to be a ViewGroup.
     */
    final ViewGroup getRootView(CompetitionFinishBoxHolder holder) {
        return (ViewGroup) holder.rootView;
    }

    /**
     * Views of one built row, filled in by createView; the private constructor means only this
     * adapter creates it.
     */
    class CompetitionFinishBoxHolder extends ViewHolder {

        private SmartImageView materialImage1;
        private SmartImageView materialImage2;
        private SmartImageView materialImage3;
        private AnimatedImageView openBoxLight;
        AnimatedImageView box;
        View boxFrame;
        private LinearLayout materialGroup;
        private android.view.View sackView;
        private ImageView goldSack;
        TextView goldNumber;
        private ImageView gemSack;
        TextView gemNumber;

        private ImageView friendRankIcon;
        private TextView riseTipText;
        private LongRectProgressView timeProgress;
        android.view.View rootView;

        private CompetitionFinishBoxHolder() {}
    }

}
