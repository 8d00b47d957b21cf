/*
 * Full-screen, transparent popup showing an opened box with an animated light, a sack with the
 * user's gold and gem counts, and up to three material slots filled from the CupBean's treasure
 * list. All views are built once, in the constructor, through initView. Clicks are handed to small
 * listener classes in this package: the sack opens the treasure list screen, the close button
 * dismisses, and a material image opens a PrizeDetailPopupWindow centred on anchorView. Those
 * listeners read the package-visible context and anchorView fields. Because anchorView is set only
 * by showAt, the popup should be shown through that method.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;

public class OpenTreasureBoxPopupWindow extends PopupWindow {

    private AnimatedImageView lightView;
    private AnimatedImageView boxView;
    private LinearLayout materialGroup;
    private View sackView;
    private TextView goldNumberView;

    /**
     * Set by showAt and read by TreasureClickListener as the anchor for the detail popup; it stays
     * null until showAt runs.
     */
    View anchorView;

    /**
     * Package-visible so the click listeners can start activities and popups with it.
     */
    Context context;
    private ImageView gemSackView;
    private ImageView goldSackView;
    private TextView gemNumberView;

    private ImageButton closeButton;
    private CupBean cupBean;

    public OpenTreasureBoxPopupWindow(Context context, CupBean cupBean) {
        this.context = context;
        this.cupBean = cupBean;
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // With a transparent ColorDrawable, the inflated layout is the only visible content of the
        // full-screen window.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.open_treasure_box_popup_window_layout, null);

        sackView = contentView.findViewById(R.id.sack);
        // Tapping the sack opens the treasure list through OpenTreasureListClickListener.
        sackView.setOnClickListener(new OpenTreasureListClickListener(this));
        goldSackView = (ImageView) sackView.findViewById(R.id.gold_sack);
        goldNumberView = (TextView) sackView.findViewById(R.id.gold_number);
        gemSackView = (ImageView) sackView.findViewById(R.id.gem_sack);
        gemNumberView = (TextView) sackView.findViewById(R.id.gem_number);
        goldNumberView.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);
        gemNumberView.setTypeface(ImageHelper.getInstance().getFszFont(), Typeface.BOLD);

        closeButton = (ImageButton) contentView.findViewById(R.id.close_popup_button);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new ClosePopupClickListener(this));
        lightView = (AnimatedImageView) contentView.findViewById(R.id.open_box_light);
        // The light GIF starts looping while the view is built, before the popup is shown.
        startLightAnimation();

        boxView = (AnimatedImageView) contentView.findViewById(R.id.box);
        boxView.setImageResource(R.drawable.box_open);

        materialGroup = (LinearLayout) contentView.findViewById(R.id.material_group);

        // 杯子
        if (cupBean != null && !CommonUtil.isEmptyObject(cupBean.getTreasureList()) && cupBean.getTreasureList().size() == 3) {
            // Slots are filled only when the list holds exactly three entries; with any other
            // count, or a null cup, every slot keeps its layout defaults. Slot index follows list
            // order, so the first treasure goes into the first child of materialGroup.
            int index = 0;
            for (SimpleTreasureBean bean : cupBean.getTreasureList()) {
                final TreasureBean treasureBean = TreasureHelper.getInstance().buildTreasure(bean);
                // Each slot must be a ViewGroup whose children are, in order, the image (0), the
                // light (1) and the count text (2); a different layout order would make these
                // casts fail.
                ViewGroup item = (ViewGroup) materialGroup.getChildAt(index);
                TextView countView = (TextView) item.getChildAt(2);
                AnimatedImageView groupLight = (AnimatedImageView) item.getChildAt(1);
                SmartImageView imageView = (SmartImageView) item.getChildAt(0);
                item.setVisibility(View.VISIBLE);
                // The count is made visible only for entries whose tid is 1, e.g. tid 1 with num
                // 20 shows "20"; for any other tid the count view stays as the layout set it.
                if (isOne(bean.getTid())) {
                    countView.setVisibility(View.VISIBLE);
                    countView.setText("" + bean.getNum());
                }
                imageView.loadImage(treasureBean.picUrl(), R.drawable.loading_treasure, true, false, null);
                // Each slot's image carries its own SimpleTreasureBean for the detail popup.
                imageView.setOnClickListener(new TreasureClickListener(this, bean));
                // A saturation of 0 turns the image fully grey; the filter is applied only to
                // entries whose status is 0.
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                if (isZero(bean.getStatus())) {
                    imageView.setColorFilter(filter);
                } else {
                    // The gold and gem numbers are written only when at least one entry has a
                    // non-zero status; if all three are 0, the counters keep the layout's text.
                    // Entries with a non-zero status also get a looping light GIF behind their
                    // image.
                    goldNumberView.setText("" + UserDataManager.getInstance().getUserInfo().getMoney());
                    gemNumberView.setText("" + UserDataManager.getInstance().getUserInfo().getItemcount());
                    groupLight.setVisibility(View.VISIBLE);
                    groupLight.setGifResource(R.raw.material_light, true);
                    groupLight.startAnimation();
                }
                index++;
            }
        }

        this.setContentView(contentView);

    }

    /**
     * Use this rather than showAtLocation, so that anchorView is stored for the detail popups
     * opened from the material images.
     */
    public void showAt(View view, int gravity, int dx, int dy) {
        this.anchorView = view;
        this.showAtLocation(view, gravity, dx, dy);
    }

    private void startLightAnimation() {
        lightView.setGifResource(R.raw.open_box_light, true);
        lightView.startAnimation();
    }

    /**
     * A status of 0 selects the greyed-out look in initView.
     */
    private boolean isZero(int bean) {
        return 0 == bean;
    }

    /**
     * A tid of 1 is the only case that shows a count under the image.
     */
    private boolean isOne(long bean) {
        return 1 == bean;
    }
}
