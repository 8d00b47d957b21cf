/*
 * Builds and parses the string keys under which training records are stored, plus fixed hint lists
 * and resource-path helpers. Keys join parts with '|': typedKey gives type|subType and keyOf gives
 * type|subType|questionCode, where the subType is often a course|bookid fragment from KeyParts and
 * so may hold '|' itself. The KeyBuilder parsers read the first part as the numeric type, the last
 * part as the question code, and everything between as the subType. isBetterCup combines such a
 * parsed type with cup counts and take times to rank two cups for the same key.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishWordScore;
import com.talrivan.corefeature.education.datamodel.bean.FastGameMathScore;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionGroupType;

import java.util.Arrays;
import java.util.List;

/**
 * Hint texts, resource paths and record keys used by training.
 */
public class TrainHelper {
    /**
     * Fixed-size list from Arrays.asList: add or remove throws UnsupportedOperationException.
     */
    public static final List<String> parentBindHints = Arrays.asList(
            "微信扫下方二维码，添加家长",
            "家长可以在微信中进入家长管理后台"
    );

    /**
     * Same fixed-size list kind as parentBindHints; elements keep the given order.
     */
    public static final List<String> pigaiGuideSteps = Arrays.asList(
            "第一步：微信扫下方二维码",
            "第二步：添加家长，进入微信公众号",
            "第三步：点击消息链接，进入家长管理后台，批改作业！"
    );

    public static boolean enabled = false;

    /**
     * A null word gives null; otherwise e.g. "apple" gives "/res/english/dictmp3/a/apple". If
     * firstLetterPath returns null, string concatenation appends the text null.
     */
    public static String dictMp3Path(String word) {
        return word == null ? null : "/res/english/dictmp3/" + firstLetterPath(word);
    }

    /**
     * Files a word under a folder named by its first character: "apple" becomes "a/apple". Returns
     * null when CommonUtil.isEmpty reports the word empty.
     */
    public static String firstLetterPath(String word) {
        return CommonUtil.isEmpty(word) ? null : word.substring(0, 1) + "/" + word;
    }

    /**
     * The result always starts with "custom:"; the name first goes through CommonUtil.stripPrefix
     * with that same prefix.
     */
    public static String customKey(String name) {
        return "custom:" + CommonUtil.stripPrefix(name, "custom:");
    }

    /**
     * Builds the same string as customKey for the same name.
     */
    public static String customId(String name) {
        return "custom:" + CommonUtil.stripPrefix(name, "custom:");
    }


    /**
     * Fragments that become the subType or question code of keys. Course/book fragments are
     * course|bookid, so course 3 and book 12 give "3|12", a subType that contains '|'.
     */
    public static class KeyParts {
        public static String chineseTikuCourseBook(Table_chinese_tiku_book book) {
            return book.getCourse() + "|" + book.getBookid();
        }

        public static String mathTikuCourseBook(Table_math_tiku_book book) {
            return book.getCourse() + "|" + book.getBookid();
        }

        public static String englishVocabCourseBook(Table_english_grammar_vocabulary_book book) {
            return book.course + "|" + book.bookid;
        }

        /**
         * Concatenating with "" turns the group value into its text form.
         */
        public static String mathGroupText(Table_math_question question) {
            return "" + question.getGroup();
        }

        public static String mathTypeGroupText(Table_math_question question) {
            return "" + question.getTypeGroup();
        }

        /**
         * A null group type yields the empty string rather than null.
         */
        public static String groupTypeValueText(MathQuestionGroupType questionType) {
            return questionType == null ? "" : ("" + questionType.getValue().getId());
        }

        /**
         * Question code of type-3 math keys; returns the same getType value that mathTypeLabel
         * returns for type-1 keys.
         */
        public static String mathTypeValue(Table_math_question question) {
            return question.getType();
        }

        public static String mathTypeLabel(Table_math_question question) {
            return question.getType();
        }

        public static String dictUnitCourseBook(Table_dict_book_unit_words book) {
            return book.course + "|" + book.bookid;
        }

        public static String dictUnitId(Table_dict_book_unit_words book) {
            return "" + book.unitid;
        }

        public static String tikuableCourseBook(Tikuable tikuable) {
            return tikuable.getCourse() + "|" + tikuable.getBookid();
        }

