/*
 * Shows a fill-in question answered by tapping keys. loadQuestion stores the question and its
 * answers, builds one candidate term list per answer, shows the keys for the current answer and
 * sets the texts. Taps on keys append to inputView through CandidateClickListener. saveResult
 * copies the typed text and the elapsed time into the question. Views are bound in onViewReady,
 * which must run before loadQuestion because loadQuestion writes to them.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.hankcs.hanlp.seg.common.Term;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.DTikuable;
import com.talrivan.corefeature.education.datamodel.bean.SimpleKeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.draralia.module.common.activity.QuizActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingyinTrainFragment extends BaseFragment {

    TextView courseNameView;
    TextView questionView;
    TextView inputView;
    FlowLayout keyboardLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pingyin_train;
    }

    @Override
    protected void onViewReady() {
        bindViews();
    }


    private void bindViews() {

        keyboardLayout = (FlowLayout) findView(R.id.flowKeyboard);

        questionView = (TextView) findView(R.id.tvQuestion);
        courseNameView = (TextView) findView(R.id.tvCourseName);
        inputView = (TextView) findView(R.id.tvInput);
        findView(R.id.flClear).setOnClickListener(new ClearInputClickListener(this));
    }

    Tikuable question;
    String[] answers;
    int answerIndex;

    /**
     * answers must be set before buildCandidates, which sizes the candidates array from it.
     * Resetting answerIndex to 0 makes showCandidates display the first answer's keys.
     */
    public void loadQuestion(Tikuable tiku) {
        this.question = tiku;
        this.answers = tiku.answers();

        this.answerIndex = 0;

        buildCandidates();
        showCandidates();

        courseNameView.setText(tiku.getA());
        questionView.setText(tiku.getB());
        inputView.setText(null);
    }

    /**
     * Writes the typed text and the time onto tiku, then returns false in every case.
     */
    public boolean saveResult(QuizActivity activity, Tikuable tiku, long timeMillis, boolean isRight) {
        tiku.setResult(inputView.getText().toString());
        tiku.setTaketime(timeMillis);
        return false;
    }


    public String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * One entry per answer, at the same index as answers. buildCandidates assigns every entry.
     */
    List<Term>[] candidates;

    /**
     * Each answer starts from a shared pool of choice keys from choicesArray. A per-answer copy of
     * the pool then gets that answer's own choices added. When the answer's realInputKeys is
     * non-empty, those keys are used directly as the terms instead.
     */
    private void buildCandidates() {
        candidates = new List[this.answers.length];
        List<DTikuable> dTikuables = question.toDParam().getParams();

        Map<String, Boolean> wordSet = new HashMap<>();
        if (!CommonUtil.isEmptyObject(question.choicesArray())) {
            for (SimpleKeyValueBean kv : question.choicesArray()) {
                wordSet.put(kv.getKey(), true);
            }
        }

        for (int i = 0; i < answers.length; i++) {
            String answer = answers[i];
            // A fresh copy for each answer keeps one answer's own choices out of the pools of
            // later answers.
            Map<String, Boolean> itemWordSet = new HashMap<>(wordSet);
            if (dTikuables != null && dTikuables.size() > i) {
                DTikuable dTikuable = dTikuables.get(i);
                List<String> candidateKeys = dTikuable.realInputKeys();
                if (!CommonUtil.isEmptyObject(candidateKeys)) {
                    List<Term> terms = new ArrayList<>();
                    for (String key : candidateKeys) {
                        terms.add(new Term(key, null));
                    }
                    this.candidates[i] = terms;
                    // Explicit keys skip the pool, segmentation and shuffling, so they appear in
                    // the order given and the answer is not added to them.
                    continue;
                }
                if (!CommonUtil.isEmptyObject(dTikuable.getChoices())) {
                    for (String itemWord : dTikuable.getChoices()) {
                        itemWordSet.put(itemWord, true);
                    }
                }
            }
            // The answer is removed so the emptiness check counts only distractors, and so the
            // answer is not picked again after it is added to conds.
            itemWordSet.remove(answer);
            // With no distractors, the keys are made only from the answer, segmented with sizes 2,
            // 3 and 4 and then shuffled.
            if (CommonUtil.isEmptyObject(itemWordSet)) {
//                没有更多候选字词了， 此时给出的候选项应该含有正确的
                List<Integer> words = Arrays.asList(2, 3, 4);
                List<Term> terms = H5RouteUtils.segmentText(words, answer);
                this.candidates[i] = CommonUtil.shuffleToNew(terms);
            } else {
//                候选字词足够， 正常生成
                List<String> candions = new ArrayList<>(itemWordSet.keySet());
                List<String> conds = new ArrayList<>();
                conds.add(answer);
                int length = 0;
                int tryCount = 0;
                // Random distractors are added until the total character count reaches 20 or 100
                // picks have been tried. A pick already in conds is skipped but still counts as a
                // try. For example, a 2-char answer plus 3-char distractors stops after six new
                // ones (2 + 18 = 20). A pool too small to reach 20 characters ends at the 100th
                // try.
                while (length < 20) {
                    if (tryCount >= 100) {
                        break;
                    }
                    tryCount++;
                    String cond = candions.get(CommonUtil.randomIndex(candions.size() - 1));
                    if (!conds.contains(cond)) {
                        conds.add(cond);
                    }
                    length = 0;
                    for (String c : conds) {
                        length += c.length();
                    }
                }
                // The answer and the chosen distractors are segmented together with sizes 2, 3 and
                // 4, and the result is shuffled into a new list, so the answer's pieces are mixed
                // among the others.
                List<Term> terms = H5RouteUtils.segmentText(Arrays.asList(2, 3, 4), CommonUtil.listToStringArray(conds));
                this.candidates[i] = CommonUtil.shuffleToNew(terms);
            }
        }

    }

    private void showCandidates() {
        // When answerIndex is outside the candidates array, the keyboard and scroll position are
        // left unchanged.
        if (this.answerIndex < this.candidates.length && answerIndex >= 0) {
            List<Term> terms = this.candidates[this.answerIndex];
            List<Term> wTerms = new ArrayList<>();
            if (terms != null) {
                for (Term term : terms) {
                    // only terms not wrapped as "@@...@" are offered as keys
                    String w = CommonUtil.findFirstGroup(term.word, "^@@(.*)@$");
                    if (CommonUtil.isEmptyObject(w)) {
                        wTerms.add(term);
                    }
                }
            }
            // A new adapter replaces the previous keys each time.
            this.keyboardLayout.setFlowLayoutAdapter(new FlowLayoutAdapter(this, this.getHostActivity(), wTerms, R.layout.item_pingyin_train_flowlayout));
            ScrollView svInput = (ScrollView) findView(R.id.svInput);
            // Scrolls the input area back to the top for the newly shown keys.
            svInput.smoothScrollTo(0, 0);
        }
    }


}
