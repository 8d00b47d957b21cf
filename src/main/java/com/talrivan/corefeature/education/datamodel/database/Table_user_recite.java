/*
 * Holds one row of a per-user recite table and works out display and grouping data from its
 * question_uuid. questionuuidType sorts the uuid by prefix into a unit key, a folder or a custom
 * entry, and most derived methods switch on that kind. For unit keys, the key is parsed into a
 * version, a grade and a unit number, which are looked up in MemCacheManager to find the book and
 * the unit. Folder uuids are split on HandlerUtils.pairSeparator into a path. createTopGroup and
 * createGroup build ReciteGroupBean objects that carry SQL filters over question_uuid, while as(),
 * unitUI, bookUI and updateTimeDesc produce values for display.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.IcibaBean;
import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Instance state is the column fields plus tableUid, which picks the physical table; icibaBean is
 * a lazily filled cache beside the columns.
 */
public class Table_user_recite extends DBModel implements Serializable {

    @ColumnInfo(ignored = true)
    public static final int QUESTIONUUID_TYPE_CUSTOM = 1;

    @ColumnInfo(ignored = true)
    public static final String QUESTIONUUID_TYPE_CUSTOM_NAME = "其他";

    @ColumnInfo(ignored = true)
    public static final int QUESTIONUUID_TYPE_UNITKEY = 2;

    @ColumnInfo(ignored = true)
    public static final int QUESTIONUUID_TYPE_FOLDER = 3;

    @ColumnInfo(ignored = true)
    public static final int ISMARK_FOR_UNREAD = 0;

    @ColumnInfo(ignored = true)
    public static final int ISMARK_FOR_READ = 1;

    @ColumnInfo(ignored = true)
    public static final int ISMARK_FOR_ERROR = 2;

    /**
     * The isDelete values below are stored in the isDelete column; this class only compares
     * against ISDELETE_FOR_UNMASTER, in updateTimeDesc.
     */
    @ColumnInfo(ignored = true)
    public static final int ISDELETE_FOR_FOLDER = -1;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_FOR_UNMASTER = 0;//刚刚进入错题本

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_FOR_LOGIC_DELETE_FOR_UNMASTER = -49;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_FOR_LOGIC_DELETE_FOR_MASTER = -50;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_FOR_LOGIC_DELETE_FOR_REVIEW_THREE_DAY = -51;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_FOR_MASTER = 1;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_READY_FOR_REVIEW = 2;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_READY_FOR_REVIEW_ONE_DAY = 3;

    @ColumnInfo(ignored = true)
    public static final int ISDELETE_READY_FOR_REVIEW_THREE_DAY = 4;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour; the next two are 86,400,000 ms (one day) and
     * 259,200,000 ms (three days).
     */
    @ColumnInfo(ignored = true)
    public static final long INTERVAL_FOR_REVIEW = 60L * 60L * 1000L;

    @ColumnInfo(ignored = true)
    public static final long INTERVAL_FOR_REVIEW_ONE_DAY = 24L * 60L * 60L * 1000L;

    @ColumnInfo(ignored = true)
    public static final long INTERVAL_FOR_REVIEW_THREE_DAY = 3L * 24L * 60L * 60L * 1000L;

    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, twelve hours.
     */
    @ColumnInfo(ignored = true)
    public static final long INTERVAL_FOR_REVIEW_THREE_DAY_BACKUP = 12L * 60L * 60L * 1000L;

    public long createtime;

    /**
     * Suffix of the physical table name; it is not a column itself.
     */
    @ColumnInfo(ignored = true)
    String tableUid;

    public Table_user_recite(String tableUid) {
        this.tableUid = tableUid;
    }

    /**
     * Leaves tableUid null, so tableName() then yields "Table_user_recite_null" through string
     * concatenation.
     */
    public Table_user_recite() {
    }

    @Override
    public String tableName() {
        // One table per tableUid, for example tableUid "42" gives "Table_user_recite_42".
        return "Table_user_recite_" + tableUid;
    }

    @Override
    public Pattern tableNamePattern() {
        // \S* also accepts an empty suffix, so the bare "Table_user_recite_" matches too.
        return Pattern.compile("Table_user_recite_(\\S*)");
    }

