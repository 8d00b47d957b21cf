/*
 * Models one question: its stored text, answer, options A to D, explanation and a JSON
 * side-parameter string, and everything derived from them. Three things are derived: HTML views of
 * the question and the user's answer, locally generated multiple-choice and fill-in variants, and
 * per-blank correctness masks and counts. The generators follow a fixed order:
 * generateLocalQuestions first runs valueChoiceArray to fill choicesArray, then one per-type
 * generator rewrites questionStr, anwser and the option fields. Two caches sit beside their
 * sources: dParamObj beside the dparam string, and jsGenerator beside the question text;
 * saveDparam and applyJS reset the first. toJson hides the question through the
 * clipUseless/restoreUseless pair before it serializes and encrypts.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.ThreeArgCallback;
import com.lorvavik.util.Transformer;
import com.lorvavik.util.TwoArgCallback;
import com.talrivan.corefeature.education.datamodel.bean.DParam;
import com.talrivan.corefeature.education.datamodel.bean.DTikuable;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;

/**
 * Holds the stored fields and the display fields side by side; the local generators and applyJS
 * overwrite questionStr, anwser and the option fields, while the raw text stays in question.
 */
public abstract class AbstractTiku implements Tikuable {

    /**
     * Raw stored question text; for multi-part types jsGeneratorBean decrypts it into the
     * generator, and clipUseless temporarily nulls it during serialization.
     */
    protected String question;
    /**
     * Expected answer; answers() splits it on "|", one part per blank, and the generators replace
     * it with a choice letter A to D or with "|"-joined words.
     */
    protected String anwser;
    protected String optionA;
    protected String optionB;
    protected String optionC;
    protected String optionD;
    protected String explain;
    protected String comment;
    /**
     * Parsed cache of the dparam string; toDParam fills it on first use, and saveDparam and
     * applyJS set it back to null so the next read parses the new string.
     */
    protected DParam dParamObj;
    /**
     * Used by title() to build the numbered fallback title when neither the dparam nor the
     * generator supplies one.
     */
    protected int displayOrder;

    /**
     * Index of the generator script last applied; applyJS writes it only when the script result
     * carries a non-negative "jsIndex".
     */
    Integer jsIndex;

    Integer pigaiIndex;
    int totalCount;
    long lastExamDoneTime;

    int masterStatus;
    boolean isExam;
    boolean wrongHard;

    /**
     * Lazily parsed generator for multi-part types, filled on the first jsGeneratorBean() call and
     * reused afterwards.
     */
    JSGeneratorBean jsGenerator;

    String picPath;

    @Override
    public Integer getJsIndex() {
        return jsIndex;
    }

    public void setJsIndex(Integer jsIndex) {
        this.jsIndex = jsIndex;
    }

    @Override
    public void valuePigaiCorrectionTime(Long pigaiCorrectionTime) {
        this.pigaiCorrectionTime = pigaiCorrectionTime;
    }

    Long pigaiCorrectionTime;

    @Override
    public Long pigaiCorrectionTime() {
        return pigaiCorrectionTime;
    }

    @Override
    public int masterStatus() {
        return this.masterStatus;
    }

    @Override
    public void valueMasterStatus(int masterStatus) {
        this.masterStatus = masterStatus;
    }

    @Override
    public boolean exam() {
        return isExam;
    }

    @Override
    public void valueExam(boolean exam) {
        isExam = exam;
    }

    @Override
    public Integer pigaiIndex() {
        return this.pigaiIndex;
    }

    @Override
    public void valuePigaiIndex(Integer pigaiIndex) {
        this.pigaiIndex = pigaiIndex;
    }

    @Override
    public boolean wrongHard() {
        return wrongHard;
    }

    @Override
    public void valueWrongHard(boolean wrongHard) {
        this.wrongHard = wrongHard;
    }

    @Override
    public long lastExamDoneTime() {
        return lastExamDoneTime;
    }

    @Override
    public void valueLastExamDoneTime(long l) {
        this.lastExamDoneTime = l;
    }

    @Override
    public String picPath() {
        return picPath;
    }

    public String getPicPath() {
        return picPath;
    }

    @Override
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public String getDparam() {
        return dparam;
    }

    public void setDparam(String dparam) {
        this.dparam = dparam;
    }

    @Override
    public int totalCount() {
        return totalCount;
    }

    @Override
    public void valueTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * JSON form of the DParam; saveDparam rewrites it from an object and toDParam parses it.
     */
    String dparam;

    /**
     * Display text of the question, written by generationQuestionStr, the local generators and
     * applyJS; questionStr2Html falls back to the raw question when it is empty.
     */
    protected String questionStr;

    IndexBean index;

    KeyValueBean localTypeBean;

    @Override
    public KeyValueBean getLocalTypeBean() {
        return localTypeBean;
    }

    @Override
    public void setLocalTypeBean(KeyValueBean localTypeBean) {
        this.localTypeBean = localTypeBean;
    }

    /**
     * When no index is set, a new empty IndexBean is returned each call, so changes made to that
     * returned bean are kept only if it is passed back through valueIndex.
     */
    @Override
    public IndexBean index() {
        return this.index == null ? new IndexBean() : this.index;
    }

    @Override
    public void valueIndex(IndexBean index) {
        this.index = index;
    }

    public AbstractTiku() {

    }

    public AbstractTiku(KeyValueBean localTypeBean) {
        this.localTypeBean = localTypeBean;
    }

    @Override
    public String questionStr() {
        return questionStr;
    }


    /**
     * Wraps questionStr in a one-element list, which holds null if questionStr was never
     * generated.
     */
    @Override
    public List<String> formatQuestionReturnStringArray(){
        List<String> questionList = new ArrayList<>();
        questionList.add(questionStr());
        return questionList;
    }

    @Override
    public String cleanQuestion() {
        return this.getType() == 502 ? escapeType502(CommonUtil.nullToEmpty(getQuestion()).replaceAll("[\\[\\]<>]", "")) : CommonUtil.nullToEmpty(getQuestion());
    }

    /**
     * A null argument is returned unchanged; each of the four codes is replaced independently of
     * the others.
     */
    final String escapeType502(String questionStr){
        return questionStr != null ? questionStr.replaceAll("@1", "[")
                .replaceAll("@2", "]")
                .replaceAll("@3", "<")
                .replaceAll("@4", ">")
                : questionStr;
    }

    /**
     * Uses questionStr, or the raw question when questionStr is empty, then shortens it for types
     * 3, 4 and 8. With forPich set, no hint link is appended.
     */
    protected String questionStr2Html(boolean forPich) {
        String questionStr = this.questionStr;
        if (CommonUtil.isEmptyObject(questionStr)) {
            questionStr = this.getQuestion();
        }

        // Types 3, 4 and 8 are cut to 50 characters plus "..."; an 80-character text becomes 53
        // characters. Other types pass through untouched.
        switch (this.getType()) {
            case 3:
            case 4:
            case 8: {
                if (questionStr != null && questionStr.length() > 50) {
                    questionStr = questionStr.substring(0, 50) + "...";
                }
                // The blue underlined hint link is appended only when forPich is false.
                if(!forPich){
                    questionStr += "<br/><br/><font color='#0000ff'><u>点击查看错题分析</u></font>";
                }

                break;
            }
            default: {
                break;
            }
        }

        return questionStr;
    }


