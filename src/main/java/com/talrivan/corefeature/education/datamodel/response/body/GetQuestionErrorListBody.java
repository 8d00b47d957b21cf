/*
 * Wraps a list of QuestionErrorBean entries behind a getter and setter; the list is kept by
 * reference and starts null.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;

import java.util.List;

public class GetQuestionErrorListBody {
    List<QuestionErrorBean> list;

    public List<QuestionErrorBean> getList() {
        return list;
    }

    public void setList(List<QuestionErrorBean> list) {
        this.list = list;
    }
}
