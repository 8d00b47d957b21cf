/*
 * Builds a study plan from a list of books (T), each split into units (UNIT), and answers queries
 * about it: scores, wrong-answer reviews, statistics, titles, permission-based UI entries and
 * which book or unit to practise next. Which books and units take part is decided by two key
 * lists, selectedUnits (include) and unSelectedUnits (exclude), and every query goes through
 * selectedBooks and selectedUnits to apply them. A plan can hold child plans made by addChild, and
 * the aggregate queries (scores, reviews, dot counts) recurse into those children before adding
 * their own books. Results come from singleton managers for training statistics, storage,
 * permissions and caches. The accuracy statistics and the parsed TikuParam are cached in fields
 * and rebuilt only when the score count changes or the JSON is replaced.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.SqlBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.AbstractMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ScoreStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleQuestionStaticsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;
import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuParam;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T is the book type and UNIT the unit type. Nearly every method walks getBooks() or the filtered
 * selectedBooks(), so changing the books list changes every result.
 */
public abstract class AbstractPlan<T extends PlanBookable,UNIT extends PlanUnitable> implements Plan {
    /**
     * Clearing both lists turns filtering off, so selectedBooks() returns getBooks() itself and
     * selectedUnits(book) returns the book's full distinct unit list.
     */
    public void resetSelectedData() {
        setSelectedUnits(null);
        setUnSelectedUnits(null);
    }

    public List<KeyValueBean> getUnSelectedUnits() {
        return unSelectedUnits;
    }

    @Override
    public void setUnSelectedUnits(List<KeyValueBean> unSelectedUnits) {
        this.unSelectedUnits = unSelectedUnits;
    }

    /**
     * Exclusion filter. Entries whose number is 1 are matched against book keys and entries whose
     * number is 2 against unit keys. A null list means no exclusion, and when both lists hold
     * matching entries this one takes precedence.
     */
    List<KeyValueBean> unSelectedUnits;




    public List<KeyValueBean> getSelectedUnits() {
        return selectedUnits;
    }

    @Override
    public void setSelectedUnits(List<KeyValueBean> selectedUnits) {
        this.selectedUnits = selectedUnits;
    }

    /**
     * Inclusion filter, with the same number-1 book and number-2 unit convention as
     * unSelectedUnits. It is consulted only when the exclusion list yields no keys of the same
     * kind.
     */
    List<KeyValueBean> selectedUnits;






