/*
 * Serializable holder for an order that buys a permission. It holds the permission the order is
 * for, its payment state and the text handed to the payment service, through getters and setters
 * only.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * An order for a permission. status 1: paid.
 */
public class t_permission_order implements Serializable {

    /**
     * Boxed, so it is null until an order id is set.
     */
    Long orderId;
    int permissionType;
    String permissionId;
    /**
     * A fresh object has status 0, which is not the paid value 1.
     */
    int status;
    String paymentInfo;//what the payment service is given to pay the order

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }
}
