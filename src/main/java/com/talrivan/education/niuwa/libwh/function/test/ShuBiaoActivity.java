/*
 * Builds a test screen whose RecyclerView holds vocabulary books from storage, sample strings,
 * fragment pagers and tabs, and a list of swipe-to-remove rows, plus button handlers that run
 * number helpers or JavaScript and write the answer into resultText. onCreate sets the layout,
 * then the title bar, then initViews. initViews must fill testItems before bindAdapterData runs,
 * because bindAdapterData makes one SwipeRow per entry. When a row is swiped away, onSwipeRemoved
 * shortens testItems and runs bindAdapterData again. The number handlers read inputField and need
 * exactly one value with no comma.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.bean.SubjectBean;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.main.fragment.HomeCardsFragment;
import com.talrivan.education.niuwa.libwh.function.test.row.SwipeRow;
import com.talrivan.education.niuwa.libwh.function.test.fragment.ChineseBannerFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.EnglishBannerFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.RowFragment;
import com.talrivan.education.niuwa.libwh.function.test.b.EmptyHelper;
import com.talrivan.education.niuwa.libwh.function.test.b.MathUtils;
import com.talrivan.education.niuwa.libwh.function.test.b.ScriptRunner;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.OnSwipeListener;
import com.talrivan.education.niuwa.libwh.function.test.view.swipe.SwipeItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ShuBiaoActivity extends EducationActivity implements OnSwipeListener<String> {
    /**
     * Labels for the swipe rows. refreshIfStale fills this list and onSwipeRemoved shrinks it. It
     * must be non-null before bindAdapterData loops over it.
     */
    private ArrayList<String> testItems;
    RecyclerView recyclerView;
    NiuwaCommonAdapter adapter;
    LinearLayoutManager layoutManager;
    private TextView resultText;
    private EditText inputField;

    /**
     * Path of 1.jpg at the root of external storage, fixed once when the class is initialised.
     */
    private static final String IMAGE_PATH = Environment.getExternalStorageDirectory() + "/1.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shubiao);
        initTitleBar();
        initViews();
    }

    /**
     * Colors the navigation bar and hides its red line. Sets the back icon to 25dp and adds a 35dp
     * menu button on the right with 10dp side padding.
     */
    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("林小川");
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(25), DensityUtils.dpToPx(25));
        NavButton menuButton = new NavButton(this);
        menuButton.setImage(R.drawable.icon_home_plus);
        // The listener is given this activity, so menu clicks can call back into it.
        menuButton.setOnClickListener(new ShuBiaoMenuClickListener(this));
        menuButton.setPadding(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
        adjustView(menuButton.getImageView(), DensityUtils.dpToPx(35), DensityUtils.dpToPx(35));
        getNavigationBar().getRightContainer().addView(menuButton);
    }

    private void initViews() {
        resultText = findView(R.id.tv_result);
        inputField = findView(R.id.et_number);

        recyclerView = (RecyclerView) findViewById(R.id.rvMain);
        recyclerView.setPadding(0, 0, 0, 0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new NiuwaCommonAdapter(this);
        PtrWrapperAdapter wrapperAdapter = new PtrWrapperAdapter(adapter);
        // The RecyclerView is bound to the wrapper, but every row is added to the inner adapter.
        recyclerView.setAdapter(wrapperAdapter);
        //for test
        refreshIfStale();
        // Runs after refreshIfStale, which has just filled testItems with 40 labels.
        bindAdapterData();
        findView(R.id.tv_animation_test).setOnClickListener(new ShuBiaoClickListener(this));
    }

    /**
     * Appends rows in this order: vocabulary books from the DAO, five sample strings, a pager of
     * six fragments, two tabs, a divider, one SwipeRow per testItems label, and last a single
     * refresh.
     */
    private void bindAdapterData() {
        List<Table_english_grammar_vocabulary_book> vocabGrammarBooks = StorageManager.getInstance().getVocabularyDao().getAll();
        adapter.addEnglishGrammarBooks(vocabGrammarBooks);
        List<String> mhItems = new ArrayList<>();
        mhItems.add("推荐一");
        mhItems.add("推荐二");
        mhItems.add("推荐三");
        mhItems.add("推荐四");
        mhItems.add("推荐五");
        adapter.addStringList(mhItems);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(EnglishBannerFragment.newInstance());
        fragments.add(ChineseBannerFragment.newInstance());
        fragments.add(HomeCardsFragment.newInstance());
        fragments.add(EnglishBannerFragment.newInstance());
        fragments.add(ChineseBannerFragment.newInstance());
        fragments.add(HomeCardsFragment.newInstance());
        // The pager gets the six fragments in the order shown, at a height of 220dp.
        adapter.addFragmentPager(fragments, null, 3, DensityUtils.dpToPx(220));
        fragments = new ArrayList<>();
        fragments.add(HomeCardsFragment.newInstance());
        fragments.add(RowFragment.newInstance(1, null));
        // There are two fragments and two titles, so each tab has one title. The tab indicator
        // uses the same color as the divider below.
        adapter.addFragmentTabs(fragments, Arrays.asList(new String[]{"微课堂与习题库", "语文听默助手"}), DensityUtils.dpToPx(220)).setIndicatorColor(Color.parseColor("#d2c1a8"));
        adapter.addDivider(Color.parseColor("#d2c1a8"), DensityUtils.dpToPx(24));
        for (String name : testItems) {
            // Each SwipeRow gets a new type id from nextTypeId(). This activity is its swipe
            // listener, so a removal comes back to onSwipeRemoved.
            SwipeRow swipeRow = new SwipeRow(asBaseActivity(), name, adapter.nextTypeId());
            swipeRow.setSwipeListener(this);
            adapter.getRowList().append(swipeRow);
        }
        buildSubjectTree();
        adapter.refresh();
    }

    /**
     * Replaces testItems with 40 labels, "测试侧滑0" through "测试侧滑39". This drops any earlier list.
     */
    private void refreshIfStale() {
        testItems = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            testItems.add("测试侧滑" + i);
        }
    }

    /**
     * remove(data) deletes the first label equal to data. The labels are all different, so exactly
     * the swiped one goes. Rows are then added again from the shorter list by bindAdapterData.
     */
    @Override
    public void onSwipeRemoved(SwipeItem item, String data) {
        testItems.remove(data);
        adapter.notifyDataSetChanged();
        bindAdapterData();
    }

    /**
     * Builds a three-level tree of subject, then class, then course, for four subjects, using
     * createSubject. The tab labels name those three levels.
     */
    private void buildSubjectTree() {
        List<String> tabs = new ArrayList<>();
        tabs.add("学科");
        tabs.add("年级");
        tabs.add("课程");
        List<SubjectBean> subjectBeans = new ArrayList<>();
        subjectBeans.add(createSubject("英语", new String[]{"初中", "高中"}, "单词", 3));
        subjectBeans.add(createSubject("语文", new String[]{"初中"}, "拼写", 3));
        subjectBeans.add(createSubject("数学", new String[]{"小学", "初中", "高中"}, "数算", 2));
        subjectBeans.add(createSubject("其他", new String[]{}, "其他", 0));
    }

    /**
     * For each class name it adds coursesOfClass courses, each named class + courseName + index.
     * For example, "数学" with three classes and 2 gives 小学数算0, 小学数算1 and so on, six courses in all.
     * An empty classes array gives a subject whose child list is empty.
     */
    private SubjectBean createSubject(String name, String[] classes, String courseName, int coursesOfClass) {
        SubjectBean subject = new SubjectBean(name);
        List<SubjectBean> classList = new ArrayList<>();
        for (int i = 0; i < classes.length; i++) {
            SubjectBean classBean = new SubjectBean(classes[i]);
            List<SubjectBean> courses = new ArrayList<>();
            for (int j = 0; j < coursesOfClass; j++) {
                courses.add(new SubjectBean(classes[i] + courseName + j));
            }
            classBean.setChilds(courses);
            classList.add(classBean);
        }
        subject.setChilds(classList);
        return subject;
    }

    /**
     * Moves the view 10px left and back. That is six 50ms passes (one run plus five repeats) that
     * change direction each time, about 300ms in all. The sixth pass runs in reverse, so the view
     * ends where it began.
     */
    void shakeView(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, -10, 0, 0);
        animation.setDuration(50);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * The text is split on commas and must give exactly one piece. "12" passes, and "12," passes
     * too, because split drops trailing empty pieces. "3,4" shows the error. Empty or non-numeric
     * text makes parseInt throw, and the exception is only printed, so resultText keeps its old
     * value.
     */
    public void lessThanPrimeNumber(View view) {
        try {
            String[] split = inputField.getText().toString().split(",");
            if (split == null || split.length != 1) {
                ErrorDisplayUtils.showError("请输入一个数字");
                return;
            }
            List<Integer> primeNumbers = MathUtils.lessThanPrimeNumber(Integer.parseInt(split[0]));
            resultText.setText(primeNumbers.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-number check as lessThanPrimeNumber. The string from MathUtils.splitPrime is
     * shown as it is returned.
     */
    public void splitPrime(View view) {
        try {
            String[] split = inputField.getText().toString().split(",");
            if (split == null || split.length != 1) {
                ErrorDisplayUtils.showError("请输入一个数字");
                return;
            }
            String primeNumbers = MathUtils.splitPrime(Integer.parseInt(split[0]));
            resultText.setText(primeNumbers);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same single-number check. The string from MathUtils.createFraction is shown in resultText.
     */
    public void createFraction(View view) {
        try {
            String[] split = inputField.getText().toString().split(",");
            if (split == null || split.length != 1) {
                ErrorDisplayUtils.showError("请输入一个数字");
                return;
            }
            String primeNumbers = MathUtils.createFraction(Integer.parseInt(split[0]));
            resultText.setText(primeNumbers);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //javascript test
    public void jsGreatestCommonDivisor(View view) {
        try {
            InputStream is = getAssets().open("MathUtils.js");
            byte[] bytes = CommonUtil.readStreamBytes(is);
            String script = new String(bytes);
            is.close();
            Map r = new ScriptRunner().evaluateToMap(script, Arrays.asList("a"));
            resultText.setText(r.get("a").toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same asset and steps as jsGreatestCommonDivisor, but reads the variable "b".
     */
    public void jsLeastCommonMultiple(View view) {
        try {
            InputStream is = getAssets().open("MathUtils.js");
            byte[] bytes = CommonUtil.readStreamBytes(is);
            String script = new String(bytes);
            is.close();
            Map r = new ScriptRunner().evaluateToMap(script, Arrays.asList("b"));
            resultText.setText(r.get("b").toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same asset and steps, reading the variable "c".
     */
    public void jsMultiNumLeastCommonMultiple(View view) {
        try {
            InputStream is = getAssets().open("MathUtils.js");
            byte[] bytes = CommonUtil.readStreamBytes(is);
            String script = new String(bytes);
            is.close();
            Map r = new ScriptRunner().evaluateToMap(script, Arrays.asList("c"));
            resultText.setText(r.get("c").toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the three handlers above, this also passes an EmptyHelper under the name JSLogUtils
     * into the evaluation. It then reads the variable "d".
     */
    public void jsLessThanPrimeNumber(View view) {
        try {
            InputStream is = getAssets().open("MathUtils.js");
            byte[] bytes = CommonUtil.readStreamBytes(is);
            String script = new String(bytes);
            is.close();
            Map r = new ScriptRunner().evaluateWithVariable(script, Arrays.asList("d"), new EmptyHelper(), "JSLogUtils");
            resultText.setText(r.get("d").toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls an inline script, not the asset. The script's print function calls JSLogUtils.logD,
     * and EmptyHelper is passed under that name. The return value of the call is ignored.
     */
    public void jsCallJava(View view) {
        ScriptRunner scriptRunner = new ScriptRunner();
        String jsFunction = "function print(message){" +
                "return JSLogUtils.logD(message)" +
                "}";
        scriptRunner.callFunction(jsFunction, "print", new Object[]{"你好世界！"}, new EmptyHelper(), "JSLogUtils");
    }
}
