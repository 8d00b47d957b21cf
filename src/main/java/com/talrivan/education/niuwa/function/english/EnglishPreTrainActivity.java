/*
 * Shows the words of one unit before training, in two tabs: all words and this session's exam
 * words. The unit arrives as a Serializable intent extra and must be read before the toolbar uses
 * its unit id. The pager, with one WordListFragment per tab, must exist before refreshIfStale
 * binds the tab indicator to it. When more than a third of the words lack a voice file, the unit
 * is saved to the word storage and a dialog offers a re-download through BookInfoClickListener.
 */
package com.talrivan.education.niuwa.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_book_unit_words;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.storage.EnglishWordDb;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.english.fragment.WordListFragment;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class EnglishPreTrainActivity extends EducationActivity {

    /**
     * The title order matches the fragment order added in initPager: index 0 is all words, index 1
     * is the exam words.
     */
    String[] tabTitles = {"所有", "本次考点"};

    Table_dict_book_unit_words unit;

    List<Fragment> fragments = new ArrayList<>();
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    ViewPager viewPager;

    @Override
    protected int setupActionButton() {
        return 15;
    }

    /**
     * The context must be an Activity because of the cast; the unit travels under the "unit" key
     * that readUnit reads back.
     */
    public static void start(Table_dict_book_unit_words book, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishPreTrainActivity.class);
        intent.putExtra("unit", book);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_pre_train);
        // readUnit comes first because setupToolbar reads unit.unitid, and initPager comes before
        // refreshIfStale because it assigns viewPager.
        readUnit();
        setupToolbar();
        initPager();
        refreshIfStale();
    }

    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);

        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dp(30), DensityUtils.dp(30));

        setTitleText("Unit " + unit.unitid);
        getTitleButton().getTextView().setTextColor(Color.parseColor("#000000"));
        getTitleButton().getTextView().setTextSize(18);
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());

        // Adds the music menu entry to the navigation bar, after the bar has been moved into the
        // second container.
        bindNavItem(new PretrainMusicMenuCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void readUnit() {
        // Returns null when the activity was not started with a "unit" extra.
        unit = (Table_dict_book_unit_words) getIntent().getSerializableExtra("unit");
    }

    private void initPager() {
        PretrainWordsBean<Table_dict_book_unit_words, Table_dict_book_unit_words> wordsPair = EducationDataQuery.getInstance().buildDictPretrainWords(unit);
        List<Table_dict_book_unit_words> allWords = wordsPair.getAllWords();

        // Counts the words whose voice path gives no file from LogFileWriter.
        int missingCount = 0;
        for (Table_dict_book_unit_words w : allWords) {
            if (LogFileWriter.getInstance().getFile(w.as().toVoicePath()) == null) {
                missingCount++;
            }
        }
        // Integer division sets the threshold. With 10 words, 10 / 3 = 3, so four or more missing
        // files trigger the dialog; with 2 words, one missing file is enough; an empty list never
        // triggers it.
        if (missingCount > allWords.size() / 3) {
            //把当前丢弃掉
            EnglishWordDb.getInstance().getWordStorage().saveWordUnit(unit);
            AlertConfirmDialog dialog = new AlertConfirmDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("课件资源包不完整，请重新下载课件！");
            dialog.getPositiveButton().setText("下载");
            // The dialog does not stop setup, so the pager and start button are still built behind
            // it.
            dialog.setPositiveListener(new BookInfoClickListener(this));
            dialog.show();
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fragments.add(new WordListFragment(wordsPair.getAllWords()));
        fragments.add(new WordListFragment(wordsPair.chaosExams()));
        pagerAdapter = new PretrainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        Button button = (Button) findView(R.id.btnStart);
        button.setText("开始");
        button.setOnClickListener(new StartTrainClickListener(this));
    }

    private void refreshIfStale() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator8);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets the pivot the navigator uses when scrolling tabs to 0.35 of its width.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new PretrainTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps tab selection and pager swiping in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
