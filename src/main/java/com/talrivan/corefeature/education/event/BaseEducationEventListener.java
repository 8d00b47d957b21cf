/*
 * Declares the callbacks an education event listener must implement, none of which returns a
 * value, and a listener also takes on whatever ErrorCodeFilter declares.
 */
package com.talrivan.corefeature.education.event;

import com.talrivan.corefeature.education.datamodel.bean.WeixinLoginResponseBean;

/**
 * Education events that the proxy dispatches synchronously: start-up, the train timer, calendar
 * changes, error codes and the Weixin login result.
 */
public interface BaseEducationEventListener extends ErrorCodeFilter {

    void onInitFinished();

    //计时器
    void onTimerStart();

    void onTimerStop();

    void onTimerPause();

    void onTimerResume();

    void onTimerReset();

    void onTimerTick();

    void onTimeUp();

    //日期变化
    void onDayChanged();

    void onWeekChanged();

    void onMonthChanged();

    /**
     * Passes the bare int code, so each listener has to work out what a code means itself.
     */
    void onErrorCode(int error);

    void onWeixinLogin(WeixinLoginResponseBean n);
}
