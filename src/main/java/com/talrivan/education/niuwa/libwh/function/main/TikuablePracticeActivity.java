/*
 * Runs an abstract practice screen over a set of Tikuable questions. onCreate reads the unit from
 * the intent, restores its saved level and category filters, and decides whether this is a fresh
 * attempt. loadTikuables fills allTikuables and examList, either from a preassigned list or from
 * the unit's pretraining plus older review questions, then clears old answers and numbers the exam
 * list. The chain of fragment nodes (mode selection, catalogue, placeholder) is built and
 * intercepted here. When the quiz ends, the answered questions become a Score that is stored and
 * opened for review; progress is stored under the unit key.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.IndexBean;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuCatalogueItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.node.FragmentNodeBean;
import com.talrivan.corefeature.education.datamodel.bean.node.NodeBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanUnitable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.EmptyTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.PlanScoreHelper;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.PlaceholderFragment;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathCatalogueFragment;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.SelectModeFragment;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.draralia.module.common.system_event_module.SystemEventBus;
import com.draralia.module.common.system_event_module.ModuleEventBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Fixes the base activity's item type to Tikuable, so getItems() and the chain work on questions.
 */
public abstract  class TikuablePracticeActivity extends AbstractTrainActivity<Tikuable> {


    //当前单元
    private Tikuable currentUnit;
    //全部试题列表
    private List<Tikuable> allTikuables;

    /**
     * The questions actually asked, shuffled when the book asks for it and each given an
     * IndexBean. allTikuables can hold more, such as pretraining words, and it drives the
     * catalogue.
     */
    private List<Tikuable> examList;

    //是否刷新本次答题
    private boolean freshAttempt = true;

    /**
     * Set by both load methods from the clock's resolveValue before their task is dispatched; each
     * call replaces the previous handle.
     */
    Object requestHandle;

    /**
     * New progress reported by the unit's preTrain; it stays 0 when the questions come from
     * settings or there is no unit. saveScore and saveProgress store it under the unit key.
     */
    private int progress;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives bus events only while
     * the activity exists.
     */
    ModuleEventBase eventListener= new PretrainConditionListener(this);

    /**
     * Does not show anything directly; it posts a runnable that holds this activity and the
     * message.
     */
    protected void showLoading(final String msg) {
        DispatchFacade.post(new ShowLoadingRunnable(this, msg));
    }

    public Tikuable getUnit() {
        return currentUnit;
    }

    protected void loadLocalData() {
        // Both loaders get a fresh handle and then dispatch a task; they differ only in the task
        // class, which does the local load or the refresh.
        requestHandle = ClientContext.getInstance().getClock().resolveValue(this, getSupportFragmentManager(),true);
        DispatchFacade.dispatch(new ExecuteLoadingTask(this));
    }

    protected void loadRemoteData() {
        requestHandle = ClientContext.getInstance().getClock().resolveValue(this, getSupportFragmentManager(), true);
        DispatchFacade.dispatch(new ExecuteRefreshTask(this));
    }

