/*
 * Collects the smallest zero-based blank index among matched blank markers into a shared
 * KeyValueBean, where -1 means none found yet; findFirstBlankIndex creates that bean and reads it
 * back once matching ends.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.ThreeArgCallback;

class BlankNumberCallback implements ThreeArgCallback {

    final MathGrammarFillTrainFragment host;
    final KeyValueBean result;

    BlankNumberCallback(MathGrammarFillTrainFragment host, KeyValueBean result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void execute(Object s, Object i1, Object i2) {
       updateMinBlank((String) s, (Integer) i1, (Integer) i2);
    }
    
            public  void updateMinBlank(String group, Integer integer, Integer integer2) {
                // Marker digits are one-based, so "__3__" gives 2; a group that does not parse
                // falls back to -1 and so becomes -2.
                int blankIndex = CommonUtil.parseIntOrDefault(group, -1) - 1;

                if (result.getNumber() == -1)
                    result.setNumber(blankIndex);
                else
                    result.setNumber(Math.min(blankIndex, result.getNumber()));
            }

}