    /**
     * Builds the review HTML in one growing string. First comes the question; then one section
     * chosen by type: colored options for choice types, an inline choice row for type 14, answers
     * filled into the blank markers for fill-in types, a model text for 518, or otherwise just the
     * explanation.
     */
    @Override
    public String questionAndAnswerHTML() {
        String html = "";
        String questionStr = questionStr2Html(true);

        // This uses escaped question text, the link hint for types 3, 4 and 8, and then a break.
        // Each branch below appends to it.
        html = CommonUtil.escapeHtml(CommonUtil.isEmptyObject(questionStr) ? this.getQuestion() : questionStr);
        if (getType() == 3 || getType() == 4 || getType() == 8) {
            html += "<br/><br/><font color='#0000ff'><u>点击查看错题分析</u></font>";
        }
        html += "<br/>";
        // Choice rendering applies to types 1, 501 and 10, and to local variants numbered 1 or 2.
        if (getType() == 1 || getType() == 501 || getType() == 10 || (getLocalTypeBean() != null && (getLocalTypeBean().getNumber() == 1 || getLocalTypeBean().getNumber() == 2))) {
            // The callback's execute is void, so it writes its fragment into
            // globalTmpForMethodQuestionStr, clearing it first; every call must be followed at
            // once by appending that field to html.
            final TwoArgCallback<String, String> choiceCallback = new TwoArgCallback<String, String>() {
                @Override
                public void execute(String t, String v) {
                    boolean choiceRight = false;
                    boolean choiceWrong = false;

                    // For type 10, the bracketed parts of an option are turned into bold text.
                    if (getType() == 10) {
                        v = v.replaceAll("[\\[]", "<strong>").replaceAll("[\\]]", "</strong>");
                    }

                    globalTmpForMethodQuestionStr = "";

                    // choiceWrong really means the user picked this option; it is drawn red with
                    // an x only when it is not also the answer. Example: answer B, result C gives
                    // B blue with a tick, C red with an x, and A and D plain.
                    if (getResult() != null && getResult().equals(t)) {
                        choiceWrong = true;
                    }
                    if (getAnwser() != null && getAnwser().equals(t)) {
                        choiceRight = true;
                        globalTmpForMethodQuestionStr += "<font color='blue'>";
                    } else {
                        if (choiceWrong) {
                            globalTmpForMethodQuestionStr += "<font color='red'>";
                        } else {
                            globalTmpForMethodQuestionStr += "<font>";
                        }
                    }

                    globalTmpForMethodQuestionStr += "<br/>" + t + ". " + v + (choiceRight ? " √ " : "") + (choiceWrong && !choiceRight ? " x " : "") + "</font>";

                }

            };
            // Options that are not valid are skipped, so a two-option question shows only A and B.
            if (CommonUtil.isValid(getA())) {
                choiceCallback.execute("A", CommonUtil.escapeHtml(getA()));
                html += globalTmpForMethodQuestionStr;
            }
            if (CommonUtil.isValid(getB())) {
                choiceCallback.execute("B", CommonUtil.escapeHtml(getB()));
                html += globalTmpForMethodQuestionStr;
            }
            if (CommonUtil.isValid(getC())) {
                choiceCallback.execute("C", CommonUtil.escapeHtml(getC()));
                html += globalTmpForMethodQuestionStr;
            }
            if (CommonUtil.isValid(getD())) {
                choiceCallback.execute("D", CommonUtil.escapeHtml(getD()));
                html += globalTmpForMethodQuestionStr;
            }

            // The explanation is grey when the question was answered correctly and green
            // otherwise.
            String color = correct() ? "#666666" : "#19b167";
            html += "<br/><br/><font color='" + color + "'>";
            if (CommonUtil.isValid(getExplain())) {
                String explain = CommonUtil.escapeHtml(getExplain());
                // type 10 highlights the bracketed parts of the explanation
                html += "[解析]&nbsp;<br/><br/>" + CommonUtil.nullToEmpty(getType() == 10
                        ? explain.replaceAll("[\\[]", "</font><font color='#ff9600'>").replaceAll("[\\]]", "</font><font color='" + color + "'>")
                        : explain).replaceAll("\\n", "<br/>") + "</font>";
            } else {
                // Closes the font tag opened above even when there is no explanation.
                html += "</font>";
            }

        } else if (getType() == 14 || (getLocalTypeBean() != null && getLocalTypeBean().getNumber() == 14)) {
            // Both maps use each value as its own key, so they serve as lookup sets for the user's
            // picks and the expected answers.
            final Map<String, String> resultMap = CommonUtil.indexByKey(CommonUtil.arrayToList(results()), new CommonUtil.KeyExtractor<String, String>() {
                @Override
                public String getKey(String item) {
                    return item;
                }
            });
            final Map<String, String> answerMap = CommonUtil.indexByKey(CommonUtil.arrayToList(answers()), new CommonUtil.KeyExtractor<String, String>() {
                @Override
                public String getKey(String item) {
                    return item;
                }
            });
            // Per choice: blue when it is both expected and picked, red when only one of the two
            // holds, plain otherwise. The tick marks expected choices, and the x marks choices
            // picked but not expected.
            Callback<String> callback = new Callback<String>() {
                @Override
                public void execute(String choice) {
                    if (choice != null) {
                        globalTmpForMethodQuestionStr = "";

                        String check = " √ ";

                        boolean choiceRight = (getResult() != null && resultMap.get(choice) != null);
                        boolean answerRight = (getAnwser() != null && answerMap.get(choice) != null);

                        if (answerRight && choiceRight) {
                            globalTmpForMethodQuestionStr += "<font color='blue'>";
                        } else if (answerRight && !choiceRight) {
                            globalTmpForMethodQuestionStr += "<font color='red'>";
                        } else if (!answerRight && choiceRight) {
                            globalTmpForMethodQuestionStr += "<font color='red'>";
                        } else {
                            globalTmpForMethodQuestionStr += "<font>";
                        }

                        globalTmpForMethodQuestionStr += choice + (answerRight ? check : "") + (choiceRight && !answerRight ? " x " : "") + "</font>";
                        globalTmpForMethodQuestionStr += "&nbsp;&nbsp;&nbsp;&nbsp;";
                    }
                }
            };
            html += "<br/>";
            // The choices come from the JSON in option A, and each choice's answer text serves as
            // its label.
            for (ChoiceTiku c : toChoices()) {
                callback.execute(c.getAnwser());
                html += globalTmpForMethodQuestionStr;
            }

            String color = correct() ? "#666666" : "#19b167";
            html += "<br/><br/><font color='" + color + "'>";
            if (CommonUtil.isValid(getExplain())) {
                // A leading block in 【...】 brackets is stripped from the explanation before it is
                // shown.
                html += "[解析]&nbsp;" + CommonUtil.escapeHtml(getExplain()).replaceAll("^【.*?】", "") + "</font>";
            } else {
                html += "</font>";
            }

        } else if (getType() == 7 || getType() == 8 || getType() == 507 || getType() == 707|| getType() == 718 || getType() == 713 || getType() == 508
                || (getLocalTypeBean() != null && (getLocalTypeBean().getNumber() == 7 || getLocalTypeBean().getNumber() == 8))) {
            // Handles fill-in types: expected answers, user answers aligned to them by results(),
            // and the per-blank parameters with their bind groups.
            String[] dtikuableResults = answers();
            String[] resultAswers = results();
            List<DTikuable> dtikuables = toDParam().getParams();
            Map<String, List<DTikuable>> bindDtikuableMap = DTikuable.toBindDtikuableMap(dtikuables);
            // Iterates over the expected blanks; a missing user answer or parameter at index k
            // stays null and is judged by isCorrectForType7WithBinds.
            for (int k = 0; k < dtikuableResults.length; k++) {
                String dtikuableResult = dtikuableResults[k];
                String resultAswer = null;
                DTikuable dtikuable = null;

                if (resultAswers.length > k) {
                    resultAswer = resultAswers[k];
                }
                if (dtikuables != null && dtikuables.size() > k) {
                    dtikuable = dtikuables.get(k);
                }
                boolean isCorrectDTikuable = DTikuable.isCorrectForType7WithBinds(dtikuableResult, resultAswer, dtikuable, bindDtikuableMap);

                // Blank markers are one-based, so k = 0 looks for "__1__".
                String searchStr = "__" + (k + 1) + "__";
                int index = html.indexOf(searchStr);
                // A blank whose marker is absent from the html is skipped; otherwise the first
                // occurrence is replaced.
                if (index >= 0) {
                    String htmlStrFirstPart = html.substring(0, index);
                    String htmlStrSecondPart = html.substring(index + searchStr.length());

                    StringBuilder bld = new StringBuilder();
                    if (isCorrectDTikuable) {
                        bld.append("<font color='#3F51B5'> _" + CommonUtil.escapeHtml(resultAswer) + " √ _ </font>");
                    } else {
                        String dtikuableResultStr = CommonUtil.escapeHtml(dtikuableResult);
                        // bound blanks get a placeholder that is replaced by the bound answers below
                        String answerStr = (dtikuable != null && !CommonUtil.isEmptyObject(dtikuable.getBind())) ? "@@bind" + dtikuable.getBind() + "@" : dtikuableResultStr;
                        bld.append("<font color='red'> _" + CommonUtil.escapeHtml(CommonUtil.nullToEmpty(resultAswer)) + " x_ </font><font color='blue'>答案：" + answerStr + " </font>");
                    }

                    // A correct blank shows the user's answer with a tick. A wrong blank shows the
                    // user's answer with an x, followed by the expected answer or a bind
                    // placeholder.
                    html = htmlStrFirstPart + bld.toString() + htmlStrSecondPart;
                }

            }

            // Each placeholder "@@bind<id>@" is filled by replaceFirst in the order of its bind
            // group's list, so three placeholders for one bind receive that group's three answers
            // in turn.
            for (String bind : bindDtikuableMap.keySet()) {
                for(DTikuable dTikuable:bindDtikuableMap.get(bind)){
                    // quoteReplacement keeps a dollar sign or backslash in an answer from being
                    // read as a regex group reference.
                    html = html.replaceFirst("@@bind" + bind + "@", Matcher.quoteReplacement(CommonUtil.escapeHtml(dTikuable.getAnswer())));
                }
            }


            if (CommonUtil.isValid(getExplain())) {
                // An explanation that begins with [ or 【 already carries its own heading, so only
                // line breaks are added before it.
                html += (getExplain().startsWith("[") || getExplain().startsWith("【") ? "<br/><br/>" : "<br/>[解析]<br/>") + CommonUtil.escapeHtml(getExplain());
                html += "<br/>";
            }
        } else if (getType() == 518) {
            if (CommonUtil.isValid(getExplain())) {
                html += "<br/><strong>[范文]</strong><br/>" + CommonUtil.escapeHtml(getExplain());
                html += "<br/>";
            }
        } else {
            if (CommonUtil.isValid(getExplain())) {
                html += "<br/>[解析]<br/>" + CommonUtil.escapeHtml(getExplain());
                html += "<br/>";
            }
        }


        return html;
    }

