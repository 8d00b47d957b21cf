/*
 * Builds the mode selection screen. onViewReady looks up four mode buttons, two badges and four
 * option roots, styles the third button's title and the rules text, sizes the top background to
 * the screen width, and sets up the back button. No click handlers or badge counts are set here;
 * the getters let other code do that. For the navigation contract the back button is reported as
 * the previous view, with no next or back view. Every getter returns null until onViewReady has
 * run.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.talrivan.corefeature.education.handler.train.QuestionStaticsBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

import java.util.ArrayList;

public class SelectModeFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    public static SelectModeFragment newInstance() {
        SelectModeFragment fragment = new SelectModeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_select_mode;
    }

    /**
     * Filled in onViewReady; mode4Button is the only mode button with a getter.
     */
    TextView mode1Button, mode2Button, mode3Button, mode4Button;

    public TextView getMode4Button() {
        return mode4Button;
    }

    /**
     * Badges for the first and fourth modes; other code sets their content.
     */
    BadgeView badge1View;
    BadgeView badge4View;
    View wrongRootView;
    View root2View;
    View root3View;
    View pigaiRootView;

    public BadgeView getBadge1View() {
        return badge1View;
    }

    public BadgeView getBadge4View() {
        return badge4View;
    }

    public View getWrongRootView() {
        return wrongRootView;
    }

    public View getRoot2View() {
        return root2View;
    }

    public View getRoot3View() {
        return root3View;
    }

    public View getPigaiRootView() {
        return pigaiRootView;
    }

    @Override
    protected void onViewReady() {
        // The casts assume these layout ids are TextViews; a different view type would throw
        // ClassCastException.
        mode1Button = (TextView) findView(R.id.btnMode1);
        mode2Button = (TextView) findView(R.id.btnMode2);
        mode3Button = (TextView) findView(R.id.btnMode3);
        mode4Button = (TextView) findView(R.id.btnMode4);

        // The title is built from two spans: the plain heading and a parenthesised suffix given
        // wholeStyle with a 0.6 ratio. The resulting spannable replaces whatever text the layout
        // had.
        SpanBean mode3TitleBean = new SpanBean();
        mode3TitleBean.addSpan(new SpanBean("开始做题"));
        mode3TitleBean.addSpan(new SpanBean("（智能排题）").wholeStyle(0,false,true,false,0.6f));

        mode3Button.setText(ActivityUtils.TextViewUtil.toSpannable(mode3TitleBean));

        badge1View = (BadgeView) findView(R.id.badgeView1);

        badge4View = (BadgeView) findView(R.id.badgeView4);

        wrongRootView = findView(R.id.rootWrong);
        root2View = findView(R.id.root2);
        root3View = findView(R.id.root3);
        pigaiRootView = findView(R.id.rootPigai);

        // The back button gets a 12dp image margin on both sides, a 30 by 30dp image and 12dp top
        // padding, all converted to pixels.
        navLeftView = (NavButton) findView(R.id.navLeft);
        navLeftView.setImage(R.drawable.icon_full_back_transparent);
        navLeftView.setImageMargin(DensityUtils.dpToPx(12),0, DensityUtils.dpToPx(12),0);
        this.adjustView(navLeftView.getImageView(), DensityUtils.dpToPx(30),DensityUtils.dpToPx(30));
        navLeftView.setPadding(0,DensityUtils.dpToPx(12),0,0);

        ImageView topView = (ImageView) findView(R.id.ivBgTop);
        // top background keeps its 750:504 ratio at full screen width
        int bgTopHeight = (ActivityUtils.KeyboardUtil.getScreenWidth(this.getHostActivity()) * 504 )/750;
        LayoutHelper.getInstance().adjustView(topView, ViewGroup.LayoutParams.MATCH_PARENT, bgTopHeight);


        // The prompt begins with a line break so it sits on its own line under the first rule, and
        // it embeds QuestionStaticsBean.HARD_WRONG_NUM so the text follows that constant.
        String titleOptPrompt = "\n优先安排做错题, 同一错题每日只做1次，连错"+QuestionStaticsBean.HARD_WRONG_NUM+"次锁题3-4天。用户可以在此期间重点学习掌握";
        String rule = "1. 智能排题" + titleOptPrompt + "\n\n2. 全自动批改\n\n3. 家长后台管理（微信公众号内）\n\n4. 查询历史记录，一键统计错题\n\n5. 添加每日计划，可设置每日做题量";

        TextView tvRule = (TextView) findView(R.id.tvRule);
        SpanBean spanBean = new SpanBean(rule, new ArrayList<>());
        // The span is built from titleOptPrompt and rule together, with grey #aaaaaa, a 0.8 font
        // ratio and italics, so only that part of the rules text is styled differently.
        spanBean.getSpans().add(new SpannableBean(titleOptPrompt,rule, Color.parseColor("#aaaaaa"),false,false,null).valueFontRatio(0.8f).valueItalic(true));
        tvRule.setText(ActivityUtils.TextViewUtil.toSpannable(spanBean));


        ((SmartImageView)findView(R.id.ivWrong)).loadImage(null,R.drawable.bg_mode_select_wrong);
        ((SmartImageView)findView(R.id.ivPigai)).loadImage(null,R.drawable.bg_mode_select_pigai);

    }

    NavButton navLeftView;

    @Override
    public View getNextView() {
        return null;
    }

    /**
     * The back button doubles as the previous control for the host.
     */
    @Override
    public View getPrevView() {
        return navLeftView;
    }

    @Override
    public View getBackView() {
        return null;
    }
}