    String subType;
    protected Mission mission;
    /**
     * Raw JSON that tikuParam() parses lazily into the tikuParam field below.
     */
    String json;
    TikuParam tikuParam;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        // The cached TikuParam is dropped so that the next tikuParam() call parses the new JSON
        // instead of returning the old object.
        tikuParam=null;
        this.json = json;
    }

    @Override
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    @Override
    public String  getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    String questionType;

    

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getMaxGrade() {
        return maxGrade;
    }

    public void setMaxGrade(int maxGrade) {
        this.maxGrade = maxGrade;
    }

    public int getMinGrade() {
        return minGrade;
    }

    public void setMinGrade(int minGrade) {
        this.minGrade = minGrade;
    }

    String grade;
    int maxGrade;
    int minGrade;

    /**
     * Books of this plan, and the source for every per-book query. addChild appends to a child's
     * list through getBooks(), so this list is mutated in place.
     */
    ArrayList<T> books =new ArrayList<>();

    public ArrayList<T> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<T> books) {
        this.books = books;
    }


    String categoryName;


    String subcategoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }



    @Override
    public float finishedValue()
    {
        int num = 0;
        int total = 0;

        for(T book : getBooks())
        {
            List<UNIT> units = book.allDistinctUnits();
            // A book with no unit list stops the whole computation with 0, discarding what earlier
            // books contributed.
            if(units == null)
            {
                FatalLog.logFatal(new Exception("allDistinctUnits is null, 请继承AbstractUnitPlan"));
                return 0;
            }
            for(UNIT pud : units)
            {
                String unitKey = pud.unitKey();
                int finished = TrainStaticsManager.getInstance().getProgress(unitKey);
                num = num + finished;
                total = total + 100;
            }
        }

        // The 1.0f factor forces float division; without it an int quotient such as 140 / 200
        // would truncate to 0.
        return 1.0f * num / total;
    }



    @Override
    public List<KeyValueBean> allWrongReviews(final long morning) {
        final List<KeyValueBean> reviews = new ArrayList<>();

        if(!CommonUtil.isEmptyObject(getChilds())){
            for (AbstractPlan child:getChilds()){
                reviews.addAll(child.allWrongReviews(morning));
            }
        }

        // The first callback receives book keys and the second unit keys; everyUnitKeyAndBookKey
        // decides which one fires for each book.
        everyUnitKeyAndBookKey(new Callback<String>() {

            @Override
            public void execute(String data) {
                List<KeyValueBean> wrongs = TrainStaticsManager.getInstance().getStatistics().getBookStatics(morning,data);
                reviews.addAll(wrongs);

            }
        }, new Callback<String>() {
            @Override
            public void execute(String data) {
                List<KeyValueBean> wrongss = TrainStaticsManager.getInstance().getStatistics().getUnitStatics(morning,data);
                reviews.addAll(wrongss);
            }
        });

        // Descending order by the creation time from localTypeForTiku, so the newest review comes
        // first.
        Collections.sort(reviews, new Comparator<KeyValueBean>() {
            @Override
            public int compare(KeyValueBean lhs, KeyValueBean rhs) {
                rhs.localTypeForTiku().createTimeForLocalTypeForTiku();
                return  rhs.localTypeForTiku().createTimeForLocalTypeForTiku().compareTo(lhs.localTypeForTiku().createTimeForLocalTypeForTiku());
            }
        });


        return reviews;
    }

    @Override
    public List<SimpleScore> allScores() {
        final List<SimpleScore> scores = new ArrayList<>();

        if(!CommonUtil.isEmptyObject(getChilds())){
            for (AbstractPlan child:getChilds()){
                scores.addAll(child.allScores());
            }
        }

        everyUnitKeyAndBookKey(new Callback<String>() {

            @Override
            public void execute(String data) {
                List<SimpleScore> ts = TrainStaticsManager.getInstance().getStatistics().getBookScoreList(data);
                if (ts != null) {
                    scores.addAll(ts);
                }
            }
        }, new Callback<String>() {
            @Override
            public void execute(String data) {
                List<SimpleScore> ts = TrainStaticsManager.getInstance().getStatistics().getScoresOfUnit(data);
                if (ts != null) {
                    scores.addAll(ts);
                }
            }
        });


        // Newest first. latestScoreTime reads index 0 as the latest score and nextBook reads the
        // first score's key, so both depend on this order.
        Collections.sort(scores, new Comparator<SimpleScore>() {
            @Override
            public int compare(SimpleScore lhs, SimpleScore rhs) {
                return Long.valueOf(rhs.getCreatetime()).compareTo(Long.valueOf(lhs.getCreatetime()));
            }
        });


        return scores;
    }

    @Override
    public List<SimpleScore> allScoresFromDatabase() {
        List<SimpleScore> simpleScores = new ArrayList<>();
        List<String> bookKeys = new ArrayList<>();
        for(T book : selectedBooks())
        {
            bookKeys.add(book.bookKey());
        }
        List<Table_math_score> scores =     StorageManager.getInstance().mathScoreStorage().listByKeys(bookKeys,0L,System.currentTimeMillis());
        for (Table_math_score table_math_score : scores){
            Score score = table_math_score.as();
            if(score != null){
                simpleScores.add(score.toSimpleScore());
            }
        }

        return simpleScores;
    }

    /**
     * When neither filter list is set, each selected book fires the book callback with its book
     * key. When either list is set, each of the book's selected units fires the unit callback with
     * its unit key. Either callback may be null and is then skipped.
     */
    protected void everyUnitKeyAndBookKey(Callback<String> book, Callback<String> unit){
        List<T> books = selectedBooks();
        for(T ub : books)
        {
            String bookKey = ub.bookKey();
            // A null book key ends the loop for all remaining books (break), not just this one.
            if(bookKey == null)
            {
                FatalLog.logFatal(new Exception("bookKey is null, 请继承AbstractUnitPlan"));
                break;
            }

            // hasSelectedUnits ignores the book and only checks whether a filter list exists, so
            // either every book goes down the unit path or none does.
            boolean hasUnit = hasSelectedUnits(ub);
            if(!hasUnit)
            {
                if(book != null){
                    book.execute(bookKey);
                }
                continue;
            }

            List<UNIT> units = selectedUnits(ub);
            for(UNIT u : units)
            {
                if(unit != null){
                    unit.execute(u.unitKey());
                }
            }
        }
    }

    @Override
    public List<PlanUnitable> allQuestions() {

        List<PlanUnitable> questions = new ArrayList<>();

        List<T> books = selectedBooks();

        for(T book : books)
        {
            List qd = EducationDataQuery.getInstance().listPlanUnits(book.bookKey());
            if (qd != null)
            {
                questions.addAll(qd);
            }
        }

        return questions;
    }


    /**
     * Left-pads the number with spaces to a width of four characters.
     */
    private String getFixedLengthString(int length){
        // For example, 87 becomes "  87" (two spaces added) and 1234 stays unchanged, because the
        // loop count 4 - length is then zero or negative.
        String fixedLengthString = ""+length;
        int addLengthNum = 4-fixedLengthString.length();
        for(int i=0;i<addLengthNum;i++){
            fixedLengthString = " "+fixedLengthString;
        }
        return fixedLengthString;
    }

    @Override
    public Object titleSpan(){
        if(allScores().size()>0) {
            //准确率
            String str = getFixedLengthString((int) (value() * 100));
           //完成度
            float i=this.finishedValue();
            // finishedValue() is turned into a percentage and then rounded by CommonUtil.roundTo
            // to one decimal place before it is shown.
            String finishedValue = ""+(i*100);

            double result = CommonUtil.roundTo(Double.valueOf(finishedValue), 1);

            finishedValue = ""+result;
            String value = "准确率:" + str + "%";

            String finishedValueStr = "完成度:" + finishedValue + "%";
            String title1 = getSubcategoryName();
            String title = title1 + "\n" + value  + "\n" + finishedValueStr;

            // The span starts 4 characters after the label's start, skipping the four-character
            // label, and ends after the number string. With str "  87" found at offset k, the span
            // covers k+4 to k+8.
            int start = title.indexOf(value);
            int end = title.indexOf(value) + 4 + (str + "").length();

            List<SpannableBean> spannableBeans = new ArrayList<>();
            // The span text is the padded number itself, enlarged by a font ratio of 1.2.
            SpannableBean bean = new SpannableBean((str + ""), 0, false, false, start + 4, end, 0, null, null);
            bean.setFontRatio(1.2f);
            spannableBeans.add(bean);

            // The completion span uses the same arithmetic: the label start plus 4, through the
            // length of the rounded percentage string.
            start = title.indexOf(finishedValueStr);
            end = title.indexOf(finishedValueStr) + 4 + (finishedValue + "").length();
            bean = new SpannableBean((finishedValue + ""), 0, false, false, start + 4, end, 0, null, null);
            bean.setFontRatio(1.2f);
            spannableBeans.add(bean);

            return ClientContext.getInstance().getClock().buildSpannable(title, spannableBeans);
        }else
            return getSubcategoryName();
    }

    @Override
    public float value()
    {
        return statics().rightRatio();
    }


    /**
     * e.g. ((type=? and subType=? and questiontype=?)  or（.....)）
     * @return
     */
    public SqlBean staticsWhereClauseSql()
    {
        // Each book without a filter adds two clauses, one with its encoded subType and one with
        // TrainHelper.customKey of it. Each selected unit adds two three-field clauses, the second
        // using customKey and customId. For one unfiltered book the result is "(type=? and
        // subType=?) or (type=? and subType=?)" with parameters [type, sub, type, customKey(sub)].
        SqlBean joBean;

        List<T> books = selectedBooks();
        String sql = "";
        List<Object> parameters = new ArrayList<>();
        for(T book : books)
        {
            String bookKey = book.bookKey();
            if(bookKey == null)
            {
                // A null book key abandons the whole clause and returns null rather than a partial
                // SqlBean.
                FatalLog.logFatal(new Exception("bookKey is null, 请继承AbstractUnitPlan"));
                joBean = null;
                return joBean;
            }

            boolean hasUnit = hasSelectedUnits(book);
            if(!hasUnit)
            {
                int type = TrainHelper.KeyBuilder.typeOfTypedKey(bookKey);
                String encodeSubType = TrainHelper.KeyBuilder.subTypeOfTypedKey(bookKey);

                sql += " or (type=? and subType=?)";
                parameters.add(type);
                parameters.add(encodeSubType);

                sql += " or (type=? and subType=?)";
                parameters.add(type);
                parameters.add(TrainHelper.customKey(encodeSubType));
                continue;
            }

            List<UNIT> pus = selectedUnits(book);
            for(UNIT u : pus)
            {
                String unitKey = u.unitKey();
                int type = TrainHelper.KeyBuilder.typeOf(unitKey);
                String encodeSubType = TrainHelper.KeyBuilder.subTypeOf(unitKey);
                String encodeQuestionType = TrainHelper.KeyBuilder.lastPartOf(unitKey);

                sql += " or (type=? and subType=? and questiontype=?)";
                parameters.add(type);
                parameters.add(encodeSubType);
                parameters.add(encodeQuestionType);

                sql += " or (type=? and subType=? and questiontype=?)";
                parameters.add(type);
                parameters.add(TrainHelper.customKey(encodeSubType));
                parameters.add(TrainHelper.customId(encodeQuestionType));
            }
        }

        // Every clause was prefixed with " or ", so stripping that prefix once leaves a valid
        // disjunction.
        joBean = new SqlBean(CommonUtil.stripPrefix(sql, " or "), parameters);

        return joBean;
    }

    public long latestScoreTime() {
        // Relies on allScores() being sorted newest first; gives 0 when there are no scores.
        List<SimpleScore> scores = allScores();
        if (!CommonUtil.isEmptyObject(scores)) {
            return scores.get(0).getCreatetime();
        }
        return 0;
    }

    /**
     * Cached result of statics(), reused while the score count stored in lastStaticsScoreSize is
     * unchanged.
     */
    PlanStaticsBean lastStatics;

    /**
     * Score count at the time lastStatics was built. A change in count is the only signal that
     * triggers a rebuild; new scores that leave the count the same keep the old cache.
     */
    int lastStaticsScoreSize;

    /**
     * 由于给client 统计数据, 使用此类完成统计.
     *
     * @return
     */
    @Override
    public PlanStaticsBean statics() {
        final List<SimpleScore> scores = allScores();
        // allScores() is still called on every use, because its size is the cache key.
        if (lastStatics == null ||  lastStaticsScoreSize!=scores.size()) {
            List<Table_math_score> mathScores = StorageManager.getInstance().mathScoreStorage().listByScores(scores);
            PlanStaticsBean planStaticsBean = new PlanStaticsBean();
            lastStaticsScoreSize=scores.size();
            // The cache points at the new bean before it is filled, and the fields set below go
            // into that same object.
            lastStatics = planStaticsBean;

            // totalDone counts distinct question uuids answered. total and right count every
            // answer, repeats included. totalWrong keeps the uuids whose latest answer in
            // iteration order was wrong.
            Set<String> totalDoneUUids = new HashSet<>();
            Set<String> totalWrongUuids = new HashSet<>();
            int right=0;
            int total=0;
            for (Table_math_score score : mathScores){
                ScoreStaticsBean scoreStaticsBean = score.statics();
                if (scoreStaticsBean.getList() != null) {
                    for (SimpleQuestionStaticsBean ss : scoreStaticsBean.getList()) {
                        totalDoneUUids.add(ss.getUuid());
                        total += 1;
                        // For example, uuid A answered wrong and then right is removed from the
                        // wrong set; answered right and then wrong it stays. Either way total
                        // rises by 2 and right by 1.
                        if(ss.getIsCorrect()==1){
                            right +=1;
                            totalWrongUuids.remove(ss.getUuid());
                        }else {
                            totalWrongUuids.add(ss.getUuid());
                        }
                    }
                }
            }
            planStaticsBean.setTotalDone(totalDoneUUids.size());
            planStaticsBean.setTotalWrong(totalWrongUuids.size());
            planStaticsBean.setTotal(total);
            planStaticsBean.setRight(right);
            planStaticsBean.setTotalDoneProgressStr(totalDoneProgressString(planStaticsBean));
        }

        return lastStatics;
    }

    protected String totalDoneProgressString(PlanStaticsBean planStaticsBean){
        // Formats as "<distinct done> / <sum of the books' totalNum()>".
        return planStaticsBean.getTotalDone() + " / " + UnitBean.sum(totalNum());
    }

    public void addChild(String questionType,String classfiyName,String json,Object planBookable )
    {

        AbstractPlan plan =null;

        for(AbstractPlan p : getChilds())
        {
            // A null questionType never matches, so each such call creates a separate child.
            boolean isEqualTo = (questionType !=null) && questionType.equals(p.getQuestionType());
            if(isEqualTo )
            {
                if(!CommonUtil.isEmptyObject(json)){
                    p.setJson(json);
                }
                // The cast is unchecked; the object's runtime type is not verified against T here.
                p.getBooks().add((T) planBookable);
                return;
            }
        }

        if(plan == null){
            try {
                Class<? extends AbstractPlan> cls = this.getClass();
                plan = cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        plan.setGrade(getGrade());
        plan.setSubType(getSubType());
        plan.setCategoryName(getCategoryName());

        plan.setQuestionType(questionType);
        plan.setSubcategoryName(classfiyName);
        plan.setJson(json);
        plan.getBooks().add((T) planBookable);

        getChilds().add(plan);

    }

    /**
     * Child plans built by addChild. allScores, allWrongReviews, dotNum and dotNumSetRead recurse
     * into them.
     */
    ArrayList<AbstractPlan> childs = new ArrayList<>();

    public void setChilds(ArrayList<AbstractPlan> childs) {
        this.childs = childs;
    }

    public ArrayList<AbstractPlan> getChilds() {
        return childs;
    }



    @Override
    public String title() {
        if(!CommonUtil.isEmptyObject(tikuParam().getSubcategoryDisplayName())){
            return tikuParam().getSubcategoryDisplayName();
        }else if(CommonUtil.isEmptyObject(subcategoryName)){
            return categoryName;
        }else{
            return categoryName + " - " + subcategoryName;
        }
    }

    @Override
    public boolean isFree() {
        for(T planBookable : getBooks()){
            if(!PermissionManager.getInstance().isPermissionEmpty(planBookable)){
                return false;
            }
        }
        return true;
    }

    public boolean hasPurchased(){
        // True as soon as one book has a non-empty permission that PermissionManager also allows.
        for(T planBookable : getBooks()){
            if(!PermissionManager.getInstance().isPermissionEmpty(planBookable) && PermissionManager.getInstance().isAllowed(planBookable)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * For selected type 2, units whose key appears in the setting's unSelected map are dropped.
     * Other setting types, or a null setting, return the plain selectedUnits(book) result.
     */
    protected List<UNIT> selectedUnits(T book,TrainSettingBean trainSettingBean) {
        List<UNIT> unitss = selectedUnits(book);
        if (trainSettingBean != null && trainSettingBean.getSelectedType() == 2) {
            List<UNIT> selectedUnits = new ArrayList<>();
            for (UNIT u : unitss) {
                String unitKey = u.unitKey();
                // A null unit key stops filtering and returns the unfiltered list.
                if (unitKey == null) {
                    FatalLog.logFatal(new Exception("unitKey is null"));
                    return unitss;
                }
                if (trainSettingBean.getUnSelected() == null || trainSettingBean.getUnSelected().get(unitKey) == null) {
                    selectedUnits.add(u);
                }
            }

            return selectedUnits;
        }
        return unitss;
    }

    protected List<T> selectedBooks() {
        // Only number-1 entries are considered. If the exclusion list yields book keys, every book
        // not in it is kept and the inclusion list is ignored. Otherwise only books in the
        // inclusion list are kept. For example, exclusion {B} over books A, B and C gives A and C.
        List<T> selectedBooks = null;

        if(selectedUnits == null && unSelectedUnits == null){
            // Without a filter, the live books list itself is returned rather than a copy, so a
            // caller that changes it changes the plan.
            selectedBooks = getBooks();
        }else {
            Map<String, Boolean> selectedBooks1 = new HashMap<>();
            Map<String, Boolean> unSelectedBooks = new HashMap<>();
            if (selectedUnits != null) {
                for (KeyValueBean key : selectedUnits) {
                    if (key.getNumber() == 1) {
                        selectedBooks1.put(key.getKey(), true);
                    }
                }

            }
            if (unSelectedUnits != null) {
                for (KeyValueBean key : unSelectedUnits) {
                    if (key.getNumber() == 1) {
                        unSelectedBooks.put(key.getKey(), true);
                    }
                }

            }

            if (CommonUtil.isEmptyObject(selectedBooks1) && CommonUtil.isEmptyObject(unSelectedBooks))
            {
                selectedBooks = getBooks();
            } else {
                selectedBooks = new ArrayList<>();
                for (T t : getBooks()) {
                    // Once filtering is active, books with a null book key are always left out.
                    if (t.bookKey() != null) {
                        if (!CommonUtil.isEmptyObject(unSelectedBooks)) {
                            if(unSelectedBooks.get(t.bookKey()) == null){
                                selectedBooks.add(t);
                            }
                        } else if (!CommonUtil.isEmptyObject(selectedBooks1)) {
                            if(selectedBooks1.get(t.bookKey()) != null){
                                selectedBooks.add(t);
                            }
                        }else {
                            selectedBooks.add(t);
                        }
                    }
                }
            }
        }
        return selectedBooks;
    }

    private boolean hasSelectedUnits(T book){

        // Any non-null filter list counts, even an empty one or one holding only book-level
        // entries.
        boolean hasUnit = (selectedUnits != null || unSelectedUnits != null);

        return hasUnit;
    }




    protected List<UNIT> selectedUnits(T book)
    {
        List<UNIT> unitss = book.allDistinctUnits();
        if(unitss == null)
        {
            FatalLog.logFatal(new Exception("allDistinctUnits is null, 请继承AbstractUnitPlan"));
            return null;
        }

        if (selectedUnits == null && unSelectedUnits == null) {
            // do nothing
        } else {
            Map<String, Boolean> unitSelections = new HashMap<>();
            Map<String, Boolean> unitUnSelections = new HashMap<>();
            if(selectedUnits != null){
                for (KeyValueBean key : selectedUnits) {
                    if (key.getNumber() == 2) {
                        unitSelections.put(key.getKey(), true);
                    }
                }
            }

            if(unSelectedUnits != null){
                for (KeyValueBean key : unSelectedUnits) {
                    if (key.getNumber() == 2) {
                        unitUnSelections.put(key.getKey(), true);
                    }
                }
            }

            if (CommonUtil.isEmptyObject(unitSelections) && CommonUtil.isEmptyObject(unitUnSelections))
            {

            } else {
                List<UNIT> newUnits = new ArrayList<>();

                for (UNIT t : unitss) {
                    if (t.unitKey() != null) {
                        // The exclusion list takes precedence; the inclusion list is used only
                        // when no unit is excluded.
                        if (!CommonUtil.isEmptyObject(unitUnSelections)) {
                            if(unitUnSelections.get(t.unitKey()) == null){
                                newUnits.add(t);
                            }
                        } else if (!CommonUtil.isEmptyObject(unitSelections)) {
                            if(unitSelections.get(t.unitKey()) != null){
                                newUnits.add(t);
                            }
                        }else {
                            newUnits.add(t);
                        }
                    }
                }

                unitss = newUnits;
            }
        }

        return unitss;
    }


    /**
     * The result is always a new list. With a setting and an unSelected map, a book is kept when
     * its key is absent from the map. For selected type 2 it is also kept when its key is absent
     * from the set of full keys built from the map's keys. Without a setting or map, all selected
     * books are kept. A null book key returns null.
     */
    protected List<T> selectedBooks(TrainSettingBean trainSettingBean) {
        List<T> books = selectedBooks();
        List<T> newBooks = new ArrayList<>();
        Map<String, Boolean> originalBooks  = new HashMap<>();
        if(trainSettingBean != null && trainSettingBean.getUnSelected() != null&& trainSettingBean.getSelectedType()==2) {
            Map<String, Boolean> ups = trainSettingBean.getUnSelected();
            for (String key : ups.keySet()) {
                // Each unselected key is converted with TrainHelper.KeyBuilder.fullKey, and the
                // result is compared with book keys below.
                String originalBookKey = TrainHelper.KeyBuilder.fullKey(key);
                originalBooks.put(originalBookKey, true);
            }
        }
        for(T t : books)
        {
            String  bookKey = t.bookKey();
            if (bookKey == null) {
                FatalLog.logFatal(new Exception("bookKey is null, 请继承AbstractUnitPlan"));
                return null;
            }
            if(trainSettingBean != null && trainSettingBean.getUnSelected() != null) {
                if (trainSettingBean.getUnSelected().get(bookKey) == null || (trainSettingBean.getSelectedType() ==2 && originalBooks.get(bookKey) == null)) {
                    newBooks.add(t);
                }
            }
            else {
                newBooks.add(t);
            }
        }
        return newBooks;
    }



    /**
     * 个性化选择的数字列表
     */
    @Override
    public List<Integer> numSelections()
    {
        // The union of the books' default question-count choices, sorted ascending and without
        // duplicates. A plan with no books falls back to 1, 2, 3, 4, 5 and 10.
        List<Integer> units = null;

        if(!CommonUtil.isEmptyObject(getBooks())){

            Set<Integer> integers = new HashSet<>();
            for(T t : getBooks()){
                for(Integer i : t.defaultQuestionNumSelections()){
                    integers.add(i);
                }
            }
            units = new ArrayList<>(integers);
            Collections.sort(units);

        }
        else{

            units = new ArrayList<>();
            units.add(1);
            units.add(2);
            units.add(3);
            units.add(4);
            units.add(5);

            units.add(10);


        }
        return units;
    }

    public int defaultSelectNum(){
       // Picks the second smallest choice when the default daily count is at least 5 and there are
       // at least two choices, and the smallest choice otherwise. For example, choices [1, 2, 5]
       // with a default of 10 give 2.
       List<Integer> numSel =  numSelections();

        if(defaultHomeworkNumberPerDay()>=5&&numSel.size()>1){
            return numSel.get(1);
        }

       return   numSel.get(0);
    }

    /**
     * 每日作业的默认题目数量
     *
     * @return
     */
    @Override
    public int defaultHomeworkNumberPerDay() {
        // Starts at 10 for a plan with no books. With books, it is the largest per-book default
        // count, with a floor of 1.
        int v = 10;
        if(!CommonUtil.isEmptyObject(getBooks())){
            v = 1;
            for(T t : getBooks()){
                v = Math.max(v,TikuQuestionHelper.getInstance().getDefaultQuestionCount(t));
            }
        }
        return v;
    }
    
    

    /**
     * 每日作业的默认题目数量的选择列表
     */
    @Override
    public List<KeyValueBean> defaultHomeworkNumberPerDayChoiceArray()
    {
        List<KeyValueBean> unitss = new ArrayList<>();
        // Each per-question choice contributes its 1 to 4 multiples, and the daily default
        // contributes its 1 to 5 multiples. For example, choices [5] with a default of 10 give 5,
        // 10, 15, 20, 30, 40 and 50; the set removes duplicates such as 10 and 20.
        int value = defaultHomeworkNumberPerDay();

        Set<Integer> set = new HashSet<>();
        for (Integer perNum : numSelections()) {
            set.add(perNum);// 1*perNum
            set.add(perNum * 2);// 2*perNum
            set.add(perNum * 3);// 3*perNum
            set.add(perNum * 4);// 4*perNum
        }
        for (int i = 1; i <= 5; i++) {
            set.add(value * i);// value*i
        }

        List<Integer> perTypes = new ArrayList<>(set);

        Collections.sort(perTypes);

        for (Integer perType : perTypes) {
            unitss.add(new KeyValueBean(perType + " 题", null, perType));
        }

        // The 999 entry is appended after sorting, so it always comes last.
        unitss.add(new KeyValueBean("999 题", null, 999));

        return unitss;
    }


    /**
     * 计划设置,个性化设置-> 复习 查询复习的数据.
     *
     * @return
     */
    @Override
    public List<Table_question_wrong> allReviewQuestions() {
        // Uses the same where clause as allWrongQuestions and differs only in the storage query. A
        // null clause, for example from a null book key, is passed through as it is.
        List<Table_question_wrong> questions = StorageManager.getInstance().questionWrongStorage().listDueForReview(staticsWhereClauseSql());
        return wrapWrongs(questions);
    }

    @Override
    public List<Table_question_wrong> allWrongQuestions() {
        List<Table_question_wrong> questions = StorageManager.getInstance().questionWrongStorage().listNotReviewed(staticsWhereClauseSql());
        return wrapWrongs(questions);
    }

    /**
     * Removes duplicates by question uuid, falling back to the row uuid when the question uuid is
     * empty, and sorts newest first by creation time. For rows that share a key, the later row in
     * the input replaces the earlier one. A null input gives an empty list.
     */
    private List<Table_question_wrong> wrapWrongs(List<Table_question_wrong> questions){
        List<Table_question_wrong> rList;

        if(questions == null){
            rList = new ArrayList<>();
        }else{
            Map<String,Table_question_wrong> qMap = new HashMap<>();
            for(Table_question_wrong q : questions)
            {
                if(CommonUtil.isEmptyObject(q.getQuestionuuid()))
                {
                    qMap.put(q.getUuid(),  q);
                }
                else{
                    qMap.put(q.getQuestionuuid(), q);
                }


            }
            rList = new ArrayList(qMap.values());
            Collections.sort(rList, new Comparator<Table_question_wrong>() {
                @Override
                public int compare(Table_question_wrong lhs, Table_question_wrong rhs) {
                    Long lhsCreatetime = lhs.getCreatetime();
                    Long rhsCreatetime = rhs.getCreatetime();

                    return  rhsCreatetime.compareTo(lhsCreatetime);

                }
            });
        }
        return rList;
    }

    public T nextBook(List<SimpleScore> scores,TrainSettingBean bean ,int offset) {
        // Returns the book that follows the one named by the first score's type key, moved further
        // by offset, wrapping around the list. For books A, B and C with the latest score on B:
        // offset 0 gives C and offset 1 gives A. Without scores it returns books[offset mod size].
        // It returns null when no book is selected.
        PlanBookable book = null;

        List<T> books = selectedBooks(bean);

        if (CommonUtil.isEmptyObject(books)) {
        } else {

            String isVideoMode = scores.size() > 0 ? TrainHelper.KeyBuilder.simpleScoreTypeKey(scores.get(0))
                    : null;

            if (books.size() > 1) {
                boolean first = (isVideoMode == null);
                // Two full passes plus offset steps are enough to find the key and then move
                // offset further.
                int i = books.size() * 2 + offset;
                for (int j = 0; j < i; j++) {
                    book = books.get(j%books.size());
                    if (first) {
                        if (offset <= 0) {
                            return (T) book;
                        } else {
                            offset--;
                        }

                    } else {

                        String videoMode = book.bookKey();
                        if (videoMode == null) {
                            FatalLog.logFatal(new Exception("bookKey is null, 请继承AbstractUnitPlan"));
                            return null;
                        }
                        // The match only sets first; the matching book itself is never returned,
                        // because the next step returns or decrements offset instead.
                        if (videoMode.equals(isVideoMode)) {
                            first = true;
                        }
                        // Stops after two full passes when no book key matched, which falls back
                        // to the first book.
                        if (j >= books.size() * 2 && !first) {
                            break;
                        }

                    }

                }

                book = books.get(0);
            } else {
                book = books.get(0);
            }
        }
        return (T) book;
    }

    /**
     * 如果是试用用户则只会选择试用的units
     *
     * @param book
     * @param offset
     * @return
     */
    public UNIT nextUnit(T book,TrainSettingBean trainSettingBean, List<SimpleScore> scores, int offset) {
        PlanUnitable nextUnit = null;
        List<UNIT> selectedUnits = selectedUnits(book,trainSettingBean);

        if (selectedUnits == null) {
            FatalLog.logFatal(new Exception("allDistinctUnits is null, 请继承AbstractUnitPlan"));
            return null;
        }

        String bookKey = book.bookKey();
        if (bookKey == null) {
            FatalLog.logFatal(new Exception("bookKey is null, 请继承AbstractUnitPlan"));
            return null;
        }
        String sourcePlanUnitKey = null;
        // The first score whose type key equals this book's key gives the last practised unit, so
        // the order of the caller's list decides which score counts.
        for (SimpleScore s : scores) {
            String videoMode = TrainHelper.KeyBuilder.simpleScoreTypeKey(s);
            if (videoMode.equals(bookKey)) {
                sourcePlanUnitKey = TrainHelper.KeyBuilder.simpleScoreKey(s);
                break;
            }
        }

        List<UNIT> newSelectUnits = new ArrayList<>();

        boolean forbidden = PermissionManager.getInstance().isPermissionEmpty(book);
        boolean isVip =PermissionManager.getInstance().isAllowed(book);
        for(UNIT u:selectedUnits){

            if(forbidden){
                if(!u.tryTest()){
                    newSelectUnits.add(u);
                }
                continue;
            }
            else {
                if (isVip) {
                    newSelectUnits.add(u);
                    continue;
                }
                else{
                    if(isVip == false)
                    {
                        if(u.tryTest() || u.freeTest()){
                            newSelectUnits.add(u);
                        }
                    }
                }
            }

        }

        if (newSelectUnits.size() > 0) {
            boolean first13 = (sourcePlanUnitKey == null);
            int i = newSelectUnits.size() * 2 + offset;
            for (int j = 0; j < i; j++) {
                nextUnit = newSelectUnits.get(j%newSelectUnits.size());
                if (first13) {
                    if (offset <= 0) {
                        return (UNIT) nextUnit;
                    } else {
                        offset--;
                    }

                } else {
                    String planUnitKey1 = nextUnit.unitKey();
                    if (planUnitKey1.equals(sourcePlanUnitKey) && !first13) {
                        first13 = true;
                    }
                }

            }
            // Reached when the loop ends without returning, for example when the last unit key is
            // not among the units; the first unit is used then.
            nextUnit = newSelectUnits.get(0);
        } else {
            nextUnit = null;
        }

        return (UNIT) nextUnit;
    }

    protected UNIT nextUnitByProgress(T book,TrainSettingBean trainSettingBean, List<SimpleScore> scores, int offset){
        // Narrows units by permission as nextUnit does, except that an allowed book here also
        // drops tryTest units. The units are then ordered by route index, and the unit at offset
        // modulo the count is picked, for example offset 4 over 3 routes gives index 1.
        List<UNIT> selectedUnits = selectedUnits(book,trainSettingBean);
            if (selectedUnits == null) {
                FatalLog.logFatal(new Exception("allDistinctUnits is null, 请继承AbstractUnitPlan"));
                return null;
            }
            String bookKey = book.bookKey();
            if (bookKey == null) {
                FatalLog.logFatal(new Exception("bookKey is null, 请继承AbstractUnitPlan"));
                return null;
            }
            String sourcePlanUnitKey = null;
            for (SimpleScore s : scores) {
                String videoMode = TrainHelper.KeyBuilder.simpleScoreTypeKey(s);
                if (videoMode.equals(bookKey)) {
                    sourcePlanUnitKey = TrainHelper.KeyBuilder.simpleScoreKey(s);
                    break;
                }
            }

            List<UNIT> newSelectUnits = new ArrayList<>();

            boolean forbidden = PermissionManager.getInstance().isPermissionEmpty(book);
            boolean isVip =PermissionManager.getInstance().isAllowed(book);
            for(UNIT u:selectedUnits){

                if(forbidden){
                    if(!u.tryTest()){
                        newSelectUnits.add(u);
                    }
                    continue;
                }
                else {
                    if (isVip) {
                        if(!u.tryTest() ){
                            newSelectUnits.add(u);
                        }
                        continue;
                    }
                    else{
                        if(isVip == false)
                        {
                            if(u.tryTest() || u.freeTest()){
                                newSelectUnits.add(u);
                            }
                        }
                    }
                }

            }

            if(newSelectUnits.size() <= 0)
            {
                // Returns null when permission leaves no unit, before any progress is read.
                return null;
            }

            List<UnitRoute> unitRoutes = new ArrayList<>();
            for(int m = 0;m<newSelectUnits.size();m++)
            {
                PlanUnitable unit = newSelectUnits.get(m % newSelectUnits.size());
                // Each route pairs the unit with its position, the read progress from unit-read
                // storage and its total count; the sort below orders by the index these yield.
                int readed = StorageManager.getInstance().unitReadStorage().getProgress(unit.unitKey());
                int total = unit.totalCount();

                UnitRoute unitRoute = new UnitRoute(unit,m,readed,total);
                unitRoutes.add(unitRoute);
            }

            // A unit route mode of 3 in the book's TikuParam switches to routeIndexForMode3,
            // compared as a long.
            if(book!=null && book.tikuParam()!=null && book.tikuParam().getUnitRouteMode()==3){
                Collections.sort(unitRoutes, new Comparator<UnitRoute>() {
                    @Override
                    public int compare(UnitRoute lhs, UnitRoute rhs) {
                        return Long.valueOf(lhs.routeIndexForMode3()).compareTo(rhs.routeIndexForMode3());
                    }
                });
            }else{
                Collections.sort(unitRoutes, new Comparator<UnitRoute>() {
                    @Override
                    public int compare(UnitRoute lhs, UnitRoute rhs) {
                        return Integer.valueOf(lhs.routeIndex()).compareTo(rhs.routeIndex());
                    }
                });
            }

        return (UNIT) unitRoutes.get((offset +  0)%unitRoutes.size()).getUnit();
    }

    public abstract String permissionURIPath();

    @Override
    public List<String> coverUrls() {
        List<String> urls = new ArrayList<>();

        List<T> datas =getBooks();


        Set<String> dv = new HashSet<>();

            for(int i=0;i<datas.size();i++){
                T item = datas.get(i);
                if (item.subCategoryUrl() != null) {
                    dv.add(item.subCategoryUrl());
                    break;
                }
            }

        if(CommonUtil.isEmptyObject(dv)) {
            for (int i = 0; i < datas.size(); i++) {
                T item = datas.get(i);
                if (item.coverUrl() != null) {
                    dv.add(item.coverUrl());
                }
            }
        }
        urls = new ArrayList<>(dv);

        return urls;

    }

    @Override
    public List<UnitBean> totalNum() {
        List<UnitBean> ns = new ArrayList<>();
        List<T> datas =getBooks();

        for(T data :datas){
            ns.add(data.totalNum());
        }

        return ns;
    }

    @Override
    public List<UnitBean> totalCustomerNum() {
        List<UnitBean> ns = new ArrayList<>();
        List<T> datas =getBooks();

        UnitBean per;
        for(T data :datas){
            if (PermissionManager.getInstance().isAllowed(data)) {
                per=data.totalNum();
                ns.add(per);

            } else {
                per=data.tryNum();
                if (per != null) {
                    ns.add(per);
                }
            }
        }

        return ns;
    }

    @Override
    public List<UIDisplayBean> tikuSelections() {
        List<UIDisplayBean> selections = new ArrayList<>();

        boolean isForbiddenToUse =isFree();
        boolean hasPurchased = hasPurchased();


        if(UnitBean.sum(totalCustomerNum()) == UnitBean.sum(totalNum())){
            String color =isForbiddenToUse?"freecomplete":"complete";

            selections.add(new UIDisplayBean("解锁完整题库", "nw:///showTips?tips=" + "当前已经在使用完整题库", color));
        }else if(hasPurchased){
            selections.add(new UIDisplayBean("已开通", null, null));
            // The link carries the whole plan, serialized to JSON, encrypted with CryptoHelper and
            // URL-encoded as the plan query parameter.
            selections.add(new UIDisplayBean("解锁完整题库", "nw:///" + permissionURIPath() + "?plan=" + URLEncoder.encode(CryptoHelper.encryptText(JsonUtil.toJson(this))),"greycomplete"));
        }else{

            selections.add(new UIDisplayBean("试用", null, "free"));


            selections.add(new UIDisplayBean("解锁完整题库", "nw:///" + permissionURIPath() + "?plan=" + URLEncoder.encode(CryptoHelper.encryptText(JsonUtil.toJson(this))),"greycomplete"));
        }

        return selections;
    }

    @Override
    public void dotNumSetRead(String dotKey) {
        if(childs != null) {
            for(Plan p : childs) {
                p.dotNumSetRead(dotKey);
            }
        }
        if(getBooks() != null) {
            for(T b : getBooks()) {
                MemCacheManager.getInstance().getGrammarCache().setProgress(dotKey, b.uniqueKey(), b.getIsNew());
            }
        }
    }

    @Override
    public int dotNum(String dotKey) {
        int sum = 0;
        if(childs != null) {
            for(Plan p : childs) {
                sum += p.dotNum(dotKey);
            }
        }
        if(getBooks() != null) {
            for(T b : getBooks()) {
                if(MemCacheManager.getInstance().getGrammarCache().getIncrement(dotKey, b.uniqueKey(), b.getIsNew()) > 0) {
                    sum++;
                }
            }
        }
        return sum;
    }

    @Override
    public TikuParam tikuParam() {
        // Parsed once and cached; only setJson clears the cache.
        if(tikuParam == null) {
            tikuParam = JsonUtil.parseAs(getJson(), TikuParam.class);
        }
        return tikuParam;
    }

    public int minDisplayOrder(){
        // A running value of 0 counts as unset, so the next book's order replaces it. For example,
        // orders [5, 0, 2] go 5, then 0, then 2.
        int min = 0;

        List<T> datas =getBooks();

        for(T data :datas){
            min = (min == 0) ? (data.getDisplayOrder()) : Math.min(min, data.getDisplayOrder());
        }

        return min;
    }

    @Override
    public void checkBookDownload(final Object context, final Callback<Boolean> callback){

        // A copy is handed over because checkDownload removes items from the list it consumes.
        List<T> ts = new ArrayList<>(getBooks());

        checkDownload(context, ts, callback);
    }

    /**
     * Handles books one at a time by removing the head of ts. A book with unit type 500 or above
     * is passed to downloadBookIfOutdated, and the chain continues only if that reports true; any
     * false ends the chain with false. Other books are skipped at once, and an empty list finishes
     * with true.
     */
    final void checkDownload(final Object context, final List<T> ts, final Callback<Boolean> callback){
        if(CommonUtil.isEmptyObject(ts)){
            callback.execute(true);
        }else {
            final PlanBookable pb = ts.remove(0);

            if(pb.getUnitType() >= 500) {
                HomeworkPlanManager.getInstance().downloadBookIfOutdated(context, pb, new Callback<Boolean>() {
                    @Override
                    public void execute(Boolean data) {
                        if(data) {
                            checkDownload(context, ts, callback);
                        }else{
                            callback.execute(false);
                        }
                    }
                });
            }else{
                checkDownload(context, ts, callback);
            }
        }
    }

    @Override
    public boolean hasLevel(){
        return false;
    }

    @Override
    public List<KeyValueBean> permissions() {
        List<KeyValueBean> ps = new ArrayList<>();
        for(T s : getBooks()){
            // The name includes the book's total description in full-width parentheses, unless the
            // book's TikuParam sets the permission display mode to 1, which uses the bare name.
            String name = s.getName() + " （" + s.totalNum().desc() + "）";
            if(s.tikuParam() != null && s.tikuParam().getClientPermissionyNameDisplayMode() == 1) {
                name = s.getName();
            }
            KeyValueBean kv = new KeyValueBean(name, s.getPermission());
            kv.setPermissionable(s);
            ps.add(kv);
        }
        return ps;
    }

    @Override
    public List<PlanSelectionBean> books() {
        List<PlanSelectionBean> books = new ArrayList<>();

        for(T b : selectedBooks()) {
            if(b.getUnitType() >= 500) {
                final UnitBean totalN = b.totalNum();
                List<UNIT> units = selectedUnits(b);
                for(UNIT u : units){
                    final String unitKey = u.unitKey();
                    // Every unit is measured in its book's unit. The used count is the unit's
                    // total when the unit is allowed and 0 otherwise, and the remaining count is
                    // the total minus the used count.
                    final UnitBean num = new UnitBean(totalN.getUnit(), u.totalCount());

                    UnitBean usedNum = new UnitBean(totalN.getUnit(),0);
                    if(PermissionManager.getInstance().isAllowed(u)){
                        usedNum = new UnitBean(totalN.getUnit(), u.totalCount());
                    }
                    final UnitBean tryN = usedNum;
                    HomeworkModuleItemBean item = new HomeworkModuleItemBean();
                    item.setType(7);
                    item.setReportType(5);
                    item.setPlanUnitKey(b.bookKey());
                    item.setName(u.getName());
                    // A single number-2 entry limits the homework item to this unit, the same
                    // convention selectedUnits(book) filters on.
                    item.setSelectedUnits(Arrays.asList(new KeyValueBean(unitKey, null, 2)));
                    item.setOriginalPlanUnitKey(TrainHelper.KeyBuilder.planKey(this));

                    PlanSelectionBean selection = new PlanSelectionBean(u.getName(),
                            unitKey,
                            u.getDparam(),
                            u.getUnitidOrder(),
                            2,
                            tryN,
                            UnitBean.reduce(num, tryN),
                            tryN.getUnit(),
                            item,
                            MemCacheManager.getInstance().getGrammarCache().getIncrement(null, b.uniqueKey(), b.getIsNew()));
                    books.add(selection);
                }
            }else{
                UnitBean tryN;
                // An allowed book counts its full total as used, so its remaining count is the
                // total minus itself; other books use their try count.
                if(PermissionManager.getInstance().isAllowed(b)){
                    tryN = b.totalNum();
                }else{
                    tryN = b.tryNum();
                }
                final String bookKey = b.bookKey();
                HomeworkModuleItemBean item = new HomeworkModuleItemBean();
                item.setType(7);
                item.setReportType(5);
                item.setPlanUnitKey(bookKey);
                item.setName(b.getName());
                item.setOriginalPlanUnitKey(TrainHelper.KeyBuilder.planKey(this));
                PlanSelectionBean selection = new PlanSelectionBean(b.getName(),
                        bookKey,
                        null,
                        b.getDisplayOrder(),
                        1,
                        tryN,
                        UnitBean.reduce(b.totalNum(), tryN),
                        "题",
                        item,
                        MemCacheManager.getInstance().getGrammarCache().getIncrement(null, b.uniqueKey(), b.getIsNew()));
                books.add(selection);
            }
        }

        return books;
    }

    @Override
    public boolean hasAudioMode() {
        return false;
    }

    @Override
    public int unitType(){
        List<T> books = getBooks();
        if(!CommonUtil.isEmptyObject(books)){
            return books.get(0).getUnitType();
        }
        return 0;
    }


    @Override
    public PlanStaticsBean staticsByMorning(long morning) {
        PlanStaticsBean planStaticsBean = new PlanStaticsBean();

        List<SimpleQuestionStaticsBean> singles = new ArrayList<>();
        List<SimpleScore> todayScores = allScores();
        if (!CommonUtil.isEmptyObject(todayScores)) {
            int questionTotal = 0;
            int questionCorrect = 0;
            int questionNum =0;

            for (SimpleScore ts : todayScores) {

                if(ts.getCreatetime()>= CommonUtil.startOfDay(morning)&&ts.getCreatetime()<CommonUtil.endOfDay(morning)){
                    for (SimpleScoreQuestion stb : ts.getQuestions()) {
                        if(stb.getNum()>0){
                            questionNum+=stb.getNum();
                        }else {
                            questionNum += 1;
                        }
                        if(stb.getFullCorrect()!=null){
                            questionCorrect+=stb.getFullCorrect();
                        }else {
                            if (stb.isCorrect()) {
                                questionCorrect += 1;
                            }
                        }

                        if(stb.getFullTotal()!=null){
                            questionTotal+=stb.getFullTotal();
                        }else {
                            questionTotal+=1;
                        }
                    }
                }

            }
            planStaticsBean.setTotal(questionNum);
        }

     return planStaticsBean;

    }

    /**
     * Placeholder plan that answers with zeros, empty objects or nulls instead of touching scores,
     * storage or permissions. It extends the raw type, so its books and units are untyped.
     */
    public static class EmptyPlanBean extends AbstractPlan {

        @Override
        public SqlBean staticsWhereClauseSql() {
            return null;
        }

        @Override
        public long latestScoreTime() {
            return 0;
        }

        @Override
        public float value() {
            return 0.0f;
        }

        @Override
        public float finishedValue() {
            return 0;
        }

        @Override
        public int defaultHomeworkNumberPerDay(){
            return 0;
        }

        @Override
        public PlanStaticsBean statics() {
            return new PlanStaticsBean();
        }

        @Override
        public int type(){
            return 0;
        }

        @Override
        public Mission<? extends Plan> mission(){
            return new AbstractMissionBean.EmptyMissionBean(this);
        }

        @Override
        public List<Table_question_wrong> allReviewQuestions() {
            return null;
        }

        @Override
        public List<Table_question_wrong> allWrongQuestions() {
            return null;
        }

        @Override
        public String permissionURIPath() {
            return null;
        }

        @Override
        public List<KeyValueBean> permissions() {
            return null;
        }

        @Override
        public List<PlanSelectionBean> books() {
            return new ArrayList<>();
        }

        @Override
        public boolean hasAudioMode() {
            return false;
        }

        @Override
        public HomeworkModuleItemBean createHomeworkPlan() {
            return new HomeworkModuleItemBean();
        }

    };

}