    /**
     * Deep-copies through JSON. The copy may rebuild its generator from the question text, so the
     * current jsResult is written onto the copy's generator to keep it.
     */
    @Override
    public Tikuable copyWithJSGeneratorNotChange() {
        Tikuable result = JsonUtil.deepCopy(this);
        if (jsGenerator != null) {
            result.jsGeneratorBean().valueJsResult(jsGenerator.jsResult());

        }
        return result;
    }

    /**
     * Candidate options for the local generators; for type 2 the entry keyed "answer" marks the
     * correct option.
     */
    private List<SimpleKeyValueBean> choicesArray;

    @Override
    public void valueChoices(List<SimpleKeyValueBean> choicesArray) {
        this.choicesArray = choicesArray;
    }

    @Override
    public List<SimpleKeyValueBean> choicesArray() {
        return this.choicesArray;
    }

    /**
     * Acts only on local variants. For type 2 it builds candidate options. For types 502, 513, 15,
     * 515, 516 and 517 it inserts a placeholder entry when the list is empty (for 502, only on
     * variant 8), so generateLocalQuestions does not stop on an empty list.
     */
    private void valueChoiceArray() {
        if (getLocalTypeBean() != null) {
            if (getType() == 2) {
                List<SimpleKeyValueBean> array = new ArrayList<>();
                Map<String, Boolean> choiceMap = new HashMap<>();
                // Variant 1 keeps the answer plus up to 20 random candidates; each candidate joins
                // generated forms of A and B with "|". The map removes duplicates, and the loop
                // stops once four distinct entries exist.
                if (getLocalTypeBean().getNumber() == 1) {


                    choiceMap.put(getAnwser(), true);


                    // Only the first two answer parts add to a candidate; parts from the third
                    // onward add nothing.
                    String[] tempAnswer = answers();
                    for (int i = 0; i < 20; i++) {
                        String tmp = "";
                        // j = 0 uses a form from option A and j = 1 adds "|" plus a form from
                        // option B, matching the two-part answer layout.
                        for (int j = 0; j < tempAnswer.length; j++) {
                            if (j == 0) {
                                tmp += randomChoiceForType2(getA());
                            } else if (j == 1) {
                                tmp += "|" + randomChoiceForType2(getB());
                            }
                        }
                        choiceMap.put(tmp, true);
                        if (choiceMap.size() >= 4) {
                            break;
                        }
                    }
                    for (String tkey : choiceMap.keySet()) {
                        if (tkey != null && tkey.equals(getAnwser())) {
                            array.add(new SimpleKeyValueBean("answer", tkey));
                        } else {
                            array.add(new SimpleKeyValueBean("", tkey));
                        }

                    }


                } else if (getLocalTypeBean().getNumber() == 2) {
                    // Variant 2 uses three fixed labels, one per line; the split on newlines
                    // yields tmpArray[0] to [2].
                    String typeStr = "过去式\n" +
                            "过去分词\n" +
                            "过去式和过去分词";

                    // The split pattern is a regex-escaped newline, so the text breaks into
                    // exactly the three labels.
                    String[] tmpArray = typeStr.split("\\\n");
                    String answerType = tmpArray[0];

                    if (CommonUtil.isValid(getA()) && CommonUtil.isValid(getB())) {

                        // Equal A and B select the third label and show A. Otherwise a random pick
                        // selects the first label with A or the second label with B, and
                        // questionStr is built from the chosen form.
                        if (getA().equals(getB())) {
                            answerType = tmpArray[2];
                            questionStr = "动词" + getA() + "的原形是___ ，它是该动词的 ___ ";
                        } else if (CommonUtil.randomIndex(1) == 0) {
                            answerType = tmpArray[0];
                            questionStr = "动词" + getA() + "的原形是___ ，它是该动词的 ___ ";
                        } else {
                            answerType = tmpArray[1];
                            questionStr = "动词" + getB() + "的原形是___ ，它是该动词的 ___ ";
                        }

                    } else {
                        answerType = tmpArray[0];
                        questionStr = "动词" + getA() + "的原形是___ ，它是该动词的 ___ ";
                    }

                    // The correct option pairs the base word with the chosen label as "question /
                    // label".
                    String answer = getQuestion() + " / " + answerType;
                    choiceMap.put(answer, true);
                    for (int i = 0; i < 20; i++) {
                        String tmp = randomChoiceForType2(getQuestion()) + " / " + tmpArray[CommonUtil.randomIndex(tmpArray.length - 1)];
                        choiceMap.put(tmp, true);
                        if (choiceMap.size() >= 4) {
                            break;
                        }
                    }
                    // The A and B pairs are added after the loop, so the map can end with up to
                    // six entries rather than four.
                    choiceMap.put(getA() + " / " + tmpArray[CommonUtil.randomIndex(tmpArray.length - 1)], true);
                    if (CommonUtil.isValid(getB())) {
                        choiceMap.put(getB() + " / " + tmpArray[CommonUtil.randomIndex(tmpArray.length - 1)], true);
                    }
                    for (String tkey : choiceMap.keySet()) {
                        if (tkey != null && tkey.equals(answer)) {
                            array.add(new SimpleKeyValueBean("answer", tkey));
                        } else {
                            array.add(new SimpleKeyValueBean("", tkey));
                        }

                    }

                }


                this.choicesArray = array;
            } else if (getType() == 502) {

                if (getLocalTypeBean().getNumber() == 8 && CommonUtil.isEmptyObject(choicesArray)) {
                    choicesArray = new ArrayList<>();
                    choicesArray.add(new SimpleKeyValueBean("test", "test"));
                }
            } else if (getType() == 513 || getType() == 15 || getType() == 515 || getType() == 516 || getType() == 517) {
                // These types need no generated candidates, only a non-empty list, so a
                // placeholder entry is inserted.
                if (CommonUtil.isEmptyObject(choicesArray)) {
                    choicesArray = new ArrayList<>();
                    choicesArray.add(new SimpleKeyValueBean("test", "test"));
                }
            }
        }

    }

    /**
     * Builds a set of past-tense-like forms of the base word in question and returns one at
     * random. The set holds the given value, the base word, base+ed, and base with its last letter
     * doubled plus ed when the base does not end in e; base+d when it ends in e; y replaced by i
     * plus ed when it ends in y.
     */
    private String randomChoiceForType2(String list2FirstSelectedValue) {

        if (getQuestion() == null) {
            return getQuestion();
        }

        String question = getQuestion();

        Set<String> set = new HashSet<>();

        set.add(list2FirstSelectedValue);
        set.add(question);

        // Example: "play" adds "played" and "playyed" here, and "plaied" below; "bake" skips this
        // block and adds "baked".
        if (CommonUtil.findFirstGroup(question, "(e)$") == null) {

            set.add(question + "ed");
            set.add(question + question.substring(question.length() - 1)/*辅音字母重复*/ + "ed");

        }

        // The e and y cases are exclusive, so a word ending in e never receives the y form.
        if (CommonUtil.findFirstGroup(question, "(e)$") != null) {
            set.add(question + "d");
        } else if (CommonUtil.findFirstGroup(question, "(y)$") != null) {
            set.add(question.replaceAll("(y)$", "i") + "ed");
        }


        List<String> list = new ArrayList<>(set);
        // The set removes duplicate forms, so repeated candidates do not weigh the random pick.
        String choice = list.get(CommonUtil.randomIndex(list.size() - 1));

        return choice;
    }

