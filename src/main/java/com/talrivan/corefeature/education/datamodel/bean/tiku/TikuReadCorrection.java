/*
 * Records how one reading answer was marked. errorIndex lists wrong part indices, errorResult maps
 * an index to the wrong text given, right holds an overall verdict, and correctionTime maps
 * indices to longs. result and correct take the index as a String and parse it with
 * parseIntOrDefault, so text that is not a number looks up key -1. resultForSpan turns the record
 * into a '|'-joined string for one TikuReadItemBean. The lists and maps given to the constructor
 * and setters are stored by reference, not copied.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TikuReadCorrection implements Serializable {
    List<Integer> errorIndex;
    Boolean right;
    Map<Integer,String> errorResult;
    Map<Integer,Long> correctionTime;

    public TikuReadCorrection(){}
    public TikuReadCorrection(List<Integer> errorIndex,Map<Integer,String> errorResult){

        this.errorIndex = errorIndex;
        this.errorResult = errorResult;
    }

    /**
     * Null when there is no map or no entry for the parsed index; for example "x" parses to -1,
     * which normally has no entry.
     */
    public String result(String index){
        if(errorResult == null || errorResult.get(CommonUtil.parseIntOrDefault(index,-1)) == null)
            return null;
        return errorResult.get(CommonUtil.parseIntOrDefault(index,-1));
    }

    /**
     * With a null index the overall right flag decides, and an unset flag counts as correct. With
     * an index, appearing in errorIndex or having an errorResult entry makes it wrong; for example
     * "2" with errorIndex [2] gives false.
     */
    public boolean correct(String index){
        if(index == null){
            if(right != null)
                return right.booleanValue();
            else
                return true;
        }
        else{
            if(errorIndex != null && errorIndex.contains(CommonUtil.parseIntOrDefault(index,-1)))
                return false;
            if(errorResult != null && errorResult.get(CommonUtil.parseIntOrDefault(index,-1)) != null)
                return false;
        }
        return true;
    }

    public List<Integer> getErrorIndex() {
        return errorIndex;
    }

    public void setErrorIndex(List<Integer> errorIndex) {
        this.errorIndex = errorIndex;
    }

    public Boolean getRight() {
        return right;
    }

    public void setRight(Boolean right) {
        this.right = right;
    }

    public Map<Integer, String> getErrorResult() {
        return errorResult;
    }

    public void setErrorResult(Map<Integer, String> errorResult) {
        this.errorResult = errorResult;
    }

    public Map<Integer, Long> getCorrectionTime() {
        return correctionTime;
    }

    public void setCorrectionTime(Map<Integer, Long> correctionTime) {
        this.correctionTime = correctionTime;
    }

    /**
     * A stored errorResult for the item's index is returned verbatim.
     */
    public String resultForSpan(TikuReadItemBean itemBean){
        String oAns = itemBean.getAnswer();
        Integer idx = itemBean.getIndex();
        String result;

        if(errorResult != null && idx != null && errorResult.get(idx) != null){
            result = errorResult.get(idx);
        }
        else {
            // Otherwise each '|' part of the answer is replaced by one flag. The test does not
            // depend on i, so every part gets the same flag: answer "a|b|c" with the index in
            // errorIndex gives "0|0|0", and otherwise "1|1|1". A null answer yields a fixed
            // placeholder text.
            if (oAns != null) {
                String[] ansItems = oAns.split("[|]");
                for (int i = 0; i < ansItems.length; i++) {
                    if (idx != null && errorIndex != null && errorIndex.contains(idx)) {
                        ansItems[i] = "0";
                    } else {
                        ansItems[i] = "1";
                    }

                }
                result = CommonUtil.joinWith(CommonUtil.arrayToList(ansItems), "|");
            } else {
                result = "answer不存在";
            }
        }

        return result;
    }

}
