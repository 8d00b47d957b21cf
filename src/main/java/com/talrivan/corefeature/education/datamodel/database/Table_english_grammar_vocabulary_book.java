/*
 * Maps one row of the english_grammar_vocabulary_book table to an object that plan code can use as
 * a book through PlanBookable and as a permission-carrying record through PermissionTyped. The
 * DBModel layer fills the column fields, and @ColumnInfo sets their storage types and keeps the
 * transient cache out of storage. Most plan-facing methods delegate. URLs, grade bounds, the
 * parsed question-bank parameter and default question counts come from PlanBooks. The unit lists
 * and counts come from EducationDataQuery.listEnglishGrammarBeans, which is queried fresh for this
 * book on every call. tikuParam is the only state kept between calls: it is parsed once from json
 * and cached.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBooks;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuParam;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.permission.PermissionTyped;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An english grammar / vocabulary question bank book, with its school version, press and period.
 * grade lists the grades the book covers as "|1|2|3|"; json holds the book's TikuParam.
 */
public class Table_english_grammar_vocabulary_book extends DBModel implements PlanBookable, PermissionTyped, Serializable {

    /**
     * Cache for tikuParam(). The column mapping ignores it and it is transient, so it is neither
     * stored nor serialized, and a reloaded or deserialized copy parses json again on first use.
     * setJson leaves it untouched, so once filled it keeps the value parsed from the earlier json.
     */
    @ColumnInfo(ignored = true)
    transient TikuParam tikuParamData;

    @ColumnInfo(readOnly = true)
    int _id;
    public String course;
    public int bookid;
    @ColumnInfo(comment = "varchar")
    String name;
    /**
     * Public and read directly as well as through the getters; minGrade and maxGrade re-parse it
     * through PlanBooks on every call, and grade() returns it unchanged.
     */
    @ColumnInfo(comment = "varchar")
    public String grade;
    @ColumnInfo(comment = "varchar(32)")
    String course_edition;
    @ColumnInfo(comment = "varchar")
    String category;
    @ColumnInfo(comment = "varchar")
    String categoryName;
    @ColumnInfo(comment = "varchar")
    String subcategory;
    @ColumnInfo(comment = "varchar")
    String subcategoryName;
    @ColumnInfo(comment = "varchar")
    String subcategoryUrl;
    @ColumnInfo(comment = "varchar")
    String cover_filename;
    /**
     * Source text for tikuParam(); it is read only while the cache is still empty.
     */
    @ColumnInfo(comment = "text")
    String json;
    int unitType;
    int units;
    int displayOrder;
    int isNew;
    int isHot;
    @ColumnInfo(comment = "varchar")
    String school_version;
    @ColumnInfo(comment = "varchar")
    public String press;
    /**
     * periodName keeps only the part before the first "|" of this value.
     */
    @ColumnInfo(comment = "varchar")
    String period;
    int periodOrder;
    int permissiontype;
    @ColumnInfo(comment = "varchar(128)")
    String permission;
    @ColumnInfo(comment = "varchar(128)")
    String permissiongroup;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCourse_edition() {
        return course_edition;
    }