    /**
     * Must run valueChoiceArray before dispatching, because each per-type generator reads
     * choicesArray.
     */
    @Override
    public void generateLocalQuestions() {
        valueChoiceArray();

        // With no candidates, the failure is logged and the question is left as stored.
        if (CommonUtil.isEmptyObject(choicesArray)) {
            FatalLog.logFatal(new Exception("choicesArray is empty or name is null"));
        } else {

            switch (getType()) {
                case 502: {
                    generateQuestionsForType502();
                    break;
                }
                case 2: {
                    generateQuestionsForType2();
                    break;
                }
                case 12: {
                    generateQuestionsForType12();
                    break;
                }
                case 516:
                case 517:
                case 15:
                case 515:{
                    generateQuestionForType15();
                    break;
                }
                // Type 513 needs only the placeholder from valueChoiceArray and generates nothing
                // here.
                case 513: {
                    break;
                }
                default: {
                    FatalLog.logFatal(new Exception("unKnown type is " + getType()));
                    break;
                }

            }

        }
    }

    /**
     * Removes candidates whose key equals the question text, so the question never appears as its
     * own distractor.
     */
    private void generateQuestionForType15() {
        if (getQuestion() != null && getLocalTypeBean() != null) {
            List<SimpleKeyValueBean> choicesArray = new ArrayList<>();
            for (SimpleKeyValueBean bean : this.choicesArray) {
                if (!getQuestion().equals(bean.getKey())) {
                    choicesArray.add(bean);
                }
            }

            // When every candidate was removed, one placeholder entry keeps the index picks below
            // within range.
            if(CommonUtil.isEmptyObject(choicesArray)){
                choicesArray.add(new SimpleKeyValueBean("empty", "空"));
            }

            // Variant 1 picks two distractor values, adds option A as the correct value, shuffles,
            // fills options A to C, and sets anwser to the letter of the correct slot. Example:
            // shuffled [x, correct, y] gives "B".
            if (getLocalTypeBean().getNumber() == 1) {
                questionStr = "【听译(easy)】" + question;
                List<Integer> xArray = CommonUtil.pickDistinctIndexes(choicesArray.size() - 1, 2);
                Set<String> choiceSet = new HashSet<>();
                for(Integer k : xArray){
                    SimpleKeyValueBean item = choicesArray.get(k);
                    choiceSet.add(item.getValue());
                }

                //加入原始答案
                String aanswer = getA();
                // The set may merge a distractor equal to the correct value, leaving fewer than
                // three options; unfilled option fields keep their old values.
                choiceSet.add(aanswer);

                List<String> xxChoicesArray = CommonUtil.shuffleToNew(new ArrayList<>(choiceSet));

                for(int k=0; k<xxChoicesArray.size(); k++){

                    String itemA = xxChoicesArray.get(k);

                    // Compares with a null check, so a null correct value still matches a null
                    // slot.
                    if(itemA == null ? aanswer == null : itemA.equals(aanswer)){
                        anwser = Arrays.asList("A", "B", "C", "D").get(k);
                    }

                    if(k == 0){
                        optionA = itemA;
                    }else if(k == 1){
                        optionB = itemA;
                    }else if(k == 2){
                        optionC = itemA;
                    }

                }


            } else if (getLocalTypeBean().getNumber() == 11) {
                // Variant 11 copies option A into anwser before overwriting option A with one
                // random distractor, so this order of the two steps must be kept.
                int index = 0;
                this.anwser = this.optionA;
                questionStr = "【听译(困难)】" + question;

                List<Integer> xArray = CommonUtil.pickDistinctIndexes(choicesArray.size() - 1, 1);
                for(Integer k : xArray){
                    SimpleKeyValueBean item = choicesArray.get(k);
                    if(index == 0){
                        optionA = item.getValue();
                    }
                    index ++;
                }
            } else if (getLocalTypeBean().getNumber() == 8) {
                // Variant 8 collapses runs of spaces, splits the question into sentences on ".",
                // and picks a random sentence that contains letters.
                String[] tempk = CommonUtil.nullToEmpty(getQuestion()).replaceAll("([ ]+)", " ").split("\\.");
                int repl = 0;
                // Tries up to 100 random sentences; if none contains a letter, the last pick is
                // used anyway.
                for (int i = 0; i < 100; i++) {
                    repl = CommonUtil.randomIndex(tempk.length - 1);
                    String str = tempk[repl];
                    if (CommonUtil.findFirstGroup(str, "([a-zA-Z]+)") != null) {
                        break;
                    }
                }

                String tmp = "";
                String z = "";
                List<ChoiceTiku> xList = new ArrayList<>();
                for (int i = 0; i < tempk.length; i++) {
                    String k = tempk[i];
                    if (i != repl) {
                        tmp += k + ". ";
                    } else {
                        k = CommonUtil.trimLeadingWhitespace(CommonUtil.trimTrailingWhitespace(k));
                        String[] mm = k.split(" ");
                        int ix = 0;
                        for (String item : mm) {
                            //只能出现前5个单词
                            if ("easy".equals(getLocalTypeBean().getKey()) && ix >= 5) {
                                tmp += item + "  ";
                                continue;
                            }
                            //查一下单词里面没有字母的,一个单词里面有1个英文字母就算ok
                            if (CommonUtil.findFirstGroup(item, "([a-zA-Z]+)") != null) {
                                // ix counts only the blanks made, so markers stay consecutive even
                                // when punctuation-only words sit between them.
                                tmp += "__" + (ix + 1) + "__" + "  ";
                                z += "|" + item;
                                ChoiceTiku choice = new ChoiceTiku(item);
                                xList.add(choice);
                                ix++;
                            } else {
                                tmp += item + "  ";
                            }

                        }
                        tmp += ". ";

                    }
                }
                // Option A carries the shuffled choices as JSON; toChoices later parses them back.
                optionA = JsonUtil.toJson(CommonUtil.shuffleToNew(xList));
                anwser = CommonUtil.stripPrefix(z, "|");

                // A null key produces the hard label and any other key the easy label, which
                // matches the five-blank limit applied above for the "easy" key.
                questionStr = "【英文精听(" + (this.localTypeBean.getKey() == null ? "困难" : "easy") + ")】" + tmp;

            }
        }
    }

    /**
     * For type 2, the entry keyed "answer" becomes the correct value and every other entry a
     * distractor; if no entry is keyed "answer", the correct value is the empty string.
     */
    private void generateQuestionsForType2() {
        if (getQuestion() != null && getLocalTypeBean() != null) {
            List<SimpleKeyValueBean> choicesArray = new ArrayList<>();
            String aanswer = "";
            for (SimpleKeyValueBean bean : this.choicesArray) {
                // When several entries are keyed "answer", the last one wins.
                if("answer".equals(bean.getKey())){
                    aanswer = bean.getValue();
                }else {
                    choicesArray.add(bean);
                }
            }

            if(CommonUtil.isEmptyObject(choicesArray)){
                choicesArray.add(new SimpleKeyValueBean("empty", "空"));
            }

            // Variant 1 turns "|" into spaces in both the distractors and the correct value, so
            // "went|gone" compares equal to its option text "went gone".
            if (getLocalTypeBean().getNumber() == 1) {

                List<Integer> xArray = CommonUtil.pickDistinctIndexes(choicesArray.size() - 1, 3);
                Set<String> choiceSet = new HashSet<>();
                for(Integer k : xArray){
                    SimpleKeyValueBean item = choicesArray.get(k);
                    // Up to three distractors and the correct value fill up to four options after
                    // the shuffle; anwser becomes the letter of the correct slot.
                    choiceSet.add(CommonUtil.nullToEmpty(item.getValue()).replaceAll("[|]"," "));
                }

                //加入原始答案
                aanswer = aanswer.replaceAll("[|]"," ");
                choiceSet.add(aanswer);

                List<String> xxChoicesArray = CommonUtil.shuffleToNew(new ArrayList<>(choiceSet));

                for(int k=0; k<xxChoicesArray.size(); k++){

                    String itemA = xxChoicesArray.get(k);

                    if(itemA == null ? aanswer == null : itemA.equals(aanswer)){
                        anwser = Arrays.asList("A", "B", "C", "D").get(k);
                    }

                    if(k == 0){
                        optionA = itemA;
                    }else if(k == 1){
                        optionB = itemA;
                    }else if(k == 2){
                        optionC = itemA;
                    }else if(k == 3){
                        optionD = itemA;
                    }

                }

            } else if (getLocalTypeBean().getNumber() == 2) {

                // Variant 2 works the same way but keeps the "|" separators in the option text.
                List<Integer> xArray = CommonUtil.pickDistinctIndexes(choicesArray.size() - 1, 3);
                Set<String> choiceSet = new HashSet<>();
                for(Integer k : xArray){
                    SimpleKeyValueBean item = choicesArray.get(k);
                    choiceSet.add(item.getValue());
                }

                //加入原始答案
                choiceSet.add(aanswer);

                List<String> xxChoicesArray = CommonUtil.shuffleToNew(new ArrayList<>(choiceSet));

                for(int k=0; k<xxChoicesArray.size(); k++){

                    String itemA = xxChoicesArray.get(k);

                    if(itemA == null ? aanswer == null : itemA.equals(aanswer)){
                        anwser = Arrays.asList("A", "B", "C", "D").get(k);
                    }

                    if(k == 0){
                        optionA = itemA;
                    }else if(k == 1){
                        optionB = itemA;
                    }else if(k == 2){
                        optionC = itemA;
                    }else if(k == 3){
                        optionD = itemA;
                    }

                }


            }
        }
    }