    public boolean isFreshAttempt() {
        return freshAttempt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemEventBus.getInstance().register(eventListener);
        // The unit may be absent. Then loadTikuables relies on the preassigned setting list only,
        // and getPlanKey falls back to the settings name.
        currentUnit=(Tikuable) getIntent().getSerializableExtra("unit");
        if (currentUnit != null) {
            // Loads the level and category choices saved for this unit into the pretrain condition
            // before any loading, because the catalogue's canExam and inCategory read that
            // condition.
            getSetting().pretrainCondition().exceptLevel(StorageManager.getInstance().getPretrainConditionStore().getLevelSelections(currentUnit.unitKey()));
            getSetting().pretrainCondition().exCategory(StorageManager.getInstance().getPretrainConditionStore().getCategorySelections(currentUnit.unitKey()));
        }
        // A unit that already has a result counts as a redo. Without a unit, freshAttempt keeps
        // its default of true.
        if(currentUnit!=null){
            if (currentUnit.getResult() == null) {
                freshAttempt = true;
            } else {
                freshAttempt = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SystemEventBus.getInstance().unregister(eventListener);
    }


    @Override
    public void onBackPressed() {
        // While a quiz or catalogue fragment is showing and the chain is not at its first node,
        // back moves one node earlier instead of asking to leave. Every other case, including a
        // missing chain, falls through to the exit confirmation.
        if (getChain()!=null&&getChain().getNode()!=null&&getChain().getNode().getValue()!=null&&(getChain().getNode().getValue() instanceof BaseQuizFragment||getChain().getNode().getValue() instanceof MathCatalogueFragment)) {
            if(!getChain().isFirst()){
                getChain().moveToPre();
                showCurrentNode();
                return;
            }
        }


        // The text warns that leaving now loses this attempt's progress. The positive button
        // ("continue exit") goes to ConfirmResultListener and the negative button ("cancel") to
        // DismissDialogListener, each holding this dialog.
        final AlertConfirmDialog dialogBox = AlertConfirmDialog.createWithText(this, "现在退出，将丢失本次做题进度。\n\n继续退出吗？");
        dialogBox.getPositiveButton().setVisibility(View.VISIBLE);
        dialogBox.getPositiveButton().setText("继续退出");
        dialogBox.getPositiveButton().setOnClickListener(new ConfirmResultListener(this, dialogBox));
        dialogBox.getNegativeButton().setText("取消");
        dialogBox.getNegativeButton().setOnClickListener(new DismissDialogListener(this, dialogBox));
    }

    @Override
    protected String getPlanKey() {
        return currentUnit == null ? getSetting().getName() : currentUnit.toFormatName();
    }


    /**
     * Fills allTikuables and examList and prepares them for a new attempt. Call it before building
     * the catalogue or reading getExamList, since both lists are null until then.
     */
    protected void loadTikuables() {
        //有分配好的训练题目
        if(!CommonUtil.isEmptyObject(getSetting().tikuables())){
            allTikuables = getSetting().tikuables();
            examList=getSetting().tikuables();
        }else {
            if (currentUnit != null) {
                allTikuables = new ArrayList<>();
                examList = new ArrayList<>();
                // Review questions are added only when a homework item exists for this unit and
                // has a cefen score list.
                HomeworkModuleItemBean item = HomeworkPlanManager.getInstance().findItemForTiku(currentUnit);
                if (item != null && item.getCefen() != null) {
                    //自动加满数量的历史题目
                    int maxNum = (int) (PlanScoreHelper.getInstance().calcScoreWithLoss(item.getCefen()) * 0.8f * (float) getSetting().getNum() / 100.0f);
                    if (maxNum > 0) {
                        String currentKey = currentUnit.unitKey();
                        List<PlanUnitable> autoAdds = new ArrayList<>();
                        List<PlanUnitable> units = (List<PlanUnitable>) EducationDataQuery.getInstance().listPlanUnits(((TrainHelper.KeyBuilder) null).fullKey(currentKey));
                        if (units != null) {
                            // Plan units are indexed by key so that each score bean can be matched
                            // to its unit through the bean's question uuid.
                            Map<String, PlanUnitable> map = CommonUtil.indexByKey(units, new PlanUnitKeyExtractor(this));
                            List<PlanTestScoreBean> items = new ArrayList<PlanTestScoreBean>(item.getCefen());
                            // Skips the current unit itself and every unit the user left
                            // unselected in settings.
                            List<String> excludes = new ArrayList<>();
                            excludes.add(currentKey);
                            if (getSetting().getUnSelected() != null) {
                                excludes.addAll(getSetting().getUnSelected().keySet());
                            }
                            long time = System.currentTimeMillis();
                            for (PlanTestScoreBean bean : items) {
                                // A candidate must have been done before (lastTime > 0) and must
                                // not be marked tested. buildScore marks answered questions' cefen
                                // beans as tested, which makes this check skip them.
                                if (bean.getLastTime() > 0 && !bean.hasTest()) {
                                    PlanUnitable unit = map.get(bean.getQuestionuuid());
                                    // A unit with a null key cannot match the exclude list and is
                                    // always kept.
                                    if (unit != null && (unit.unitKey() == null || !excludes.contains(unit.unitKey()))) {
                                        unit.valueCefenBean(bean);
                                        // Only remarks type 5 qualifies, and only if last done
                                        // more than 3 × 24 × 3600 × 1000 = 259,200,000 ms ago. The
                                        // 3L makes the product a long.
                                        if (bean.getRemarksType() == 5) {
                                            //三天之前的题目
                                            if (time - bean.getLastTime() > 3L * 24 * 3600 * 1000) {
                                                autoAdds.add(unit);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Picks random candidates until none remain or the exam list's question
                        // count reaches maxNum. Each pick is removed from autoAdds, so no unit is
                        // added twice. Each is marked as exam with train type 3 and goes into both
                        // lists.
                        while (!CommonUtil.isEmptyObject(autoAdds) && TikuQuestionHelper.getInstance().countQuestions(getExamList()) < maxNum) {
                            Tikuable unit = (Tikuable) autoAdds.remove(CommonUtil.randomIndex(autoAdds.size() - 1));
                            unit.generationQuestionStr();
                            unit.valueExam(true);
                            unit.setTrainType(3);
                            examList.add(unit);
                            allTikuables.add(unit);
                            System.out.println("morgan addauto=" + unit.title());
                        }
                    }

                }
                // preTrain is asked only for what is left of the quota. For example, num 20 with 8
                // review questions already counted asks for 12. Its words go to allTikuables and
                // its exams to examList.
                PretrainWordsBean data = currentUnit.preTrain(getSetting().getNum() - TikuQuestionHelper.getInstance().countQuestions(getExamList()), getSetting().getPretrainCondition());
                progress = data.getNewProgress();
                allTikuables.addAll(data.getAllWords());
                examList.addAll(data.getExams());
            } else {
                // No unit and no preassigned list leaves both lists empty, so there is nothing to
                // ask.
                allTikuables = new ArrayList<>();
                examList = new ArrayList<>();
            }
        }


        // Clears time and result on every question, so answers from an earlier attempt are not
        // counted. collectAnswered keeps only questions with takeTime > 0.
        if (allTikuables != null) {
            for (Tikuable p : allTikuables) {
                p.setTaketime(0);
                p.setResult(null);
            }
        }
        if (!CommonUtil.isEmptyObject(examList)) {
            Tikuable question = examList.get(0);
            // The first question's book decides the shuffle for the whole list. shuffleToNew
            // returns a new list, so allTikuables keeps its order.
            if (question.toBook()!=null&&question.toBook().tikuParam().getChaos()!=null &&  question.toBook().tikuParam().getChaos()) {
                examList = CommonUtil.shuffleToNew(examList);
            }
            // Indices are set after shuffling so they follow the order shown: three questions get
            // (0,3), (1,3) and (2,3). Audio for each question is also cached ahead of time.
            int i=0;
            for (Tikuable p : examList) {
                p.setTaketime(0);
                p.setResult(null);
                p.valueIndex(new IndexBean(i++,examList.size()));
                if (!CommonUtil.isEmptyObject(p.toDParam().songList())) {
                    AudioView.cacheSongs(p.toDParam().songList());
                }
            }
        }
    }

    public List<Tikuable> getExamList() {
        return examList;
    }

    public List<Tikuable> getAllTikuables() {
        return allTikuables;
    }

    /**
     * Works on the base class's getItems(), not on examList. Empty placeholders are skipped,
     * questions with no answer are logged as fatal and left out, and only questions with time
     * spent on them are kept.
     */
    protected List<Tikuable> collectAnswered() {
        List<Tikuable> answered = new ArrayList<>();
        for (Tikuable question : getItems()) {
            if (question instanceof EmptyTikuBean) {
                //null值，不是有效回答
            } else if (CommonUtil.isEmptyObject(question.getAnwser())) {
                FatalLog.logFatal(new Exception("prepare for saving score, but the data's answer is null, questionJson=" + question.toJson()));
            } else {
                if (question.takeTime() > 0) {
                    answered.add(question);
                }
            }
        }
        return answered;
    }

    @Override
    public void onFinished(long duration) {
        List<Tikuable> answered = collectAnswered();
        //获取到答题结果列表
        Score _score = saveScore(answered,progress,duration);
        if (_score != null) {
            ReciteResultHandler.getInstance().getActions().startScoreReview(_score, asBaseActivity(), 153);
        }
    }


    /**
     * Created once per activity instance, so every intermediate save and the final save share one
     * uuid unless settings supply a redo uuid.
     */
    String defaultScoreUuid =UUID.randomUUID().toString();
    /**
     * A non-empty redo uuid from settings takes the place of the per-instance uuid, so the score
     * is saved under the existing one.
     */
    protected String getScoreUuid(){
        return !CommonUtil.isEmptyObject(getSetting().getRedoScoreUUID()) ? getSetting().getRedoScoreUUID() : defaultScoreUuid;
    }

    protected boolean hasRedoScoreUuid(){
        return !CommonUtil.isEmptyObject(getSetting().getRedoScoreUUID());
    }

    /**
     * Returns null for an empty list. Otherwise it marks each cefen bean as tested and gathers the
     * unit keys. With a unit, the score comes from the unit, and answers from more than one key,
     * such as unit A plus review questions from B giving {A, B}, switch to custom subtypes.
     * Without a unit, the first answer builds the score and custom subtypes always apply. The
     * result is saved to the score store, the record store and the statistics.
     */
    Score buildScore(List<Tikuable> answered,long duration){
        Score score = null;
        if (!CommonUtil.isEmptyObject(answered)) {
            Set<String> unitKeys=new HashSet<>();
            for (Tikuable question : answered) {
                if (question.cefenBean() != null) {
                    question.cefenBean().valueHasTest(true);
                }
                unitKeys.add(question.unitKey());
            }
            if (getUnit() != null) {
                unitKeys.add(currentUnit.unitKey());
                score = getUnit().toScore(getScoreUuid(),getSetting().getScoreTime(), answered, duration);
                if(unitKeys.size()>1){
                    System.out.println("morgan more than 1 unitkey, use custom");
                    score.customSubTypeAndQuestionType();
                }
            } else {
                score = answered.get(0).toScore(getScoreUuid(),getSetting().getScoreTime(), answered, duration);
                score.customSubTypeAndQuestionType();
            }
            score.setTrainType(getSetting().getTrainType());
            StorageManager.getInstance().getScoreStore().saveScore(score);
            StorageManager.getInstance().getRecordStore().saveScore(score);
            TrainStaticsManager.getInstance().recordScore(score);
        }
        return score;
    }

    /**
     * Progress is stored before the score is built, even when nothing was answered. A null score
     * creates the "no questions done" dialog and returns null. A real score clears the result
     * cache and starts training and record refreshes with null callbacks.
     */
    private Score saveScore(List<Tikuable> answered, int progress,long duration) {
        Score score = null;
        if (getUnit() != null) {
            StorageManager.getInstance().getProgressStore().saveProgress(currentUnit.unitKey(),progress);
        }
        Score built=buildScore(answered,duration);
        if (built == null) {
            AlertConfirmDialog.createWithText(asBaseActivity(), "未做题");
        } else {
            ReciteResultHandler.getInstance().getActions().clearCache();
            EducationClient.getInstance().startTraining(null);
            EducationClient.getInstance().fetchRecords(null);
            score = built;
        }
        return score;
    }


    /**
     * Intermediate save using the elapsed time so far. It does nothing in redo mode and, unlike
     * saveScore, shows no dialog and refreshes nothing.
     */
    void saveProgress() {
        if(!hasRedoScoreUuid()) {
            if (getUnit() != null) {
                StorageManager.getInstance().getProgressStore().saveProgress(currentUnit.unitKey(),progress);
            }
            buildScore(collectAnswered(),getElapsedTime());
        }
    }

    protected boolean isQuizFragmentShown() {
       // Checks the fragment against the TikuProvider interface, not a concrete quiz class.
       return  getCurrentFragment() != null && (getCurrentFragment() instanceof BaseQuizFragment.TikuProvider);
    }

    @Override
    public void replaceFragment(Fragment to){
        super.replaceFragment(to);
    }


    protected void showFontSizeMenu(View view) {
        // A one-item popup ("set font size") whose listener receives both this activity and the
        // menu.
        final MainPopMenu menu = new MainPopMenu(asBaseActivity());
        menu.addItem(R.drawable.bg_transparent, "设置字体大小",new FontSizeMenuClickListener(this,menu));
        menu.show(view);
    }

    /**
     * Turns every question in allTikuables into a catalogue row, numbered from 1, with a branch
     * chosen by type: 502 recitation, series code with a generator bean, English passages (515,
     * 516, 517, 15), translation or rewrite (505, 5), or general. Enabled questions are also
     * listed in numList as two-digit numbers, so the third is "03". A mastery status of 2 appends
     * a wrong-answer suffix.
     */
    NodeBean buildCatalogueNode(){

        Set<String> tags=new LinkedHashSet<>();
        List<TikuCatalogueItemBean> list=new ArrayList<>();
        List numList=new ArrayList();
        // UI type 0 unless an English passage row sets it to 1. The title and name likewise take
        // whatever the last matching row assigned.
        int type=0;
        String title="目录";
        String name=getPlanKey();
        List levels=new ArrayList();
        List categorys=new ArrayList();
        int i=1;
        for(Tikuable bankQuesionable:getAllTikuables()){
            // A row is enabled only when the question is both an exam question and supported.
            boolean enabled = bankQuesionable.exam() && bankQuesionable.support();
            String suffix="";
            if(bankQuesionable.masterStatus() == 2){
                suffix = "(错题)";
            }
            if(bankQuesionable.getType()== 502){
                // The level entry carries the question type as its third value and canExam as a
                // string.
                levels.add(new KeyValueBean("概念背诵",getSetting().pretrainCondition().canExam(bankQuesionable)+"",bankQuesionable.getType()));
                tags.add("数学概念背诵");
                if(enabled) {
                    numList.add(new KeyValueBean(String.format("%02d", i), bankQuesionable.toDParam().getTitle() + suffix));
                }
                TikuCatalogueItemBean item = new TikuCatalogueItemBean(bankQuesionable.toDParam().getTitle(), "数学概念背诵", 0, enabled,bankQuesionable.support(),
                        TikuQuestionHelper.getInstance().isMastered(bankQuesionable));
                item.valueCanExam(getSetting().pretrainCondition().canExam(bankQuesionable)).valueCannotExamSpan(new SpanBean("已忽略该题（未勾选该难度）", null))
                        .valueShadow(TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(bankQuesionable)|| TikuQuestionHelper.getInstance().isHardWrong(bankQuesionable)|| TikuQuestionHelper.getInstance().hasPigaiCorrection(bankQuesionable)).valueShadowSpan(TikuQuestionHelper.getInstance().buildReviewHint(bankQuesionable));
                list.add(item);
            } else if(TikuQuestionHelper.getInstance().isSeriesCode(bankQuesionable.getType())&&bankQuesionable.jsGeneratorBean()!=null){
                // The level text is the star count, and the third value is the negated level:
                // level 3 gives "3星" with -3.
                levels.add(new KeyValueBean(bankQuesionable.jsGeneratorBean().level() + "星", getSetting().pretrainCondition().canExam(bankQuesionable) + "", -1 * bankQuesionable.jsGeneratorBean().level()));
                String tag="动态题目与答案";
                // The tag lookup runs only with a generator bean; a series question without one
                // is listed by the general branch below.
                if(!CommonUtil.isEmptyObject(bankQuesionable.jsGeneratorBean().getTag())){
                    tag=bankQuesionable.jsGeneratorBean().getTag();
                }
                tags.add(tag);
                if(enabled) {
                    numList.add(new KeyValueBean(String.format("%02d", i), bankQuesionable.jsGeneratorBean().getName() + suffix));
                }
                TikuCatalogueItemBean item=   new TikuCatalogueItemBean(bankQuesionable.jsGeneratorBean().getName(), tag, bankQuesionable.jsGeneratorBean().level(), enabled,bankQuesionable.support(), TikuQuestionHelper.getInstance().isMastered(bankQuesionable));
                item.valueCanExam(getSetting().pretrainCondition().canExam(bankQuesionable)).
                        valueCannotExamSpan(new SpanBean("已忽略该题（未勾选该难度）"))
                        .valueShadow(TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(bankQuesionable)|| TikuQuestionHelper.getInstance().isHardWrong(bankQuesionable)|| TikuQuestionHelper.getInstance().hasPigaiCorrection(bankQuesionable)).valueShadowSpan(TikuQuestionHelper.getInstance().buildReviewHint(bankQuesionable));
                list.add(item);
            }
            else if (bankQuesionable.getType() == 515||bankQuesionable.getType() == 516||bankQuesionable.getType() == 517||bankQuesionable.getType()==15) {
                // English passage rows are enabled by exam() alone and get no canExam or shadow
                // settings, but they carry the question's unit key.
                TikuCatalogueItemBean item =new   TikuCatalogueItemBean(bankQuesionable.getQuestion(), bankQuesionable.getA(), bankQuesionable.songList(), bankQuesionable.exam(),bankQuesionable.support(),
                        TikuQuestionHelper.getInstance().isMastered(bankQuesionable));
                list.add(item);item.setUnitKey(bankQuesionable.unitKey());
                if(enabled) {
                    numList.add(new KeyValueBean(String.format("%02d", i), "第" + i + "段英文"+suffix));
                }
                // 标题去掉开头的 "数字-数字-数字" 编号
                if(getUnit()!=null) {
                    // For example, a unit name "1-2-3 Lesson" gives title "1-2-3" and, once that
                    // is removed and leading spaces are trimmed, name "Lesson".
                    title= CommonUtil.findFirstGroup(getUnit().getName(),"^(\\d+-\\d+-\\d+)");
                    name= CommonUtil.trimLeadingWhitespace(CommonUtil.nullToEmpty(getUnit().getName()).replaceAll(title,""));
                }else{
                    name=getSetting().getName();
                }
                type=1;
            } else if(bankQuesionable.getType()==505||bankQuesionable.getType()==5){
                // The answer label depends on jsMode: non-zero shows "【回答】" (answer) and zero
                // shows "【译文】" (translation).
                TikuCatalogueItemBean item =new TikuCatalogueItemBean(bankQuesionable.getQuestion(), (bankQuesionable.toDParam().getJsMode()!=0?"【回答】":"【译文】") +bankQuesionable.getAnwser(),-1, bankQuesionable.exam(),bankQuesionable.support(),
                        TikuQuestionHelper.getInstance().isMastered(bankQuesionable));
                item.valueCanExam(getSetting().pretrainCondition().canExam(bankQuesionable))
                        .valueCannotExamSpan(new SpanBean("已忽略该题（未勾选该难度）"))
                        .valueShadow(TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(bankQuesionable)|| TikuQuestionHelper.getInstance().isHardWrong(bankQuesionable)|| TikuQuestionHelper.getInstance().hasPigaiCorrection(bankQuesionable)).valueShadowSpan(TikuQuestionHelper.getInstance().buildReviewHint(bankQuesionable));
                list.add(item);
                if(enabled) {
                    numList.add(new KeyValueBean(String.format("%02d", i), bankQuesionable.getQuestion() + suffix));
                }
                name=getUnit()!=null?getUnit().getName():getPlanKey();
                // The title is decided by the first question's jsMode: 1 gives "改句型" (rewrite
                // sentences), anything else gives "翻译题" (translation).
                title= !CommonUtil.isEmptyObject(getAllTikuables())&&getAllTikuables().get(0).toDParam().getJsMode()==1?"改句型":"翻译题";
            }
            else {
                if(!CommonUtil.isEmptyObject(bankQuesionable.toDParam().getCategory())){
                    // A category entry is added only when the question has a category, with
                    // inCategory as its string flag.
                    categorys.add(new KeyValueBean(bankQuesionable.toDParam().getCategory(),getSetting().pretrainCondition().inCategory(bankQuesionable)+""));
                }
                if(enabled) {
                    numList.add(new KeyValueBean(String.format("%02d", i), bankQuesionable.title() + suffix));
                }
                String name2=bankQuesionable.getName();
                // The row name is the group name plus " - " and the in-group name when both exist.
                // A non-empty dParam title then replaces the name, and the dParam category becomes
                // the second field.
                if(!CommonUtil.isEmptyObject(bankQuesionable.toDParam().getGroup())){
                    name2= bankQuesionable.groupName();
                    if(!CommonUtil.isEmptyObject(bankQuesionable.toDParam().getNameInGroup())){
                        name2+=" - " + bankQuesionable.nameInGroup();
                    }
                }
                String category=bankQuesionable.title();
                if(!CommonUtil.isEmptyObject(bankQuesionable.toDParam().getTitle())){
                    name2= bankQuesionable.title();
                    category= bankQuesionable.toDParam().getCategory();
                }
                TikuCatalogueItemBean item2 = new TikuCatalogueItemBean(name2, category, -1, enabled, bankQuesionable.support(),
                        TikuQuestionHelper.getInstance().isMastered(bankQuesionable));
                item2.valueCanExam(getSetting().pretrainCondition().canExam(bankQuesionable))
                        .valueCannotExamSpan(new SpanBean("已忽略该题（未勾选该难度）"))
                        .valueShadow(TikuQuestionHelper.getInstance().isMasteredAndDoneRecently(bankQuesionable)|| TikuQuestionHelper.getInstance().isHardWrong(bankQuesionable)|| TikuQuestionHelper.getInstance().hasPigaiCorrection(bankQuesionable)).valueShadowSpan(TikuQuestionHelper.getInstance().buildReviewHint(bankQuesionable));
                list.add(item2);
            }
            i++;
        }

        // The node titled "目录" (catalogue) wraps the catalogue fragment and carries numList as
        // param2.
        TikuCatalogueBean bean1 = new TikuCatalogueBean(name);
        bean1.setItems(list);bean1.setMulu(title);bean1.setUiType(type);
        bean1.setLevelSelections(levels);
        bean1.setCategorySelections(categorys);
        if(getUnit()!=null){
            bean1.setUnitKey(getUnit().unitKey());
        }
        FragmentNodeBean catalogueNode = new FragmentNodeBean(MathCatalogueFragment.newInstance(bean1),"目录");
        catalogueNode.setParam2(numList);
        return catalogueNode;
    }

    /**
     * With a unit, the catalogue is attached as the parameter of a mode-selection node. Without
     * one, the catalogue node goes straight into the chain. Either way onChainBuilt runs
     * afterwards.
     */
    protected void addCatalogueNode(ChainBean chain){
        //走到目录步骤
        if(getUnit()!=null){
            FragmentNodeBean modeNode = new FragmentNodeBean(SelectModeFragment.newInstance(),"选择模式");
            modeNode.setParam(buildCatalogueNode());
            chain.add(modeNode);
        }else {
            chain.add(buildCatalogueNode());
        }
        onChainBuilt();
    }

    /**
     * Called once the mode or catalogue node is in the chain, before the train node is added;
     * screens that add their own nodes after the catalogue override it.
     */
    protected void onChainBuilt() {
    }


    @Override
    protected boolean shouldInterceptNode(ChainBean chain) {
        boolean handled =false;
        if(chain.getNode()!=null&&chain.getNode().getValue() instanceof SelectModeFragment) {
            final SelectModeFragment fragment = (SelectModeFragment) chain.getNode().getValue();
            showFragment(fragment);
            showHomeLayout();
            // The mode screen uses the home layout with homeButton2 hidden and takes its title
            // from the node.
            homeButton2.setVisibility(View.GONE);
            setTitleText(((FragmentNodeBean)chain.getNode()).getTitle());
            // Drops every node after the mode node each time it is shown, so returning to it
            // discards the steps that were built after it.
            chain.removeNodeAllAfter();
            // The next step runs only when the fragment reports it is ready; the callback gets
            // this activity, the fragment and the chain.
            fragment.whenReady(new SelectModeReadyCallback(this, fragment, chain));
            handled = true;
        }else if(chain.getNode()!=null&&chain.getNode().getValue()!=null&&chain.getNode().getValue() instanceof MathCatalogueFragment) {
            //直接走到目录步骤
            showFragmentLayout();
            // Catalogue and placeholder fragments use the fragment layout with the navigation bar
            // hidden.
            getNavigationBar().setVisibility(View.GONE);
            final MathCatalogueFragment fragment = (MathCatalogueFragment) chain.getNode().getValue();
            showFragment(fragment);
            fragment.whenReady(new MathCatalogueReadyCallback(this, fragment, chain));
            handled = true;
        }  else if(chain.getNode()!=null&&chain.getNode().getValue()!=null&&chain.getNode().getValue() instanceof  PlaceholderFragment) {
            showFragmentLayout();
            getNavigationBar().setVisibility(View.GONE);
            final PlaceholderFragment fragment = (PlaceholderFragment) chain.getNode().getValue();
            showFragment(fragment);
            fragment.whenReady(new PlaceholderReadyCallback(this, fragment, chain));
            handled = true;
        }else {
            handled = super.shouldInterceptNode(chain);
        }

        return handled;
    }

    void setupNavButton(View button){
        // The button appears only when there is a unit and the settings have a plan; otherwise it
        // is hidden.
        if(getUnit()!=null&&getSetting().getPlan()!=null){
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new OpenBankSuperFuncListener(this));
        }else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * The two overloads fill either the H5 url or the key and title, passing null for the rest.
     */
    protected void startReading(final Tikuable tuWrapper, PathUrlBean h5url) {
        startReadingWithProgress(tuWrapper, h5url, null, null);
    }

    public void startReading(final Tikuable tuWrapper,String key,String title) {
        startReadingWithProgress(tuWrapper, null, key, title);
    }

    void startReadingWithProgress(final Tikuable tuWrapper, PathUrlBean h5url, String key,String title){
        // A progress dialog is shown before the read request. The callback receives the question,
        // url, key and title that were passed in.
        ProgressDialogManager.show(asBaseActivity());
        EducationClient.getInstance().fetchTikuRead(tuWrapper.toDParam().getTikuReadBean(), h5url, key, title, new UploadTikuReadCallback(this,tuWrapper,h5url,key,title));
    }

}
