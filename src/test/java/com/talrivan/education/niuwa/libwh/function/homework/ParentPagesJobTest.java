package com.talrivan.education.niuwa.libwh.function.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvavik.client.UserSession;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.MessageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.function.main.MainTabActivity;
import com.talrivan.education.niuwa.libwh.function.math.MathTrainActivityTest;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/**
 * The homework screen's parent parts, against the stand-in: two homework items added show on the
 * edit screen, whose back asks to save them; an item's report icon and 家长后台数据 open the
 * parent's page, which the stand-in answers with the child's homework; adding a parent shows the
 * share to scan, and the binding is refused, as no parent scans here; without a share set, adding a
 * parent and the parent's help show nothing and ask nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentPagesJobTest {

    private static AppWalker homework() throws Exception {
        AppWalker walker = MathTrainActivityTest.startAtMainTabs();
        step(walker, "@ll_horizontal_root");
        // the screen's once-shown tips are closed
        while (walker.dialog != null && walker.dialog.startsWith("点击")) {
            step(walker, "back");
        }
        return walker;
    }

    /** Takes the step; the parent's cards about the homework, where they show, are answered. */
    private static void step(AppWalker walker, String step) throws Exception {
        walker.step(step);
        while (walker.dialog != null && walker.dialog.contains("关心作业")) {
            walker.step(walker.dialog.contains("下一条提醒") ? "下一条提醒(1/2)" : "回复已阅");
        }
    }

    /** Takes the step, which opens a web page: the page the stand-in answers at its address. */
    private static String page(AppWalker walker, String step) throws Exception {
        step(walker, step);
        String url = walker.activity().getIntent().getStringExtra("url");
        assertEquals("WebViewActivity", walker.activity().getClass().getSimpleName());
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void addedItemsShowAndTheReportIconAndParentDataOpenTheParentsPage() throws Exception {
        AppWalker walker = homework().step("添加自定义计划").step("添加作业").step("@et_name=背诵古诗").step("添加")
                .step("添加作业").step("@et_name=口算练习").step("数学").step("添加");
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "【语文】背诵古诗"));
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "【数学】口算练习"));
        walker.step("back");
        assertTrue(walker.dialog.contains("修改未保存，立即保存？"));
        walker.step("立即保存");
        // the parent asks about each item: the home fetches the messages (a minute after it last did,
        // which is over), and the cards, shown by the first screen shown three seconds later, are answered
        Field lastPush = MessageManager.class.getDeclaredField("lastPushTime");
        lastPush.setAccessible(true);
        lastPush.setLong(MessageManager.getInstance(), 0);
        for (int i = 0; i < 2 && !(walker.activity() instanceof MainTabActivity); i++) {
            step(walker, "back");
        }
        walker.step("wait:3");
        step(walker, "tab:1");
        step(walker, "tab:0");
        step(walker, "@ll_horizontal_root");

        String home = page(walker, "家长后台数据");
        assertEquals(StandInServer.shared().url() + "/parent/home", walker.activity().getIntent().getStringExtra("url"));
        String child = UserSession.getInstance().displayName();
        assertTrue(home, home.contains("<h3>" + child + "</h3><ul><li>背诵古诗</li><li>口算练习</li></ul>"));
        step(walker, "back");
        String report = page(walker, "@ivSeeReport#1");
        assertTrue(walker.activity().getIntent().getStringExtra("url").startsWith(StandInServer.shared().url() + "/parent/home?appp="));
        assertTrue(report, report.contains("<h2>背诵古诗</h2><h3>" + child + "</h3><ul><li>背诵古诗</li></ul>"));
    }

    @Test
    public void addingAParentShowsTheShareAndTheBindingIsRefused() throws Exception {
        AppWalker walker = homework().step("上报作业");
        assertTrue(walker.dialog.contains("尚未添加家长"));
        walker.step("立即添加家长");
        assertEquals("没有家长扫码，绑定未完成(10230)", walker.toast);
        // the share to scan showed while the stand-in answered: its title and the code of its address
        boolean shared = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) dialog.findViewById(R.id.tvFuncTitle);
            ImageView code = (ImageView) dialog.findViewById(R.id.iv_qr_code);
            shared |= title != null && "扫一扫二维码，添加家长".contentEquals(title.getText()) && code.getDrawable() != null;
        }
        assertTrue(shared);
    }

    @Test
    public void withoutAShareAddingAParentAndTheHelpShowNothing() throws Exception {
        AppWalker walker = homework();
        UserDataManager.getInstance().getUserConfig().setBindParentWxShare(null);
        walker.step("上报作业").step("立即添加家长");
        assertNull(walker.dialog);
        BindParentManager.getInstance().showBindParentHelp(walker.activity(), null, null);
        walker.step("wait:1");
        assertNull(walker.dialog);
    }
}
