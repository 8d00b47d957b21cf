/*
 * Holds two tests of the teaching courses. The first walks from the home's notice through the
 * course list and outline to a day's web page, then fetches that page's address itself to check
 * what the server writes for it. The second binds one row holder of NiuwaCommonAdapter to two
 * courses in turn and clicks the free-trial text. course builds a TeachDetailBean with a fixed
 * name, an empty JSON object and an optional share, so the two rows differ only by id and share.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.talrivan.corefeature.education.client.ServerConfig;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.function.main.MessageCommentJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The teaching outlines from the start, against the stand-in: a notice opens the daily courses
 * with its course marked, a course's detail opens its outline (the days the stand-in sends for it),
 * with its contents as lines, and a day opens the course's page in the web view, at the address the
 * setting serverUrl gives, which the stand-in answers with the course's contents and days.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachJobTest {

    private static View shown(AppWalker walker, String text) {
        return AppWalker.find(walker.activity().getWindow().getDecorView(), text);
    }

    @Test
    public void aCoursesOutlineDayOpensItsPage() throws Exception {
        // @ivTabImage#3 picks a tab image by its index. The notice's text then opens the list of
        // daily courses.
        AppWalker walker = MessageCommentJobTest.home().step("@ivTabImage#3").step("微信天天学开课了：每天一节英语课，点击查看");
        assertEquals("WeixinTeachListActivity", walker.activity().getClass().getSimpleName());
        // teachId is read straight from the activity: it is teach_1, the course of the notice.
        assertEquals("teach_1", ((WeixinTeachListActivity) walker.activity()).teachId);
        assertNotNull(shown(walker, "英语启蒙 每日一课"));
        assertNotNull(shown(walker, "小学语法 每日一课"));

        // A course's free trial and then its catalogue button bring up the outline as a dialog of
        // days.
        walker.step("@tv_free#2").step("@iv_catalogue");
        assertEquals("WeixinTeachDetailActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(shown(walker, "一般现在时"));
        // The dialog text lists the cancel button and then each day, every entry followed by " |".
        // The days' order and exact wording are therefore checked together.
        assertEquals("取消 | DAY 1  be 动词 am / is / are | DAY 2  一般现在时的第三人称单数 |", walker.dialog);

        walker.step("DAY 2  一般现在时的第三人称单数");
        assertEquals("WebViewActivity", walker.activity().getClass().getSimpleName());
        // The address is serverUrl plus the teach path, with teachId=teach_2, the id of the chosen
        // day.
        assertEquals(ServerConfig.serverUrl + "/weixin/teach?teachId=teach_2", walker.activity().getIntent().getStringExtra("url"));
        // The url is opened directly, so the server's page is checked apart from the web view.
        String page = new String(new URL(walker.activity().getIntent().getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<h1>小学语法 每日一课</h1>") && page.contains("<li>一般现在时</li>") && page.contains("<li>DAY 2  一般现在时的第三人称单数（语法）</li>"));
    }

    private static TeachDetailBean course(String id, WeixinShareBean share) {
        TeachDetailBean bean = new TeachDetailBean();
        bean.setTeachid(id);
        bean.setTeachname("英语启蒙 每日一课");
        bean.setJson("{}");
        bean.setWxshare(share);
        return bean;
    }

    // A row view bound to a shared course and then reused for one without a share opens nothing from 免费试学.
    @Test
    public void aReusedRowWithoutShareOpensNoEarlierCourse() {
        AppWalker.setUpClient();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(activity);
        // teach_1 carries an empty WeixinShareBean and teach_2 a null share.
        adapter.addTeachDetails(Arrays.asList(course("teach_1", new WeixinShareBean()), course("teach_2", null)), null);
        // One holder, created for row 0's view type, is bound to row 0 and then to row 1, the way
        // a recycled view is reused.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        holder.itemView.findViewById(R.id.tv_free).performClick();
        // getNextStartedActivity returning null shows the click on the rebound row started no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
