/*
 * Wraps a list of module items that starts empty and never becomes null through setItems, and lets
 * a homework item be removed by matching uniqueKey.
 */
package com.talrivan.corefeature.education.datamodel.bean.homework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkModuleBean implements Serializable {

    List<HomeworkModuleItemBean> items = new ArrayList<>();

    public HomeworkModuleBean() {
    }

    public void setItems(List<HomeworkModuleItemBean> items) {
        if (items != null) {
            this.items = items;
        }
    }

    public List<HomeworkModuleItemBean> getItems() {
        return items;
    }

    public void removeItem(HomeworkItemBean homeworkItemBean){
        if(this.items!=null){
            for (HomeworkModuleItemBean item : this.items) {
                // Items with a null key never match. The method returns right after removing,
                // because continuing to iterate a list after changing it would break the
                // iteration.
                if(item.uniqueKey()!=null && item.uniqueKey().equals(homeworkItemBean.uniqueKey())){
                    this.items.remove(item);
                    return;
                }
            }
        }
    }
}
