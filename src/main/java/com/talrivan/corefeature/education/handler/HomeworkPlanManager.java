/*
 * Manages a learner's homework: a weekly module of homework items held by UserDataManager, per-day
 * dailies derived from it, and the start of training sessions for the plans those items point at.
 * Module edits are made on a module object (the stored one when null is passed), committed with
 * saveModule, which also drops cachedDaily, and uploaded through refreshModuleAndCallback.
 * Starting training picks a book and unit from the plan, checks the book's downloaded edition, and
 * only then hands the unit to the client clock. Daily progress changes feed reportQueue and a
 * per-morning delayed silent report, debounced through delayedReports and gated on
 * reportedDoneCounts.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.ChineseTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.EnglishGrammarPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.HistoryTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PhysicsTikuPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books_download;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.exception.HomeworkItemUniqueKeyDuplicateException;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.dict.EnglishGrammarBookStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HomeworkPlanManager {

    /**
     * Built eagerly when the class initialises, so the constructor's dispatch to EventHub first
     * runs at that moment.
     */
    static final HomeworkPlanManager INSTANCE = new HomeworkPlanManager();
    public static HomeworkPlanManager getInstance() {
        return INSTANCE;
    }

    /**
     * A prepared daily that takeDaily hands out at most once before clearing; saveModule clears it
     * so that a daily built from an older module is not returned after the module changes.
     */
    HomeworkDailyBean cachedDaily;

    /**
     * Dailies waiting to be reported; in this class updateItemInDaily and reportDailyChanges only
     * add to it, and the concurrent queue lets producers and a consumer on other threads share it
     * without locking.
     */
    ConcurrentLinkedQueue<HomeworkDailyBean> reportQueue = new ConcurrentLinkedQueue<HomeworkDailyBean>();
    
    public HomeworkPlanManager() {
        // Every instance, including any made through this public constructor besides INSTANCE,
        // dispatches its own handler bound to itself.
        EventHub.getInstance().dispatch(new DailyHomeworkTickHandler(this));
    }


    /**
     * Builds an unsaved daily with one HomeworkItemBean per module item, converting each through a
     * JSON round trip so the daily shares no objects with the module.
     */
    final HomeworkDailyBean buildDailyFromModule(){
        // Iterates a copy of the module's item list, so changes made to the module list during the
        // loop do not disturb it.
        List<HomeworkModuleItemBean> moduleItems= new ArrayList(UserDataManager.getInstance().getHomeworkModule().getItems());
        HomeworkDailyBean daily=new HomeworkDailyBean();
        for(HomeworkModuleItemBean ins:moduleItems){
            List<PlanTestScoreBean> cefen=ins.getCefen();
            // The test-score list is stripped before serializing so it is not carried into the
            // daily item, then restored at once so the module item is left as it was; if toJson
            // throws in between, the module item keeps a null list.
            ins.setCefen(null);
            String json= JsonUtil.toJson(ins);
            ins.setCefen(cefen);
            HomeworkItemBean pi =JsonUtil.parseAs(json,HomeworkItemBean.class);
            daily.getItems().add(pi);
        }
        return daily;
    }

    /**
     * Returns the cached daily once and clears the cache, so a second call without anything
     * refilling cachedDaily builds a fresh daily from the current module.
     */
    public HomeworkDailyBean takeDaily(){
        HomeworkDailyBean daily = null;
        if(cachedDaily==null){
            daily=buildDailyFromModule();
        }else{
            daily=cachedDaily;
            cachedDaily=null;
        }
        return daily;
    }
    /**
     * Picks the next book from the plan's scores and setting, makes sure that book is downloaded
     * at its current edition, then picks the unit and passes it to the client clock with the
     * unit's type. Each failure is reported through the clock with a message instead of an
     * exception.
     */
    public void startPlanTraining(Object adapter, Plan plan, TrainSettingBean settingBean,int subIndex,boolean startNow){
        if(plan==null){
            ClientContext.getInstance().getClock().setLabel(adapter,"该计划已不存在，请删除该计划");
            return;
        }
        // The cast requires any non-null plan passed here to be an AbstractPlan; another Plan
        // implementation ends in ClassCastException before the type dispatch below.
        AbstractPlan abstractPlan=(AbstractPlan)plan;
        TrainSettingBean setting=settingBean;
        // A caller-supplied setting is modified in place (its name, and its plan when startNow),
        // not copied.
        if(setting==null){
            setting= new TrainSettingBean();
        }
        setting.setName(plan.title());
        if(startNow)
            setting.setPlan(plan);
        if(plan instanceof EnglishGrammarPlanBean
                || plan instanceof ChineseTikuPlanBean
                || plan instanceof MathTikuPlanBean
                || plan instanceof HistoryTikuPlanBean
                || plan instanceof PhysicsTikuPlanBean) {
            // selected type 2: the index picks the unit, the book search starts from the first one
            int trainSubIndex=0;
            // Example: with selected type 2 and subIndex 3 the unit index becomes 3 and nextBook
            // searches from book 0; with any other type the unit index stays 0 and nextBook starts
            // at book 3.
            if(setting.getSelectedType()==2){
                trainSubIndex=subIndex;
                subIndex=0;
            }

                List<SimpleScore> scores= plan.allScores();
                PlanBookable book = abstractPlan.nextBook(scores,setting,subIndex);
                if(book==null){
                    ClientContext.getInstance().getClock().removeKey("至少选择一个章节");
                }else {
                   final TrainSettingBean trainSetting=setting;
                   final int unitIndex=trainSubIndex;
                   // The unit is chosen only after the download check calls back; the Boolean it
                   // passes is ignored, so the unit is looked up whatever the outcome of a
                   // confirmation.
                   downloadBookIfOutdated(adapter,book,new Callback<Boolean>(){
                            @Override
                            public void execute(Boolean param) {
                                Object unit=abstractPlan.nextUnit(book,trainSetting,scores,unitIndex);
                                if(unit==null){
                                    ClientContext.getInstance().getClock().removeKey("本题库暂无题目");
                                }else{
                                    // The train type is derived from the unit's own key, which
                                    // requires nextUnit for these plan types to return a Tikuable,
                                    // or the cast fails.
                                    ClientContext.getInstance().getClock().updateItem(adapter,TrainHelper.KeyBuilder.typeOf(((Tikuable) unit).unitKey()),unit,trainSetting,152);
                                }
                            }
                        });
                }

        }
        else if(plan instanceof MathPlanBean){
            MathPlanBean mathPlan=(MathPlanBean)plan;
            List<SimpleScore> scores= plan.allScores();
            // Math plans skip the download check and always ask for unit 0 whatever the selected
            // type; the unit is then handed over with the fixed type 1.
            Table_math_question book= mathPlan.nextBook(scores,setting,subIndex);
            if(book==null){
                ClientContext.getInstance().getClock().removeKey("至少选择或者解锁一个题型");
            }
            else {
                Table_math_question tiku=mathPlan.nextUnit(book,setting,scores,0);
                if(tiku==null){
                    ClientContext.getInstance().getClock().removeKey("本题库暂无题目");
                }else{
                    ClientContext.getInstance().getClock().updateItem(adapter,1,tiku,setting,152);
                }
            }
        }
        else{
            // Unknown plan types are logged as fatal and the user gets a generic message; no
            // session starts.
            FatalLog.logFatal(new Exception("不支持type"+plan.getClass().getName()));
            ClientContext.getInstance().getClock().removeKey("不支持type");
        }

    }
    /**
     * Downloads the keyed books one after another: each step's callback starts the next index, and
     * callback receives true once index reaches the end, so an empty list calls back immediately.
     * Step results are ignored, so one refused download does not stop the chain. When every book
     * is already current the callbacks run synchronously, so stack depth grows with the list
     * length.
     */
    public void downloadBooksInOrder(final Object adapter, final List<String> bookKeys, final int index, final Callback<Boolean> callback){
        if(index<bookKeys.size()){
            downloadBookByKey(adapter, bookKeys.get(index), new Callback<Boolean>() {
                @Override
                public void execute(Boolean param) {
                    downloadBooksInOrder(adapter, bookKeys, index + 1, callback);
                }
            });
        }
        else{
            callback.execute(true);
        }
    }
    /**
     * Resolves a typed key to a book for types 7, 17 and 18 and runs the edition check on it; type
     * 102 and unresolvable keys go straight to callback(true), and any other type is logged as
     * fatal before doing the same.
     */
    public void downloadBookByKey(final Object adapter, final String key, final Callback<Boolean> callback){
        // KeyBuilder methods are static and called through a typed null reference
        TrainHelper.KeyBuilder keyBuilder=null;
        int type=keyBuilder.typeOfTypedKey(key);
        PlanBookable bookable=null;
        if(type==7){
            bookable= EducationDataQuery.getInstance().findGrammarBook(key);
        }else if(type==17){
            bookable=EducationDataQuery.getInstance().findChineseTikuBook(key);
        }else if(type==18){
            bookable=EducationDataQuery.getInstance().findMathTikuBook(key);
        }
        else if(type!=102){
            FatalLog.logFatal(new Exception("unhandled type for book download;type="+type));
        }
        if(bookable!=null){
            downloadBookIfOutdated(adapter,bookable,callback);
        }
        else{
            callback.execute(true);
        }
    }

    /**
     * A book needs confirmation through the clock when no download record exists for its key or
     * the recorded course edition is null or differs from the book's; only a matching edition
     * calls back directly with true. In the confirm path the clock receives the callback, so when
     * and with what value it fires is up to confirmAction.
     */
    public void downloadBookIfOutdated(final Object adapter, final PlanBookable book, final Callback<Boolean> callback){
        Table_dict_books_download bookDownload =
                EducationDataQuery.getInstance().findDictBookDownload(book.bookKey());
        if (bookDownload == null) {

            ClientContext.getInstance().getClock().confirmAction(adapter,book,callback);
        } else {
            // Example: record edition A and book edition B lead to confirmAction; both A lead to
            // callback(true) right away.
            if (bookDownload.getCourse_edition() == null || !bookDownload.getCourse_edition().equals(book.courseEdition())) {
                ClientContext.getInstance().getClock().confirmAction(adapter, book, callback);
            }
            else{
                callback.execute(true);
            }
        }
    }
    /**
     * Returns an editable copy rebuilt from the serialized stored module, so edits to it stay out
     * of UserDataManager until saveModule is called with it.
     */
    public HomeworkModuleBean  copyCurrentModule(){
        return JsonUtil.parseAs(JsonUtil.serialize(UserDataManager.getInstance().getHomeworkModule()),HomeworkModuleBean.class);
    }
    /**
     * Inserts item at index, or appends when index is negative; a null module means the stored
     * one. An index above the list size makes List.add throw. The list is written back with
     * setItems but not persisted; saveModule does that.
     */
    public void addHomeworkItem(HomeworkModuleBean module, HomeworkModuleItemBean item,int index) throws HomeworkItemUniqueKeyDuplicateException {
        if(module==null){
            module=UserDataManager.getInstance().getHomeworkModule();
        }
        // When the module has no list, the fallback list becomes the module's list through
        // setItems below.
        List<HomeworkModuleItemBean> items= CollectionUtils.orEmptyList(module.getItems());
        int i = 0;
        for (HomeworkModuleItemBean plan : items) {
            if (plan.uniqueKey() != null) {
                // A duplicate unique key replaces the existing entry and still throws: with
                // [A,B,C] and a new B2 sharing B's key, index -1 gives [A,B2,C] and index 0 gives
                // [B2,A,C], then the exception. Throwing right after the change also ends the
                // for-each loop before its iterator sees the modified list. Entries whose key is
                // null are never duplicates.
                if (plan.uniqueKey().equals(item.uniqueKey())) {
                    items.remove(i);
                    if (index >= 0)
                        items.add(index, item);
                    else {
                        items.add(i, item);
                    }
                    throw new HomeworkItemUniqueKeyDuplicateException("作业'" + item.getName() + "'已存在，无法重复添加");
                }
            }
            ++i;
        }
        if(index>=0)
           items.add(index,item);
        else{
            items.add(item);
        }
        module.setItems(items);

    }
    /**
     * Commits a module (the stored one when null) to UserDataManager and drops cachedDaily so
     * takeDaily rebuilds from it.
     */
    public void saveModule(HomeworkModuleBean module){

        if(module==null){
            module= UserDataManager.getInstance().getHomeworkModule();
        }
        UserDataManager.getInstance().setHomeworkModule(module);
        cachedDaily=null;
    }

    /**
     * Replaces the entry whose unique key equals oldItem's with item at the same position, and
     * throws before touching anything if another entry already has item's key. Entries with null
     * keys are ignored in both passes, and if no entry matches oldItem the list is left unchanged.
     */
    public void replaceHomeworkItem(HomeworkModuleBean module,HomeworkModuleItemBean oldItem,HomeworkModuleItemBean item) throws HomeworkItemUniqueKeyDuplicateException {
        if(module==null){
            module=UserDataManager.getInstance().getHomeworkModule();
        }
        List<HomeworkModuleItemBean> items=CollectionUtils.orEmptyList(module.getItems());
        for(HomeworkModuleItemBean plan:module.getItems()){
            if(plan.uniqueKey()!=null) {
                if (plan.uniqueKey().equals(oldItem.uniqueKey())) {
                    // The old entry is skipped so that replacing an item with a version keeping
                    // the same key is not rejected as a duplicate.
                    continue;
                }
                if (plan.uniqueKey().equals(item.uniqueKey())) {
                    throw new HomeworkItemUniqueKeyDuplicateException("该作业已存在，不能重复");
                }
            }
        }
        int i = 0;
        for (HomeworkModuleItemBean plan:items) {
            if (plan.uniqueKey()!=null) {
                if( plan.uniqueKey().equals(oldItem.uniqueKey())) {
                    // Removing and adding at the same index keeps the order; the break ends the
                    // loop before the for-each iterator sees the change.
                    items.remove(i);
                    items.add(i,item);
                    break;
                }
            }
            ++i;
        }
        module.setItems(items);
    }
    public HomeworkDailyBean getTodayDaily(){
        return getDailyByMorning(0);
    }

    /**
     * A morning of 0 means today's start of day; a daily is created if none is stored for that
     * morning.
     */
    public HomeworkDailyBean getDailyByMorning(long morning){
        if(morning==0){
            morning=CommonUtil.dayStartPlus(0);
        }
        return UserDataManager.getInstance().findOrCreateHomeworkDaily(morning);
    }

    /**
     * Each daily entry whose unique key matches item is replaced in place by a deep copy, so later
     * edits to item do not reach the stored daily. A null item or key matches nothing; the daily
     * is queued for reporting in every case.
     */
    public void updateItemInDaily(long morning,HomeworkItemBean item){
        if(morning==0){
            morning=CommonUtil.dayStartPlus(0);
        }
        HomeworkDailyBean daily =UserDataManager.getInstance().findOrCreateHomeworkDaily(morning);
        for(int i=0;i<daily.getItems().size();i++){
            if(item!=null&& item.uniqueKey()!=null&& item.uniqueKey().equals(daily.getItems().get(i).uniqueKey())){
                daily.getItems().remove(i);
                daily.getItems().add(i,JsonUtil.deepCopy(item));
            }
        }

        reportQueue.offer(daily);
    }

    /**
     * Copies the given daily's time onto each stored daily with the same morning and queues the
     * stored object, not the argument; a daily with no stored match queues nothing.
     */
    public void reportDailyChanges(HomeworkDailyBean daily){

        if(daily!=null){
            List<HomeworkDailyBean> dailies= UserDataManager.getInstance().getHomeworkDailies();
            for(int i=0;i<dailies.size();i++){
                HomeworkDailyBean d=dailies.get(i);
                if(d.getMorning()==daily.getMorning()){
                    d.setTime(daily.getTime());
                    reportQueue.offer(d);
                }
            }
        }
    }
    /**
     * Pending delayed-report runnable per morning, used to cancel an earlier report when a newer
     * one is scheduled for the same day.
     */
    Map<Long,Runnable> delayedReports=new HashMap();
    /**
     * Debounces the silent report per morning: a pending runnable for that morning is cancelled,
     * then a new one is posted after delayedTimeReport ms. Example: two calls for the same morning
     * 3 s apart with a 10 s delay leave only the second, running 13 s after the first call. While
     * statistics are not loaded an AsyncCallRunnable is posted for 1000 ms instead, and it is not
     * recorded in delayedReports, so a later call cannot cancel it.
     */
    public void reportHomeworkSilently(final long morning,long delayedTimeReport){
        TrackManager.getInstance().trackDeviceInfo("静默上报作业："+CommonUtil.formatDate(morning)+" delayedTime:"+delayedTimeReport);
        Runnable runnable= delayedReports.get(morning);
        if(runnable!=null){
            // get autoboxes morning the same way, so both calls address the same key.
            delayedReports.remove(Long.valueOf(morning));
            DispatchFacade.cancel(runnable);
        }
        if(!TrainStaticsManager.getInstance().isLoaded()){
            // statistics not loaded yet: try again in a second
            DispatchFacade.postDelayed(new AsyncCallRunnable(this,morning,delayedTimeReport),1000);
        }
        else {
            runnable=new RemoveAndCancelRunnable(this,morning);
            DispatchFacade.postDelayed(runnable, delayedTimeReport);
            delayedReports.put(morning, runnable);
        }
    }

    /**
     * 计划是否已学完：计划中所有单元的进度都达到100。
     */
    public boolean isPlanFinished(Plan plan) {
        // A null plan counts as unfinished; otherwise the result rests only on finishedValue()
        // reaching 1.0.
        return plan != null && plan.finishedValue() >= 1.0f;
    }

    /**
     * Only module items of type 7 are compared, and an item matches when either its current or its
     * original plan-unit key equals the plan's key.
     */
    public boolean hasPlanInModule(Plan plan){
        if(plan!=null) {

            TrainHelper.KeyBuilder keyBuilder=null;
            String key = keyBuilder.planKey(plan);
            Iterator<HomeworkModuleItemBean> items=UserDataManager.getInstance().getHomeworkModule().getItems().iterator();
            while(items.hasNext()){
                HomeworkModuleItemBean item =items.next();
                if(item.getType()==7){
                    if(key.equals(item.getPlanUnitKey())||key.equals(item.getOriginalPlanUnitKey())){
                    return true;
                }
                }
            }
        }
        return false;
    }
    /**
     * The same duplicate test addHomeworkItem uses, run against the stored module without changing
     * it; a null item or null keys give false.
     */
    public boolean hasItemWithSameKey(HomeworkModuleItemBean item){
        if(item!=null) {
            List<HomeworkModuleItemBean> items= CollectionUtils.orEmptyList(UserDataManager.getInstance().getHomeworkModule().getItems());
            for (HomeworkModuleItemBean plan : items) {
                if (plan.uniqueKey() != null) {
                    if (plan.uniqueKey().equals(item.uniqueKey())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * The math cache holds an array, so it is wrapped in a list; the other finders below read
     * lists straight from the caches.
     */
    public MathPlanBean findMathPlan(String name) {
        List<MathPlanBean> plans= new ArrayList(Arrays.asList( MemCacheManager.getInstance().getMathCache().getMathPlan()));
        MathPlanBean ep= findPlanByKey(plans,name);
        // resetSelectedData is applied to the cached plan object itself, not a copy;
        // createPlanFromKey deep-copies the result afterwards.
        if(ep!=null)
            ep.resetSelectedData();
        return ep;
    }

    public EnglishGrammarPlanBean findEnglishGrammarPlan(String name) {
        List<EnglishGrammarPlanBean> plans=  MemCacheManager.getInstance().getGrammarPlans();
        EnglishGrammarPlanBean ep=findPlanByKey(plans,name);
        if(ep!=null)
            ep.resetSelectedData();
        return ep;
    }
    public ChineseTikuPlanBean findChineseTikuPlan(String name) {
        List<ChineseTikuPlanBean> plans=MemCacheManager.getInstance().getChineseCache().getTikuPlans();
        ChineseTikuPlanBean ep=findPlanByKey(plans,name);
        if(ep!=null)
            ep.resetSelectedData();
        return ep;
    }
    public PhysicsTikuPlanBean findPhysicsTikuPlan(String name) {
        List<PhysicsTikuPlanBean> plans=MemCacheManager.getInstance().getMathCache().getPhysicsTikuPlans();
        PhysicsTikuPlanBean ep=findPlanByKey(plans,name);
        if(ep!=null)
            ep.resetSelectedData();
        return ep;
    }
    public HistoryTikuPlanBean findHistoryTikuPlan(String name) {
        List<HistoryTikuPlanBean> plans=MemCacheManager.getInstance().getChineseCache().getHistoryPlans();
        HistoryTikuPlanBean ep=findPlanByKey(plans,name);
        if(ep!=null)
            ep.resetSelectedData();
        return ep;
    }
    public MathTikuPlanBean findMathTikuPlan(String name) {
        List<MathTikuPlanBean> plans=MemCacheManager.getInstance().getMathCache().getMathTikuPlans();
        MathTikuPlanBean ep=findPlanByKey(plans,name);
        if(ep!=null)
            ep.resetSelectedData();
        return ep;
    }
    /**
     * Depth-first search by plan key: each plan is checked before its children, and the first
     * match at any depth wins. Example: roots R1 and R2, R1 with children C1 and C2, name equal to
     * C2's key; R1 misses, its children are searched and C2 is returned before R2 is looked at. A
     * null name never matches, so the whole tree is walked and null returned.
     */
    private <T extends AbstractPlan> T findPlanByKey(List<T> plans, String name){
        T ep=null;
        // Iterates a snapshot so the search does not depend on the source list staying unchanged.
        List<T> plans0= new ArrayList(plans);
        for(T plan:plans0){
            if(name!=null) {

                TrainHelper.KeyBuilder keyBuilder=null;
                if (name.equals(keyBuilder.planKey(plan))) {
                    return plan;
                }
            }
            if(!CommonUtil.isEmptyObject(plan.getChilds())){
                ep= (T) findPlanByKey(plan.getChilds(), name);
                if(ep!=null)
                    break;
            }
        }
        return ep;
    }

    public boolean isDailyUnderDoing(long mor){
        // Normalises the timestamp to its day start; days after today are never in progress.
        long morning= CommonUtil.startOfDay(mor);
        if(morning>CommonUtil.startOfDay(System.currentTimeMillis())){
            return false;
        }
        HomeworkDailyBean daily = getDailyByMorning(morning);
        if(daily!=null){
            // True as soon as one valid item reports it is being done on that morning.
            for(HomeworkItemBean item:daily.validItems()){
                if(item.underDoing(morning)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Buckets plans into four school-stage lists by grade range; stage 1 orders the buckets from
     * the highest stage down, any other value from the lowest up, and LinkedHashMap keeps that
     * order. Empty buckets are dropped unless allowEmpty.
     */
    public Map<String,List<AbstractPlan>> groupPlansByGrade(List<? extends AbstractPlan> plans,int stage,boolean allowEmpty){
        Map<String,List<AbstractPlan>> map=new LinkedHashMap();
        if(stage==1){
            map.put("高中",new ArrayList());
            map.put("初中",new ArrayList());
            map.put("小学",new ArrayList());
            map.put("幼小",new ArrayList());
        }
        else{
            map.put("幼小",new ArrayList());
            map.put("小学",new ArrayList());
            map.put("初中",new ArrayList());
            map.put("高中",new ArrayList());
        }
        for(AbstractPlan plan:plans){
            // Ranges overlap, so a plan can sit in several buckets: minGrade 5 with maxGrade 15
            // lands in the second (max above 0, min below 11) and the third (max above 10, min
            // below 19). A plan whose maxGrade is exactly 0 lands in none.
            if(plan.getMaxGrade()<0)
                map.get("幼小").add(plan);
            if(plan.getMaxGrade()>0&&plan.getMinGrade()<11)
                map.get("小学").add(plan);
            if(plan.getMaxGrade()>10&&plan.getMinGrade()<19)
                map.get("初中").add(plan);
            if(plan.getMaxGrade()>18&&plan.getMinGrade()<25)
                map.get("高中").add(plan);
        }
        Map<String,List<AbstractPlan>> rets=new LinkedHashMap();
        Set<String> keys=map.keySet();
        for(String key:keys){
            if(!allowEmpty && CommonUtil.isEmptyObject(map.get(key))){
                continue;
            }
            else {
                rets.put(key, map.get(key));
            }
        }
        return rets;
    }


    /**
     * One parent bean per map key in the map's iteration order, with one child per plan labelled
     * by its category name and carrying the plan as its parameter.
     */
    public List<SubjectBean> toSubjectBeans(Map<String,List<AbstractPlan>> map){
        List<SubjectBean> sbls=new ArrayList();
        for(String key:map.keySet()){
            SubjectBean sb=new SubjectBean(key);
            for(AbstractPlan ap:map.get(key)){
                SubjectBean child=new SubjectBean(ap.getCategoryName());
                child.setParam(ap);
                sb.addChild(child);
            }
            sbls.add(sb);
        }
        return sbls;
    }
    /**
     * Builds a module item from the plan with a setting (a new one holding the plan's default
     * daily count when none is given), scheduled every day of the week, seven times, from today;
     * it is inserted at the top and submitted, with runnable chained to run after the upload.
     */
    public void addDefaultPlanToModule(final Object waiter, final Plan plan, final TrainSettingBean setting, final ActionListener runnable){
        TrainSettingBean tsb=setting;
        if(tsb==null){
            tsb=new TrainSettingBean(plan.defaultHomeworkNumberPerDay());
        }

        HomeworkModuleItemBean planModuleItem=plan.createHomeworkPlan();
        planModuleItem.setPlanSetting(tsb);
        planModuleItem.setAddTime(CommonUtil.dayStartPlus(0));
        planModuleItem.setSchedule(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        planModuleItem.setTimes(7);
        HomeworkPlanManager.getInstance().addItemAndRefresh(waiter, planModuleItem, 0, new ChainedTask(this, runnable));

    }

    /**
     * A duplicate key is swallowed here, but addHomeworkItem has already replaced the existing
     * entry before throwing, so the module is still refreshed and submitted with the new item.
     */
    public void addItemAndRefresh(final Object waiter, HomeworkModuleItemBean item,int index,final ActionListener runnable){

        try {
            addHomeworkItem(null, item, index);
        } catch (HomeworkItemUniqueKeyDuplicateException e) {
        }
        refreshModuleAndCallback(waiter, runnable);

    }

    /**
     * Notifies the waiter's listeners, submits the homework module, and on reply removes the
     * waiter's item; runnable runs only after a zero error code and the success label, so a failed
     * submit never calls it.
     */
    private void  refreshModuleAndCallback(final Object waiter,final ActionListener runnable) {
        ClientContext.getInstance().getClock().notifyListeners(waiter);
        EducationClient.getInstance().submitHomeworkModule(null, new ResponseListener() {
            @Override
            public void handleResponse(ResponseData data) {
                ClientContext.getInstance().getClock().removeItem(waiter);
                if (data.getErrorCode() != 0) {
                    return;
                }
                ClientContext.getInstance().getClock().sendLabeled(waiter, "添加成功", new ActionListener() {
                    @Override
                    public void execute() {
                        runnable.execute();
                    }
                });
            }
        });
    }



    /**
     * Read-aloud item of type 8 with report type 10, its unit key, and the per-day count num,
     * scheduled all seven days from today.
     */
    public HomeworkModuleItemBean createVocabularyItem(int num) {
        HomeworkModuleItemBean item=new HomeworkModuleItemBean();
        item.setType(8);
        item.setReportType(10);
        TrainHelper.KeyBuilder keyBuilder=null;
        item.setPlanUnitKey(keyBuilder.recitReadKey());
        item.setName("朗读单词");
        item.setAddTime(CommonUtil.dayStartPlus(0));
        List< Integer> schedule = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        item.setSchedule(schedule);
        item.setTimes(7);
        TrainSettingBean tsb=new TrainSettingBean();
        tsb.setNum(num);
        item.setPlanSetting(tsb);
        return item;
    }
    /**
     * Item of the same type 8 with report type 7 and no unit key; the review count is half of num
     * clamped to 5..15, e.g. num 20 gives 10, num 4 gives 5, num 40 gives 15.
     */
    public HomeworkModuleItemBean createReviewItem(int num) {
        HomeworkModuleItemBean item=new HomeworkModuleItemBean();
        item.setType(8);
        item.setReportType(7);
        item.setName("背单词");
        item.setAddTime(CommonUtil.dayStartPlus(0));
        List< Integer> schedule = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        item.setSchedule(schedule);
        item.setTimes(7);
        TrainSettingBean tsb=new TrainSettingBean();
        tsb.setNum(num);
        tsb.setReviewNum(Math.max(5,Math.min(15, num/2)));
        item.setPlanSetting(tsb);
        return item;
    }

    /**
     * Clears the last test time of the first type-8, report-type-7 item and saves the stored
     * module; the loop stops there, so any further such items keep their times.
     */
    public void resetReviewTime(){
        HomeworkModuleBean module=UserDataManager.getInstance().getHomeworkModule();
        if(module.getItems()!=null){
            for(HomeworkModuleItemBean item:module.getItems()){
                if(item.getType()==8){
                    if(item.getReportType()==7) {
                        item.setLastCefenTime(0l);
                        saveModule(null);
                        break;
                    }
                }
            }
        }
    }
    /**
     * The same reset for the first stored item whose unique key equals mitem's; a null mitem or no
     * match saves nothing.
     */
    public void resetItemCefenTime(HomeworkModuleItemBean mitem){
        HomeworkModuleBean module=UserDataManager.getInstance().getHomeworkModule();
        if(module.getItems()!=null&&mitem!=null) {
            for (HomeworkModuleItemBean item : module.getItems()) {
                if(item.uniqueKey()!=null) {
                    if (item.uniqueKey().equals(mitem.uniqueKey())) {
                        item.setLastCefenTime(0l);
                        saveModule(null);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Done count last used as the reporting baseline, per morning.
     */
    Map<Long,Integer> reportedDoneCounts=new HashMap();
    /**
     * Records the baseline only once per morning, so later snapshots do not move it; afterwards
     * only reportIfDoneCountChanged updates it.
     */
    public void snapshotDoneCount(long morning){
        if(reportedDoneCounts.get(morning)==null){
            int doneNum=HomeworkPlanManager.getInstance().getDailyByMorning(morning).totalPlanDoneNum();
                reportedDoneCounts.put(morning, doneNum);
        }
    }

    /**
     * Reports silently and moves the baseline whenever the morning's done count differs from it; a
     * missing baseline counts as 0. Example: baseline 2 and current 3 report and set the baseline
     * to 3; no baseline and current 0 report nothing.
     */
    public void reportIfDoneCountChanged(long morning,long delayedTimeReport){
        Integer doneCount =reportedDoneCounts.get(morning);
        if(doneCount==null){
            doneCount=0;
        }
        int currDoneCount=HomeworkPlanManager.getInstance().getDailyByMorning(morning).totalPlanDoneNum();
        if(currDoneCount!=doneCount){
            System.out.println("tester report:"+currDoneCount+"/"+doneCount+" morning="+morning);
            reportHomeworkSilently(morning,delayedTimeReport);
            reportedDoneCounts.put(morning,currDoneCount);
        }
        else
            System.out.println("tester not report:"+currDoneCount+"/"+doneCount);
    }
    /**
     * Checks today's daily and reports without delay when its done count has moved.
     */
    public void reloadTrainState(){
        reportIfDoneCountChanged(CommonUtil.dayStartPlus(0), 0);
    }

    /**
     * Counts valid items whose finished value for the daily's morning is non-null; an empty list
     * gives 0.
     */
    public int countFinishedItems(HomeworkDailyBean daily) {
        int done=0;
        if(daily.validItems().size()>0) {
            List<HomeworkItemBean> items=daily.validItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).finished(daily.getMorning()) != null) {
                    done++;
                }
            }
        }
        return done;
    }
    /**
     * Returns the first stored module item with that unique key; a null key gives null after the
     * loop.
     */
    public HomeworkModuleItemBean findModuleItemByUniqueKey(String key){
        HomeworkModuleBean module=UserDataManager.getInstance().getHomeworkModule();
        if(module!=null) {
            for (HomeworkModuleItemBean item : module.getItems()) {
                if(key!=null) {
                    if (key.equals(item.uniqueKey())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Goes from a question bank to its book, then to its plan key, then to the module item whose
     * plan-unit key matches.
     */
    public HomeworkModuleItemBean findItemForTiku(Tikuable tiku){
        if(tiku!=null){
            return findItemForBookable(tiku.toBook());
        }
        else{
            return null;
        }
    }

    public HomeworkModuleItemBean findItemForBookable(PlanBookable book){
        if(book!=null) {
            TrainHelper.KeyBuilder keyBuilder=null;
            String key = keyBuilder.planKey(book.toPlan());
            return findModuleItemByPlanKey(key);
        }
        else{
            return null;
        }
    }
    /**
     * Matches only the current plan-unit key, unlike hasPlanInModule, which also accepts the
     * original key.
     */
    public HomeworkModuleItemBean findModuleItemByPlanKey(String key){
        HomeworkModuleBean module=UserDataManager.getInstance().getHomeworkModule();
        if(module!=null) {
            Iterator<HomeworkModuleItemBean> iterator=module.getItems().iterator();
            while(iterator.hasNext()){
                HomeworkModuleItemBean item=iterator.next();
                if(key!=null) {
                    if (key.equals(item.getPlanUnitKey())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Morning 0 means today through getDailyByMorning; returns the first daily item with that
     * plan-unit key.
     */
    public HomeworkItemBean findDailyItemByPlanKey(long morning,String key){
        HomeworkDailyBean daily=getDailyByMorning(morning);
        if(daily!=null&&daily.getItems()!=null) {
            Iterator<HomeworkItemBean> itemBeans= daily.getItems().iterator();
            while(itemBeans.hasNext()){
                HomeworkItemBean mitem=itemBeans.next();
                if(key!=null) {
                    if (key.equals(mitem.getPlanUnitKey())) {
                        return mitem;
                    }
                }
            }
        }
        return null;

    }

    /**
     * Composes two filters: the unit-type filter is passed into a NotRelatedPlanFilter, which is
     * what the caller gets.
     */
    public Transformer<Boolean,BaseHomeworkItemBean> buildCompositeFilter(){
        Transformer<Boolean,BaseHomeworkItemBean> trans=newUnitTypeFilter();
        trans=new NotRelatedPlanFilter(this,trans);
        return trans;
    }

    /**
     * Each factory below returns a new filter bound to this manager.
     */
    public Transformer<Boolean,BaseHomeworkItemBean> newNotFinishedFilter(){
        return new NiuwaPlanReport7Filter(this);
    }

    public Transformer<Boolean,BaseHomeworkItemBean> newUnitTypeFilter(){
        return new NiuwaPlanUnitTypeFilter(this);
    }
    public Transformer<Boolean,BaseHomeworkItemBean> newReport3or9Filter(){
        return new NiuwaPlanReport3or9Filter(this);
    }
    public Transformer<Boolean,BaseHomeworkItemBean> newReport6Filter(){
        return new NiuwaPlanReport6Filter(this);
    }
    public Transformer<Boolean,BaseHomeworkItemBean> newUnrecordedPlanFilter(Map<String,Boolean> bkeys){
        return new UnrecordedPlanFilter(this,bkeys);
    }
    public Transformer<Boolean,BaseHomeworkItemBean> newNonNiuwaPlanFilter(){
        return new NonNiuwaPlanFilter(this);
    }



    /**
     * Parses a typed key into type, sub type (-1 when not a number) and a last part decoded to a
     * plan name, and rebuilds a plan only for type 7, choosing the cache by sub type: 2 grammar, 3
     * math, 9 math bank, 12 physics bank, 11 history bank, 6 Chinese bank. The found plan is
     * deep-copied so changes do not reach the cache. An empty key or another type returns null
     * silently; an unknown sub type is logged as fatal and also gives null.
     */
    public Plan createPlanFromKey(String key){
        Plan plan=null;
        if(!CommonUtil.isEmptyObject(key)) {
            TrainHelper.KeyBuilder keyBuilder=null;
            int type = keyBuilder.typeOf(key);
            int reportType = CommonUtil.parseIntOrDefault(keyBuilder.subTypeOf(key),-1);
            String planKey = keyBuilder.lastPartOf(key);
            String name= CryptoHelper.decodeToText(planKey);
            if (type == 7) {
                if (reportType == 2) {
                    plan = JsonUtil.deepCopy(HomeworkPlanManager.getInstance().findEnglishGrammarPlan(name));
                }
                else if (reportType == 3) {
                    plan = JsonUtil.deepCopy(HomeworkPlanManager.getInstance().findMathPlan(name));
                } else if (reportType == 9) {
                    plan = JsonUtil.deepCopy(HomeworkPlanManager.getInstance().findMathTikuPlan(name));
                } else if (reportType == 12) {
                    plan = JsonUtil.deepCopy(HomeworkPlanManager.getInstance().findPhysicsTikuPlan(name));
                } else if (reportType == 11) {
                    plan = JsonUtil.deepCopy(HomeworkPlanManager.getInstance().findHistoryTikuPlan(name));
                } else if (reportType == 6) {
                    plan = JsonUtil.deepCopy(HomeworkPlanManager.getInstance().findChineseTikuPlan(name));
                } else {
                    FatalLog.logFatal(new Exception("REPORT TYPE UNDEFINED，reportType=" + reportType));
                }
            }
        }
        return plan;
    }

    /**
     * Splits the list into math questions and other question banks; math questions are checked
     * first and other objects are dropped. Banks win: three banks and two questions start a type 0
     * session with the three banks only. Questions alone start a type 1 session with num 2 and no
     * train type; neither kind yields a label.
     */
    public void startTrainingFromTikus(final Object waiter, final String subject,List tikus, Long timeSeconds, Integer trainType){
        List<Tikuable> tikuables=new ArrayList();
        List<Table_math_question> questions=new ArrayList<>();
        if(tikus!=null) {
            for (Object obj : tikus) {
                if(obj instanceof Table_math_question){
                    questions.add((Table_math_question)obj);
                }
                else if(obj instanceof Tikuable) {
                    tikuables.add((Tikuable) obj);
                }
            }
        }
        if(!CommonUtil.isEmptyObject(tikuables)) {
            TrainSettingBean tsb = new TrainSettingBean();
            tsb.setName(subject);
            tsb.valueTikuables(tikuables);
            tsb.setScoreTime(timeSeconds);
            tsb.setTrainType(trainType);
            ClientContext.getInstance().getClock().updateItem(waiter, 0, null, tsb, 152);
        }
        else if(!CommonUtil.isEmptyObject(questions)){
            TrainSettingBean tsb = new TrainSettingBean();
            tsb.setNum(2);
            tsb.setName(subject);
            tsb.setScoreTime(timeSeconds);
            tsb.valueMathQuestions(questions);
            ClientContext.getInstance().getClock().updateItem(waiter,1,null,tsb,152);
        }
        else{
            ClientContext.getInstance().getClock().setLabel(waiter,"尚未选择题目");
        }
    }
    /**
     * Groups books by category into one plan per category with each book as a child, keeps plans
     * that got children and returns them in the order sortPlans gives.
     */
    public List<AbstractPlan> buildPlanTree(List<? extends PlanBookable> books){
        Map<String,AbstractPlan> plans=new HashMap<String,AbstractPlan>();
        if(books!=null){
            for(PlanBookable book:books){
                String key=book.getCategory();
                AbstractPlan plan =getOrCreatePlan(book,plans.get(key));
                if(plan!=null){
                    plans.put(key,plan);
                }
            }
        }
        List<AbstractPlan> plans2= new ArrayList<AbstractPlan>();
        for(AbstractPlan plan:plans.values()){
            if(!CommonUtil.isEmptyObject(plan.getChilds())){
                if(plan.getChilds().size()>=1) {
                    plans2.add(plan);
                }
            }
        }
        List<AbstractPlan> sortedPlan= EnglishGrammarBookStorage.sortPlans(plans2);
        return sortedPlan;
    }

    /**
     * Builds a plan from this one book and returns its only child.
     */
    public AbstractPlan buildFirstChildPlan(PlanBookable book){
        AbstractPlan plan=getOrCreatePlan(book,null);
        if(plan!=null&&!CommonUtil.isEmptyObject(plan.getChilds())){
            return (AbstractPlan) plan.getChilds().get(0);
        }
        return null;
    }

    /**
     * With no plan yet, creates one whose class follows the book's class and custom-book check,
     * copying grade range and category from this first book; later books of the same category only
     * add children, so their grades do not change the plan's range.
     */
    private AbstractPlan getOrCreatePlan(PlanBookable book,AbstractPlan plan){
        if(plan==null){
            if(book instanceof Table_chinese_tiku_book){
                if(TikuQuestionHelper.getInstance().isChineseCustomBook((Table_chinese_tiku_book) book)){
                    plan=new HistoryTikuPlanBean();
                }
                else{
                    plan=new ChineseTikuPlanBean();
                }

            }
            else if(book instanceof Table_math_tiku_book){
                if(TikuQuestionHelper.getInstance().isMathCustomBook((Table_math_tiku_book)book)){
                    plan=new PhysicsTikuPlanBean();
                }
                else{
                    plan=new MathTikuPlanBean();
                }
            }
            else if(book instanceof Table_english_grammar_vocabulary_book){
                plan=new EnglishGrammarPlanBean();
            }
            else if(book instanceof Table_math_question){
                plan=new MathPlanBean();
            }
            plan.setGrade(book.grade());
            plan.setMinGrade(book.minGrade());
            plan.setMaxGrade(book.maxGrade());
            plan.setSubType(book.getCategory());
            plan.setCategoryName(book.getCategoryName());
        }

        if(plan!=null) {
            plan.addChild(book.getSubcategory(), book.getSubcategoryName(), book.getJson(), book);
        }

        return plan;
    }
    
}
