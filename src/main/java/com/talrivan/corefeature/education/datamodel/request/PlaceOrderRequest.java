/*
 * Holds the arguments for placing an order: an order type and a payment method, each one of the
 * int constants declared here, plus a permission id and an invite code.
 */
package com.talrivan.corefeature.education.datamodel.request;

public class PlaceOrderRequest {
    public static final int TYPE_PERMISSION = 1;
    public static final int TYPE_PERMISSION_GROUP = 2;
    public static final int TYPE_VIP = 3;
    public static final int PAYMENT_INVITECODE = 1;
    public static final int PAYMENT_ALIPAY = 2;
    int type;
    String permissionId;
    int payment;
    String inviteCode;

    /**
     * Takes type before payment and both before the strings, an order that differs from the field
     * declarations; swapping the two ints still compiles.
     */
    public PlaceOrderRequest(int type, int payment, String permissionId, String inviteCode) {
        this.type = type;
        this.payment = payment;
        this.permissionId = permissionId;
        this.inviteCode = inviteCode;
    }

    public int getType() {
        return type;
    }

    public int getPayment() {
        return payment;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
