/*
 * Turns a JSON array string into a typed List by wrapping it as the value of a "body" key and
 * parsing that object into one of the nested subclasses, whose body field then holds the elements.
 * The element type comes from the subclass passed to parse: each nested class fixes T in its
 * declared superclass, which is kept at runtime, while a bare generic type argument is erased. The
 * result of parse is never null, so callers can iterate it directly.
 */
package com.talrivan.corefeature.education.datamodel.parser;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleQuestionStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.ChoiceTiku;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;

import java.util.ArrayList;
import java.util.List;

public class ListJsonParser<T> {
    /**
     * Named to match the "body" key that parse wraps around the input.
     */
    List<T> body;

    public List<T> getBody() {
        return body;
    }

    public void setBody(List<T> body) {
        this.body = body;
    }

    /**
     * Empty input, a null parse result or a null body each yield a new empty ArrayList; otherwise
     * the parsed list is returned as is. For example, ["a","b"] with StringListJsonParser.class
     * becomes {"body":["a","b"]} and then a two-element list.
     */
    public static <T> List<T> parse(String json, Class<? extends ListJsonParser<T>> cls) {
        if (CommonUtil.isEmpty(json)) {
            return new ArrayList<>();
        } else {
            // The input is spliced in unchanged, so it must itself be valid JSON for the wrapper
            // object to parse.
            ListJsonParser<T> bodyParser = JsonUtil.parseAs("{\"body\":" + json + "}", cls);
            if (bodyParser != null && bodyParser.getBody() != null) {
                return bodyParser.getBody();
            } else {
                return new ArrayList<>();
            }
        }
    }

    public static class KeyValueBeanListJsonParser extends ListJsonParser<KeyValueBean> {
    }

    public static class BalanceListJsonParser extends ListJsonParser<Balance> {
    }

    public static class SimpleQuestionStaticsBeanListJsonParser extends ListJsonParser<SimpleQuestionStaticsBean> {
    }

    public static class HomeworkDailyListJsonParser extends ListJsonParser<HomeworkDailyBean> {
    }

    public static class TableWrongListJsonParser extends ListJsonParser<Table_question_wrong> {
    }

    public static class ChoiceTikuBeanListJsonParser extends ListJsonParser<ChoiceTiku> {
    }

    public static class MathTikuBeanListJsonParser extends ListJsonParser<MathTikuBean> {
    }

    public static class ChineseTikuBeanListJsonParser extends ListJsonParser<ChineseTikuBean> {
    }

    public static class EnglishGrammarBeanListJsonParser extends ListJsonParser<EnglishGrammarBean> {
    }

    public static class KeyHistoryListJsonParser extends ListJsonParser<KeyHistoryBean> {
    }

    public static class CommentBeanListJsonParser extends ListJsonParser<CommentBean> {
    }

    public static class AchievementBeanListJsonParser extends ListJsonParser<AchievementBean> {
    }

    public static class StringListJsonParser extends ListJsonParser<String> {
    }

    public static class ChineseWordListJsonParser extends ListJsonParser<ChineseWord> {
    }

}
