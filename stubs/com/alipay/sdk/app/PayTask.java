/*
 * payV2 ignores the order and the loading flag, shows nothing and returns a fixed map, whereas
 * Alipay's PayTask carries out the payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task (com.alipay.sdk.app.PayTask), which needs the Alipay
 * app and its servers. Every payment answers unpaid: the result map carries a status other than
 * "9000", so no order is ever treated as paid.
 */
public class PayTask {

    /** The SDK's status for a payment that did not go through. */
    static final String STATUS_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order; here it always answers unpaid. The map can be added to by the caller.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("result", "");
        result.put("memo", "支付宝不可用");
        return result;
    }
}
