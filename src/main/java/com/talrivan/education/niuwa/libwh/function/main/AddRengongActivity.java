/*
 * Activity showing a fixed page. It sets the layout and a transparent header, fills the service
 * text view with a set description and fee list, and looks up the ivErcode image view.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class AddRengongActivity extends EducationActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // The layout id is cast to int because R.layout values may be wider than int.
        setContentView(R.layout.activity_rengong);
        applyTransparentHeader();

        TextView textView = (TextView) findView(R.id.tvService);
        // The text is a single literal joined with line breaks, with a blank line before the fee
        // section.
        textView.setText("服务内容:" +
                "\n1. 专业老师微信在线1v1专属服务" +
                "\n2. 12小时内完成学生的朗读批改" +
                "\n3. 在线语音纠音服务" +
                "\n\n收费标准：" +
                "\n1. 免费试用1周（不限次数）" +
                "\n2. 60元/月（不限次数）");
        ImageView imageView = (ImageView) findView(R.id.ivErcode);

    }

}
