/*
 * Describes one answer slot of a question: its answer, other accepted answers, the keys or choices
 * offered, split markers for answers made of parts, an optional bind group and an audio file.
 * toBindDtikuableMap groups slots by bind. isCorrectForType7WithBinds lets any slot in the same
 * bind group accept an answer, and removes the matched slot from the group's list so it cannot
 * match twice. isCorrectForType7 does the actual comparison, either as an exact match or with the
 * parts reordered by split and subSplit.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTikuable implements Serializable {

    String answer;
    Integer mp3mode;
    String mp3;
    Boolean noChaos;
    List<String> choices;
    List<String> inputKeys;
    String split;
    String subSplit;
    List<String> otherCorrectAnswers;
    String bind;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public Boolean getNoChaos() {
        return noChaos;
    }

    public void setNoChaos(Boolean noChaos) {
        this.noChaos = noChaos;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public Integer getMp3mode() {
        return mp3mode;
    }

    public void setMp3mode(Integer mp3mode) {
        this.mp3mode = mp3mode;
    }

    public List<String> getOtherCorrectAnswers() {
        return otherCorrectAnswers;
    }

    public void setOtherCorrectAnswers(List<String> otherCorrectAnswers) {
        this.otherCorrectAnswers = otherCorrectAnswers;
    }

    public String getSubSplit() {
        return subSplit;
    }

    public void setSubSplit(String subSplit) {
        this.subSplit = subSplit;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public List<String> getInputKeys() {
        return inputKeys;
    }

    public void setInputKeys(List<String> inputKeys) {
        this.inputKeys = inputKeys;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }


    /**
     * Expands each "num" entry into the ten digit keys "0" to "9" and keeps the other keys. Digits
     * always come first and in order; a second "num" adds them again. The other keys are shuffled
     * unless noChaos holds any value, true or false. For example, ["b","num","a"] gives 0 to 9
     * followed by a and b in random order.
     */
    public List<String> realInputKeys() {

        List<String> numKeys = new ArrayList<>();
        List<String> restKeys = new ArrayList<>();

        if (inputKeys != null) {
            for (String key : inputKeys) {
                if ("num".equals(key)) {
                    numKeys.add("0");
                    numKeys.add("1");
                    numKeys.add("2");
                    numKeys.add("3");
                    numKeys.add("4");
                    numKeys.add("5");
                    numKeys.add("6");
                    numKeys.add("7");
                    numKeys.add("8");
                    numKeys.add("9");
                } else {
                    restKeys.add(key);
                }
            }
        }

        List<String> finalKeys = new ArrayList<>();
        finalKeys.addAll(numKeys);
        if (noChaos == null) {
            finalKeys.addAll(CommonUtil.shuffleToNew(restKeys));
        } else {
            finalKeys.addAll(restKeys);
        }

        return finalKeys;
    }

    /**
     * Skips slots whose bind is null or empty and groups the rest by bind in list order. The map's
     * lists hold the same slot objects as the input list.
     */
    public static Map<String, List<DTikuable>> toBindDtikuableMap(List<DTikuable> dTikuables) {
        Map<String, List<DTikuable>> bindMap = new HashMap<String, List<DTikuable>>();
        if (!CommonUtil.isEmptyObject(dTikuables)) {
            for (DTikuable dTikuable : dTikuables) {
                if (!CommonUtil.isEmptyObject(dTikuable.getBind())) {
                    String bind = dTikuable.getBind();
                    List<DTikuable> tmpList = bindMap.get(bind);
                    if (tmpList == null) {
                        tmpList = new ArrayList<DTikuable>();
                        bindMap.put(bind, tmpList);
                    }
                    tmpList.add(dTikuable);
                }
            }
        }
        return bindMap;
    }

    /**
     * For a slot with a bind, the selected answer is tested against each slot in that bind group
     * using that slot's own answer. The first match is removed from the list inside the caller's
     * map, so a later call for the same group has one fewer slot to match. A slot without a bind,
     * or a null currentTiku, is checked against choiceAnswer directly.
     */
    public static boolean isCorrectForType7WithBinds(String choiceAnswer, String selectedAnswer, DTikuable currentTiku, Map<String, List<DTikuable>> dTikuableBindMap) {
        if (currentTiku != null && !CommonUtil.isEmptyObject(currentTiku.getBind())) {
            List<DTikuable> bindDtikuables = dTikuableBindMap.get(currentTiku.getBind());
            for (DTikuable dtikuable : bindDtikuables) {
                if (DTikuable.isCorrectForType7(dtikuable.getAnswer(), selectedAnswer, dtikuable)) {
                    bindDtikuables.remove(dtikuable);
                    return true;
                }
            }
            return false;
        } else {
            return DTikuable.isCorrectForType7(choiceAnswer, selectedAnswer, currentTiku);
        }
    }

    /**
     * Returns false if either answer is null. With no slot, the answers must be exactly equal.
     * With a slot, choiceAnswer and then each other correct answer are tried, and an exact match
     * or a split-based match on any of them returns true.
     */
    public static boolean isCorrectForType7(String choiceAnswer, String selectedAnswer, DTikuable currentTiku) {

        if (choiceAnswer != null && selectedAnswer != null) {
            if (currentTiku != null) {
                List<String> choiceAnswerList = new ArrayList<>();
                choiceAnswerList.add(choiceAnswer);
                if (!CommonUtil.isEmptyObject(currentTiku.getOtherCorrectAnswers())) {
                    for (String otherCorrectAnswer : currentTiku.getOtherCorrectAnswers()) {
                        choiceAnswerList.add(otherCorrectAnswer);
                    }
                }

                for (String cAnswer : choiceAnswerList) {
                    if (cAnswer != null) {

                        if (cAnswer.equals(selectedAnswer)) {
                            return true;
                        }

                        if (currentTiku.getSplit() != null) {
                            String split = currentTiku.getSplit();
                            if (currentTiku.getSubSplit() == null) {
                                // With only split set, both answers pass through
                                // CommonUtil.sortDelimited with split and the two results are
                                // compared.
                                if (CommonUtil.sortDelimited(cAnswer, split).equals(CommonUtil.sortDelimited(selectedAnswer, split))) {
                                    return true;
                                }
                            } else {
                                // With subSplit also set, each answer is cut by split and each
                                // piece goes through sortDelimited with subSplit. The pieces are
                                // then sorted with Collections.sort and joined with split before
                                // comparing, so the order of the pieces does not matter.
                                String subSplit = currentTiku.getSubSplit();
                                String[] yourAnswerArray = CommonUtil.splitByPattern(selectedAnswer,split);
                                String[] choiceAnswerArray = CommonUtil.splitByPattern(cAnswer,split);
                                List<String> yourAnswerSortedArray = new ArrayList<>();
                                List<String> choiceAnswerSortedArray = new ArrayList<>();
                                for (String str : yourAnswerArray) {
                                    yourAnswerSortedArray.add(CommonUtil.sortDelimited(str,subSplit));
                                }
                                for (String str : choiceAnswerArray) {
                                    choiceAnswerSortedArray.add(CommonUtil.sortDelimited(str,subSplit));
                                }
                                Collections.sort(yourAnswerSortedArray);
                                Collections.sort(choiceAnswerSortedArray);
                                if (CommonUtil.joinWith(choiceAnswerSortedArray,split).equals(CommonUtil.joinWith(yourAnswerSortedArray,split))) {
                                    return true;
                                }
                            }
                        }

                    }

                }

                return false;
            } else {
                return selectedAnswer.equals(choiceAnswer);
            }
        } else {
            return false;
        }

    }

    public List<KeyValueBean> songList() {
        List<KeyValueBean> songList = null;
        if (mp3 != null) {

            int lastIndex = mp3.lastIndexOf("/");
            if (lastIndex >= 0) {
                String path = mp3.substring(lastIndex + 1);
                if (!CommonUtil.isEmptyObject(path)) {
                    songList = new ArrayList<KeyValueBean>();
                    String realPath = "file://" + ClientContext.getInstance().getClock().getSessionToken() + "/tiku/" + path;
                    if (mp3mode == 2) {
                        songList.add(new KeyValueBean(realPath, UserDataManager.getInstance().toFullUrl(mp3), "1000"));
                        songList.add(new KeyValueBean(realPath, UserDataManager.getInstance().toFullUrl(mp3)));
                    } else {
                        KeyValueBean kv = new KeyValueBean(realPath, UserDataManager.getInstance().toFullUrl(mp3));
                        songList.add(kv);
                    }
                }

            }
        }
        return songList;
    }

}
