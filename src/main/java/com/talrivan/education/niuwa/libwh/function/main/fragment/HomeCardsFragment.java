/*
 * Lays out a four-card home grid whose margins and sizes scale with screen width, and sends a tap
 * on each card to its own destination. onViewReady binds the views, loads a drawable into each
 * card image, applies the proportional layout, wires the click handlers, and only then hides the
 * top-right number and sets the top-right text's visibility. The top-right card reuses the left
 * card's handler, so both cards share the same tracking, sync and launch path. updateRightTopText
 * reads a tip counter from the user data singleton and can be called again at any time to refresh
 * the label.
 */
package com.talrivan.education.niuwa.libwh.function.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.dialog.ListDialog;
import com.talrivan.education.niuwa.libwh.function.plan.PlanHomeActivity;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class HomeCardsFragment extends BaseQuizFragment {

    /**
     * Package-private rather than private; the top-right card's handler clicks it
     * programmatically.
     */
    RelativeLayout leftCard;
    private RelativeLayout topRightCard;
    private RelativeLayout bottomLeftCard;
    private RelativeLayout bottomRightCard;
    private SmartImageView leftImage;
    private SmartImageView bottomRightImage;
    private SmartImageView bottomLeftImage;
    private SmartImageView topRightImage;
    /**
     * Null until onViewReady runs, which is why updateRightTopText checks it.
     */
    TextView rightTopText;
    TextView rightTopNumber;
    TextView leftText;
    /**
     * Attaches an empty Bundle so the fragment's arguments are non-null even though nothing is
     * stored in them.
     */
    public static HomeCardsFragment newInstance(){
        HomeCardsFragment homeCardsFragment = new HomeCardsFragment();
        Bundle bundle = new Bundle();
        homeCardsFragment.setArguments(bundle);
        return homeCardsFragment;
    }

    /**
     * The label is hidden once the stored XitikuUpgradeShowVersion is 1 or more and shown while it
     * is 0 or below; before onViewReady has bound the view, the call does nothing.
     */
    public void updateRightTopText(){
        if(rightTopText !=null){
            if(UserDataManager.getInstance().getTipShown().getXitikuUpgradeShowVersion() >= 1){

                rightTopText.setVisibility(View.GONE);
            }else{

                rightTopText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Has no null check, so it must only run after onViewReady has assigned rightTopNumber.
     */
    public void hideRightTopNumber(){
        rightTopNumber.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_function_layout_four_layout;
    }

    @Override
    protected void onViewReady() {
        rightTopText = (TextView) findView(R.id.right_top_text);
        leftCard = (RelativeLayout) findView(R.id.ll_left);
        leftImage = (SmartImageView) findView(R.id.siv_left);
        leftImage.loadImage(null,R.drawable.icon_home_plan_left,false);
        topRightCard = (RelativeLayout) findView(R.id.ll_right_top);
        topRightImage = (SmartImageView) findView(R.id.siv_right_top);
        topRightImage.loadImage(null,R.drawable.icon_home_plan_right,false);
        bottomLeftCard = (RelativeLayout) findView(R.id.ll_right_bottom_left);
        bottomLeftImage = (SmartImageView) findView(R.id.siv_right_bottom_left_bg);
        bottomLeftImage.loadImage(null,R.drawable.icon_home_customize_tiku,false);
        bottomRightCard = (RelativeLayout) findView(R.id.ll_right_bottom_right);
        bottomRightImage = (SmartImageView) findView(R.id.siv_right_bottom_right_bg);
        bottomRightImage.loadImage(null,R.drawable.icon_home_parent,false);
        leftText = (TextView) findView(R.id.tvLeft);
        rightTopNumber = (TextView) findView(R.id.right_top_number);
        // Sizes are fractions of a 380-unit-wide design, truncated to int. With screenWidth 1080,
        // the left margin is 1080*12/380 = 34 px and the left card is 468 by 540 px. The widths
        // add up: 12+165+191+12 and 12+165+11+85+10+85+12 both total 380, and 90+10+90 equals the
        // left card's 190 height. The top margin alone is a fixed 12 dp and does not scale.
        int screenWidth = ActivityUtils.KeyboardUtil.getScreenWidth(getHostActivity());
        int topMargin = DensityUtils.dpToPx(12);
        LayoutHelper.getInstance().setMargins(leftCard,(int)(screenWidth*12f/380f),topMargin,0,0);
        LayoutHelper.getInstance().setMargins(topRightCard,0,topMargin,(int)(screenWidth*12f/380f),0);
        LayoutHelper.getInstance().setMargins(bottomLeftCard,(int)(screenWidth*11f/380f),(int)(screenWidth*10f/380f),0,0);
        LayoutHelper.getInstance().setMargins(bottomRightCard,(int)(screenWidth*10f/380f),(int)(screenWidth*10f/380f),(int)(screenWidth*12f/380f),0);
        LayoutHelper.getInstance().setSize(leftCard,(int)(screenWidth*165f/380f),(int)(screenWidth*190f/380f));
        LayoutHelper.getInstance().setSize(topRightCard,(int)(screenWidth*191f/380f),(int)(screenWidth*90f/380f));
        LayoutHelper.getInstance().setSize(bottomLeftCard,(int)(screenWidth*85f/380f),(int)(screenWidth*90f/380f));
        LayoutHelper.getInstance().setSize(bottomRightCard,(int)(screenWidth*85f/380f),(int)(screenWidth*90f/380f));
        leftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tracked first. PlanHomeActivity is started only from the listener
                // handed to syncWithProgress, so it opens once that call runs execute.
                TrackManager.getInstance().trackClick("习题库");
                EducationClient.getInstance().syncWithProgress(getActivity(), getFragmentManager(), new ActionListener() {
                    @Override
                    public void execute() {
                        PlanHomeActivity.startDefault(getActivity());

                    }
                });
            }
        });
        topRightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegating through performClick means a tap here records the same tracking label
                // and goes through the same sync as the left card.
                leftCard.performClick();
            }
        });
        bottomLeftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = UserDataManager.getInstance().getUserConfig().getCustomTikuAppUrl();
                if(CommonUtil.isEmptyObject(url)){
                    // h5地址没有返回,功能再精通不打开
                    ErrorDisplayUtils.showToast("功能开发中，将在近期上线！敬请关注");
                    return;
                }
                // The configured URL is read on every tap, so a config change takes effect without
                // rebuilding the view.
                H5RouteUtils.openUrl(url,getHostActivity());
            }
        });
        bottomRightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackManager.getInstance().trackClick("家长&孩子");
                // Shows the dialog with a null tag. Unlike the left card, this tap is tracked
                // without any sync step.
                ListDialog.newInstance().show(getFragmentManager(),null);
            }
        });
        // Both calls come after every findView above, so the top-right views are bound by the time
        // they are touched.
        hideRightTopNumber();
        updateRightTopText();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }
}