    /**
     * For type 12, removes candidates keyed by the question text. Variant 1 builds up to four
     * shuffled options from three distractors plus the existing answer.
     */
    private void generateQuestionsForType12() {
        if (getQuestion() != null && getLocalTypeBean() != null) {
            List<SimpleKeyValueBean> choicesArray = new ArrayList<>();
            for (SimpleKeyValueBean bean : this.choicesArray) {
                if(!getQuestion().equals(bean.getKey())){
                    choicesArray.add(bean);
                }
            }

            if(CommonUtil.isEmptyObject(choicesArray)){
                choicesArray.add(new SimpleKeyValueBean("empty", "空"));
            }

            if (getLocalTypeBean().getNumber() == 1) {

                List<Integer> xArray = CommonUtil.pickDistinctIndexes(choicesArray.size() - 1, 3);
                Set<String> choiceSet = new HashSet<>();
                for(Integer k : xArray){
                    SimpleKeyValueBean item = choicesArray.get(k);
                    choiceSet.add(item.getValue());
                }

                //加入原始答案
                String aanswer = getAnwser();
                choiceSet.add(aanswer);

                List<String> xxChoicesArray = CommonUtil.shuffleToNew(new ArrayList<>(choiceSet));

                // The correct value is read from getAnwser() before this loop because the loop
                // overwrites this.anwser with a letter.
                for(int k=0; k<xxChoicesArray.size(); k++){

                    String itemA = xxChoicesArray.get(k);

                    if(itemA == null ? aanswer == null : itemA.equals(aanswer)){
                        this.anwser = Arrays.asList("A", "B", "C", "D").get(k);
                    }

                    if(k == 0){
                        optionA = itemA;
                    }else if(k == 1){
                        optionB = itemA;
                    }else if(k == 2){
                        optionC = itemA;
                    }else if(k == 3){
                        optionD = itemA;
                    }

                }

            }else if (getLocalTypeBean().getNumber() == 11) {
                // Variant 11 fills options A and B with two random distractor values and leaves
                // the answer unchanged.
                int index = 0;

                List<Integer> xArray = CommonUtil.pickDistinctIndexes(choicesArray.size() - 1, 2);
                for(Integer k : xArray){
                    SimpleKeyValueBean item = choicesArray.get(k);
                    if(index == 0){
                        optionA = item.getValue();
                    }else if(index == 1){
                        optionB = item.getValue();
                    }
                    index ++;
                }
            }
        }
    }

    /**
     * For type 502, removes braces and splits the text into plain runs and bracketed segments.
     * Every [..] segment becomes a blank, but only one random <..> segment does; the other <..>
     * segments are shown as plain text without brackets.
     */
    private void generateQuestionsForType502() {
        if (getQuestion() != null && getLocalTypeBean() != null) {
            // Braces belong to the generationQuestionStr markup, so they are dropped before the
            // segments are scanned.
            String questionz = CommonUtil.nullToEmpty(getQuestion()).replaceAll("[{}]", "");
            List<ChoiceTiku> xList = new ArrayList<>();
            Map<String, Boolean> listMap = new HashMap<>();
            List<String> tempList = new ArrayList<>();
            List<String> singleList = new ArrayList<>();
            KeyValueBean lastIndex = new KeyValueBean(0);
            // lastIndex is a mutable holder because the anonymous callback can only capture
            // effectively final locals; it carries the end of each match into the next call.
            CommonUtil.forEachMatch(questionz, "([\\[<].*?[\\]>])", new ThreeArgCallback<String, Integer, Integer>() {
                @Override
                public void execute(String content, Integer start, Integer end) {
                    // Each match adds the plain text before it and then the segment itself, so
                    // tempList alternates text and segments.
                    tempList.add(questionz.substring(lastIndex.getNumber(), start));
                    tempList.add(content);
                    lastIndex.setNumber(end);

                    if (content.startsWith("<")) {
                        singleList.add(content);
                    }

                }
            });
            // Adds the text after the last match; with no matches, the whole question is one plain
            // piece.
            tempList.add(questionz.substring(lastIndex.getNumber()));
            // When there are no <..> segments this is null, and no angle segment becomes a blank.
            String singleChoice = CommonUtil.isEmptyObject(singleList) ? null : singleList.get(CommonUtil.randomIndex(singleList.size() - 1));

            String ques = "";
            String question2 = "";
            String anwser = "";

            // Strips one opening and one closing bracket and then restores escaped brackets
            // through escapeType502.
            Transformer<String, String> resetTransformer = new Transformer<String, String>() {
                @Override
                public String execute(String piece) {
                    return escapeType502(piece.replaceAll("^[\\[<]", "").replaceAll("[\\]>]$", ""));
                }
            };
            // Records every non-empty piece both as a ChoiceTiku and in listMap, so later
            // distractors can skip values already used.
            Transformer<String, String> adderTransformer = new Transformer<String, String>() {
                @Override
                public String execute(String piece) {
                    if (!CommonUtil.isEmptyObject(piece)) {
                        listMap.put(piece, true);
                        xList.add(new ChoiceTiku(piece));
                    }
                    return piece;
                }
            };

            int index = 1;
            // Markers are numbered in text order from 1, and the answer collects the blanked
            // pieces in the same order.
            for (String piece : tempList) {
                if (!CommonUtil.isEmptyObject(piece) && piece != null) {
                    if (piece.startsWith("<")) {
                        //单选
                        if (piece == singleChoice) {
                            piece = resetTransformer.execute(piece);

                            ques += "__" + index + "__";
                            question2 += "|" + adderTransformer.execute(piece);
                            index++;
                        } else {
                            piece = resetTransformer.execute(piece);

                            ques += piece;
                        }
                    } else if (piece.startsWith("[")) {
                        //多选
                        piece = resetTransformer.execute(piece);

                        ques += "__" + index + "__";
                        question2 += "|" + adderTransformer.execute(piece);
                        index++;
                    } else {

                        piece = resetTransformer.execute(piece);

                        ques += piece;
                    }
                }
            }

            // Example: "He [is] a <boy>." with "<boy>" chosen gives "He __1__ a __2__." and the
            // answer "is|boy".
            questionStr = ques;
            anwser = CommonUtil.stripPrefix(question2, "|");
            this.anwser = anwser;

            // Option B holds "|"-separated wrong values, which are added to the choice pool
            // directly.
            String[] errorsArray = CommonUtil.nullToEmpty(getB()).split("[|]");
            for (String t : errorsArray) {
                adderTransformer.execute(t);
            }
            List<String> tirion = new ArrayList<>();

            // Bracket contents found in the candidate keys that are not used yet become extra
            // distractors for padding.
            if (!CommonUtil.isEmptyObject(choicesArray)) {
                for (SimpleKeyValueBean b : choicesArray) {
                    // Runs both patterns over the key, so all square-bracket contents come before
                    // all angle-bracket contents.
                    List<String> sband = toArrayByPattern(b.getKey(), new String[]{"\\[(.*?)\\]", "<(.*?)>"});
                    for (String tai : sband) {
                        tai = resetTransformer.execute(tai);

                        // listMap removes duplicates across the answers, the option B values and
                        // the earlier candidates.
                        if (listMap.get(tai) == null) {
                            tirion.add(tai);
                            listMap.put(tai, true);
                        }


                    }
                }
            }

            // pad the choices up to 8 with random distractors
            int size = 8 - xList.size();
            if (size > 0) {
                // Asks for size distinct indexes, with the last index of the extra distractors as
                // the upper bound.
                for (Integer t : CommonUtil.pickDistinctIndexes(tirion.size() - 1, size)) {
                    adderTransformer.execute(tirion.get(t));
                }
            }


            // The shuffled choices are stored as JSON in option A, where toChoices reads them
            // back.
            setA(JsonUtil.toJson(CommonUtil.shuffleToNew(xList)));
        }


    }

    /**
     * Returns every match of each pattern over sinstr, taking the patterns one after another.
     */
    private List<String> toArrayByPattern(String sinstr, String[] pattern) {
        final ArrayList<String> array = new ArrayList<>();

        for (String s : pattern) {
            CommonUtil.forEachMatch(sinstr, s, new ThreeArgCallback<String, Integer, Integer>() {
                @Override
                public void execute(String content, Integer start, Integer end) {
                    array.add(content);
                }
            });
        }
        return array;


    }

    /**
     * Scratch field for the rendering callbacks in questionAndAnswerHTML; it holds only the
     * fragment from the latest callback call.
     */
    String globalTmpForMethodQuestionStr;

