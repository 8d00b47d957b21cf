/*
 * Carries a list of ChineseCustomListenBean items together with an isEnd flag.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;

import java.util.List;

public class GetChineseCustomListenListBody {
    List<ChineseCustomListenBean> list;

    public List<ChineseCustomListenBean> getList() {
        return list;
    }

    public void setList(List<ChineseCustomListenBean> list) {
        this.list = list;
    }

    /**
     * Held as an int rather than a boolean, so any value can be stored; it reads 0 until setIsEnd
     * is called.
     */
    int isEnd;

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}
