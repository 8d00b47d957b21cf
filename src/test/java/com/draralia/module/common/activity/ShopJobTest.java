package com.draralia.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shop against the stand-in: a locked item's order screen and its package's, the mall's offers;
 * Alipay answers unpaid, so every order stays unpaid, the item stays locked and the client says
 * so; an empty invite code is refused before anything is sent, a wrong one by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobTest {
    private static final String UNPAID = "支付失败,请确认是否已经安装支付宝的最新版本。";

    private static AppWalker home() throws Exception {
        AppWalker.useStandIn();
        Application app = RuntimeEnvironment.getApplication();
        return new AppWalker().start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).step("同意");
    }

    private static String text(AppWalker walker, int id) {
        return ((TextView) walker.activity().findViewById(id)).getText().toString();
    }

    @Test
    public void aLockedItemAndItsPackageAreOrderedButStayLocked() throws Exception {
        AppWalker walker = home();
        // what a locked content row does
        PermissionActivity.start("chinese_2", walker.activity(), 151);
        walker.settle();
        assertEquals("二年级上册语文", text(walker, R.id.tvName));
        assertEquals("¥ 12.0", text(walker, R.id.tvPrice2));

        walker.step("立即购买");
        assertEquals(UNPAID, walker.toast);
        assertTrue(walker.activity() instanceof PermissionActivity);
        assertFalse(PermissionManager.getInstance().hasLocalPermission("chinese_2"));

        walker.step("套餐1: 二年级语文全能套餐\n立省20.0元");
        assertTrue(walker.activity() instanceof PermissionGroupActivity);
        assertEquals("共4册", text(walker, R.id.tvTotalCount));
        walker.step("@flInviteCode").step("立即购买").step("确定");
        assertEquals("请输入邀请码", walker.toast);
        walker.step("立即购买").step("@tvInput=NW2024").step("确定");
        assertNotNull(walker.dialog);
        assertTrue(walker.dialog, walker.dialog.contains("邀请码无效，订单未支付"));
        assertFalse(PermissionManager.getInstance().hasLocalPermission("chinese_grade_2"));
        assertTrue(walker.activity() instanceof PermissionGroupActivity);
    }

    @Test
    public void theMallOffersTheNextVipLevelAndCoinsUnpaid() throws Exception {
        AppWalker walker = home();
        // what the go-to-shop dialog's button does
        ReciteResultHandler.getInstance().getActions().startLesson(walker.activity(), 149);
        walker.settle();
        assertEquals("ShoppingMallActivity", walker.activity().getClass().getSimpleName());
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), " 元升级到 VIP1"));
        assertNotNull(AppWalker.find(walker.activity().getWindow().getDecorView(), "x 60"));

        walker.step("@btnBuy");
        assertEquals(UNPAID, walker.toast);
        assertEquals("ShoppingMallActivity", walker.activity().getClass().getSimpleName());
    }
}