    /**
     * Builds a wrong-question record: an existing wrong uuid is reused, otherwise a new random one
     * is made.
     */
    @Override
    public Table_question_wrong toTableQuestionWrong() {
        String uuid = getWrong_uuid();
        if (CommonUtil.isEmptyObject(uuid)) {
            uuid = UUID.randomUUID().toString();
        }


        String type = unitKey();
        // Both timestamps are set to now; the unit key is passed through typeOf, subTypeOf and
        // lastPartOf for three arguments; the payload is the encrypted toJson output.
        Table_question_wrong wrongBean = new Table_question_wrong(uuid, System.currentTimeMillis(), System.currentTimeMillis(), ((TrainHelper.KeyBuilder) null).typeOf(type), ((TrainHelper.KeyBuilder) null).subTypeOf(type), ((TrainHelper.KeyBuilder) null).lastPartOf(type), toJson(), takeTime(), UserSession.getInstance().getUid(),questionuuid());

        return wrongBean;
    }

    /**
     * Parses the JSON list kept in option A, which the type 502 and listening generators write
     * there.
     */
    @Override
    public List<ChoiceTiku> toChoices() {
        return ListJsonParser.parse(this.getA(), ListJsonParser.ChoiceTikuBeanListJsonParser.class);
    }

    /**
     * Pairs each expected part with the user's answer as ChoiceTiku objects tagged with this
     * question's uuid.
     */
    @Override
    public List<ChoiceTiku> multiResults() {
        List<ChoiceTiku> choices = null;
        if (getType() == 3 || getType() == 4) {
            choices = toChoices();
            String[] userAnswers = new String[0];
            String result = getResult();
            if (result != null) {
                userAnswers = result.split(",");
            }
            int k = 0;
            for (ChoiceTiku choice : choices) {
                // For types 3 and 4, comma-separated user answers are assigned to the choices in
                // order; extra choices get no result.
                if (k < userAnswers.length) {
                    choice.setResult(userAnswers[k]);
                }
                choice.setUuid(getUuid());
                k++;
            }


        } else if (getType() == 6 || getType() == 8 || getType() == 508) {
            // Types 6, 8 and 508 pair answers with results by position.
            choices = new ArrayList<>();

            String[] answers = answers();
            String[] userAnswers = results();

            // Because results() pads to the answer count, the lengths normally match; any mismatch
            // leaves the list empty.
            if (answers.length == userAnswers.length) {
                for (int k = 0; k < answers.length; k++) {
                    ChoiceTiku choice = new ChoiceTiku();
                    choice.setAnwser(answers[k]);
                    choice.setResult(userAnswers[k]);
                    choice.setUuid(getUuid());
                    choices.add(choice);
                }
            }
        } else if (getType() == 5 || getType() == 505) {
            choices = new ArrayList<>();

            String[] answers = answers();
            String[] userAnswers = results();

            if (answers.length == userAnswers.length) {
                for (int k = 0; k < answers.length; k++) {
                    ChoiceTiku choice = new ChoiceTiku();
                    choice.setAnwser(answers[k]);
                    choice.setResult(userAnswers[k]);
                    choice.setUuid(getUuid());
                    choices.add(choice);
                }
            }
        } else {
            // Other types log the call and return null, which resultHtml treats as no result.
            FatalLog.logFatal(new Exception("jordan: why enter multiResults? this method will depreciate later." + "type=" + getType()));
        }
        return choices;
    }

    /**
     * Joins each choice's user answer colored green or red, with a separator of the same color
     * before it, then strips the leading separator. Only the listed types produce HTML; others
     * return null.
     */
    @Override
    public String resultHtml() {
        String html = null;
        if (getType() == 3 || getType() == 4 || getType() == 6 || getType() == 8 || getType() == 508 || getType() == 5 || getType() == 505) {

            // Types 3 and 4 use ",", types 6, 8 and 508 use "|", and types 5 and 505 use a space.
            String sep = ",";
            if (getType() == 6 || getType() == 8 || getType() == 508) {
                sep = "|";
            } else if (getType() == 5 || getType() == 505) {
                sep = " ";
            }

            StringBuilder bld = new StringBuilder();
            List<ChoiceTiku> answers = multiResults();
            if (answers != null) {
                for (ChoiceTiku choice : answers) {
                    if (choice.correct()) {
                        String findStr = "<font color='#19b167'>" + sep + "</font>";
                        bld.append(findStr);

                        String replaceStr = "<font color='#19b167'>" + CommonUtil.nullToEmpty(choice.getResult()) + "</font>";
                        bld.append(replaceStr);
                    } else {
                        String findStr = "<font color='#ff0000'>" + sep + "</font>";
                        bld.append(findStr);

                        String replaceStr = "<font color='#ff0000'>" + CommonUtil.nullToEmpty(choice.getResult()) + "</font>";
                        bld.append(replaceStr);

                    }

                }
                // Stripping is tried for both colors because the first separator's color depends
                // on whether the first choice was correct. Example with "|", a correct and b
                // wrong: green a, then red |, then red b.
                html = CommonUtil.stripPrefix(bld.toString(), "<font color='#19b167'>" + sep + "</font>");
                html = CommonUtil.stripPrefix(html, "<font color='#ff0000'>" + sep + "</font>");
            }
        }
        return html;
    }

    /**
     * Returns the user's answers aligned to answers(), always with the same length. Example:
     * expected "a|b|c" with result "a|x" has length 2, not 3, so ["", "", ""] is returned.
     */
    @Override
    public String[] results() {
        // Because answers() yields at least one element, the result array is never empty.
        int length = answers().length;

        if (getResult() != null) {
            // Plain results are split on "|", the same separator as the expected answers.
            String[] temp = getResult().split("[|]");

            // For read-aloud or correction results stored as a URI, the answers are rebuilt from
            // the statistics mask looked up by scoreUUID and index.
            if (TikuQuestionHelper.getInstance().hasResultUri(this)) {
                UriBean uriBean = HandlerUtils.parseUri(getResult());
                if (uriBean != null && ("/tiku_voa_read".equals(uriBean.getPath()) || "/pigai".equals(uriBean.getPath()))) {
                    String className = uriBean.getQueries().get("scoreUUID");
                    String simpleIndex = uriBean.getQueries().get("index");
                    String statisticsMask = TrainStaticsManager.getInstance().getStatistics().getCorrectionResult(className, simpleIndex);
                    String[] answers = answers();
                    if (statisticsMask != null) {

                        // the mask marks each blank with "1" when it was answered correctly
                        String[] answerx = statisticsMask.split("[|]");
                        // A mask part of "1" is shown as the expected answer and any other part as
                        // empty; when the lengths differ, the raw mask parts are used unchanged.
                        if (answerx.length == length) {
                            for (int i = 0; i < answerx.length; i++) {
                                if ("1".equals(answerx[i])) {
                                    answerx[i] = answers[i];
                                } else {
                                    answerx[i] = "";
                                }
                            }
                        }
                        // The mask replaces the split result, and the length check below still
                        // applies to it.
                        temp = answerx;
                    }
                }
            }

            // Results with a different part count fall through to the empty array.
            if (temp.length == length) {
                return temp;
            }
        }

        String[] array = new String[length];
        for (int i = 0; i < length; i++) {
            array[i] = "";
        }
        return array;
    }

    @Override
    public String getCourse() {
        return null;
    }

    @Override
    public int getBookid() {
        return 0;
    }

    @Override
    public String getUnitid() {
        return null;
    }

    /**
     * A local variant appends "|" and its number, so the variants of one question get distinct
     * ids, such as "q1|2".
     */
    @Override
    public String questionuuid(){
        return this.localTypeBean == null ? realUuid() : realUuid()+"|"+this.localTypeBean.getNumber();
    }

