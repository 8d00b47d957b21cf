/*
 * Static helpers that turn stored education records and raw codes into display text: exam names,
 * book and unit labels, grade names, image URLs, and user and place names. Grade text goes through
 * gradeDisplayName, which tries stageOrGradeName and falls back to the raw code. The book labels
 * and TrackManager's parameter labels reuse it. The helpers keep no state of their own, but
 * dictUnitWordsLabel queries EducationDataQuery and validateChineseName passes rejection messages
 * to the client clock.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

public class GradeLabels {

    /**
     * Minimal profile view that userDisplayName reads. Either the nickname or the device model may
     * be null.
     */
    public interface UserProfile {
        String getNickname();
        String getDeviceModel();
    }

    /**
     * The two fixed trial names must match exactly, before any trimming, to get their fixed
     * labels. Any other non-null name is trimmed at both ends, and each occurrence of one fixed
     * substring is replaced by a longer form that begins with it. Null is returned as null.
     */
    public static String formatExamName(String examName) {
        if ("试用一".equals(examName)) {
            return "水平考核 (1)";
        }
        if ("试用二".equals(examName)) {
            return "水平考核 (2)";
        }
        if (examName != null) {
            examName = CommonUtil.trimLeadingWhitespace(CommonUtil.trimTrailingWhitespace(examName)).replaceAll("试题", "试题精选");
        }
        return examName;
    }

    /**
     * book must be non-null. The school version and the grade name are joined with two spaces.
     */
    public static String chineseBookLabel(Table_chinese_book book) {
        return book.school_version + "  " + gradeDisplayName(book.grade);
    }

    public static String dictBookLabel(Table_dict_books book) {
        return book.school_version + "  " + gradeDisplayName(book.grade);
    }

    /**
     * Finds the owning dictionary book by course and book id and builds a two-line label: version
     * with the grade in parentheses, then "Unit" and the unit id. The lookup result is used
     * without a null check, so the book must exist.
     */
    public static String dictUnitWordsLabel(Table_dict_book_unit_words unitWords) {
        Table_dict_books book = EducationDataQuery.getInstance().findDictBook(unitWords.course, unitWords.bookid);
        return book.school_version + "(" + gradeDisplayName(book.grade) + ")\nUnit " + unitWords.unitid;
    }

    public static String chineseUnitLabel(Table_chinese_unit unit) {
        return chineseUnitTitle(unit);
    }

    /**
     * Falls back to the raw code when no name is known, so an unmapped code is still shown. For
     * example, "99" matches no case and is returned as "99".
     */
    public static String gradeDisplayName(String grade) {
        String name = stageOrGradeName(grade);
        if (name != null) {
            return name;
        }
        return grade;
    }

    /**
     * Maps the four volume names to the suffix used in image URLs. Null or any other volume gives
     * the empty string, so the URL gets no suffix.
     */
    public static String gradeVolumeCode(String subCourse) {
        if (subCourse == null) return "";
        if ("第一册".equals(subCourse)) {
            return "di1ce";
        } else if ("第二册".equals(subCourse)) {
            return "di2ce";
        } else if ("第三册".equals(subCourse)) {
            return "di3ce";
        } else if ("第四册".equals(subCourse)) {
            return "di4ce";
        } else {
            return "";
        }
    }

    /**
     * Grade codes come in two forms. Pipe-delimited lists of term numbers are matched first, as
     * exact whole strings. Otherwise the code is parsed as a single term number. Terms run two per
     * school year, odd for the first term and even for the second. For example, "|13|14|" names
     * the first junior-middle year, while "13" alone names only its first term. A list in any
     * other order or spacing is not recognized.
     */
    public static String stageOrGradeName(String grade) {
        String result;
        if ("|-1|".equals(grade)) {
            result = "幼升小";
        } else if ("九全".equals(grade)) {
            result = "初三上下";
        } else if ("|1|2|3|4|5|6|7|8|9|10|".equals(grade)) {
            result = "小学阶段";
        } else if ("|11|12|13|14|15|16|17|18|".equals(grade)) {
            result = "初中阶段";
        } else if ("|19|20|21|22|23|24|".equals(grade)) {
            result = "高中阶段";
        } else if ("|11|12|13|14|15|16|17|18|19|20|21|22|23|24|".equals(grade)) {
            result = "初高中阶段";
        } else if ("|25|26|27|28|".equals(grade)) {
            result = "大学阶段";
        } else if ("|29|30|31|".equals(grade)) {
            result = "研究生阶段";
        } else if ("|1|2|".equals(grade)) {
            result = "一年级";
        } else if ("|3|4|".equals(grade)) {
            result = "二年级";
        } else if ("|5|6|".equals(grade)) {
            result = "三年级";
        } else if ("|7|8|".equals(grade)) {
            result = "四年级";
        } else if ("|9|10|".equals(grade)) {
            result = "五年级";
        } else if ("|11|12|".equals(grade)) {
            result = "六年级(预备)";
        } else if ("|13|14|".equals(grade)) {
            result = "初中一年级";
        } else if ("|15|16|".equals(grade)) {
            result = "初中二年级";
        } else if ("|17|18|".equals(grade)) {
            result = "初中三年级";
        } else if ("|19|20|".equals(grade)) {
            result = "高中一年级";
        } else if ("|21|22|".equals(grade)) {
            result = "高中二年级";
        } else if ("|23|24|".equals(grade)) {
            result = "高中三年级";
        } else if ("|25|".equals(grade)) {
            result = "大学一年级";
        } else if ("|26|".equals(grade)) {
            result = "大学二年级";
        } else if ("|27|".equals(grade)) {
            result = "大学三年级";
        } else if ("|28|".equals(grade)) {
            result = "大学四年级";
        } else if ("|29|".equals(grade)) {
            result = "研究生一年级";
        } else if ("|30|".equals(grade)) {
            result = "研究生二年级";
        } else if ("|31|".equals(grade)) {
            result = "研究生三年级";
        } else {
            // Only -1 and 1 through 18 have cases. Every other value, including the fallback 0,
            // gives null.
            int g = CommonUtil.parseIntOrDefault(grade, 0);
            switch (g) {
                case -1:
                    result = "幼升小";
                    break;
                case 1:
                    result = "一年级上";
                    break;
                case 2:
                    result = "一年级下";
                    break;
                case 3:
                    result = "二年级上";
                    break;
                case 4:
                    result = "二年级下";
                    break;
                case 5:
                    result = "三年级上";
                    break;
                case 6:
                    result = "三年级下";
                    break;
                case 7:
                    result = "四年级上";
                    break;
                case 8:
                    result = "四年级下";
                    break;
                case 9:
                    result = "五年级上";
                    break;
                case 10:
                    result = "五年级下";
                    break;
                case 11:
                    result = "六年级上";
                    break;
                case 12:
                    result = "六年级下";
                    break;
                case 13:
                    result = "初一上";
                    break;
                case 14:
                    result = "初一下";
                    break;
                case 15:
                    result = "初二上";
                    break;
                case 16:
                    result = "初二下";
                    break;
                case 17:
                    result = "初三上";
                    break;
                case 18:
                    result = "初三下";
                    break;
                default:
                    result = null;
                    break;
            }
        }
        return result;
    }

    public static String dictBookImageUrl(Table_dict_books book) {
        return "九全".equals(book.getGrade()) ? "file:///bg_english_18"
                : "file:///bg_english_" + CommonUtil.parseIntOrDefault(book.getGrade(), 999) + gradeVolumeCode(book.getSubCourse());
    }

    public static String chineseBookImageUrl(Table_chinese_book book) {
        return "九全".equals(book.getGrade()) ? "file:///yuwen_18"
                : "file:///yuwen_" + CommonUtil.parseIntOrDefault(book.getGrade(), 999) + gradeVolumeCode(book.getSubCourse());
    }

    /**
     * A positive lesson number gives a numbered title, e.g. lesson "3" gives 第3课: followed by the
     * name. Otherwise type 5 gets a poem tag, and anything else shows the bare name. A null unit
     * returns a fixed error text instead of throwing.
     */
    public static String chineseUnitTitle(Table_chinese_unit unit) {
        String lesson = "error unit is null";
        if (unit != null) {
            int lessonNum = CommonUtil.parseIntOrDefault(unit.getLession(), 0);
            if (lessonNum > 0) {
                lesson = "第" + lessonNum + "课: " + unit.getName();
            } else if (unit.getType() == 5) {
                lesson = "[古诗] " + unit.getName();
            } else {
                lesson = unit.getName();
            }
        }
        return lesson;
    }

    /**
     * Returns a fixed placeholder whenever CommonUtil.isEmptyObject reports the name empty.
     */
    public static String nameOrUnnamed(String name) {
        return CommonUtil.isEmptyObject(name) ? "无名" : name;
    }

    /**
     * profile must be non-null. A valid nickname wins. Otherwise the device model with a
     * phone-user suffix is used, or a fixed unknown label when the model is null.
     */
    public static String userDisplayName(UserProfile profile) {
        return CommonUtil.isValid(profile.getNickname())
                ? profile.getNickname()
                : (profile.getDeviceModel() == null ? "未知" : profile.getDeviceModel() + " 手机用户");
    }

    /**
     * Only modes 41 to 44 have names. Any other mode returns null, which callers must handle.
     */
    public static String practiceModeName(int mode) {
        String result;
        switch (mode) {
            case 41:
                result = "默字";
                break;
            case 42:
                result = "听写";
                break;
            case 43:
                result = "词组训练";
                break;
            case 44:
                result = "成语闯关";
                break;
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Removes newlines and spaces, then accepts only 2 to 4 characters that are all Chinese. A
     * rejection returns null and passes a message quoting the cleaned text to the clock's
     * removeKey. Null or empty input returns null without any message. Tabs and other whitespace
     * are kept.
     */
    public static String validateChineseName(String rawName) {
        String name = null;
        if (!CommonUtil.isEmptyObject(rawName)) {
            String trimmed = rawName.replaceAll("[\n]", "").replaceAll(" ", "");
            // Length is checked before content, so five Chinese characters get the length message,
            // not the character message. Input made only of spaces and newlines cleans to empty
            // and also gets the length message.
            if (!CommonUtil.isEmptyObject(trimmed) && trimmed.length() <= 4 && trimmed.length() >= 2) {
                if (!CommonUtil.isAllChinese(trimmed)) {
                    ClientContext.getInstance().getClock().removeKey("'" + trimmed + "'含有非中文字符");
                } else {
                    name = trimmed;
                }
            } else {
                ClientContext.getInstance().getClock().removeKey("'" + trimmed + "'的长度必须为2~4");
            }
        }
        return name;
    }

    /**
     * All three parts empty gives a fixed default. When left is the fixed country name, it is
     * dropped and right and fallback are shown, collapsed to one part when equal. Otherwise equal
     * left and right collapse to one, and different ones are joined with a space. For example,
     * (country, "A", "B") gives "A B", and ("X", "X", "Y") gives "X".
     */
    public static String pairDisplayName(String left, String right, String fallback) {
        String result;
        if (CommonUtil.isEmptyObject(left) && CommonUtil.isEmptyObject(right) && CommonUtil.isEmptyObject(fallback)) {
            result = "火星";
        } else if ("中国".equals(left)) {
            if (right != null && right.equals(fallback)) {
                result = fallback;
            } else {
                result = CommonUtil.nullToEmpty(right) + " " + CommonUtil.nullToEmpty(fallback);
            }
        } else if (left != null && left.equals(right)) {
            result = left;
        } else {
            result = CommonUtil.nullToEmpty(left) + " " + CommonUtil.nullToEmpty(right);
        }
        return result;
    }
}