    /**
     * Copies the stored columns and adds the computed unit and book labels; type is carried over
     * as the key definition type.
     */
    public ReciteTestBean as() {
        ReciteTestBean result = new ReciteTestBean();
        result.setName(getName());
        result.setKeyDefinitionType(getType());
        result.setQuestion_uuid(getQuestion_uuid());
        result.setWrong_uuid(getWrong_uuid());
        result.setUpdatetime(getUpdatetime());
        result.setDetail(getDetail());
        result.setSimple_explain(getSimple_explain());

        result.setIsMarked(getIsMarked());
        result.setIsDelete(getIsDelete());

        // Both calls re-run questionuuidType, and for unit keys they query MemCacheManager,
        // logging a fatal entry when the lookup finds nothing.
        result.setUnitUI(unitUI());
        result.setBookUI(bookUI());

        return result;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String name;
    int type;
    @ColumnInfo(comment = "varchar(256)")
    public String question_uuid;
    public String wrong_uuid;
    @ColumnInfo(comment = "text")
    public String detail;
    public long updatetime;
    @ColumnInfo(ignored = true)
    IcibaBean icibaBean;
    int isMarked;
    @ColumnInfo(comment = "varchar(256)")
    public String simple_explain;
    @ColumnInfo(alias = "0")
    int isDelete;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion_uuid() {
        return question_uuid;
    }

    public void setQuestion_uuid(String question_uuid) {
        this.question_uuid = question_uuid;
    }

    public String getWrong_uuid() {
        return wrong_uuid;
    }

    public void setWrong_uuid(String wrong_uuid) {
        this.wrong_uuid = wrong_uuid;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Decrypts detail and parses it as JSON on first use, then caches the bean; a later setDetail
     * does not refresh the cached value.
     */
    public IcibaBean icibaBean() {
        if (icibaBean == null) {
            icibaBean = JsonUtil.parseAs(CryptoHelper.decryptTextWithKey(getDetail()), IcibaBean.class);
        }
        return icibaBean;
    }

    public int getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public String getSimple_explain() {
        return simple_explain;
    }

    public void setSimple_explain(String simple_explain) {
        this.simple_explain = simple_explain;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Returns null for a null or non-unit uuid; otherwise it removes every regex match of
     * unitKeyPattern, leaving the bare unit key.
     */
    public String unitKey() {
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.unitKeyPrefix)) {
            return null;
        }

        return question_uuid.replaceAll(HandlerUtils.unitKeyPattern, "");
    }

    /**
     * The unit prefix is tested first, so a uuid that starts with both prefixes counts as a unit
     * key; null and any other uuid count as custom.
     */
    public int questionuuidType() {
        int result;
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.unitKeyPrefix)) {
            if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.folderPrefix)) {
                result = QUESTIONUUID_TYPE_CUSTOM;
            } else {
                result = QUESTIONUUID_TYPE_FOLDER;
            }
        } else {
            result = QUESTIONUUID_TYPE_UNITKEY;
        }

        return result;
    }

    /**
     * Weights the current time by kind: at 1,000 ms, folder gives 30,000, unit key 20,000 and
     * custom 10,000. Rows created in the same moment therefore order folder, then unit, then
     * custom.
     */
    public long orderPlus() {
        long result = 0;
        int questionuuidType = questionuuidType();
        switch (questionuuidType) {
            case QUESTIONUUID_TYPE_UNITKEY:
                result = System.currentTimeMillis() * 20L;
                break;
            case QUESTIONUUID_TYPE_FOLDER:
                result = System.currentTimeMillis() * 30L;
                break;
            case QUESTIONUUID_TYPE_CUSTOM:
                result = System.currentTimeMillis() * 10L;
                break;
            default:
                FatalLog.logFatal(new Exception("unknown questionuuid type=" + questionuuidType + " questionuuid=" + question_uuid));
                break;
        }
        return result;
    }

    /**
     * The greedy (.*) captures everything before the last pairSeparator. If that is just the
     * folder prefix, the folder sits at the top level and null is returned.
     */
    private String parentFolderTag() {
        String parentFolderTag = CommonUtil.findFirstGroup(question_uuid, "^(.*)" + HandlerUtils.pairSeparator + ".+?$");
        if (HandlerUtils.folderPrefix.equals(parentFolderTag)) {
            parentFolderTag = null;
        }
        return parentFolderTag;
    }

    /**
     * Only unit-key uuids of key type 2 resolve to a book; other types are logged as fatal and
     * give null.
     */
    public Table_dict_books book() {
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.unitKeyPrefix)) {
            return null;
        }

        String unitKey = question_uuid.replaceAll(HandlerUtils.unitKeyPattern, "");

        int type = ((TrainHelper.KeyBuilder) null).typeOf(unitKey);
        String subType = ((TrainHelper.KeyBuilder) null).subTypeOf(unitKey);
        String lastPart = ((TrainHelper.KeyBuilder) null).lastPartOf(unitKey);

        Table_dict_books result = null;
        switch (type) {
            case 2:
                if (subType != null && lastPart != null) {
                    // A subType of "v|3" splits into version "v" and grade 3; with fewer than two
                    // parts, no lookup is made and the result stays null.
                    String[] parts = subType.split("[|]");
                    if (parts.length >= 2) {
                        String version = parts[0];
                        // A grade that is not numeric becomes -1 and is still passed to the cache
                        // lookup.
                        int grade = CommonUtil.parseIntOrDefault(parts[1], -1);
                        result = MemCacheManager.getInstance().getDictBook(version, grade);
                    }
                }
                break;

            default:
                FatalLog.logFatal(new Exception("unKnown type is " + type));

                break;
        }

        return result;
    }

    /**
     * Parses the key the same way as book(), and also reads lastPart as the unit number.
     */
    public Table_dict_book_unit_words unit() {
        if (question_uuid == null || !question_uuid.startsWith(HandlerUtils.unitKeyPrefix)) {
            return null;
        }

        String unitKey = question_uuid.replaceAll(HandlerUtils.unitKeyPattern, "");

        int type = ((TrainHelper.KeyBuilder) null).typeOf(unitKey);
        String subType = ((TrainHelper.KeyBuilder) null).subTypeOf(unitKey);
        String lastPart = ((TrainHelper.KeyBuilder) null).lastPartOf(unitKey);

        Table_dict_book_unit_words result = null;
        switch (type) {
            case 2:
                if (subType != null && lastPart != null) {
                    String[] parts = subType.split("[|]");
                    if (parts.length >= 2) {
                        String version = parts[0];
                        int grade = CommonUtil.parseIntOrDefault(parts[1], -1);
                        // A unit number that is not numeric becomes -1 before the lookup.
                        int unit = CommonUtil.parseIntOrDefault(lastPart, -1);
                        result = MemCacheManager.getInstance().getUnitWord(version, grade, unit);
                    }
                }
                break;

            default:
                FatalLog.logFatal(new Exception("unKnown type is " + type));
                break;
        }

        return result;
    }

    /**
     * Joins school version and the grade's display name with a space; returns "" for a null book.
     */
    private String bookName(Table_dict_books book) {
        String result = "";

        if (book != null) {
            result = book.getSchool_version() + " " + GradeLabels.gradeDisplayName(book.getGrade());
        }

        return result;
    }

    /**
     * A unit key without a cached book logs a fatal entry and returns null; folders and custom
     * rows get fixed labels.
     */
    public String bookUI() {
        String result = null;
        int questionuuidType = questionuuidType();

        switch (questionuuidType) {
            case QUESTIONUUID_TYPE_UNITKEY:

                Table_dict_books book = book();
                if (book != null) {
                    result = bookName(book);
                } else {
                    FatalLog.logFatal(new Exception("error book is null:questionuuid=" + question_uuid));
                }
                break;
            case QUESTIONUUID_TYPE_FOLDER:

                result = "目录";
                break;

            case QUESTIONUUID_TYPE_CUSTOM:
                result = "其他";

                break;

            default:
                FatalLog.logFatal(new Exception("unknown questionuuid type=" + questionuuidType + " questionuuid=" + question_uuid));
                break;
        }

        return result;
    }

    /**
     * Unit keys show the unit's name, folders show their path, and custom rows return null.
     */
    public String unitUI() {
        String result = null;

        int questionuuidType = questionuuidType();

        switch (questionuuidType) {
            case QUESTIONUUID_TYPE_UNITKEY:

                Table_dict_book_unit_words unit = unit();

                if (unit != null) {
                    result = unit.unitName();
                } else {
                    FatalLog.logFatal(new Exception("error unit is null:questionuuid=" + question_uuid));
                }
                break;

            case QUESTIONUUID_TYPE_FOLDER:

                // Strips the folder pattern, then splits the remaining text on pairSeparator into
                // path segments.
                List<String> paths = CommonUtil.cleanList(CommonUtil.splitByDelimiters(question_uuid.replaceAll(HandlerUtils.folderPattern, ""), new String[]{HandlerUtils.pairSeparator}));

                String path = "";
                for (String seg : paths) {
                    path = path + " -> " + seg;
                }

                // Each segment is prefixed with " -> ", so segments a and b build " -> a -> b",
                // and the leading arrow is removed to give "a -> b".
                result = CommonUtil.stripPrefix(path, " -> ");
                break;

            case QUESTIONUUID_TYPE_CUSTOM:

                break;

            default:
                FatalLog.logFatal(new Exception("unknown questionuuid type=" + questionuuidType + " questionuuid=" + question_uuid));
                break;
        }

        return result;
    }

    public String parentTag() {
        String result = null;
        int questionuuidType = questionuuidType();

        switch (questionuuidType) {
            case QUESTIONUUID_TYPE_UNITKEY:

                String unitKey = unitKey();
                if (unitKey != null) {
                    result = ((TrainHelper.KeyBuilder) null).fullKey(unitKey);
                } else {
                    FatalLog.logFatal(new Exception("error unitKey:questionuuid=" + question_uuid));
                }
                break;
            case QUESTIONUUID_TYPE_FOLDER:

                result = parentFolderTag();

                break;

            case QUESTIONUUID_TYPE_CUSTOM:

                result = "@custom@";

                break;

            default:
                FatalLog.logFatal(new Exception("unknown questionuuid type=" + questionuuidType + " questionuuid=" + question_uuid));
                break;
        }

        return result;
    }

    /**
     * Returns the outermost group for this row: the book for unit keys, the folder itself only
     * when it has no parent, and one shared "other" group for custom rows; nested folders yield
     * null.
     */
    public ReciteGroupBean createTopGroup() {
        ReciteGroupBean reciteGroupBean = null;
        int questionuuidType = questionuuidType();

        switch (questionuuidType) {
            case QUESTIONUUID_TYPE_UNITKEY:

                Table_dict_books book = book();
                String bookName = null;

                if (book != null) {
                    bookName = bookName(book);
                } else {
                    FatalLog.logFatal(new Exception("unknown book:questionuuid=" + question_uuid));
                }

                // Groups by book: both the group query and the master query match every uuid that
                // starts with the unit prefix plus this book's key, so all units of the book fall
                // into one group.
                reciteGroupBean = (new ReciteGroupBean(parentTag(),
                        null,
                        bookName,
                        book,
                        new SqlBean("question_uuid like '" + HandlerUtils.unitKeyPrefix + ((TrainHelper.KeyBuilder) null).dictBooksKey(book) + "%'" , null)))
                        .valueUpdateTime(getUpdatetime())
                        .valueMasterSqlBean(
                                new SqlBean("question_uuid like '" + HandlerUtils.unitKeyPrefix + ((TrainHelper.KeyBuilder) null).dictBooksKey(book) + "%'" , null)
                        );
                break;
            case QUESTIONUUID_TYPE_FOLDER:

                // Only top-level folders form a top group; they reuse createGroup so the filters
                // match those of the folder's own group.
                if (parentTag() == null) {
                    reciteGroupBean = createGroup();
                }

                break;
            case QUESTIONUUID_TYPE_CUSTOM:

                // The query selects the rows that are neither unit keys nor folders, which are the
                // rows questionuuidType classes as custom.
                reciteGroupBean = (new ReciteGroupBean(parentTag(), null, QUESTIONUUID_TYPE_CUSTOM_NAME,
                        new SqlBean("question_uuid not like '" + HandlerUtils.unitKeyPrefix + "%' and question_uuid not like '" + HandlerUtils.folderPrefix + "%'" , null)
                        )).valueUpdateTime(getUpdatetime());

                break;

            default:
                FatalLog.logFatal(new Exception("unknown questionuuid type=" + questionuuidType + " questionuuid=" + question_uuid));
                break;
        }

        return reciteGroupBean;
    }

    /**
     * Builds the group for this row's own unit or folder; custom rows get no group and return
     * null.
     */
    public ReciteGroupBean createGroup() {
        ReciteGroupBean reciteGroupBean = null;
        int questionuuidType = questionuuidType();

        switch (questionuuidType) {
            case QUESTIONUUID_TYPE_UNITKEY:
                String unitKey = unitKey();
                Table_dict_book_unit_words unit = unit();
                String unitName = null;

                if (unit != null) {
                    unitName = unit.unitName();
                } else {
                    FatalLog.logFatal(new Exception("unknown unit:questionuuid=" + question_uuid));
                }
                reciteGroupBean = (new ReciteGroupBean(unitKey,
                        getQuestion_uuid(),
                        unitName,
                        unit,
                        new SqlBean("question_uuid like '" + quoteLiteral(question_uuid) + "'", null)))
                        .valueUpdateTime(getUpdatetime());
                break;
            case QUESTIONUUID_TYPE_FOLDER:

                // The greedy ^.* runs to the last pairSeparator, so the captured name is the final
                // path segment.
                String folderName = CommonUtil.findFirstGroup(question_uuid, "^.*" +
                        HandlerUtils.pairSeparator + "(.+?)$");

                // Matches the folder's own uuid exactly, or any uuid under it (the folder uuid
                // plus the separator as a prefix), so subfolders and their entries belong to the
                // group.
                reciteGroupBean = (new ReciteGroupBean(question_uuid,
                        getQuestion_uuid(),
                        folderName,
                        new SqlBean("(question_uuid = '" + quoteLiteral(question_uuid) + "' or question_uuid like '" + quoteLiteral(question_uuid + HandlerUtils.pairSeparator) + "%')" , null)))
                        .valueUpdateTime(getUpdatetime())
                        .valueMasterSqlBean(new SqlBean("(question_uuid = '" + quoteLiteral(question_uuid) + "' or question_uuid like '" + quoteLiteral(question_uuid + HandlerUtils.pairSeparator) + "%')" , null));

                break;

            case QUESTIONUUID_TYPE_CUSTOM:

                break;

            default:
                FatalLog.logFatal(new Exception("unknown questionuuid type=" + questionuuidType + " questionuuid=" + question_uuid));
                break;
        }

        return reciteGroupBean;
    }

    /**
     * Doubles single quotes for an SQL string literal, for example it's becomes it''s; null passes
     * through as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Rows with a recent-time label go to reciteTest with the label in parentheses; the rest go to
     * newItems. Rows marked ISMARK_FOR_READ get the read prefix in both lists.
     */
    public void addToDifferentCollectionWhenCefen(List<String> reciteTest, List<String> newItems) {

        String updateTimeDesc = updateTimeDesc();

        String prefix = "";
        if (getIsMarked() == ISMARK_FOR_READ) {
            prefix = "[已朗读] ";
        }
        if (!CommonUtil.isEmptyObject(updateTimeDesc)) {
            reciteTest.add(prefix + getName() + " (" + updateTimeDesc + ")");
        } else {
            newItems.add(prefix + getName());
        }
    }

    /**
     * Returns "" when updatetime equals createtime, meaning the row has not changed since it was
     * created; otherwise it labels the day of the update.
     */
    public String updateTimeDesc() {
        String updateTimeDesc = "";
        long updateTime = getUpdatetime();
        long createTime = getCreatetime();
        if (updateTime == createTime) {

        } else {

            // Cutoffs are tested from newest to oldest, so the first match wins; an update older
            // than the dayStartPlus(-2) cutoff keeps "". Today's label is different for rows in
            // the ISDELETE_FOR_UNMASTER state.
            if (updateTime >= CommonUtil.dayStartPlus(0)) {

                if (getIsDelete() == ISDELETE_FOR_UNMASTER) {
                    updateTimeDesc = "今日答错";
                } else {
                    updateTimeDesc = "今日";
                }
            } else if (updateTime >= CommonUtil.dayStartPlus(-1)) {

                updateTimeDesc = "昨日";
            } else if (updateTime >= CommonUtil.dayStartPlus(-2)) {

                updateTimeDesc = "前日";
            }
        }
        return updateTimeDesc;
    }
}
