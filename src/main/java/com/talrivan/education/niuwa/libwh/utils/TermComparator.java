/*
 * Orders HanLP Term objects alphabetically by their word field using String.compareTo.
 */
package com.talrivan.education.niuwa.libwh.utils;

import com.lorvavik.util.CommonUtil;

import java.util.Comparator;

final class TermComparator implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return this.compareTerms((com.hankcs.hanlp.seg.common.Term)first, (com.hankcs.hanlp.seg.common.Term)second);
   }

   public int compareTerms(com.hankcs.hanlp.seg.common.Term first, com.hankcs.hanlp.seg.common.Term second) {
      // Only the first word goes through nullToEmpty. The second word is passed to compareTo as it
      // is.
      return CommonUtil.nullToEmpty(first.word).compareTo(second.word);
   }
}
