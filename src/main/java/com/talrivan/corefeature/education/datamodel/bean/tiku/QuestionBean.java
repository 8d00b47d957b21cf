/*
 * Turns a fill-in question into styled text. The question string marks each blank as __1__, __2__
 * and so on, and the answer and result strings hold one part per blank, separated by '|'. The
 * constructors split these into parallel arrays of equal length, and setRealResult may add a third
 * array. toSpan then rewrites each marker with the result, a tick or cross mark and feedback. It
 * collects coloured SpannableBean ranges that point into the rewritten string.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionBean implements Serializable {
    /**
     * Selects the branch in toSpan taken for codes 707, 718 and 713.
     */
    int type;
    String result;
    String[] results;
    String[] answers;
    String[] realResults;

    /**
     * The item's title becomes the question, its answer becomes the answer, and r becomes the
     * result.
     */
    public QuestionBean(TikuReadItemBean tikuReadItemBean,String r) {
        this(tikuReadItemBean.getType(),tikuReadItemBean.getTitle(),tikuReadItemBean.getAnswer(),r);
    }

    /**
     * Keeps results.length equal to answers.length, which toSpan depends on. A null answer becomes
     * "" and splits into one empty part. String.split drops trailing empty parts, so answer "a|b"
     * with result "a|" gives one result for two answers. The results are then replaced by two
     * nulls and neither blank matches.
     */
    private void generateAnswersAndResults(){
        if(answer == null){
            answer = "";
        }
        answers = answer.split("[|]");
        if(result == null){
            results = new String[answers.length];
        }
        else {
            results = result.split("[|]");
        }
        if(results.length != answers.length){
            results = new String[answers.length];
        }
    }

    /**
     * The fields must be assigned before generateAnswersAndResults runs, because it reads answer
     * and result.
     */
    public QuestionBean(int type, String question,String answer, String result) {
        this.type = type;
        this.result = result;
        this.answer = answer;
        this.questionStr = question;
        generateAnswersAndResults();
    }

    String answer;
    String questionStr;

    /**
     * A null argument leaves any earlier value in place. The array length is not matched to
     * answers, so toSpan checks the bound for each blank.
     */
    public void setRealResult(String result){
        if(result != null) {
            realResults = result.split("[|]");
        }
    }

    /**
     * Each marker is searched for in the string as already rewritten for earlier blanks, so every
     * span's offsets are positions in the final text. A marker that is absent is skipped and gets
     * no span.
     */
    public SpanBean toSpan(boolean showCorrectResult){
        SpanBean t;
        String questionStr = this.questionStr;
        if(questionStr != null) {
            List<SpannableBean> spans = new ArrayList<SpannableBean>();

            for (int i = 0; i < results.length; i++) {
                String ans = answers[i];
                String rst = results[i];
                String realResultStr = null;
                if (realResults != null && realResults.length > i) {
                    realResultStr = realResults[i];
                }

                // Outside the flag types, a blank is right only when its answer is non-empty and
                // equals the result exactly, case included.
                boolean correct = !CommonUtil.isEmptyObject(ans) && ans.equals(rst);
                String insert = "__" + (i + 1) + "__";

                String replace = " " + CommonUtil.nullToEmpty(rst);
                // for these types each result is a "1"/"0" correctness flag
                if (this.type == 707 || this.type == 718 || this.type == 713) {
                    correct = "1".equals(rst);
                    // For the flag types the result text itself is never shown. A right blank
                    // shows the answer unless showCorrectResult is set. A wrong one shows the real
                    // result only when showCorrectResult is false and the real result is
                    // non-blank.
                    if(correct == true){
                        if(!showCorrectResult){
                            replace = " " + ans;
                        }
                        else{
                            replace = "";
                        }
                    }
                    else{
                        if(!showCorrectResult){
                            if(realResultStr != null && !CommonUtil.isEmptyObject(realResultStr.trim())){
                                replace = " " + realResultStr;
                            }
                            else{
                                replace = "";
                            }
                        }
                        else{
                            replace = "";
                        }
                    }

                }
                String feedBack = null;


                // Example: with answer "cat", result "cat" and a non-flag type, __1__ becomes "
                // cat √" with empty feedback.
                if (correct == true) {
                    replace = replace + " √";
                    feedBack = "";
                } else {
                    replace += " x";
                    // With showCorrectResult set, a wrong blank gets a correction label and no
                    // feedback. Otherwise the feedback shows the expected answer, using the
                    // shorter label when a non-blank real result exists.
                    if(showCorrectResult){
                        replace += "（需订正）";
                        feedBack = "";
                    }
                    else {
                        if(realResultStr != null && !CommonUtil.isEmptyObject(realResultStr.trim())) {
                            feedBack = " 答案：" + ans + " ";
                        }else {
                            feedBack = " 正确答案：" + ans + " ";
                        }
                    }

                }

                // Example: question "A __1__." (start 2), answer cat, result dog,
                // showCorrectResult false; the marker becomes " dog x" plus the feedback text, and
                // the first span covers positions 2 to 8.
                int start = questionStr.indexOf(insert);
                if (start >= 0) {
                    String newQ = questionStr.substring(0, start) + replace + CommonUtil.nullToEmpty(feedBack) + questionStr.substring(start + insert.length());
                    questionStr = newQ;


                    int colo = 0;
                    if (correct == false) {
                        // Wrong blanks take the colour resolved from #ff0000, and right ones use
                        // 0.
                        colo = CommonUtil.resolveCode("#ff0000");
                    }
                    spans.add(new SpannableBean(replace, colo, true, true, start, start + CommonUtil.nullToEmpty(replace).length(), i, null, null));
                    if (CommonUtil.isEmptyObject(feedBack) == false) {
                        String text = replace + CommonUtil.nullToEmpty(feedBack);
                        // sp2's start and end are shifted by start, so they are treated as offsets
                        // within text; it is added only when its start is above zero.
                        SpannableBean sp2 = new SpannableBean(" 答案：", text, colo, false, false, null).valueFontRatio(0.6f);
                        if (sp2.getStart() > 0) {

                            sp2.setStart(sp2.getStart() + start);
                            sp2.setEnd(sp2.getEnd() + start);
                            spans.add(sp2);

                        }
                        // The feedback span runs from the end of the replacement to the end of
                        // text.
                        spans.add(new SpannableBean(feedBack, colo, false, false, start + CommonUtil.nullToEmpty(replace).length(), start + CommonUtil.nullToEmpty(text).length(), i, null, null));
                    }

                }
            }


            t = new SpanBean(questionStr, spans);
        }
        else{
            // A null question yields an empty string with no spans rather than null.
            t = new SpanBean("",new ArrayList<>());
        }


        return t;

    }
}
