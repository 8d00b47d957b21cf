/*
 * Maps one row of a per-user wrong-question table whose question column stores a serialized
 * Wrongable. A row is either built from a live bean through toTableWrong or valueWrongable, which
 * write the bean's JSON into question, or loaded with question as stored text. toWrongable turns
 * that text back into a bean, choosing both the bean class and whether to decrypt first from the
 * numeric type. courseName builds a display label from the same type and question data, and
 * realquestionuuid trims questionuuid to its first '|'-separated part.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordBean;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.PoemClearGameBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteReadBean;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_question_wrong extends DBModel implements Serializable {


    /**
     * Marker values for reviewCount: by their names -1 and 0 bound one range, while -999 and 1 are
     * single markers.
     */
    @ColumnInfo(ignored = true)
    public static final int REVIEWCOUNT_WRONG_CAN_REVIEW_MIN = -1;
    @ColumnInfo(ignored = true)
    public static final int REVIEWCOUNT_WRONG_CAN_REVIEW_MAX = 0;
    @ColumnInfo(ignored = true)
    public static final int REVIEWCOUNT_WRONG_NOT_REVIWE_PIGAI = -999;
    @ColumnInfo(ignored = true)
    public static final int REVIEWCOUNT_RIGHT = 1;


    @ColumnInfo(readOnly = true)
    public String uuid;
    public long createtime;
    public long updatetime;
    @ColumnInfo(alias = "1", index = 1)
    public int type;
    public String subType;
    @ColumnInfo(defaultValue = "type", maxLength = 1)
    public String questiontype;
    @ColumnInfo(comment = "text")
    public String question;
    public long taketime;
    public String author;
    /**
     * Only used to build the per-user table name. toTableWrong and the long constructor leave it
     * null, so setUid must be called before tableName for those rows.
     */
    @ColumnInfo(ignored = true)
    String uid;
    @ColumnInfo(ignored = true)
    boolean hiddenTimeAndToday;
    @ColumnInfo(ignored = true)
    boolean simpleFunctionMode;
    /**
     * Rows built in code start at 0, which lies inside the -1 to 0 range given by the MIN and MAX
     * markers.
     */
    @ColumnInfo(alias = "-1")
    public int reviewCount;

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public Table_question_wrong(String uid) {
        this.uid = uid;
    }

    /**
     * Bean set through valueWrongable; when it is non-null, toWrongable returns it without parsing
     * question.
     */
    @ColumnInfo(ignored = true)
    Wrongable wrongable;

    /**
     * Keeps question in step with the bean: question becomes wrongable.toJson(), or null when
     * wrongable is null. A null bean also makes toWrongable fall back to parsing question.
     */
    public void valueWrongable(Wrongable wrongable) {
        this.wrongable = wrongable;
        if (wrongable != null){
            question = wrongable.toJson();
        }else{
            question = null;
        }
    }

    /**
     * Returns the bean from valueWrongable if one was set; otherwise it parses question again on
     * every call without caching the result. Types 1 and 3 use JsonUtil.fromJson, and types 2, 4,
     * 5 and 6 use parseAs on the raw text. Types 7, 8, 9, 17, 18, 100, 101 and 102 decrypt
     * question with CryptoHelper.decryptTextWithKey before parsing; for example, type 8 yields a
     * PoemClearGameBean built from the decrypted text.
     */
    public Wrongable toWrongable() {
        if (wrongable != null) {
            return wrongable;
        } else {
            Wrongable wrongableBean = null;
            switch (type) {
                case 1:
                case 3:
                    wrongableBean = JsonUtil.fromJson(question, MathQuestion.class);
                    break;
                case 2:
                    wrongableBean = JsonUtil.parseAs(question, EnglishWordBean.class);
                    break;
                case 7:
                case 101:
                    wrongableBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(question), EnglishGrammarBean.class);
                    break;
                case 4:
                    wrongableBean = JsonUtil.parseAs(question, ChineseWord.class);
                    break;
                case 5:
                case 6:
                    wrongableBean = JsonUtil.parseAs(question, PhraseClearGameBean.class);
                    break;
                case 8:
                case 9:
                    wrongableBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(question), PoemClearGameBean.class);
                    break;
                case 17:
                    wrongableBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(question), ChineseTikuBean.class);
                    break;
                case 18:
                    wrongableBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(question), MathTikuBean.class);
                    break;
                case 100:
                    wrongableBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(question), ReciteTestBean.class);
                    break;
                case 102:
                    wrongableBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(question), ReciteReadBean.class);
                    break;
                // Any other type is logged as fatal and null is returned, so callers must handle a
                // null result.
                default:
                    FatalLog.logFatal(new Exception("not define type in " + "Table_question_wrong type=" + type));
            }
            return wrongableBean;
        }
    }

    /**
     * Leaves uid, reviewCount and the two boolean flags at their defaults, so reviewCount is 0
     * here.
     */
    public Table_question_wrong(String uuid, long createtime, long updatetime, int type, String subType, String questiontype, String question, long taketime, String author, String questionuuid) {
        this.uuid = uuid;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.type = type;
        this.subType = subType;
        this.questiontype = questiontype;
        this.question = question;
        this.taketime = taketime;
        this.author = author;
        this.questionuuid = questionuuid;
    }

    public String getQuestionuuid() {
        return questionuuid;
    }

    public void setQuestionuuid(String questionuuid) {
        this.questionuuid = questionuuid;
    }

    public String getUid() {
        return uid;
    }

    public Table_question_wrong() {
    }

    /**
     * For uid "u1" the name is "table_math_question_wrong_u1", whatever kind of question the row
     * stores.
     */
    @Override
    public String tableName() {
        return "table_math_question_wrong" + "_" + uid;
    }

    @Override
    public Pattern tableNamePattern() {
        // Same prefix as tableName, with any non-whitespace suffix captured as the uid.
        return Pattern.compile("table_math_question_wrong_(\\S*)");
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }


    public String getUuid() {
        return uuid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getType() {
        return type;
    }

    public String getQuestiontype() {
        return questiontype;
    }

    public String getQuestion() {
        return question;
    }

    public long getTaketime() {
        return taketime;
    }

    public String getAuthor() {
        return author;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQuestiontype(String questiontype) {
        this.questiontype = questiontype;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }


    public String questionuuid;

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void hiddenTimeAndToday(boolean hiddenTimeAndToday) {
        this.hiddenTimeAndToday = hiddenTimeAndToday;
    }

    public boolean hiddenTimeAndToday() {
        return hiddenTimeAndToday;
    }

    public void simpleFunctionMode(boolean simpleFunctionMode) {
        this.simpleFunctionMode = simpleFunctionMode;
    }

    public boolean simpleFunctionMode() {
        return simpleFunctionMode;
    }

    /**
     * Builds a new row from a bean: uuid, taketime and questionuuid come from the bean, question
     * is its toJson(), author is the session user, and both timestamps take the current time. The
     * uid argument is a composite key that KeyBuilder splits into type, subType and questiontype.
     * It is not stored in the uid field, so setUid is still needed before tableName.
     */
    public static Table_question_wrong toTableWrong(Wrongable mathQuestion, String uid) {
        return new Table_question_wrong(mathQuestion.getWrong_uuid(), System.currentTimeMillis(), System.currentTimeMillis(),
                TrainHelper.KeyBuilder.typeOf(uid), TrainHelper.KeyBuilder.subTypeOf(uid),
                TrainHelper.KeyBuilder.lastPartOf(uid), mathQuestion.toJson(),
                mathQuestion.takeTime(), UserSession.getInstance().getUid(), mathQuestion.questionuuid());
    }


    // questionuuid may hold several parts separated by '|'; the first one is the real question id
    public String realquestionuuid(){
       // A null questionuuid is returned unchanged.
       if ( this.questionuuid != null){
           // Splits on a literal '|': "q1|x" gives ["q1","x"] and returns "q1", and a value with
           // no '|' comes back whole.
           String[] as = this.questionuuid.split("[|]");
           if ( as.length > 0){
              return as[0];
           }else{
               // Reached when the value is made only of '|' characters, e.g. "||": split drops
               // trailing empty strings and returns an empty array, so the original string is
               // returned.
               return this.questionuuid;
           }
       }else {
           return this.questionuuid;
       }


    }

    /**
     * Builds a two-line label for types 1, 2 and 3 and returns null for every other type.
     */
    public String courseName() {
        switch (type) {
            case 1:
            case 3:
                Table_math_question mathQuestion = null;
                try {
                    // Resolves questiontype to a math question; an unknown value throws
                    // TypeNotExistException and the label becomes null.
                    mathQuestion = MathQuestionType.from(questiontype);
                } catch (TypeNotExistException e) {
                    return null;
                }
                MathQuestionGroupType mathQuestionGroupType = MathQuestionGroupType.from(mathQuestion.getGroup());
                if (mathQuestionGroupType != null) {
                    // Shape: group name, a space and the grade's display name, then a newline and
                    // the question name.
                    return mathQuestionGroupType.getValue().getName() + " " + GradeLabels.gradeDisplayName(mathQuestionGroupType.getValue().getGrade() + "") + "\n" + mathQuestion.getName();
                } else {
                    return null;
                }
            case 2:
                // Parses question without decryption, as toWrongable does for type 2, then looks
                // up the book by the bean's course and bookid.
                EnglishWordBean e = JsonUtil.parseAs(this.question, EnglishWordBean.class);
                Table_dict_books dictBook = EducationDataQuery.getInstance().findDictBook(e.course, e.bookid);
                // Shape: school version, two spaces and the grade's display name, then a newline,
                // "Unit " and the unit id.
                return dictBook.school_version + "  " + GradeLabels.gradeDisplayName(dictBook.grade) + "\nUnit " + e.getUnitid();
            default:
                return null;
        }
    }


}
