/*
 * Runs a spelling drill for one dictionary unit. Each question shows a word's meaning, plays its
 * audio and offers a small on-screen keyboard built from the word's letters, and the learner types
 * the word. loadData fetches the exam words from chaosExams. nextQuestion steps questionIndex
 * through them and sets the bottom button to a next handler, or to a finish handler on the last
 * word. Before each move the typed text is copied into the previous word's result. The helper
 * listeners in this package read and write these package-private fields directly.
 */
package com.talrivan.education.niuwa.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.library.view.InputView;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.RandomUtil;
import com.draralia.module.common.adapter.KeyboardAdapter;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class EnglishTrainActivity extends EducationActivity {

    Table_dict_book_unit_words unit;
    List<Table_dict_book_unit_words> words;
    TextView questionView;
    InputView inputView;
    RecyclerView keyboardView;
    KeyboardAdapter keyboardAdapter;
    /**
     * Set at the end of onCreate and 0 before that. TimerListener derives the clock from it, and
     * FinishClickListener derives the total session time from it.
     */
    long startTime3;
    TextView clockView;
    Button nextButton;
    /**
     * Guard that lets the finish handler save the score only once, even if it is tapped again.
     */
    boolean finished;
    /**
     * Progress value from the pretrain query, written to the user's unit progress when the session
     * finishes.
     */
    int newProgress;
    /**
     * Index of the next word to show. After showQuestion it is one past the word on screen, and
     * refreshIfStale depends on that.
     */
    int questionIndex = 0;
    AudioView audioView;
    /**
     * The word on screen and, below, the time it appeared. The next and finish handlers turn the
     * pair into that word's taketime in milliseconds.
     */
    Table_dict_book_unit_words currentWord;
    long questionStartTime;

    @Override
    protected int setupActionButton() {
        return 7;
    }

    public static void start(Table_dict_book_unit_words item, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishTrainActivity.class);
        intent.putExtra("unit", item);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_english_train);

        getNavigationBar().getRedLine().setVisibility(View.GONE);
        loadData();
        initViews();
        // nextQuestion needs both the word list and the views, so loadData and initViews must run
        // before it.
        nextQuestion();

        // clockView is assigned before startTime3. TimerListener skips ticks while startTime3 is
        // 0, so it cannot reach clockView before clockView is set.
        clockView = (TextView) findViewById(R.id.tvClock);
        startTime3 = System.currentTimeMillis();
    }

    private void loadData() {

        unit = (Table_dict_book_unit_words) getIntent().getSerializableExtra("unit");
        // The unit comes from the "unit" extra that start puts into the intent.
        PretrainWordsBean<Table_dict_book_unit_words, Table_dict_book_unit_words> r = EducationDataQuery.getInstance().buildDictPretrainWords(unit);
        words = r.chaosExams();
        newProgress = r.getNewProgress();
    }

    private void initViews() {

        audioView = findView(R.id.audioView);
        questionView = findView(R.id.tvQuestion);
        inputView = findView(R.id.input);
        inputView.setOnClickRightIV(new RightIconClickListener(this));
        questionView.setTypeface(ImageHelper.getInstance().getTnrFont());
        KeyboardUtil.setupInput(this, inputView.getInputET());
        keyboardView = findView(R.id.rvKeyboard);
        keyboardView.setPadding(0, 0, 0, 0);
        // Five keys per row, so the minimum of ten keys fills two rows.
        keyboardView.setLayoutManager(new GridLayoutManager(this, 5));
        keyboardAdapter = new KeyboardAdapter(this);
        // Key clicks insert their character at the cursor of the input field.
        keyboardAdapter.setOnItemClickListener(new KeyboardItemClickListener(this));

        keyboardView.setAdapter(keyboardAdapter);
        nextButton = findView(R.id.btnNext);
    }

     final void nextQuestion() {
        // Saves the text typed for the word on screen before showQuestion clears the input.
        refreshIfStale();
        // Once every word has been shown nothing changes here, and the finish handler is on the
        // button by then.
        if (questionIndex < words.size()) {
            showQuestion(questionIndex);
            questionIndex++;
            // Example with 3 words: after index 2 is shown, questionIndex becomes 3, which is not
            // below 3, so the button becomes 完成 and finishes the session.
            if (questionIndex < words.size()) {
                nextButton.setText("下一题");
                nextButton.setBackgroundColor(Color.parseColor("#75534a"));
                nextButton.setOnClickListener(new NextQuestionClickListener(this));
            } else {
                nextButton.setText("完成");
                nextButton.setBackgroundColor(Color.parseColor("#81d13b"));
                nextButton.setOnClickListener(new FinishClickListener(this));
            }
        }
    }

    @Override
    protected Object createDataListener() {
        return new TimerListener(this);
    }

    final void refreshIfStale() {
        // questionIndex is already one past the word on screen, so that word sits at questionIndex
        // - 1. On the first call this is -1, so nothing is saved.
        int checkIndex = questionIndex - 1;
        if (checkIndex < 0 || checkIndex >= words.size()) return;
        Table_dict_book_unit_words current = words.get(checkIndex);
        // Overwrites result each time, so the last text read for a word is what gets scored.
        current.result = inputView.getInputET().getText().toString();
    }

    private void showQuestion(int currentQuestion) {

        // The title is 1-based: index 0 of 12 words reads "Challenge 1 / 12".
        setTitleText("Challenge " + (currentQuestion + 1) + " / " + words.size());

        Table_dict_book_unit_words item = words.get(currentQuestion);
        currentWord = item;
        // Restarts the per-word timer that the next and finish handlers read.
        questionStartTime = System.currentTimeMillis();
        questionView.setText(item.means);
        // Clears the input for the new word. The previous text must already be saved by
        // refreshIfStale, or it is lost.
        inputView.getInputET().setText(null);
        //加载键盘字符
        keyboardAdapter.getItems().clear();
        // Replaces the adapter's key list in place, then redraws it.
        keyboardAdapter.getItems().addAll(buildKeyboardChars(item));
        keyboardAdapter.notifyDataSetChanged();
        //加载语音内容
        audioView.playPath(item.as().toVoicePath());
        audioView.startPlayer();
        // Clicking the audio area replays the word through AudioClickListener. The listener is set
        // again for each question.
        findViewById(R.id.rlAudio).setOnClickListener(new AudioClickListener(this));
    }

    private List<int[]> buildKeyboardChars(Table_dict_book_unit_words item) {

        // The TreeSet drops repeated letters and keeps codes in ascending order, so keys appear
        // sorted, not in word order; "apple" gives a, e, l, p.
        final Set<Integer> set = new TreeSet<Integer>(new CharCodeComparator(this));
        // A null word contributes no keys, so the keyboard is made up entirely of random letters.
        if (item.word != null) {
            for (int i = 0; i < item.word.length(); i++) {
                set.add((int) item.word.charAt(i));
            }
        }
        //用随机小写字母补足至少10个按键
        while (set.size() < 10) {
            // 'z' - 'a' + 1 is 26, the number of lowercase letters, and the result is offset from
            // 'a'.
            set.add(RandomUtil.nextInt('z' - 'a' + 1) + 'a');
        }

        List<Integer> chars = new ArrayList<Integer>(set);

        List<int[]> keyboardChars = new ArrayList<int[]>();

        for (int code : chars) {
            // Each key becomes a one-element int array, the item form that
            // KeyboardItemClickListener reads from the adapter.
            keyboardChars.add(new int[]{code});
        }
        return keyboardChars;
    }
}
