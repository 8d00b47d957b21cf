package com.talrivan.corefeature.education.storage.chinese;

import static org.junit.Assert.assertEquals;

import com.selnedor.android.util.PrivacyPrefs;
import com.talrivan.corefeature.education.datamodel.bean.AllChineseCourseDetail;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The Chinese catalogue as the course list stores it: a grade group finds its text books, and the
 * question bank books are kept too, a pre-school one (grade -1) going to the plan tab's 幼小.
 * It sets the app up, whose native library loads once in a run: it runs where the job tests run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {AppWalker.RealTabHost.class, AppWalker.RealTabSpec.class, AppWalker.RealTabActivity.class,
        AppWalker.RealActivityGroup.class, AppWalker.RealViewAnimator.class, AppWalker.TabContentActivities.class})
public class ChineseCatalogueStorageTest {

    private EducationResponse.GetAllChineseCourseResponseData catalogue;

    @Before
    public void setUp() {
        PrivacyPrefs.setAgreed();
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        AllChineseCourseDetail detail = new AllChineseCourseDetail();
        detail.setList(Arrays.asList(book(1, "1"), book(2, "2"), book(3, "3")));
        detail.setTikuList(Arrays.asList(bank(1, "|-1|", "幼小衔接"), bank(2, "|1|", "同步练习")));
        catalogue = new EducationResponse.GetAllChineseCourseResponseData();
        catalogue.setBody(detail);
    }

    private static Table_chinese_book book(int id, String grade) {
        Table_chinese_book book = new Table_chinese_book();
        book.set_id(id);
        book.setCourse("chinese_" + id);
        book.setBookid(id);
        book.setGrade(grade);
        return book;
    }

    private static Table_chinese_tiku_book bank(int id, String grade, String category) {
        Table_chinese_tiku_book bank = new Table_chinese_tiku_book();
        bank.set_id(id);
        bank.setCourse("chinese_tiku_" + id);
        bank.setBookid(100 + id);
        bank.setGrade(grade);
        bank.setCategory(category);
        bank.setCategoryName(category);
        bank.setSubcategory("s" + id);
        bank.setSubcategoryName("s" + id);
        return bank;
    }

    @Test
    public void aGradeGroupFindsItsBooks() {
        StorageManager.getInstance().getChineseBookStorage().saveCourses(catalogue);
        List<Table_chinese_book> firstGrade = EducationDataQuery.getInstance().listChineseBooksByGroup(new GradeGroup("一年级", Arrays.asList(1, 2)));
        assertEquals(2, firstGrade.size());
        assertEquals("1", firstGrade.get(0).getGrade());
        assertEquals("2", firstGrade.get(1).getGrade());
    }

    @Test
    public void theQuestionBanksAreKeptAndAPreSchoolOneGoesToPreSchool() {
        StorageManager.getInstance().getAllChineseCourseStorage().saveCourses(catalogue);
        MemCacheManager.getInstance().getChineseCache().loadBooks();
        List<AbstractPlan> plans = new ArrayList<AbstractPlan>(MemCacheManager.getInstance().getChineseCache().getTikuPlans());
        assertEquals(2, plans.size());
        Map<String, List<AbstractPlan>> byStage = HomeworkPlanManager.getInstance().groupPlansByGrade(plans, 0, false);
        assertEquals(Arrays.asList("幼小", "小学"), new ArrayList<>(byStage.keySet()));
        assertEquals("幼小衔接", byStage.get("幼小").get(0).getCategoryName());
        assertEquals("同步练习", byStage.get("小学").get(0).getCategoryName());
    }
}
