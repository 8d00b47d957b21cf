/*
 * Shows a fixed picture of eight cookies, four colored and four gray, with two text inputs where
 * the two numbers are typed. bindQuestion stores the question, clears the first attempt and
 * redraws the cookies. showCookies then installs CookieAnswerClickListener on the next button,
 * which compares getAnswerString with the question's answer. Until onViewReady has run,
 * bindQuestion reposts itself through CookieBindQuestionRunnable every 100 ms.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.view.listener.StringListener;

/**
 * 漫画饼干展示
 */
public class CookieAnswerFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder {

    //答案左侧篮子
    EditText answerInput1;
    //答案右侧篮子
    EditText answerInput2;
    private FlowLayout answerLayout;

    @Override
    protected int getLayoutId() {
        return com.talrivan.education.niuwa.libwh.R.layout.fragment_math_sub_mean;
    }

    @Override
    protected void onViewReady() {
        // The flag is raised before initViews because initViews calls bindQuestion itself, which
        // would otherwise repost instead of drawing.
        initialized = true;
        initViews();
    }

    boolean initialized;

    private void initViews() {
        answerInput1 = (EditText) findView(com.talrivan.education.niuwa.libwh.R.id.etAnswer1);
        answerInput2 = (EditText) findView(com.talrivan.education.niuwa.libwh.R.id.etAnswer2);

        View answerLayout1 = findView(com.talrivan.education.niuwa.libwh.R.id.llAnswer);
        // The height is three rows of 50dp: each cookie is 42dp tall plus 4dp margins above and
        // below.
        LayoutHelper.getInstance().adjustView(answerLayout1, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(50) * 3);
        answerLayout = (FlowLayout) findView(com.talrivan.education.niuwa.libwh.R.id.flQuestion);
        // 48dp is one cookie's 40dp width plus two 4dp margins. The grid therefore holds three
        // cookies per row in three rows, nine cells for the eight cookies.
        LayoutHelper.getInstance().adjustView(answerLayout, DensityUtils.dpToPx(48) * 3, DensityUtils.dpToPx(50) * 3);
        bindQuestion(null, false);
    }

    StringListener answerListener;

    public void setAnswerListener(StringListener answerListener) {
        this.answerListener = answerListener;
    }

    Tikuable question;
    String userAnswer;

    public void bindQuestion(Tikuable question, boolean restore) {
        if (!initialized) {
            MainThread.postDelayed2(new CookieBindQuestionRunnable(this, question, restore), 100);
            return;
        }
        // Cleared so the click listener records the first attempt at the new question.
        this.userAnswer = null;
        this.question = question;
        try {
            showCookies(8, 4);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //获取用户答案 比如 7|6
    public String getAnswerString() {
        String answer1 = answerInput1.getText().toString();
        String answer2 = answerInput2.getText().toString();
        // Empty inputs give "|". The text is neither trimmed nor parsed, so "7 " and "7" differ.
        return answer1 + "|" + answer2;
    }

    private void showCookies(int count1, int count2) {

        answerLayout.removeAllViews();
        for (int i = 0; i < count1; i++) {
            View cookie = new View(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(42));
            params.setMargins(DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4), DensityUtils.dpToPx(4));
            cookie.setLayoutParams(params);

            // With 8 and 4, indices 0 to 3 get the colored image and indices 4 to 7 the gray one.
            // If count2 were larger than count1, every cookie would be gray.
            if (i < count1 - count2) {
                cookie.setBackgroundResource(com.talrivan.education.niuwa.libwh.R.drawable.icon_cookies);
            } else {
                cookie.setBackgroundResource(com.talrivan.education.niuwa.libwh.R.drawable.icon_cookies_gray);
            }
            answerLayout.addView(cookie);
        }
        // A new listener replaces the old one on each bind.
        getNextView().setOnClickListener(new CookieAnswerClickListener(this));
    }

    @Override
    public View getNextView() {
        return findView(com.talrivan.education.niuwa.libwh.R.id.tvFragmentNext);
    }

    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }
}
