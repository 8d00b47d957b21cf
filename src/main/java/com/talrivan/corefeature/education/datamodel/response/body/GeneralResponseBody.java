/*
 * Carries up to three independent payloads: a text content, a TikuReadBean and a
 * HomeworkDailyBean. Each is set on its own, and nothing ties them together, so any combination
 * may be null.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;

public class GeneralResponseBody {
    String content;
    TikuReadBean tikuReadBean;

    public TikuReadBean getTikuReadBean() {
        return tikuReadBean;
    }

    public void setTikuReadBean(TikuReadBean tikuReadBean) {
        this.tikuReadBean = tikuReadBean;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Sets only hwDaily; content and tikuReadBean stay null until their setters run.
     */
    public GeneralResponseBody(HomeworkDailyBean hwDaily){
        this.hwDaily = hwDaily;
    }

    public GeneralResponseBody() {
    }



    public HomeworkDailyBean getHwDaily() {
        return hwDaily;
    }

    public void setHwDaily(HomeworkDailyBean hwDaily) {
        this.hwDaily = hwDaily;
    }
    /**
     * Declared after the constructor and methods that use it, which Java allows because field
     * order does not affect access from instance code.
     */
    HomeworkDailyBean hwDaily;
}