        public static String tikuableUnitId(Tikuable tikuable) {
            return "" + tikuable.getUnitid();
        }

        public static String chineseUnitCourseBook(Table_chinese_unit unit) {
            return unit.getCourse() + "|" + unit.getBookid();
        }

        /**
         * Joins with '$', e.g. unit 12 and index 44 give "12$44"; extraIndexOf reads the number
         * after the '$' back out of type-4 keys.
         */
        public static String chineseUnitIdWithIndex(Table_chinese_unit unit, int index) {
            return unit.getUnitid() + "$" + index;
        }

        public static String dictBooksCourseBook(Table_dict_books book) {
            return book.course + "|" + book.bookid;
        }

        public static String chineseBookCourseBook(Table_chinese_book book) {
            return book.course + "|" + book.bookid;
        }
    }

    /**
     * Full keys have the form type|subType|questionType, where subType may itself contain '|'.
     */
    public static class KeyBuilder {
        // A type|subType key is padded with a dummy last part so it parses like a full key.
        public static int typeOfTypedKey(String typedKey) {
            return typeOf(typedKey + "|0");
        }

        public static String subTypeOfTypedKey(String typedKey) {
            return subTypeOf(typedKey + "|0");
        }

        /**
         * Null, or a key with fewer than three parts, gives 0, as does a non-numeric first part.
         * String.split drops trailing empty parts, so "1|a|" has only two parts and also gives 0.
         */
        public static int typeOf(String key) {
            if (key == null) {
                return 0;
            }
            String[] parts = key.split("[|]");
            return parts.length < 3 ? 0 : CommonUtil.parseIntOrDefault(parts[0], 0);
        }

        /**
         * Joins all parts between the first and the last with '|': "2|3|12|7" gives "3|12". Null
         * or fewer than three parts gives null.
         */
        public static String subTypeOf(String key) {
            if (key == null) {
                return null;
            }
            String[] parts = key.split("[|]");
            if (parts.length < 3) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i < parts.length - 1; i++) {
                if (i == 1) {
                    builder.append(parts[i]);
                } else {
                    builder.append("|").append(parts[i]);
                }
            }
            return builder.toString();
        }

        /**
         * The key must not be null, since split is called on it directly; fewer than three parts
         * gives null.
         */
        public static String lastPartOf(String key) {
            String[] parts = key.split("[|]");
            return parts.length < 3 ? null : parts[parts.length - 1];
        }

        /**
         * Only type-4 keys carry the extra index: "4|3|12|5$44" gives 44. Other types, a last part
         * without '$', or a non-numeric index give -1.
         */
        public static int extraIndexOf(String key) {
            int score = -1;
            int type = typeOf(key);
            String lastPart = lastPartOf(key);
            if (type == 4 && lastPart != null) {
                String[] extraSegs = lastPart.split("[$]");
                if (extraSegs.length >= 2) {
                    score = CommonUtil.parseIntOrDefault(extraSegs[1], -1);
                }
            }
            return score;
        }

        /**
         * Types 3, 5, 6, 8 and 9, and type-4 keys whose extra index is 44, rank tied cups by take
         * time in isBetterCup.
         */
        public static boolean isSpecialType(String key) {
            int type = typeOf(key);
            return type == 3 || type == 5 || type == 6 || type == 8 || type == 9 || extraIndexOf(key) == 44;
        }

