/*
 * Stores one Chinese course catalogue response in a database and reads it back through two storage
 * classes. setUp wires the application context, a console logger and a JSON adapter into
 * ClientContext. It then opens a database whose file name is new for each test and builds the same
 * response for every test: three text books at grades "1", "2" and "3", and two question bank
 * books with grade strings "|-1|" and "|1|". Each test saves that response through one storage
 * class on the connection and checks what a query returns.
 */
package com.talrivan.corefeature.education.storage.chinese;

import static org.junit.Assert.assertEquals;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.factory.ConsoleLogger;
import com.selnedor.android.cache.SocketHostConnection;
import com.selnedor.android.json.JsonAdapter;
import com.selnedor.android.util.AppContextHolder;
import com.talrivan.corefeature.education.datamodel.bean.AllChineseCourseDetail;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The Chinese catalogue as the course list stores it: a grade group finds its text books, and the
 * question bank books are kept with their grades, a pre-school one at grade -1.
 */
@RunWith(RobolectricTestRunner.class)
public class ChineseCatalogueStorageTest {

    private EducationResponse.GetAllChineseCourseResponseData catalogue;
    private SocketHostConnection db;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        ClientContext.getInstance().setJsonParser(new JsonAdapter());
        // The nanoTime suffix gives every test its own file, so rows saved by another test are not
        // added to the sizes asserted below.
        db = new SocketHostConnection("catalogue_" + System.nanoTime() + ".db", 1);
        AllChineseCourseDetail detail = new AllChineseCourseDetail();
        detail.setList(Arrays.asList(book(1, "1"), book(2, "2"), book(3, "3")));
        // The bank grade strings hold their grades between pipes; the second test expects "|-1|"
        // to read back with both its lowest and highest grade at -1.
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

    /**
     * Bank book ids are 100 plus the id, so 101 and 102, apart from the text books' ids 1 to 3;
     * the category's name is set to the category itself.
     */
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
        ChineseBookStorage books = new ChineseBookStorage(db);
        books.saveCourses(catalogue);
        GradeGroup firstGradeGroup = new GradeGroup("一年级", Arrays.asList(1, 2));
        // Only the group's grades go into the query. With books at grades 1, 2 and 3, the grades
        // [1, 2] select two books, and the assertions expect them in grade order.
        List<Table_chinese_book> firstGrade = books.queryBooks(null, firstGradeGroup.getGrades(), 0, 99990);
        assertEquals(2, firstGrade.size());
        assertEquals("1", firstGrade.get(0).getGrade());
        assertEquals("2", firstGrade.get(1).getGrade());
    }

    @Test
    public void theQuestionBanksAreKeptWithTheirGradesAPreSchoolOneAtMinusOne() {
        ChineseTikuBookStorage banks = new ChineseTikuBookStorage(db);
        banks.saveCourses(catalogue);
        List<Table_chinese_tiku_book> kept = banks.getAllBooks();
        // Both banks are kept, and the assertions expect them in the order they were saved.
        assertEquals(2, kept.size());
        // the plan tab puts a book whose grades end below 0 under 幼小, from 1 up under 小学
        assertEquals(-1, kept.get(0).minGrade());
        assertEquals(-1, kept.get(0).maxGrade());
        assertEquals(1, kept.get(1).minGrade());
    }
}