    /**
     * Fills questionStr, and for type 502 also anwser, from the stored question.
     */
    @Override
    public void generationQuestionStr() {
        switch (getType()) {

            // For type 502, text inside braces is shown and text outside becomes numbered blanks
            // whose content forms the answer. Example: "{I }am{ here}" gives "I __1__ here" with
            // the answer "am".
            case 502: {
                questionStr = "";
                anwser = "";
                String question = cleanQuestion();
                // Without any non-empty brace group, questionStr and anwser are left as empty
                // strings.
                if (!CommonUtil.isEmptyObject(CommonUtil.findFirstGroup(question, "\\{(.*?)\\}"))) {
                    KeyValueBean lastIndex = new KeyValueBean(0);
                    List<String> tempList = new ArrayList<>();
                    // The mutable lastIndex holder carries the end of each match into the next
                    // callback call.
                    CommonUtil.forEachMatch(question, "(\\{.*?\\})", new ThreeArgCallback<String, Integer, Integer>() {
                        @Override
                        public void execute(String content, Integer start, Integer end) {
                            tempList.add(question.substring(lastIndex.getNumber(), start));
                            tempList.add(content);
                            lastIndex.setNumber(end);
                        }
                    });
                    tempList.add(question.substring(lastIndex.getNumber()));

                    // Empty pieces, such as the text before a leading brace group, are skipped, so
                    // they do not use up a blank number.
                    int index = 1;
                    for (String piece : tempList) {
                        if (!CommonUtil.isEmptyObject(piece)) {
                            if (piece.startsWith("{")) {
                                questionStr += piece.replaceAll("^\\{", "").replaceAll("\\}$", "");
                            } else {
                                questionStr += "__" + index + "__";
                                anwser += "|" + piece;
                                index++;
                            }
                        }

                    }
                    // Removes the leading "|" that each appended blank brings.
                    anwser = CommonUtil.stripPrefix(anwser, "|");
                }
                break;
            }
            // These types keep questionStr as it is; calling jsGeneratorBean() fills the cached
            // generator as a side effect for multi-part types.
            case 513:
            case 613:
            case 555:
            case 554:
            case 553:
            case 551:
            case 550:
            case 650:{
                if(jsGeneratorBean() != null){
                }

                break;
            }
            default: {
                // Other types show the raw question unchanged.
                questionStr = question;
                break;
            }
        }
    }

    /**
     * Only multi-part types have a generator: on the first call the question is decrypted and
     * parsed as JSON, and later calls reuse the cached result; other types get null.
     */
    @Override
    public JSGeneratorBean jsGeneratorBean() {
        return TikuQuestionHelper.getInstance().isMultiPartType(getType()) ? (this.jsGenerator == null ? (this.jsGenerator = JsonUtil.parseAs(CryptoHelper.decryptText(getQuestion()), JSGeneratorBean.class)) : this.jsGenerator) : null;
    }

    /**
     * A null answer yields one empty string, so every caller can rely on at least one element;
     * "a|b" gives ["a", "b"].
     */
    @Override
    public String[] answers() {
        return getAnwser() != null ? getAnwser().split("[|]") : new String[]{""};
    }

    @Override
    public String correctAnswer() {
        if (getType() == 5 || getType() == 505) {
            return CommonUtil.joinWith(CommonUtil.arrayToList(answers()), " ");
        }
        return anwser;
    }


    /**
     * Fill-in types score one point per blank, all others a single point; a null answer counts as
     * one.
     */
    @Override
    public int fullTotal() {
        if (getAnwser() != null && (getType() == 5 || getType() == 505 || getType() == 7 || getType() == 8 || getType() == 507 || getType() == 707 || getType() == 718 || getType() == 713 || getType() == 508 || (getLocalTypeBean() != null && (getLocalTypeBean().getNumber() == 7 || getLocalTypeBean().getNumber() == 8)))) {
            return answers().length;
        } else {
            return 1;
        }

    }

    /**
     * Counts correct blanks: a blank with a parameter uses the bind-aware check, one without uses
     * plain equality. Example with no parameters: expected "a|b|c" against "a|x|c" gives 2.
     */
    @Override
    public int fullCorrect() {
        int total = 0;
        if (getAnwser() != null && (getType() == 5 || getType() == 505 || getType() == 7 || getType() == 8 || getType() == 507 || getType() == 508 || getType() == 707 || getType() == 718|| getType() == 713 || (getLocalTypeBean() != null && (getLocalTypeBean().getNumber() == 7 || getLocalTypeBean().getNumber() == 8)))) {
            List<DTikuable> dtikuables = toDParam().getParams();
            Map<String, List<DTikuable>> bindDtikuableMap = DTikuable.toBindDtikuableMap(dtikuables);

            String[] dtikuableResults = answers();
            String[] resultAswers = results();
            for (int k = 0; k < dtikuableResults.length; k++) {
                if (k < resultAswers.length) {
                    String dtikuableResult = CommonUtil.nullToEmpty(dtikuableResults[k]);
                    String resultAswer = CommonUtil.nullToEmpty(resultAswers[k]);

                    // Blanks beyond the parameter list are compared as plain strings after nulls
                    // become empty strings.
                    if (dtikuables != null && dtikuables.size() > k) {
                        DTikuable dtikuable = dtikuables.get(k);
                        if (DTikuable.isCorrectForType7WithBinds(dtikuableResult, resultAswer, dtikuable, bindDtikuableMap)) {
                            total++;
                        }
                    } else {
                        if (dtikuableResult.equals(resultAswer)) {
                            total++;
                        }
                    }

                }
            }
        } else {
            if (correct()) {
                total = 1;
            }
        }
        return total;
    }

    private String toCorrectMask(boolean correct) {
        return correct ? "1" : "0";
    }

    /**
     * Correct only when the mask has no "0"; for multi-blank types every blank must be correct.
     */
    @Override
    public boolean correct() {
        return !correctMask().contains("0");
    }

    @Override
    public String correctMask() {
        if (getAnwser() != null && getAnwser().startsWith("answer://") || TikuQuestionHelper.getInstance().hasResultUri(this)) {
            UriBean uriBean = HandlerUtils.parseUri(getResult());
            if (uriBean != null && ("/tiku_voa_read".equals(uriBean.getPath()) || "/pigai".equals(uriBean.getPath()))) {
                String className = uriBean.getQueries().get("scoreUUID");
                String simpleIndex = uriBean.getQueries().get("index");
                return toCorrectMask(TrainStaticsManager.getInstance().getStatistics().isCorrect(className, simpleIndex));
            }
        } else if (correctAnswer() != null) {
            String answer = CommonUtil.trimTrailingWhitespace(CommonUtil.trimLeadingWhitespace(correctAnswer()));
            CommonUtil.trimTrailingWhitespace(CommonUtil.trimLeadingWhitespace(getResult()));
            // Types 14, 9, and 513 variant 14 compare the sorted lists. Example: expected "b|a"
            // against "a|b" gives "1|1".
            if (getType() == 14 || getType() == 9 || (getType() == 513 && getLocalTypeBean() != null && getLocalTypeBean().getNumber() == 14)) {
                // order does not matter for these types, so both lists are compared sorted
                List<String> resultList = CommonUtil.arrayToList(results());
                List<String> answerList = CommonUtil.arrayToList(answers());
                Collections.sort(resultList);
                Collections.sort(answerList);

                String str = "";
                for (int i = 0; i < answerList.size(); i++) {
                    String r = answerList.get(i);
                    if (i < resultList.size()) {
                        str += "|" + toCorrectMask(CommonUtil.nullToEmpty(r).equals(resultList.get(i)));
                    } else {
                        str += "|0";
                    }
                }
                return CommonUtil.stripPrefix(str, "|");
            }

            // The fill-in types give one digit per blank using the bind-aware check. When there
            // are no parameters or the counts differ, the comparison falls through to the
            // positional one below.
            if (getType() == 7 || getType() == 507 || getType() == 707 || (getLocalTypeBean() != null && getLocalTypeBean().getNumber() == 7)) {
                List<DTikuable> dtikuables = toDParam().getParams();

                Map<String, List<DTikuable>> bindDtikuableMap = DTikuable.toBindDtikuableMap(dtikuables);

                if (!CommonUtil.isEmptyObject(dtikuables)) {

                    String[] dtikuableResults = answers();
                    String[] resultAswers = results();

                    if (resultAswers.length == dtikuableResults.length) {
                        String str = "";
                        for (int i = 0; i < resultAswers.length; i++) {
                            String dtikuableResult = CommonUtil.nullToEmpty(dtikuableResults[i]);
                            String resultAswer = CommonUtil.nullToEmpty(resultAswers[i]);

                            if (dtikuables.size() > i) {
                                if (!DTikuable.isCorrectForType7WithBinds(dtikuableResult, resultAswer, dtikuables.get(i), bindDtikuableMap)) {
                                    str += "|0";
                                } else {
                                    str += "|1";
                                }
                            } else {
                                if (!dtikuableResult.equals(resultAswer)) {
                                    str += "|0";
                                } else {
                                    str += "|1";
                                }
                            }
                        }
                        return CommonUtil.stripPrefix(str, "|");
                    }
                }
            } else if (getType() == 5 || getType() == 505) {
                // Types 5 and 505 give one digit: the trimmed space-joined answer against the
                // space-joined results, so ["I", "am"] matches "I|am".
                return toCorrectMask(answer.equals(CommonUtil.trimTrailingWhitespace(CommonUtil.trimLeadingWhitespace(CommonUtil.joinWith(CommonUtil.arrayToList(results()), " ")))));
            }

            // Default: position-by-position equality of the expected and user parts, with missing
            // user parts counted as "0".
            List<String> resultList2 = CommonUtil.arrayToList(results());
            List<String> answerList = CommonUtil.arrayToList(answers());

            String str = "";
            for (int i = 0; i < answerList.size(); i++) {
                String r = answerList.get(i);
                if (i < resultList2.size()) {
                    str += "|" + toCorrectMask(CommonUtil.nullToEmpty(r).equals(resultList2.get(i)));
                } else {
                    str += "|0";
                }
            }
            return CommonUtil.stripPrefix(str, "|");
        }
        return toCorrectMask(false);
    }