        /**
         * True when now ranks above another: a missing other cup, a positive take time against
         * none, or a higher count, checked in that order, so a positive take time wins even with a
         * lower count. On equal counts only special-type keys compare take time, lower winning;
         * e.g. counts 3 and 3 with take times 40 for now and 50 for another give true for a type-3
         * key and false for a type-2 key. A null now gives false.
         */
        public static boolean isBetterCup(CupBean now, CupBean another, String key) {
            if (now == null) {
                return false;
            }
            if (another == null) {
                return true;
            }
            if (another.getTotalTakeTime() <= 0 && now.getTotalTakeTime() > 0) {
                return true;
            } else if (another.getCount() < now.getCount()) {
                return true;
            } else if (another.getCount() == now.getCount()) {
                if (isSpecialType(key) && another.getTotalTakeTime() > now.getTotalTakeTime()) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Only types 1 and 3 build a key, from the group and type for 1 or the type group and type
         * for 3; any other type gives null.
         */
        public static String mathKey(Table_math_question message, int type) {
            String key = null;
            if (type == 1) {
                key = type + "|" + KeyParts.mathGroupText(message) + "|" + KeyParts.mathTypeLabel(message);
            } else if (type == 3) {
                key = type + "|" + KeyParts.mathTypeGroupText(message) + "|" + KeyParts.mathTypeValue(message);
            }
            return key;
        }

        /**
         * A null plan gives null; otherwise the plan's type, subType and question type form a full
         * key.
         */
        public static String planKey(final Plan book) {
            return book == null ? null : (book.type() + "|" + book.getSubType() + "|" + book.getQuestionType());
        }

        /**
         * Types 7, 17 and 18 use course|bookid as subType, so keys such as "7|3|12|5" have four
         * parts and subTypeOf reads back "3|12".
         */
        public static String englishGrammarKey(EnglishGrammarBean current) {
            return KeyBuilder.keyOf(7, KeyParts.tikuableCourseBook(current), "" + current.getUnitid());
        }

        public static String chineseTikuKey(ChineseTikuBean current) {
            return KeyBuilder.keyOf(17, KeyParts.tikuableCourseBook(current), "" + current.getUnitid());
        }

        public static String mathTikuKey(MathTikuBean current) {
            return KeyBuilder.keyOf(18, KeyParts.tikuableCourseBook(current), "" + current.getUnitid());
        }

        public static String dictUnitWordKey(Table_dict_book_unit_words current) {
            return KeyBuilder.keyOf(2, current.course + "|" + current.bookid, "" + current.unitid);
        }

        public static String chengyuUnitKey(Table_grade_chengyu_unit chengyu) {
            return KeyBuilder.keyOf(5, "" + chengyu.getGid(), "" + chengyu.getUnitid());
        }

        public static String poemUnitKey(Table_grade_poem_unit poem) {
            return KeyBuilder.keyOf(8, "" + poem.getGid(), "" + poem.getUnitid());
        }

        /**
         * Type-4 key whose last part is unitid$courseType, the form extraIndexOf parses.
         */
        public static String chineseUnitKey(Table_chinese_unit current, int courseType) {
            return KeyBuilder.keyOf(4, KeyParts.chineseUnitCourseBook(current), KeyParts.chineseUnitIdWithIndex(current, courseType));
        }

        public static String wrongQuestionKey(Table_question_wrong entity) {
            return KeyBuilder.keyOf(entity.getType(), entity.getSubType(), "" + entity.getQuestiontype());
        }

        /**
         * Parsers treat only the final part as the question code, so a '|' inside questionCode
         * would move its front into the subType, while any '|' inside subType is read back intact.
         */
        public static String keyOf(int questionType, String subType, String questionCode) {
            return "" + questionType + "|" + subType + "|" + questionCode;
        }

        public static String mathScoreKey(Table_math_score score) {
            return KeyBuilder.keyOf(score.getType(), score.getSubType(), "" + score.getQuestiontype());
        }

        public static String simpleScoreKey(SimpleScore sc) {
            return KeyBuilder.keyOf(sc.getType(), sc.getSubType(), "" + sc.getQuestionType());
        }

        /**
         * MathScore, EnglishWordScore and FastGameMathScore get fixed types 1, 2 and 3 whatever
         * getType returns; other scores use getType.
         */
        public static String scoreKey(final Score sc) {
            String key = null;
            if (sc instanceof MathScore) {
                key = KeyBuilder.keyOf(1, sc.getSubType(), "" + sc.getQuestionType());
            } else if (sc instanceof EnglishWordScore) {
                key = KeyBuilder.keyOf(2, sc.getSubType(), "" + sc.getQuestionType());
            } else if (sc instanceof FastGameMathScore) {
                key = KeyBuilder.keyOf(3, sc.getSubType(), "" + sc.getQuestionType());
            } else {
                key = KeyBuilder.keyOf(sc.getType(), sc.getSubType(), "" + sc.getQuestionType());
            }
            return key;
        }

        public static String recitReadKey() {
            return "102|recite_read|recite_read";
        }

        /**
         * Type 300 with the mission subType and UUID as question code; missionTypeKey builds the
         * same key without the UUID.
         */
        public static String missionKey(Mission mission) {
            return "300" + "|" + mission.subType() + "|" + mission.getUUID();
        }

        /**
         * Drops the question code from a full key: "2|3|12|7" gives "2|3|12". A key with fewer
         * than three parts gives type 0 and subType null, so "0|null".
         */
        public static String fullKey(final String wrongQuestionKey) {
            String _subType = KeyBuilder.subTypeOf(wrongQuestionKey);
            int _type = KeyBuilder.typeOf(wrongQuestionKey);
            return KeyBuilder.typedKey(_type, _subType);
        }

        public static String missionTypeKey(Mission m) {
            return "300" + "|" + m.subType();
        }

        /**
         * A subType holding '|' makes the result three or more parts, so parse it with the
         * TypedKey variants: for "2|3|12", subTypeOf gives "3" but subTypeOfTypedKey gives "3|12".
         */
        public static String typedKey(int type, String subType) {
            return "" + type + "|" + subType;
        }

        public static String chengyuKey(Table_grade_chengyu chengyu) {
            return KeyBuilder.typedKey(5, "" + chengyu.getGid());
        }

        public static String poemKey(Table_grade_poem poem) {
            return KeyBuilder.typedKey(8, "" + poem.getGid());
        }

        public static String simpleScoreTypeKey(SimpleScore sc) {
            return KeyBuilder.typedKey(sc.getType(), sc.getSubType());
        }

        /**
         * Uses the same type mapping as scoreKey, so for one score the result equals scoreKey's
         * key without the question code.
         */
        public static String scoreTypeKey(final Score sc) {
            String key = null;
            if (sc instanceof MathScore) {
                key = KeyBuilder.typedKey(1, sc.getSubType());
            } else if (sc instanceof EnglishWordScore) {
                key = KeyBuilder.typedKey(2, sc.getSubType());
            } else if (sc instanceof FastGameMathScore) {
                key = KeyBuilder.typedKey(3, sc.getSubType());
            } else {
                key = KeyBuilder.typedKey(sc.getType(), sc.getSubType());
            }
            return key;
        }

        /**
         * Book-level keys use type 2 here, 7 for vocabulary, 17 and 18 for the tiku books and 4
         * for Chinese books, matching the types of the unit-level keys built above.
         */
        public static String dictBooksKey(Table_dict_books book) {
            return KeyBuilder.typedKey(2, KeyParts.dictBooksCourseBook(book));
        }

        public static String dictUnitKey(Table_dict_book_unit_words current) {
            return KeyBuilder.typedKey(2, KeyParts.dictUnitCourseBook(current));
        }

        public static String englishVocabKey(Table_english_grammar_vocabulary_book book) {
            return KeyBuilder.typedKey(7, KeyParts.englishVocabCourseBook(book));
        }

        public static String chineseTikuBookKey(Table_chinese_tiku_book book) {
            return KeyBuilder.typedKey(17, KeyParts.chineseTikuCourseBook(book));
        }

        public static String mathTikuBookKey(Table_math_tiku_book book) {
            return KeyBuilder.typedKey(18, KeyParts.mathTikuCourseBook(book));
        }

        public static String englishGrammarTypeKey(EnglishGrammarBean book) {
            return KeyBuilder.typedKey(7, KeyParts.tikuableCourseBook(book));
        }

        public static String chineseTikuTypeKey(ChineseTikuBean book) {
            return KeyBuilder.typedKey(17, KeyParts.tikuableCourseBook(book));
        }

        public static String mathTikuTypeKey(MathTikuBean book) {
            return KeyBuilder.typedKey(18, KeyParts.tikuableCourseBook(book));
        }

        public static String chineseBookKey(Table_chinese_book book) {
            return KeyBuilder.typedKey(4, KeyParts.chineseBookCourseBook(book));
        }

        /**
         * Type 1 key; a null group type leaves an empty subType, giving "1|".
         */
        public static String groupTypeKey(MathQuestionGroupType groupType) {
            return KeyBuilder.typedKey(1, KeyParts.groupTypeValueText(groupType));
        }
    }

}
