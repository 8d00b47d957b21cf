/*
 * A full-screen treasure-box popup for one cup. It shows the user's gold and item counts at the
 * top, an animated box, and a row of three material slots. Clicking the box is handled by
 * OpenBoxListener, and openBox sends a fetchListenResult request for cupId and cupIndex whose
 * reply goes to TreasureBoxResponseListener. refreshMaterials paints each slot by the status from
 * the cup's treasure list. flyMaterialToSack moves a copy of a ready material along a curve into a
 * sack, driven by TreasureMoveUpdateListener through the shared positionBuffer and finished by
 * TreasureMoveAnimatorListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ImageManager;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class TreasureBoxPopupWindow extends PopupWindow {

    /**
     * Used for inflation, the progress dialog and new flight images, and read by the listener
     * classes.
     */
    Context context;

    /**
     * Shows the box GIF and takes the click that starts opening.
     */
    AnimatedImageView boxImage;

    AnimatedImageView boxLightImage;

    private ImageView goldSackImage;

    TextView goldNumberText;

    private ImageView gemSackImage;

    TextView gemNumberText;

    private LinearLayout materialGroup;

    private SmartImageView material1Image;

    private SmartImageView material2Image;

    private SmartImageView material3Image;

    private ImageButton closeButton;

    private View popupView;

    Callback callback;

    /**
     * Its left edge and measured width give the box centre that animateMaterials slides each slot
     * out from.
     */
    View boxContainer;

    /**
     * A scratch x,y pair shared by every TreasureMoveUpdateListener. Each update writes it through
     * getPosTan and reads it straight away on the animator's thread, so flights running at once do
     * not clash.
     */
    float[] positionBuffer = new float[2];

    //查看宝箱里面的物资信息
    //宝箱的收获宝箱容器
    private View sackView;

    /**
     * Set by show; this class does not read it itself.
     */
    View anchorView;

    //当前杯子
    String cupId;

    //杯子索引位置
    int cupIndex;

    boolean isOpened = false;

    /**
     * Views are built during construction, so fields such as materialGroup and the count texts are
     * non-null once it returns. One tracking event is logged for each popup created.
     */
    public TreasureBoxPopupWindow(Context context, String cupId, Callback callback) {
        this.context = context;

        this.cupId = cupId;

        this.callback = callback;

        setAnimationStyle(android.R.style.Animation_Dialog);

        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        initViews();

        TrackManager.getInstance().trackDeviceInfo("开启宝箱弹窗");
    }

    private void initViews() {
        LayoutInflater factory = LayoutInflater.from(context);
        popupView = factory.inflate(R.layout.open_treasure_box_popup_window_layout, null);

        //顶部宝箱相关物品
        sackView = popupView.findViewById(R.id.sack);
        // Tapping the top sack area opens the treasure list screen and leaves this popup showing.
        sackView.setOnClickListener(new TreasureListClickListener(this));
        goldSackImage = (ImageView) sackView.findViewById(R.id.gold_sack);
        goldNumberText = (TextView) sackView.findViewById(R.id.gold_number);
        goldNumberText.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);
        // Starting counts come from cached user info. TreasureMoveAnimatorListener reads them
        // again after each flight.
        goldNumberText.setText(UserDataManager.getInstance().getUserInfo().getMoney()+"");
        gemSackImage = (ImageView) sackView.findViewById(R.id.gem_sack);
        gemNumberText = (TextView) sackView.findViewById(R.id.gem_number);
        gemNumberText.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);
        gemNumberText.setText(UserDataManager.getInstance().getUserInfo().getItemcount()+"");

        closeButton = (ImageButton) popupView.findViewById(R.id.close_popup_button);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseDialogListener(TreasureBoxPopupWindow.this));

        materialGroup = (LinearLayout) popupView.findViewById(R.id.material_group);

        boxImage = (AnimatedImageView) popupView.findViewById(R.id.box);
        boxContainer = popupView.findViewById(R.id.flBox);

        boxLightImage = (AnimatedImageView) popupView.findViewById(R.id.open_box_light);

        material1Image = (SmartImageView) popupView.findViewById(R.id.material_01);
        material1Image.setOnClickListener(new SelectFirstListener(this));

        material2Image = (SmartImageView) popupView.findViewById(R.id.material_02);
        material2Image.setOnClickListener(new SelectSecondListener(TreasureBoxPopupWindow.this));

        material3Image = (SmartImageView) popupView.findViewById(R.id.material_03);
        material3Image.setOnClickListener(new SelectThirdListener(this));

        boxImage.setGifResource(R.raw.box1,false);
        boxImage.setOnClickListener(new OpenBoxListener(this));

        setContentView(popupView);
    }

    public void show(View parent, int gravity, int x, int y) {
        // The anchor is stored before showing, for other classes in the package.
        anchorView = parent;
        showAtLocation(parent, gravity, x, y);
    }

    final void startBoxLight() {
        // The light GIF is loaded with true as its flag, the same as the slot lights; the box GIF
        // is loaded with false.
        boxLightImage.setGifResource(R.raw.open_box_light, true);
        boxLightImage.startAnimation();
    }

    /**
     * Makes every child of materialGroup visible. Each one slides from the box's centre x and the
     * group's bottom back to its laid-out place while fading in over 300 ms. It reads getLeft and
     * measured sizes, so it needs a finished layout to place things correctly.
     */
    final void animateMaterials() {
        int count = materialGroup.getChildCount();
        // This is the box centre x. For example, a left of 100 and a width of 200 give 200.
        int halfBox = boxContainer.getLeft() + boxContainer.getMeasuredWidth() / 2;
        // The group's height, used as the vertical start offset.
        int group = materialGroup.getBottom() - materialGroup.getTop();
        for (int i = 0; i < count; i++) {
            View child = materialGroup.getChildAt(i);
            child.setVisibility(View.VISIBLE);

            AnimationSet set = new AnimationSet(true);
            // Offsets are relative to the child's own position. In x the child's centre moves to
            // halfBox: with halfBox 200, child left 50 and width 100, the offset is 200-50-50=100.
            // In y the child starts group minus child height lower, so a child at the group's top
            // begins with its bottom on the group's bottom edge.
            TranslateAnimation translateAnimation = new TranslateAnimation(halfBox - child.getLeft() - child.getMeasuredWidth() / 2, 0, group - child.getMeasuredHeight(), 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);
            set.setDuration(300);
            child.startAnimation(set);
        }
    }

    /**
     * Shows a blocking progress dialog on context before the request; TreasureBoxResponseListener
     * receives the reply.
     */
    final void openBox() {
        ProgressDialogManager.show(context);
        EducationClient.getInstance().fetchListenResult(cupId, cupIndex, new TreasureBoxResponseListener(TreasureBoxPopupWindow.this));
    }


    /**
     * Repaints the slots from the cached cup's treasure list. It does nothing unless the cup
     * exists and the list has exactly 3 entries. List entry i drives materialGroup child i, so the
     * group must have no more than 3 children or get(i) fails.
     */
    final void refreshMaterials() {
        CupBean bean = UserDataManager.getInstance().getCupByKey(cupId);
        if (bean != null && !CommonUtil.isEmptyObject(bean.getTreasureList()) && bean.getTreasureList().size() == 3) {
            if (materialGroup != null) {
                // Saturation 0 gives a grayscale filter, built once and shared by every locked
                // slot.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                for (int i = 0; i < materialGroup.getChildCount(); i++) {
                    SimpleTreasureBean simpleTreasureBean = bean.getTreasureList().get(i);
                    TreasureBean treashureBean = TreasureHelper.getInstance().buildTreasure(simpleTreasureBean);
                    // Each slot is a ViewGroup whose children are, in order, the image (0), the
                    // light GIF (1) and the count text (2). Reordering the layout breaks these
                    // casts.
                    TextView textView = (TextView) ((ViewGroup) materialGroup.getChildAt(i)).getChildAt(2);
                    AnimatedImageView light = (AnimatedImageView) ((ViewGroup) materialGroup.getChildAt(i)).getChildAt(1);
                    SmartImageView smartImageView = (SmartImageView) ((ViewGroup) materialGroup.getChildAt(i)).getChildAt(0);
                    // Status 0 and any unknown value grey the image and hide the light. Status 1
                    // clears the filter and starts the light GIF. Status 2 clears the filter but
                    // leaves the light's visibility unchanged.
                    if (simpleTreasureBean.getStatus() == 0) {
                        light.setVisibility(View.GONE);
                        smartImageView.setColorFilter(grayColorFilter);
                    } else if (simpleTreasureBean.getStatus() == 1) {
                        smartImageView.setColorFilter(null);
                        //可开
                        light.setVisibility(View.VISIBLE);
                        light.setGifResource(R.raw.material_light, true);
                        light.startAnimation();
                    } else if (simpleTreasureBean.getStatus() == 2) {
                        smartImageView.setColorFilter(null);
                    } else {
                        light.setVisibility(View.GONE);
                        smartImageView.setColorFilter(grayColorFilter);
                    }

                    // Only coin treasures show a count. For example, num 50 with non-empty tips
                    // shows "50", a newline, then the tips. For other treasures the text view's
                    // visibility is left unchanged.
                    if (shouldShowCount(simpleTreasureBean)) {
                        textView.setVisibility(View.VISIBLE);
                        if (CommonUtil.isValid(simpleTreasureBean.getTips())) {
                            textView.setText(simpleTreasureBean.getNum() + "\n" + simpleTreasureBean.getTips());
                        } else {
                            textView.setText(simpleTreasureBean.getNum() + "");
                        }
                    }
                    smartImageView.loadImage(treashureBean.picUrl(), R.drawable.loading_treasure, true, false, null);
                    View clickView = smartImageView;
                    // When the bitmap is not cached yet, TreasureImageCallback is set on the image
                    // view with this treasure. Only a cached bitmap for a status-1 treasure flies
                    // to the sack immediately.
                    Bitmap bitmap = ImageManager.getInstance().getCachedBitmap(treashureBean.picUrl());
                    if (bitmap == null) {
                        smartImageView.setCallback(new TreasureImageCallback(TreasureBoxPopupWindow.this, simpleTreasureBean, smartImageView));
                    } else if (isStatusActive(simpleTreasureBean.getStatus())) {
                        //预先就可以开的
                        flyMaterialToSack(smartImageView, bitmap, simpleTreasureBean);
                    }
                    // Each refresh binds a new click listener to the slot's current treasure,
                    // replacing the previous one.
                    clickView.setOnClickListener(new TreasureItemClickListener(TreasureBoxPopupWindow.this, simpleTreasureBean));
                }
            }
        }
    }

    /**
     * Adds a temporary ImageView of the bitmap, sized to 60dp by 60dp, to the content view, which
     * must be a ViewGroup. It moves the image along a quadratic curve from the source slot to a
     * sack while it shrinks to half scale over 500 ms. TreasureMoveAnimatorListener removes it
     * when the set ends.
     */
    final void flyMaterialToSack(ImageView source, Bitmap bitmap, SimpleTreasureBean tsb) {

        final ImageView flyImage = new ImageView(context);
        flyImage.setImageBitmap(bitmap);
        ViewGroup parent = (ViewGroup) getContentView();
        parent.addView(flyImage);
        LayoutHelper.getInstance().adjustView(flyImage, DensityUtils.dpToPx(60), DensityUtils.dpToPx(60));

        int[] loc = new int[2];
        // Every point is taken relative to popupView, the content view the flight image is added
        // to, so the points can be used directly as translations inside it.
        popupView.getLocationInWindow(loc);

        int[] origin = new int[2];
        source.getLocationInWindow(origin);
        int[] sackLocation = new int[2];
        // Coin treasures aim at the gold sack and all others at the gem sack.
        if (shouldShowCount(tsb)) {
            goldSackImage.getLocationInWindow(sackLocation);
        } else {
            gemSackImage.getLocationInWindow(sackLocation);
        }

        // The start point is the source's centre in popupView coordinates, minus half of
        // dpToPx(80) on each axis.
        float startX = origin[0] - loc[0] + source.getWidth() / 2 - DensityUtils.dpToPx(80) / 2;
        float startY = origin[1] - loc[1] + source.getHeight() / 2 - DensityUtils.dpToPx(80) / 2;

        // The end point is the chosen sack's position relative to popupView, plus half of
        // goldSackImage's width and height, minus half of dpToPx(80).
        float endX = sackLocation[0] - loc[0] - DensityUtils.dpToPx(80) / 2 + goldSackImage.getWidth() / 2;
        float endY = sackLocation[1] - loc[1] - DensityUtils.dpToPx(80) / 2 + goldSackImage.getHeight() / 2;
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point shares startY and lies halfway in x, so the path leaves horizontally
        // and then bends toward the sack. For example, a start of (0,400) and an end of (300,0)
        // give a control point of (150,400).
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // Animates the distance along the path from 0 to its full length;
        // TreasureMoveUpdateListener turns each distance into a position.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, pathMeasure.getLength());

        // The accelerating interpolator makes the image speed up as it nears the sack.
        valueAnimator.setInterpolator(new AccelerateInterpolator());

        valueAnimator.addUpdateListener(new TreasureMoveUpdateListener(TreasureBoxPopupWindow.this, pathMeasure, flyImage));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(valueAnimator, ObjectAnimator.ofFloat(flyImage, "scaleX", 1.0f, 0.5f),
                ObjectAnimator.ofFloat(flyImage, "scaleY", 1.0f, 0.5f));
        set.setDuration(500);
        set.start();
        set.addListener(new TreasureMoveAnimatorListener(TreasureBoxPopupWindow.this, flyImage));
    }

    /**
     * Status 1 is the same status that lights a slot in refreshMaterials and allows an immediate
     * flight.
     */
    boolean isStatusActive(long status) {
        return status == 1;
    }

    /**
     * Coin treasures, as TreasureHelper judges them, get a visible count and fly to the gold sack.
     */
    private boolean shouldShowCount(SimpleTreasureBean treashureBean) {
        return TreasureHelper.getInstance().isCoinTreasure(treashureBean);
    }
}
