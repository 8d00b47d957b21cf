/*
 * Shows an answer-entry screen where each expected answer of a question is built by tapping keys
 * in a grid instead of typing on the system keyboard. bindTiku is the entry point. Until
 * onViewReady has run, it reschedules itself through a delayed runnable. After that it reads the
 * question number and total from getB(), resets per-question state, builds one key list per answer
 * in buildCandidates, and draws the keys and any format hint for currentIndex. Key lists hold Term
 * objects whose word is the key text; a word shaped like @@…@ is treated as a format hint, not a
 * key. checkAndSaveResult copies the trimmed text of tvAnswer onto the question.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ActivityUtils;
import com.hankcs.hanlp.seg.Nature;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DTikuable;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 数学题输入页：通过自定义键盘输入答案
 */
public class MathInputFragment extends BaseFragment{
    /**
     * Text read by getAnswerText; its trimmed content is what checkAndSaveResult saves as the
     * result.
     */
    TextView tvAnswer;
    LinearLayout llRoot;
    int selectedIndex;
    InputView inputView;
    FlowLayout flowKeyboard;
    Tikuable tiku;
    /**
     * Expected answers of the bound question; the length of this array fixes the size of
     * candidateLists and, in editable mode, of yourAnswers.
     */
    String[] answers;
    /**
     * A new blank array is made on each bind when editable; in read-only mode it is replaced by
     * the question's saved results.
     */
    String[] yourAnswers;
    TextView tvQuestionNum;
    /**
     * When true, checkAndSaveResult shows a dialog and saves nothing.
     */
    boolean hasUnfinished;
    /**
     * Index into candidateLists of the answer whose keys are shown. bindTiku resets it to 0, and
     * both refresh methods do nothing when it falls outside the array.
     */
    int currentIndex;
    TextView tvFormat;
    TextView tvTotal;
    boolean editable=true;
    /**
     * Holds one key list per answer index; buildCandidates assigns an entry for every index.
     */
    List<com.hankcs.hanlp.seg.common.Term> candidateLists[];
    Set<Integer> usedKeys=new HashSet<>();
    /**
     * Set only after initViews finishes, so bindTiku does not touch views before they have been
     * looked up.
     */
    boolean viewReady;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_math_551_type1_final;
    }

    @Override
    protected void onViewReady() {
        initViews();
        // Raised after the views are found, so a delayed bind that sees this flag can use every
        // view field.
        viewReady=true;
    }

    private void initViews() {
        llRoot = (LinearLayout) findView(R.id.llFragmentRoot);
        // Stays hidden until a bind with a well-formed getB() value makes it visible.
        llRoot.setVisibility(View.INVISIBLE);
        tvTotal=(TextView) findView(R.id.tv_all);
        this.tvQuestionNum = (TextView) findView(R.id.tv_question);
        this.tvAnswer=(TextView) findView(R.id.tv_answer);
        this.tvAnswer.setBackgroundResource(R.drawable.shape_e5f3f8_red_line_5_radius);
        tvFormat = (TextView) findView(R.id.tvFormat);
        this.inputView = (InputView) findView(R.id.input);
        inputView.getInputET().setBackground(null);
        inputView.setOnClickRightIV(new RightIconClickListener(this));
        inputView.setOnTextChangeListener(new InputTextWatcher(this));
        inputView.getmClearInputContentIB().setOnClickListener(new ClearInputListener(this));
        inputView.getInputET().setTextSize(16);
        ActivityUtils.KeyboardUtil.disableSystemKeyboard(getHostActivity(),inputView.getInputET());
        flowKeyboard = (FlowLayout) findView(R.id.flowKeyboard);
    }

    public void bindTiku(final Tikuable tiku,final boolean editable) {
        if(!viewReady){
            // Called before the views exist, it posts a LoadQuestionRunnable with the same
            // arguments to the main thread 100 ms later and returns without touching any state.
            MainThread.postDelayed(new LoadQuestionRunnable(this, tiku, editable), 100);
            return;
        }
        this.tiku = tiku;
        // Cleared before validation, so the input is left empty even when the question is rejected
        // just below.
        this.inputView.getInputET().setText("");
        // The pattern [|] matches a literal bar. For "x|3|10" the parts are "x", "3" and "10": 3
        // is shown as the question number and 10 as the total. If there are fewer than three
        // parts, or one of the first three is empty, the method returns here. this.tiku is already
        // replaced at that point, but answers, keys and visibility remain from any earlier bind.
        String[] strs=tiku.getB().split("[|]");
        if(strs.length<3 || CommonUtil.isEmptyObject(strs[0])|| CommonUtil.isEmptyObject(strs[1])|| CommonUtil.isEmptyObject(strs[2])){
            return;
        }
        try {
            int num=Integer.parseInt(strs[1]);
            int total=Integer.parseInt(strs[2]);
            showCounts(total,num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.editable=editable;
        currentIndex=0;
        // A fresh set for each question.
        this.usedKeys=new HashSet<>();
        llRoot.setVisibility(View.VISIBLE);
        this.yourAnswers=new String[tiku.answers().length];
        this.answers=tiku.answers();
        // Must run after this.tiku and this.answers are assigned, since it reads both.
        buildCandidates();

        if(!editable){
            // Read-only mode shows the saved results and hides both the input and the key grid.
            yourAnswers=tiku.results();
            flowKeyboard.setVisibility(View.GONE);
            this.inputView.setVisibility(View.GONE);
        }
        this.selectedIndex=0;
        // Both refreshes use currentIndex, which was reset to 0 above.
        this.refreshKeyboard();
        refreshFormat();
    }

    private void showCounts(int total,int num){
        this.tvTotal.setText(String.valueOf(total));
        tvQuestionNum.setText(String.valueOf(num));
    }

    /**
     * When hasUnfinished is set, shows a dialog, saves nothing and returns true. Otherwise writes
     * the trimmed answer text and timeTaken into question and returns false.
     */
    public boolean checkAndSaveResult(QuizActivity activity, Tikuable question, long timeTaken, boolean mute) {
        String str=getAnswerText();
        if(hasUnfinished){
            AlertConfirmDialog.createWithText(getHostActivity(),"尚未完成做题，请点击继续做题！");
            return true;
        }
        question.setResult(str);
        question.setTaketime(timeTaken);
        return false;
    }

    public String getAnswerText() {
        return this.tvAnswer.getText().toString().trim();
    }

    /**
     * For each answer index i, keys come from the first source that applies. The first source is
     * param i's realInputKeys, used as given and unshuffled, each wrapped as a Term with null
     * nature. Otherwise the answer is split by H5RouteUtils.segmentText with the list 2, 3, 4, and
     * the result is shuffled. The extra word passed to segmentText is one random entry from a
     * choice pool: the question's choice keys plus param i's own choices, minus the answer itself.
     * Example: answer "12" with question choices "12" and "15" leaves a pool of just "15", so
     * segmentText gets "12" and "15". With an empty pool it gets only "12".
     */
    private void buildCandidates(){
        this.candidateLists=new List[answers.length];
        List<DTikuable> pList=this.tiku.toDParam().getParams();
        // Question-wide choice keys; using a map collapses duplicates into one key.
        Map<String,Boolean> commonChoices=new HashMap<>();
        if(!CommonUtil.isEmptyObject(this.tiku.choicesArray())){
            for(final SimpleKeyValueBean bean:tiku.choicesArray()){
                commonChoices.put(bean.getKey(),true);
            }
        }
        for(int i=0;i<answers.length;i++){
            String res=answers[i];
            // Copied for each answer so that adding param choices or removing this answer does not
            // carry over to later indexes.
            Map<String,Boolean> choices=new HashMap<>(commonChoices);
            // pList may be null or shorter than answers; such indexes use only the question-wide
            // choices.
            if(pList != null && pList.size() > i){
                DTikuable q=pList.get(i);
                List<String> input = q.realInputKeys();
                if(!CommonUtil.isEmptyObject(input)){
                    List<com.hankcs.hanlp.seg.common.Term> map=new ArrayList<>();
                    for(String key:input){
                        map.add(new com.hankcs.hanlp.seg.common.Term(key,null));
                    }
                    this.candidateLists[i]=map;
                    // Explicit keys skip the answer removal and the segmentation below.
                    continue;
                }
                if(!CommonUtil.isEmptyObject(q.getChoices())){
                    for(String c:q.getChoices()){
                        choices.put(c,true);
                    }
                }
            }
            // Keeps the answer itself from being picked as the extra word.
            choices.remove(res);
            if(CommonUtil.isEmptyObject(choices)){
                //没有选项
                this.candidateLists[i]=CommonUtil.shuffleToNew(H5RouteUtils.segmentText( Arrays.asList(2,3,4),res));
            }else{
                List<String> list=new ArrayList<>(choices.keySet());
                this.candidateLists[i]=CommonUtil.shuffleToNew(H5RouteUtils.segmentText( Arrays.asList(2,3,4),res,list.get(CommonUtil.randomIndex(list.size()-1))));
            }
        }
    }

    private void refreshFormat(){
        // Also returns when there are no answers, since index 0 is then not below length 0.
        if(this.currentIndex >= candidateLists.length|| this.currentIndex < 0){
            return;
        }
        List<com.hankcs.hanlp.seg.common.Term> cList=candidateLists[this.currentIndex];
        String format=null;
        if(cList != null){
            for(com.hankcs.hanlp.seg.common.Term c:cList){
                String term= c.word;
                format=CommonUtil.findFirstGroup(term,"^@@(.*)@$");
                if(!CommonUtil.isEmptyObject(format)){
                    break;
                }
            }
        }
        if(!CommonUtil.isEmptyObject(format)){
            findView(R.id.top_root).setVisibility(View.VISIBLE);
            tvFormat.setText(format);
        }else{
            findView(R.id.top_root).setVisibility(View.INVISIBLE);
            tvFormat.setText(null);
        }
    }

    /**
     * Rebuilds the key grid from the current answer's list, leaving out format-hint words. DELETE
     * and CLEAR terms are always appended last, so the grid has at least those two keys even when
     * the list is null. A new adapter replaces the old one on each call, and the input scroll view
     * returns to the top.
     */
    private void refreshKeyboard(){
        if(this.currentIndex >= candidateLists.length|| this.currentIndex < 0){
            return;
        }
        List<com.hankcs.hanlp.seg.common.Term> cList=candidateLists[this.currentIndex];
        List<com.hankcs.hanlp.seg.common.Term> nows=new ArrayList<>();
        if(cList != null){
            for(com.hankcs.hanlp.seg.common.Term c:cList){
                String term= c.word;
                // Uses the same pattern as refreshFormat, so a hint word appears as format text
                // there and never as a key.
                String format=CommonUtil.findFirstGroup(term,"^@@(.*)@$");
                if(CommonUtil.isEmptyObject(format)) {
                    nows.add(c);
                }
            }
        }
        nows.add(new com.hankcs.hanlp.seg.common.Term("DELETE", Nature.delete));
        nows.add(new com.hankcs.hanlp.seg.common.Term("CLEAR", Nature.clear));
        // 创建适配器
        this.flowKeyboard.setFlowLayoutAdapter(new KeyboardFlowAdapter(this,getHostActivity(),nows, R.layout.item_math_tiku_train_flowlayout));
        ScrollView scrollView=(ScrollView) findView(R.id.svInput);
        scrollView.smoothScrollTo(0,0);
    }

}
