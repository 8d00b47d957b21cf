/*
 * Reports a length as exceeding only when it is greater than the owner's maxCount, which is read
 * on each call, so a length equal to the limit passes.
 */
package com.talrivan.education.niuwa.view;

/**
 * 最大长度限制验证
 */
class MaxCountChecker implements EditTextWithCountCheck.LengthChecker {

    final EditTextWithCountCheck owner;

    MaxCountChecker(EditTextWithCountCheck owner) {
        this.owner = owner;
    }

    @Override
    public boolean exceeds(int len) {
        return len > owner.getMaxCount();
    }

}
