/*
 * Sorts Table_dict_books rows by display order plus an offset from the global config's plan
 * display order map. The map key for each book is "dictbook_" followed by its name.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

import java.util.Comparator;

 class DictBookPlanOrderComparator implements Comparator {

    final  EducationDataQuery owner;

    DictBookPlanOrderComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.comparePlanAdjustedOrder((Table_dict_books) lhs, (Table_dict_books) rhs);
    }

    public int comparePlanAdjustedOrder(Table_dict_books lhs, Table_dict_books rhs) {
        // The map is fetched again from UserDataManager for each book in every comparison, so a
        // sort uses whatever config is loaded at that moment.
        Integer adjust1= UserDataManager.getInstance().getGlobalConfig().getPlanDisplayOrder().get("dictbook_"+lhs.getName());
        Integer adjust2= UserDataManager.getInstance().getGlobalConfig().getPlanDisplayOrder().get("dictbook_"+rhs.getName());
        // A book with no entry in the map gets offset 0 and keeps its plain display order.
        if (adjust1==null){
            adjust1=0;
        }
        if (adjust2==null){
            adjust2=0;
        }
        // Example: display orders 5 and 3 with offsets -4 and 0 give 1 against 3, so the first
        // book sorts ahead despite its larger base order.
        return Integer.valueOf(lhs.getDisplayOrder()+adjust1).compareTo(rhs.getDisplayOrder()+adjust2);
    }
}
