/*
 * Shows a fixed guide as a list. initGuideData builds eight PlanGuideBean entries in memory, each
 * with a number, a heading and a list of steps, and bindGuideRows turns each entry into one
 * PlanGuideRow in the common adapter. onCreate must call initGuideData before initViews, because
 * binding iterates the beans list and would throw a NullPointerException while it is still null.
 * No data is loaded from outside, so changing the guide means editing the entries here.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.test.bean.PlanGuideBean;
import com.talrivan.education.niuwa.libwh.function.test.bean.PlanGuideStepBean;
import com.talrivan.education.niuwa.libwh.function.test.row.PlanGuideRow;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanGuideTwoActivity extends EducationActivity {
    /**
     * Filled once by initGuideData and read only by bindGuideRows.
     */
    private List<PlanGuideBean> beans;
    private NiuwaCommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_guide_two);
        initGuideData();
        initViews();
    }

    private void initGuideData() {
        beans = new ArrayList<>();

        // Each bean takes its display number first and its heading second. The numbers run from 1
        // to 8 in the order the beans are added, which is also the order of the rows.
        PlanGuideBean guideBean = new PlanGuideBean(1, "微信实时推送，实时查看小孩完成进度");
        // Each step pairs a caption with a list of drawable ids. An empty caption is used where
        // the image stands alone, as in this first step and in entry 8.
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("", Arrays.asList(R.drawable.weixin_tuisong)),
                new PlanGuideStepBean("点击上图红色框选区域可以查看作业完成进度", Arrays.asList(R.drawable.weixin_learn_progress))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(2, "如何添加家长");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("点击下图红色框选区域进行操作即可完成添加家长", Arrays.asList(R.drawable.add_parents_hint))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(3, "添加\"打卡类\"作业");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("点击打卡->消息推送家长->公众号内查看", Arrays.asList(R.drawable.planopen2_e))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(4, "添加\"拍照类\"作业");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("点击打卡->消息推送家长->公众号内查看", Arrays.asList(R.drawable.planopen2_b))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(5, "添加\"录音类\"作业");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("点击打卡->消息推送家长->公众号内查看", Arrays.asList(R.drawable.planopen2_c))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(6, "添加\"习题库类\"作业");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("点击打卡->消息推送家长->公众号内查看", Arrays.asList(R.drawable.planopen2_d))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(7, "添加\"极速背单词\"作业");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("点击打卡->消息推送家长->公众号内查看", Arrays.asList(R.drawable.english_recite_train_plan_hint))));
        beans.add(guideBean);

        guideBean = new PlanGuideBean(8, "微信天天练");
        guideBean.setPlanGuideStepBeans(Arrays.asList(new PlanGuideStepBean("", Arrays.asList(R.drawable.banner6))));
        beans.add(guideBean);

    }

    private void initViews() {
        RecyclerView recyclerView = findView(R.id.rv_main);
        recyclerView.setLayoutManager(new LinearLayoutManager(asBaseActivity()));
        adapter = new NiuwaCommonAdapter(asBaseActivity());
        recyclerView.setAdapter(adapter);
        bindGuideRows();
    }

    private void bindGuideRows() {
        // refresh is called both before and after the loop. Rows are appended straight to the row
        // list, and the adapter is refreshed once all of them are in place.
        adapter.refresh();
        for (PlanGuideBean bean : beans) {
            // Each row takes a type id from nextTypeId() at the moment it is built, rather than
            // sharing one fixed id.
            adapter.getRowList().append(new PlanGuideRow(asBaseActivity(), bean, adapter.nextTypeId()));
        }
        adapter.refresh();
    }
}