    /**
     * Parses dparam only once; later changes must go through saveDparam or reset dParamObj to be
     * seen.
     */
    @Override
    public DParam toDParam() {

        if (this.dParamObj == null) {
            dParamObj = JsonUtil.parseAs(getDparam(), DParam.class);
        }

        return dParamObj;
    }

    /**
     * Supported only when the type code is non-zero and the dparam version names a multi-part
     * type; it then follows the generator's own support flag, or true when there is no generator.
     */
    @Override
    public boolean support() {
        boolean support = false;
        if (TikuQuestionHelper.getInstance().getTypeCode(this) != 0) {
            if (TikuQuestionHelper.getInstance().isMultiPartType(CommonUtil.parseIntOrDefault(toDParam().getVersion(), 0))) {
                support = jsGeneratorBean() != null ? jsGeneratorBean().support() : true;
            }
        }
        return support;
    }

    @Override
    public String toFormatName() {
        return CommonUtil.trimLeadingWhitespace(CommonUtil.trimTrailingWhitespace(getName()));
    }

    @Override
    public String groupName() {
        // groupName and nameInGroup use the dparam value when present and fall back to the
        // question name.
        return CommonUtil.isEmptyObject(toDParam().getGroup()) ? getName() : toDParam().getGroup();
    }

    @Override
    public String nameInGroup() {
        return CommonUtil.isEmptyObject(toDParam().getNameInGroup()) ? getName() : toDParam().getNameInGroup();
    }



    /**
     * The title comes from the dparam title, else the generator name, else a numbered title.
     */
    @Override
    public String title() {
        String questionTitle = toDParam().getTitle();
        if (CommonUtil.isEmptyObject(questionTitle)) {
            if (jsGeneratorBean() != null) {
                questionTitle = jsGeneratorBean().getName();
            }
        }
        // Example: displayOrder 3 with category "X" gives "X - 第3题".
        if (CommonUtil.isEmptyObject(questionTitle)) {
            questionTitle = "第" + displayOrder + "题";
            if (!CommonUtil.isEmptyObject(toDParam().getCategory())) {
                questionTitle = toDParam().getCategory() + " - " + questionTitle;
            }
        }
        return questionTitle;
    }


    /**
     * Stores the serialized form and clears the cache, so the next toDParam parses the new string.
     */
    @Override
    public void saveDparam(DParam dParam) {
        this.dparam = JsonUtil.serialize(dParam);
        // Without this reset, toDParam would keep returning the old object.
        this.dParamObj = null;
    }

    /**
     * Writes the current parsed param back into the string form, so changes made to the toDParam
     * object are kept.
     */
    @Override
    public void saveDparam() {
        saveDparam(toDParam());
    }


    /**
     * Runs generator script i and copies its output onto this question. An index beyond the script
     * list, an unsupported generator or a null script result returns an empty map; a null
     * generator is also logged.
     */
    @Override
    public Map<String, String> applyJS(int i) {
        Map<String, String> map;

        if(jsGeneratorBean() == null){
            FatalLog.logFatal(new Exception("jsGeneratorBean is null"));
            map = new HashMap<>();
        }else if(jsGeneratorBean().support() && !CommonUtil.isEmptyObject(jsGeneratorBean().getJsArray())){

            // An index equal to the list size is already out of range, so 0 ≤ i < size is
            // required.
            if(i >= jsGeneratorBean().getJsArray().size()){
                return new HashMap<>();
            }

            map = jsGeneratorBean().applyJS(i);

            if(map != null){

                // A missing or non-numeric localType becomes -1 and lands in the logged default
                // case.
                int localType = CommonUtil.parseIntOrDefault(map.get("localType"), -1);

                String questionNew = map.get("question");
                String anwserNew = map.get("anwser");
                String aNew = map.get("a");
                String bNew = map.get("b");
                String cNew = map.get("c");
                String dNew = map.get("d");
                String dparamNew = map.get("dparam");

                int jsIndex = CommonUtil.parseIntOrDefault(map.get("jsIndex"), -1);

                // Local types 1, 7, 8 and 14 replace the local type, display text, answer, options
                // and jsIndex with the script's values.
                switch (localType) {
                    case 1:
                    case 7:
                    case 8:
                    case 14:{
                        this.localTypeBean = new KeyValueBean(localType);
                        this.questionStr = questionNew;
                        this.anwser = anwserNew;
                        this.optionA = aNew;
                        this.optionB = bNew;
                        this.optionC = cNew;
                        this.optionD = dNew;

                        // A negative or missing jsIndex keeps the previous value.
                        if(jsIndex >= 0){
                            this.jsIndex = jsIndex;
                        }

                        // The script's params, steps, JS mode and JS param are merged into the
                        // existing parsed param and saved; other dparam fields keep their values.
                        DParam thisParam = toDParam();
                        if(thisParam != null){
                            DParam paramNew = JsonUtil.parseAs(dparamNew, DParam.class);
                            thisParam.setParams(paramNew.getParams());
                            thisParam.setSteps(paramNew.getSteps());
                            thisParam.setJsMode(paramNew.getJsMode());
                            thisParam.syncDJSParam(paramNew.getJsParam());

                            this.saveDparam(thisParam);
                        }else {
                            // Without a parsed param, the script's raw dparam string is stored and
                            // the cache is cleared.
                            this.dparam = dparamNew;
                            this.dParamObj = null;
                        }

                        break;
                    }
                    // For other local types the script output is not applied, but the map is still
                    // returned.
                    default:{
                        FatalLog.logFatal(new Exception("unsupport localType="+localType));
                        break;
                    }

                }

            } else {
                map = new HashMap<>();
            }

        }else {
            map = new HashMap<>();
        }

        return map;
    }

    /**
     * Holds the question text while clipUseless has removed it.
     */
    String tmpUseless = null;

    /**
     * Multi-part types move the question into tmpUseless and null it; restoreUseless must follow,
     * or the question stays null.
     */
    @Override
    public void clipUseless() {
        if (TikuQuestionHelper.getInstance().isMultiPartType(getType())) {
            tmpUseless = question;
            question = null;
        }
    }

    /**
     * Puts back the text saved by clipUseless; for other types it does nothing, matching
     * clipUseless.
     */
    @Override
    public void restoreUseless() {
        if (TikuQuestionHelper.getInstance().isMultiPartType(getType())) {
            question = tmpUseless;
            tmpUseless = null;
        }

    }

    /**
     * The question is clipped for serialization and restored straight after, so the JSON lacks it
     * while the object keeps it; the JSON is then encrypted.
     */
    @Override
    public String toJson() {

        clipUseless();
        String result = JsonUtil.toJson(this);
        restoreUseless();

        // Encryption comes after serialization, and its output is the stored payload used by
        // toTableQuestionWrong.
        result = CryptoHelper.encryptTextWithKey(result);

        return result;

    }


    /**
     * A null condition allows the exam.
     */
    @Override
    public boolean canExam(PretrainCondition conditions) {
        return conditions != null ? conditions.canExam(this) : true;
    }

    @Override
    public TrainStaticsBean statics(){
        // Uses the cached statistics bean for the unit key and computes one only when none is
        // cached.
        TrainStaticsBean statics = TrainStaticsManager.getInstance().getBean(unitKey());
        return statics == null ? TrainStaticsManager.getInstance().computeBean(unitKey()) : statics;
    }

    @Override
    public List<KeyValueBean> songList() {
        return null;
    }

    private PlanTestScoreBean cefenBean;

    @Override
    public void valueCefenBean(PlanTestScoreBean cefenBean) {
        this.cefenBean = cefenBean;
    }

    @Override
    public PlanTestScoreBean cefenBean(){
        return this.cefenBean;
    }

    private Integer trainType;

    @Override
    public Integer getTrainType() {
        return this.trainType;
    }

    @Override
    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }

    @Override
    public int numInScore() {
        // A missing count in the dparam counts as 1.
        return toDParam().getNum() != null ? toDParam().getNum() : 1;
    }

    @Override
    public int num() {
        // Multiplies the generator's script count, or 1 without scripts, by numInScore; three
        // scripts with num 2 give 6.
        return ((this.jsGeneratorBean() == null || this.jsGeneratorBean().getJsArray() == null) ? 1 : this.jsGeneratorBean().getJsArray().size()) * numInScore();
    }
}
