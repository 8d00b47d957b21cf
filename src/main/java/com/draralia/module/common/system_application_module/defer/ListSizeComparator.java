/*
 * Sorts the KeyValueBean groups in prepareTrain by the size of their getValue3 list; TrainLoadTask
 * then uses only index 0 of the result.
 */
package com.draralia.module.common.system_application_module.defer;

import com.lorvavik.datamodel.bean.KeyValueBean;

import java.util.Comparator;
import java.util.List;

class ListSizeComparator implements Comparator {
   final APPUIProcessor owner;
   ListSizeComparator(APPUIProcessor processor) {
         owner = processor;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByListSize((KeyValueBean)first, (KeyValueBean)second);
   }

   // larger groups first
   public int compareByListSize(KeyValueBean first, KeyValueBean second) {
      // Comparing second to first reverses the natural order: sizes 3 and 5 give 5.compareTo(3) =
      // 1, so the group of 5 sorts before the group of 3.
      return Integer.valueOf(((List)second.getValue3()).size()).compareTo(Integer.valueOf(((List)first.getValue3()).size()));
   }
}
