/*
 * Static information screen. After applying a transparent header, it builds one multi-section text
 * describing the custom question service, its features, how to order and the per-question prices,
 * and shows it in a single TextView.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class CustomTikuAdActivity extends EducationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_tiku);

        applyTransparentHeader();

        TextView serviceTextView = (TextView) this.findView(R.id.tvService);

        // Sections are separated by "\n\n" and each numbered item starts with "\n", so the layout
        // only needs one TextView. Change the copy by editing these appended strings.
        StringBuilder sb = new StringBuilder();
        sb.append("服务对象:");

        sb.append("\n1. 孩子日常错题（拍照图片）");
        sb.append("\n2. 任何题库（excel,word,pdf)");

        sb.append("\n\n定制题库特点：");

        sb.append("\n1. 做题模式：智能模式和选题模式");
        sb.append("\n2. 支持添加计划");
        sb.append("\n3. 支持错题反馈系统");
        sb.append("\n4. 支持家长后台数据分析");
        sb.append("\n5. 永久使用，反复刷");

        sb.append("\n\n操作方法：");
        sb.append("\n1. 扫一扫二维码，添加微信客服");
        sb.append("\n2. 将资料发于客服");

        sb.append("\n\n收费：");
        sb.append("\n1. 文理科：");
        sb.append("\n   3元/题（xls/doc)  5元/题（图片）");
        sb.append("\n2. 理科：（需编程，动态生成题目，可反复刷）");
        sb.append("\n   6元/题（xls/doc)  8元/题（图片)");

        serviceTextView.setText(sb.toString());

        ImageView ivErcode = (ImageView) this.findView(R.id.ivErcode);
    }
}
