package com.talrivan.corefeature.education.protocol.http.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvavik.datamodel.response.ResponseData;
import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.t_permission_order;
import com.talrivan.corefeature.education.datamodel.request.PlaceOrderRequest;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An order never turns paid: whatever is ordered (a permission, a package, a vip level, coins) and
 * however (Alipay, an invite code), the order comes back unpaid and the user holds no more
 * permissions than before.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() throws Exception {
        AppWalker.useStandIn();
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * The wait loop is the same as SessionTest.await: up to 400 rounds of idling the main looper
     * and sleeping 25 ms. The cast throws ClassCastException if the answer is another ResponseData
     * type.
     */
    private static EducationResponse.PlaceOrderResponseData order(int type, int payment, String id, String inviteCode) throws Exception {
        AtomicReference<ResponseData> answer = new AtomicReference<>();
        EducationClient.getInstance().placeOrder(new PlaceOrderRequest(type, payment, id, inviteCode), answer::set);
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer", answer.get());
        return (EducationResponse.PlaceOrderResponseData) answer.get();
    }

    @Test
    public void anOrderIsNeverPaidWhateverItsItemOrPayment() throws Exception {
        // Each pair is an order type and an item id.
        Object[][] orders = {{1, "english_3b"}, {2, "english_all"}, {3, "vip_1"}, {4, "coins_300"}};
        for (Object[] item : orders) {
            // Payment 2 without a code must succeed, echo the item id, leave status 0 and carry
            // payment info containing "total_amount=".
            EducationResponse.PlaceOrderResponseData alipay = order((Integer) item[0], 2, (String) item[1], null);
            assertTrue(alipay.isOperationSuccessful());
            t_permission_order paid = alipay.getBody().getOrder();
            assertEquals(item[1], paid.getPermissionId());
            assertEquals(0, paid.getStatus());
            assertTrue(paid.getPaymentInfo(), paid.getPaymentInfo().contains("total_amount="));

            // Payment 1 with a code such as "NW-english_3b" must fail with 10020, yet still return
            // an order with status 0 and no payment info.
            EducationResponse.PlaceOrderResponseData invited = order((Integer) item[0], 1, (String) item[1], "NW-" + item[1]);
            assertEquals(10020, invited.getErrorCode());
            assertEquals(0, invited.getBody().getOrder().getStatus());
            assertNull(invited.getBody().getOrder().getPaymentInfo());
        }
        // After all eight orders, both collections must still be empty.
        assertTrue(UserDataManager.getInstance().getPageTimes().isEmpty());
        assertTrue(UserDataManager.getInstance().getPageCounts().isEmpty());
    }
}