    public void setCourse_edition(String course_edition) {
        this.course_edition = course_edition;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    @Override
    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public String getSubcategoryUrl() {
        return subcategoryUrl;
    }

    public void setSubcategoryUrl(String subcategoryUrl) {
        this.subcategoryUrl = subcategoryUrl;
    }

    public String getCover_filename() {
        return cover_filename;
    }

    public void setCover_filename(String cover_filename) {
        this.cover_filename = cover_filename;
    }

    @Override
    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    @Override
    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    @Override
    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    @Override
    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getSchool_version() {
        return school_version;
    }

    public void setSchool_version(String school_version) {
        this.school_version = school_version;
    }

    public String getPress() {
        return press;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getPeriodOrder() {
        return periodOrder;
    }

    public void setPeriodOrder(int periodOrder) {
        this.periodOrder = periodOrder;
    }

    @Override
    public int getPermissiontype() {
        return permissiontype;
    }

    public void setPermissiontype(int permissiontype) {
        this.permissiontype = permissiontype;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public void setPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String getPermissiongroup() {
        return permissiongroup;
    }

    @Override
    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    @Override
    public String tableName() {
        return "english_grammar_vocabulary_book";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("english_grammar_vocabulary_book");
    }

    /**
     * The key is built by TrainHelper.KeyBuilder.englishVocabKey from this book's fields, so it
     * follows any setter called before it.
     */
    @Override
    public String bookKey() {
        return TrainHelper.KeyBuilder.englishVocabKey(this);
    }

    /**
     * Returns bookKey(), so for this type the unique key and the book key are always the same
     * string.
     */
    @Override
    public String uniqueKey() {
        return bookKey();
    }

    /**
     * Interface form of course_edition, the same value getCourse_edition returns.
     */
    @Override
    public String courseEdition() {
        return course_edition;
    }

    /**
     * Expanded through PlanBooks.fullUrl on each call; nothing is cached, so a changed
     * cover_filename shows at once.
     */
    @Override
    public String coverUrl() {
        return PlanBooks.fullUrl(cover_filename);
    }

    @Override
    public String subCategoryUrl() {
        return PlanBooks.fullUrl(subcategoryUrl);
    }

    /**
     * Lazy parse that is not synchronized. If PlanBooks.tikuParam returns null, the cache stays
     * empty and the parse is repeated on every call.
     */
    @Override
    public TikuParam tikuParam() {
        if (tikuParamData == null) {
            tikuParamData = PlanBooks.tikuParam(json);
        }
        return tikuParamData;
    }

    @Override
    public String grade() {
        return grade;
    }

    /**
     * Both grade bounds are recomputed from the grade string on each call; neither is stored.
     */
    @Override
    public int minGrade() {
        return PlanBooks.minGrade(grade);
    }

    @Override
    public int maxGrade() {
        return PlanBooks.maxGrade(grade);
    }

    /**
     * Runs the unit query for this book and passes the result to PlanBooks.distinctUnits.
     * allUnitsUUID, totalNum and tryNum each run the same query on their own, so calling several
     * of them repeats the lookup.
     */
    @Override
    public <T extends PlanUnitable> List<T> allDistinctUnits() {
        return PlanBooks.distinctUnits(EducationDataQuery.getInstance().listEnglishGrammarBeans(this));
    }

    @Override
    public <T extends PlanUnitable> List<T> allUnitsUUID() {
        // Copies the query result into a new list and casts it to the caller's element type
        // without a check. A caller that asks for a type the beans lack fails only when it reads
        // an element.
        return (List<T>) new ArrayList<>(EducationDataQuery.getInstance().listEnglishGrammarBeans(this));
    }

    @Override
    public UnitBean totalNum() {
        // Counts every listed question of the book, tagged with the unit kind UNIT_QUESTION.
        return new UnitBean(UnitBean.UNIT_QUESTION, EducationDataQuery.getInstance().listEnglishGrammarBeans(this).size());
    }

    @Override
    public UnitBean tryNum() {
        // Same list as totalNum, but the count is what PlanBooks.tryCount picks out of it, so it
        // is never taken from totalNum.
        return new UnitBean(UnitBean.UNIT_QUESTION, PlanBooks.tryCount(EducationDataQuery.getInstance().listEnglishGrammarBeans(this)));
    }

    /**
     * The name of the book's period: the period up to a "|" that may follow it, trimmed; "其他"
     * when the book has none.
     */
    public String periodName() {
        // Example: "Grade 7 | spring" splits with limit 2 into "Grade 7 " and " spring", and
        // trimming gives "Grade 7". A null period, a period like "| x", or one of only spaces
        // gives an empty name, which falls back on the next line.
        String name = period == null ? "" : period.split("[|]", 2)[0].trim();
        return name.isEmpty() ? "其他" : name;
    }

    @Override
    public Plan toPlan() {
        // The plan is built by HomeworkPlanManager from this book on every call; this object keeps
        // no reference to it.
        return HomeworkPlanManager.getInstance().buildFirstChildPlan(this);
    }

    @Override
    public List<Integer> defaultQuestionNumSelections() {
        // The default choices of question count are computed by PlanBooks from this book on each
        // call.
        return PlanBooks.questionNumSelections(this);
    }
}
